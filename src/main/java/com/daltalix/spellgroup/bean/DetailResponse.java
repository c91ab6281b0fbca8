/*
 * Reply envelope whose result holds one goods detail record (Detail).
 */
package com.daltalix.spellgroup.bean;

public class DetailResponse extends BaseResponse {
    private Detail result;

    public Detail getResult() {
        return result;
    }
}
