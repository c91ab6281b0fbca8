/*
 * Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK): the real SDK only talks to Alipay's own
 * hosts, and billing is not rebuilt here. pay() answers at once, in Alipay's result format, that
 * the user cancelled: nothing is paid. Only a test may set another answer, through
 * setResultForTests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** resultStatus 6001: the user cancelled the payment. */
    private static final String CANCELLED = "resultStatus={6001};memo={操作已经取消。};result={}";
    private static volatile String sResult = CANCELLED;

    public PayTask(Activity activity) {
    }

    /** For tests only: the raw text that pay() returns from now on; null restores the cancel answer. */
    public static void setResultForTests(String result) {
        sResult = result != null ? result : CANCELLED;
    }

    public String pay(String orderInfo) {
        return sResult;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return sResult;
    }
}
