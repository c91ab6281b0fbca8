/*
 * Stand-in for com.chanven.lib.cptr (pull to refresh with load more): the real library is not
 * served here. A frame around one content view, its first child. Pulling down while the content is
 * at its top starts a refresh; reaching the end of a list content, or pulling up at its end, starts
 * a load-more.
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends FrameLayout {
    private PtrDefaultHandler mHandler;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private final int mTouchSlop;
    /** How far the content must follow the finger before a release counts. */
    private final float mDistance;
    private float mDownY;
    /** 1 while pulling down at the top, -1 while pulling up at the end, 0 otherwise. */
    private int mPull;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDistance = 48 * getResources().getDisplayMetrics().density;
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        mHandler = handler;
    }

    /**
     * Starts a refresh as a pull would. The refresh begins at once whatever atOnce says.
     */
    public void autoRefresh(boolean atOnce) {
        startRefresh();
    }

    /**
     * Ends the refresh. A running load-more ends too: some screens end their load-more only this
     * way.
     */
    public void refreshComplete() {
        mRefreshing = false;
        mLoadingMore = false;
    }

    /**
     * The last call wins. Without a listener load-more never starts.
     */
    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Ends the load-more so the next end of list can start another; false also turns load-more off.
     */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        if (!hasMore) {
            mLoadMoreEnable = false;
        }
    }

    private void startRefresh() {
        if (!mRefreshing && mHandler != null) {
            mRefreshing = true;
            mHandler.onRefreshBegin(this);
        }
    }

    private void startLoadMore() {
        if (mLoadMoreEnable && mLoadMoreListener != null && !mLoadingMore) {
            mLoadingMore = true;
            mLoadMoreListener.loadMore();
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content() instanceof AbsListView) {
            // A list that has been scrolled so far that its last item shows has reached its end.
            ((AbsListView) content()).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (first > 0 && first + visible >= total) {
                        startLoadMore();
                    }
                }
            });
        }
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
     * mDistance starts the refresh or the load-more.
     */
    private void track(MotionEvent ev) {
        View content = content();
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
                if (mPull == 0 && dy > mTouchSlop && !mRefreshing && !content.canScrollVertically(-1)) {
                    mPull = 1;
                } else if (mPull == 0 && dy < -mTouchSlop && mLoadMoreEnable && !content.canScrollVertically(1)) {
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
                if (far && mPull > 0) {
                    startRefresh();
                } else if (far && mPull < 0) {
                    startLoadMore();
                }
                mPull = 0;
                break;
        }
    }
}
