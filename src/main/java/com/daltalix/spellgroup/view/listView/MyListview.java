/*
 * Lets rows keep sideways drags for their horizontal lists. On ACTION_DOWN the touch point is
 * recorded. On each ACTION_MOVE the list declines to intercept when horizontal travel from that
 * point exceeds vertical travel. Otherwise it defers to ListView's own interception.
 */
package com.daltalix.spellgroup.view.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Description: 条目内含横向列表的 ListView，横向拖动留给条目，纵向拖动才由列表滚动
 */
public class MyListview extends ListView {
    private float mDownX, mDownY;

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Ties go to the list. With equal travel, for example 10 px each way, the move
                // still falls through to ListView's check.
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
