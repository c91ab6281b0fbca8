package com.daltalix.spellgroup.reponse;

/**
 * Envelope of every api (Api_3_0_1) reply: {"code": int, "msg": String, "result": T}, with the
 * same codes as BasicReponse: SUCCESS goes to onNext, any other code to onError with this envelope.
 */
public class BaseReponse<T> {

    public static final int SUCCESS = 200;
    public static final int NO_DATA = 404;

    private int code;
    private String msg;
    private T result;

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

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
