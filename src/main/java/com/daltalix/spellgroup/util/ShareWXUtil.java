package com.daltalix.spellgroup.util;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Straight share to a WeChat friend (WeChat shares of this app go through Umeng, see
 * wxapi.WXEntryActivity), for shares that unlock something: SuccessBack runs only once WeChat
 * reports the share done.
 */
public class ShareWXUtil {

    public interface SuccessBack {
        void onSuccessBack();
    }

    /**
     * Shares the link (path) with its title, text and thumbnail, or the poster (qrCodeView) when
     * one is given.
     */
    public static void intShare(Activity activity, View v, String desc, String title, String path, String img,
                                View qrCodeView, SuccessBack back) {
        ShareUtil.share(activity, SHARE_MEDIA.WEIXIN, desc, title, path, img,
                qrCodeView == null ? null : ShareUtil.toBitmap(qrCodeView), back::onSuccessBack);
    }
}
