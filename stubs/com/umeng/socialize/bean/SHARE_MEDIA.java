/*
 * Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share): the real SDK is not served here
 * and share and third-party sign-in are not available.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
