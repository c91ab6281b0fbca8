/*
 * Reply envelope whose result is one plain string.
 */
package com.daltalix.spellgroup.bean;

public class SimpleResponse extends BaseResponse {
    private String result;

    public String getResult() {
        return result;
    }
}
