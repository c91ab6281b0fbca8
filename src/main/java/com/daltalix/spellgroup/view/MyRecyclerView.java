/*
 * A horizontal RecyclerView that keeps an enclosing list from taking a horizontal drag and, when
 * given a listener, reports the first attached child after a scroll whenever that child is a
 * different view from the last one reported.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description: 放在列表头部的横向 RecyclerView，横向拖动时不让外层列表抢走手势; a listener set with
 * setOnItemScrollChangeListener hears which item comes first whenever a scroll changes it.
 */
public class MyRecyclerView extends RecyclerView {
    private float mDownX, mDownY;
    private OnItemScrollChangeListener mItemScrollChangeListener;
    /**
     * The child last reported; the same view is not reported twice in a row.
     */
    private View mCurrentView;

    public interface OnItemScrollChangeListener {
        void onChange(View view, int position);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Each gesture starts by claiming the touches, so the parent cannot intercept
                // before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly vertical drag is handed back to the enclosing list.
                boolean horizontal = Math.abs(ev.getX() - mDownX) >= Math.abs(ev.getY() - mDownY);
                // Worked out again on every move from the down point, so the hand-over can change
                // during one gesture; equal distances count as horizontal.
                getParent().requestDisallowInterceptTouchEvent(horizontal);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
        mItemScrollChangeListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Child 0 is the first attached view, which may be partly scrolled off; its adapter
        // position comes from getChildAdapterPosition.
        View first = getChildAt(0);
        if (mItemScrollChangeListener != null && first != null && first != mCurrentView) {
            mCurrentView = first;
            mItemScrollChangeListener.onChange(first, getChildAdapterPosition(first));
        }
    }
}
