/*
 * Response bean that extends BaseResponse with one AddressList result, stored and returned by
 * plain accessors.
 */
package com.daltalix.spellgroup.bean;

public class AddressResponse extends BaseResponse {
    private AddressList result;

    public AddressList getResult() {
        return result;
    }

    public void setResult(AddressList result) {
        this.result = result;
    }
}
