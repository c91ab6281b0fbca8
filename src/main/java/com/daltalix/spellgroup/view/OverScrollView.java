/*
 * Lets a touch drag move the content up to 80dp past either end by raising only the vertical
 * over-scroll limit handed to ScrollView.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Description: 可越界回弹的 ScrollView，拖过顶部或底部后松手弹回
 */
public class OverScrollView extends ScrollView {
    private final int mMaxOverScroll;

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80dp of travel past either end; ScrollView springs back on release.
        mMaxOverScroll = (int) (80 * getResources().getDisplayMetrics().density);
        // ALWAYS allows over-scroll even when the content is shorter than the view, so a short
        // page can still be dragged.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only scrolls driven by touch get the larger limit; other calls pass on the limit
        // ScrollView gave.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, isTouchEvent ? mMaxOverScroll : maxOverScrollY, isTouchEvent);
    }
}
