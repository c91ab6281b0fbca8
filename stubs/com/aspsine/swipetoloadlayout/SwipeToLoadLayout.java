/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout: the real library is not served
 * here. Its children are found by the ids the layouts give them: swipe_target (the content; the
 * first child if none has it), swipe_refresh_header (shown only while refreshing) and
 * swipe_load_more_footer (shown at the bottom only while loading more). The listeners are called
 * only when the state turns on, so a listener that sets the same state again does not recurse.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private View mTarget;
    private View mHeader;
    private View mFooter;
    private final int mTouchSlop;
    /** How far the content must follow the finger before a release counts. */
    private final float mDistance;
    private float mDownY;
    private boolean mPulling;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDistance = 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mTarget = child("swipe_target");
        mHeader = child("swipe_refresh_header");
        mFooter = child("swipe_load_more_footer");
        if (mTarget == null && getChildCount() > 0) {
            mTarget = getChildAt(0);
        }
        if (mFooter != null) {
            ((LayoutParams) mFooter.getLayoutParams()).gravity = Gravity.BOTTOM;
        }
        show();
    }

    private View child(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void show() {
        if (mHeader != null) {
            mHeader.setVisibility(mRefreshing ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.setVisibility(mLoadingMore ? VISIBLE : GONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * true shows the refresh and calls onRefresh once, when not already refreshing.
     */
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !mRefreshing;
        mRefreshing = refreshing;
        show();
        if (start && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /**
     * true shows the load-more and calls onLoadMore once, when not already loading more.
     */
    public void setLoadingMore(boolean loadingMore) {
        boolean start = loadingMore && !mLoadingMore;
        mLoadingMore = loadingMore;
        show();
        if (start && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * A pull down while the content is at its top moves it at half the finger's speed; a release
     * after mDistance starts a refresh.
     */
    private void track(MotionEvent ev) {
        if (mTarget == null) {
            return;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && dy > mTouchSlop && !mRefreshing && !mTarget.canScrollVertically(-1)) {
                    mPulling = true;
                }
                if (mPulling) {
                    mTarget.setTranslationY(Math.max(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = mPulling && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && mTarget.getTranslationY() >= mDistance;
                mTarget.setTranslationY(0);
                mPulling = false;
                if (far) {
                    setRefreshing(true);
                }
                break;
        }
    }
}
