/*
 * Reply envelope with code and msg only; no typed result field.
 */
package com.daltalix.spellgroup.bean;

public class OperatorResponse extends BaseResponse {
}
