/*
 * Reply envelope with code and msg only; it adds no members.
 */
package com.daltalix.spellgroup.bean;

public class TuiSongResponse extends BaseResponse {
}
