/*
 * Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity (Umeng share): the real SDK is
 * not served here and share and third-party sign-in are not available. WeChat never calls back
 * here, so the screen closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
