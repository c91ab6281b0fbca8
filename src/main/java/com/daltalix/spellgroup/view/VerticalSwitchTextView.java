/*
 * Shows a list of lines one at a time: setTextContent keeps its own copy and shows the first, and
 * a runnable posted on the view every three seconds moves to the next line and slides it up from
 * one view-height below. Detaching cancels the runnable and attaching restarts it, so it ticks
 * only on a window and only with more than one line.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 上下滚动的单行文字：一次显示一条，每隔几秒下一条从下方滑入，循环显示。
 */
public class VerticalSwitchTextView extends TextView {
    private static final long INTERVAL = 3000;
    private List<String> mLines = new ArrayList<>();
    private int mPosition;
    private final Runnable mSwitch = new Runnable() {
        @Override
        public void run() {
            // Wraps by modulo, so three lines go 0, 1, 2, 0; it is only posted when there are at
            // least two lines.
            mPosition = (mPosition + 1) % mLines.size();
            setText(mLines.get(mPosition));
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(300).start();
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first line at once and starts again from it; with more than one line they take
     * turns.
     */
    public void setTextContent(List<String> lines) {
        // Cancelling the pending switch first keeps a second runnable from ticking alongside the
        // first when content is set again.
        removeCallbacks(mSwitch);
        mLines = new ArrayList<>(lines);
        mPosition = 0;
        setText(mLines.isEmpty() ? "" : mLines.get(0));
        if (mLines.size() > 1) {
            postDelayed(mSwitch, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mSwitch);
        if (mLines.size() > 1) {
            postDelayed(mSwitch, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSwitch);
        super.onDetachedFromWindow();
    }
}
