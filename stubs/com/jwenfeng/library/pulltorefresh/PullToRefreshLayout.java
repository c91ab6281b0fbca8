/*
 * Stand-in for com.jwenfeng.library.pulltorefresh.PullToRefreshLayout: the real library is not
 * served here. A frame around one content view, its first child. Pulling down while the content is
 * at its top and letting go calls refresh(); pulling up while it is at its end calls loadMore(),
 * while setCanLoadMore(true) holds. A disabled layout does not follow pulls.
 */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener mListener;
    private boolean mCanLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private final int mTouchSlop;
    /** How far the content must follow the finger before a release counts. */
    private final float mDistance;
    private float mDownY;
    /** 1 while pulling down at the top, -1 while pulling up at the end, 0 otherwise. */
    private int mPull;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDistance = 48 * getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        mListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    /** Safe to call when no refresh runs. */
    public void finishRefresh() {
        mRefreshing = false;
    }

    /** Safe to call when no load-more runs. */
    public void finishLoadMore() {
        mLoadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows one gesture. The content moves with the finger at half speed; a release after
     * mDistance calls the listener, once until the matching finish call.
     */
    private void track(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isEnabled()) {
                    break;
                }
                if (mPull == 0 && dy > mTouchSlop && !mRefreshing && !content.canScrollVertically(-1)) {
                    mPull = 1;
                } else if (mPull == 0 && dy < -mTouchSlop && mCanLoadMore && !mLoadingMore
                        && !content.canScrollVertically(1)) {
                    mPull = -1;
                }
                if (mPull != 0) {
                    content.setTranslationY(mPull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(content.getTranslationY()) >= mDistance;
                content.setTranslationY(0);
                if (far && mPull > 0 && mListener != null) {
                    mRefreshing = true;
                    mListener.refresh();
                } else if (far && mPull < 0 && mListener != null) {
                    mLoadingMore = true;
                    mListener.loadMore();
                }
                mPull = 0;
                break;
        }
    }
}
