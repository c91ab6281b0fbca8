/*
 * Stand-in for com.umeng.socialize.UMShareConfig (Umeng share): the real SDK is not served here and
 * share and third-party sign-in are not available. Nothing here depends on the settings.
 */
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        return this;
    }
}
