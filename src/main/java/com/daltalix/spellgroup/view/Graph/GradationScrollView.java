/*
 * A ScrollView that forwards every scroll-position change to one optional listener after
 * ScrollView's own handling; with no listener set, nothing is called.
 */
package com.daltalix.spellgroup.view.Graph;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Description: 带滚动监听的 ScrollView，用于标题栏随滚动渐变
 */
public class GradationScrollView extends ScrollView {
    private ScrollViewListener mScrollViewListener;

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener gets both the new and the previous offsets, so it can tell the direction
        // and the distance.
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
