package com.daltalix.spellgroup.reponse;

/**
 * Envelope of every api2 reply: {"code": int, "msg": String, "data": T}. SUCCESS goes to onNext,
 * NO_DATA to onNodata, any other code to onError with this envelope, so msg can be shown.
 */
public class BasicReponse<T> {

    public static final int SUCCESS = 200;
    public static final int NO_DATA = 404;

    private int code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }
}
