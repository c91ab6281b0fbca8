/*
 * Stand-in for com.tencent.android.tpush.XGPushManager (XG push): the real SDK is not served here
 * and push is not available. Registration fails, reported through the callback where one is given.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context) {
        registerPush(context, null, null);
    }

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, -1, "Push is not available");
        }
    }

    /** No activity is ever opened from a notification: null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
