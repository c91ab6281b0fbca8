/*
 * Stand-in for com.example.zhouwei.library.CustomPopWindow: the real library is not served here. A
 * PopupWindow around a content view, measured when it is built so its height is known before it
 * shows. With the background dark option the activity's window is dimmed while it shows.
 */
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final int mHeight;
    private final boolean mBackgroundDark;
    private final float mBgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder b) {
        mContext = b.mContext;
        mBackgroundDark = b.mBackgroundDark;
        mBgDarkAlpha = b.mBgDarkAlpha;
        if (b.mView.getParent() != null) {
            ((ViewGroup) b.mView.getParent()).removeView(b.mView);
        }
        b.mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Known before showing: the height given to size(), else the content's measured height.
        mHeight = b.mHeight > 0 ? b.mHeight : b.mView.getMeasuredHeight();
        int width = b.mWidth != 0 ? b.mWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = b.mHeight != 0 ? b.mHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPopupWindow = new PopupWindow(b.mView, width, height, b.mFocusable);
        mPopupWindow.setOutsideTouchable(b.mOutsideTouchable);
        // A background lets an outside touch or back dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(() -> dim(1f));
    }

    public int getHeight() {
        return mHeight;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mBackgroundDark) {
            dim(mBgDarkAlpha);
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    private void dim(float alpha) {
        if (mBackgroundDark && mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mView;
        private int mWidth;
        private int mHeight;
        private boolean mBackgroundDark;
        private float mBgDarkAlpha = 0.7f;
        private boolean mFocusable = true;
        private boolean mOutsideTouchable = true;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        /** Sizes in pixels or ViewGroup.LayoutParams constants; without it the content's own size. */
        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
