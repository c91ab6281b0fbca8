/*
 * Stand-in for com.wkp.sticklayout_lib.widget.StickLayout: the real library is not served here. A
 * vertical ScrollView (one direct child, as every ScrollView) that reports its scrolling together
 * with the section at its top: the child of its content that the top edge is in.
 */
package com.wkp.sticklayout_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class StickLayout extends ScrollView {
    private OnScrollChangeListener mListener;

    public StickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    /**
     * Scrolls so that v, any view inside the content, is at the top.
     */
    public void scrollToView(View v) {
        int top = 0;
        for (View p = v; p != null && p != this; p = (View) p.getParent()) {
            top += p.getTop();
        }
        scrollTo(0, top);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) {
            return;
        }
        View current = null;
        int position = -1;
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i).getTop() <= t) {
                    current = content.getChildAt(i);
                    position = i;
                }
            }
        }
        mListener.onScrollChange(this, current, position, l, t, oldl, oldt);
    }

    public interface OnScrollChangeListener {
        void onScrollChange(View v, View currentView, int position, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
