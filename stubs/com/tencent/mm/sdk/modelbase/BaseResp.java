/*
 * Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (WeChat SDK): the real SDK is not served here
 * and WeChat is not installed.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    /** Compile-time constants: the app switches on them. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
