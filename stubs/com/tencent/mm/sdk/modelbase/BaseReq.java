/*
 * Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (WeChat SDK): the real SDK is not served here
 * and WeChat is not installed.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
