/*
 * A horizontal scroll view that forwards its horizontal scroll offset to one optional listener
 * each time the scroll position changes.
 */
package com.daltalix.spellgroup.view.hor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Description: 带滚动监听的自定义横向 ScrollView
 */
public class HorScrollViewCopy extends HorizontalScrollView {
    private float mPrevX, mPrevY;
    private int mTouchSlop;
    private boolean  isTouch = false;
    private ScrollListen mScrollListen;

    public HorScrollViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加滚动监听
     */
    public void setScrollListen(ScrollListen scrollListen) {
        mScrollListen = scrollListen;
    }

    /**
     * Only the new horizontal offset l reaches the listener. The vertical values and the old
     * offset are dropped, and nothing is sent while no listener is set.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListen != null) {
            mScrollListen.scrollX(l);
        }
    }

    public interface ScrollListen {
        void isScroll(boolean isScroll);

        void scrollX(int x);
    }

}
