/*
 * Stand-in for com.tencent.android.tpush.XGPushClickedResult (XG push): the real SDK is not served
 * here and push is not available. No notification is ever clicked, so none is made.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String mCustomContent;

    private XGPushClickedResult(String customContent) {
        mCustomContent = customContent;
    }

    public String getCustomContent() {
        return mCustomContent;
    }
}
