/*
 * Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (WeChat SDK): the real SDK is not served here and
 * WeChat is not installed.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
