/*
 * Holds two item views from a JDViewAdapter in one frame and alternates them: mFirst is shown
 * while mSecond waits invisible. Each slide fills mSecond with the next item, moves both views up
 * by the view's height together, then swaps the two references and posts itself again while
 * started. stop removes the pending post and cancels the running animations.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.daltalix.spellgroup.adapter.JDViewAdapter;

/**
 * Description: 仿京东快报的上下滚动条，一次显示一条，每隔几秒下一条从下方滑入。
 * setAdapter 后 start() 开始滚动，stop() 停止。
 */
public class JDAdverView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private static final long DURATION = 500;
    private JDViewAdapter mAdapter;
    private View mFirst;
    private View mSecond;
    private int mPosition;
    private boolean mStarted;
    private final Runnable mSlide = new Runnable() {
        @Override
        public void run() {
            int height = getHeight();
            // Wraps to 0 after the last item; with 3 items the positions go 1, 2, 0, 1.
            mPosition = (mPosition + 1) % mAdapter.getCount();
            mAdapter.setItem(mSecond, mAdapter.getItem(mPosition));
            // Starts one view height lower, so it comes in from the bottom as mFirst leaves by the
            // top.
            mSecond.setTranslationY(height);
            mSecond.setVisibility(VISIBLE);
            mFirst.animate().translationY(-height).setDuration(DURATION).start();
            mSecond.animate().translationY(0).setDuration(DURATION).withEndAction(() -> {
                // After the swap, the view that left by the top is hidden and is refilled on the
                // next slide.
                View shown = mSecond;
                mSecond = mFirst;
                mFirst = shown;
                mSecond.setVisibility(INVISIBLE);
                // Checked only when the slide ends, so a stop during a slide ends the cycle.
                if (mStarted) {
                    postDelayed(mSlide, INTERVAL);
                }
            }).start();
        }
    };

    public JDAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(JDViewAdapter adapter) {
        // Stops any cycle running on the old views before they are removed.
        stop();
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        // Two views are taken from the adapter and both added; after this only their content,
        // visibility and translation change.
        mFirst = adapter.getView(this);
        mSecond = adapter.getView(this);
        addView(mFirst);
        addView(mSecond);
        mAdapter.setItem(mFirst, mAdapter.getItem(0));
        mSecond.setVisibility(INVISIBLE);
    }

    public void start() {
        // One item has nothing to slide to.
        if (!mStarted && mAdapter != null && mAdapter.getCount() > 1) {
            mStarted = true;
            postDelayed(mSlide, INTERVAL);
        }
    }

    public void stop() {
        mStarted = false;
        removeCallbacks(mSlide);
        if (mFirst != null) {
            // A cancelled slide does not run its end action.
            mFirst.animate().cancel();
            mSecond.animate().cancel();
        }
    }
}
