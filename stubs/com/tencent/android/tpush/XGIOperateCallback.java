/*
 * Stand-in for com.tencent.android.tpush.XGIOperateCallback (XG push): the real SDK is not served
 * here and push is not available.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
