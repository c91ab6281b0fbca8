/*
 * Builds the share panel as a PopupWindow holding a row of equal-width text items, and sends each
 * tap through share. share builds an Umeng ShareAction with either a picture or a web link and
 * reports the outcome with a toast. The poster is drawn from qrCodeView once, when the panel
 * opens, and that one bitmap serves both Moments and saving. share and toBitmap are package-level
 * so ShareWXUtil can reuse them.
 */
package com.daltalix.spellgroup.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Share panel at the bottom of the screen: WeChat friends and QQ get the link, WeChat Moments
 * gets the poster (qrCodeView, drawn to a picture) when there is one, and "保存图片" saves the
 * poster to the gallery.
 */
public class ShareUtil {

    public static void intShare(Activity activity, View v, String desc, String title, String url, String img, View qrCodeView) {
        showPanel(activity, v, desc, title, url, img, qrCodeView);
    }

    /**
     * As intShare, for a group still short of needSize people: the shared title says so.
     */
    public static void intShare2(int needSize, Activity activity, View v, String desc, String title, String url, String img, View qrCodeView) {
        // needSize 2 and title "Tea" give "【还差2人成团】Tea".
        showPanel(activity, v, desc, "【还差" + needSize + "人成团】" + title, url, img, qrCodeView);
    }

    private static void showPanel(final Activity activity, View v, final String desc, final String title,
                                  final String url, final String img, final View qrCodeView) {
        LinearLayout panel = new LinearLayout(activity);
        panel.setBackgroundColor(Color.WHITE);
        // The popup is full width, as tall as its items, and focusable, so it takes input ahead of
        // the screen below.
        final PopupWindow window = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Drawn now, before any tap, so every choice uses the same bitmap; it is null when there
        // is no poster view, and then the save item is not added.
        final Bitmap poster = qrCodeView == null ? null : toBitmap(qrCodeView);
        addItem(panel, "微信好友", view -> {
            window.dismiss();
            // Passing a null poster makes share send the link.
            share(activity, SHARE_MEDIA.WEIXIN, desc, title, url, img, null, null);
        });
        addItem(panel, "朋友圈", view -> {
            window.dismiss();
            // Moments gets the poster when one was drawn and the link otherwise.
            share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, desc, title, url, img, poster, null);
        });
        addItem(panel, "QQ", view -> {
            window.dismiss();
            share(activity, SHARE_MEDIA.QQ, desc, title, url, img, null, null);
        });
        if (poster != null) {
            addItem(panel, "保存图片", view -> {
                window.dismiss();
                // insertImage returns the new image's content URI as text, or null when it could
                // not save, and that choice picks the toast.
                String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), poster, title, desc);
                Toast.makeText(activity, saved != null ? "图片已保存" : "保存失败", Toast.LENGTH_SHORT).show();
            });
        }
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private static void addItem(LinearLayout panel, String text, View.OnClickListener listener) {
        TextView item = new TextView(panel.getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 16dp of vertical padding in pixels; width 0 with weight 1 gives each item an equal share
        // of the row.
        int padding = (int) (16 * panel.getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(listener);
        panel.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Shares the poster when there is one, else the link with its title, text and thumbnail;
     * onSuccess runs once the platform reports the share done.
     */
    static void share(final Activity activity, SHARE_MEDIA platform, String desc, String title, String url,
                      String img, Bitmap poster, final Runnable onSuccess) {
        ShareAction action = new ShareAction(activity).setPlatform(platform);
        // A poster takes priority, and url, title, desc and img are then not sent.
        if (poster != null) {
            action.withMedia(new UMImage(activity, poster));
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(desc);
            // img is taken as an image address for the link's thumbnail.
            web.setThumb(new UMImage(activity, img));
            action.withMedia(web);
        }
        action.setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA media) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                // onSuccess runs only on the success callback, never on error or cancel.
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        }).share();
    }

    /**
     * Lays out a view that is on no screen at the screen's width and draws it.
     */
    static Bitmap toBitmap(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        // EXACTLY at the screen width fixes the width, and UNSPECIFIED lets the view take its full
        // natural height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, ...) stops an empty view from handing createBitmap a zero side, which it
        // rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
