/*
 * Declares nothing beyond what it inherits from BaseResponse.
 */
package com.daltalix.spellgroup.bean;

public class VersionResponse extends BaseResponse {
}
