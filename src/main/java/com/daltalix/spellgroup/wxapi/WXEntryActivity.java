/*
 * Inherits all WeChat callback handling from the Umeng social library's WXCallbackActivity
 * unchanged.
 */
package com.daltalix.spellgroup.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
