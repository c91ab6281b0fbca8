/*
 * Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (WeChat SDK): the real SDK is not served
 * here and WeChat is not installed. The API it makes answers as without WeChat: nothing registers,
 * no request is sent (so no pay result ever comes back) and no intent carries a WeChat result.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
