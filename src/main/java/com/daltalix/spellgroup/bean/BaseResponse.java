package com.daltalix.spellgroup.bean;

import java.io.Serializable;

/**
 * Envelope of every version-1 reply: {"code": int, "msg": String, "result": ...}. The subclasses
 * add the typed result; code 200 is success, any other code carries the reason in msg.
 */
public class BaseResponse implements Serializable {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
