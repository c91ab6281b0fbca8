package com.daltalix.spellgroup.view.Graph;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description: 上下两页的容器（商品页 / 图文详情页）。第一个子 View 是上页，第二个是下页，各占容器一屏高。
 * 上页滚到底后继续上拉，或下页在顶部时继续下拉，松手超过 1/5 屏即翻页，否则弹回。
 * 翻页后通过 ScollorListener 回调状态：0 上页，1 下页。下页放在标题栏（setTitile）之下。
 */
public class ScrollViewContainer extends ViewGroup {
    private static final int DURATION = 300;
    /** Offset of the top page: 0 shows the top page, -height shows the bottom page. */
    private int mMoveLen;
    private int mStatus;
    private boolean mAtTop = true;
    private int mTitle;
    private float mLastY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private ScollorListener mScollorListener;

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScollorListener(ScollorListener scollorListener) {
        mScollorListener = scollorListener;
    }

    /**
     * Height of the title bar laid over the container; the bottom page starts below it.
     */
    public void setTitile(int title) {
        if (mTitle != title) {
            mTitle = title;
            requestLayout();
        }
    }

    /**
     * The pages' content changed (sections shown or hidden): measure and lay them out again.
     */
    public void setViewHeight() {
        requestLayout();
    }

    /**
     * Shows a page without telling the listener (the caller switches its own tab).
     *
     * @param atTop   true when the top page is the one shown
     * @param status  0 top page, 1 bottom page
     * @param scrollY scroll position given to the page that comes into view
     * @param moveLen offset of the top page: 0, or minus the top page's height
     */
    public void setShowBottom(boolean atTop, int status, int scrollY, int moveLen) {
        stopAnimation();
        mAtTop = atTop;
        mStatus = status;
        View page = getChildAt(atTop ? 0 : 1);
        if (page != null) {
            page.scrollTo(0, scrollY);
        }
        mMoveLen = moveLen;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            int pageHeight = i == 0 ? height : Math.max(0, height - mTitle);
            getChildAt(i).measure(widthSpec, MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mAtTop) {
            // Keeps the bottom page in view when the height changes.
            mMoveLen = -h;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            int top = i == 0 ? mMoveLen : mMoveLen + height + mTitle;
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                boolean pullUp = mAtTop && !getChildAt(0).canScrollVertically(1) && (dy < 0 || mMoveLen < 0);
                boolean pullDown = !mAtTop && !getChildAt(1).canScrollVertically(-1)
                        && (dy > 0 || mMoveLen > -getHeight());
                if (pullUp || pullDown) {
                    if (!mDragging) {
                        mDragging = true;
                        // The page stops receiving this gesture while the container moves.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    mMoveLen = Math.max(-getHeight(), Math.min(0, mMoveLen + (int) dy));
                    requestLayout();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    settle();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Finishes a drag: turns the page when it was dragged more than a fifth of the height,
     * otherwise moves back.
     */
    private void settle() {
        int height = getHeight();
        boolean turn = mAtTop ? mMoveLen < -height / 5 : mMoveLen > -height + height / 5;
        final boolean atTop = mAtTop != turn;
        mAnimator = ValueAnimator.ofInt(mMoveLen, atTop ? 0 : -height).setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> {
            mMoveLen = (int) animation.getAnimatedValue();
            requestLayout();
        });
        mAtTop = atTop;
        mAnimator.start();
        if (turn) {
            mStatus = atTop ? 0 : 1;
            if (mScollorListener != null) {
                mScollorListener.onStatusChanged(mStatus);
            }
        }
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public interface ScollorListener {
        void onStatusChanged(int status);
    }
}
