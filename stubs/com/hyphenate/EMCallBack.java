/*
 * Stand-in for com.hyphenate.EMCallBack (Easemob IM): the real SDK's engine is native code and the
 * chat server can't be had here.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
