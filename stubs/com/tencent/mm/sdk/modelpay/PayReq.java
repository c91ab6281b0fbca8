/*
 * Stand-in for com.tencent.mm.sdk.modelpay.PayReq (WeChat SDK): the real SDK is not served here and
 * WeChat is not installed.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
