/*
 * Adds to BaseResponse a result holding one User, with only a getter.
 */
package com.daltalix.spellgroup.bean;

public class UserResponse extends BaseResponse {
    private User result;

    public User getResult() {
        return result;
    }
}
