/*
 * A reply envelope with code and msg only, adding no result field.
 */
package com.daltalix.spellgroup.bean;

public class AmountResponse extends BaseResponse {
}
