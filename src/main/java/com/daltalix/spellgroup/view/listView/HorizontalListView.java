/*
 * Lays out every adapter item in one left-to-right row and scrolls that row with the view's own
 * scrollX. fillChildren rebuilds all children whenever the adapter is set or reports a change;
 * onMeasure sums their widths, onLayout places them and derives mMaxScrollX, and clamp keeps every
 * scroll within 0 to mMaxScrollX. Touches go to the children first and then to a GestureDetector,
 * which drags, flings through an OverScroller stepped in computeScroll, and turns a tap into
 * performItemClick for the item under it.
 */
package com.daltalix.spellgroup.view.listView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * Description: 横向 ListView。条目从左到右排成一行（条目不多，不做回收），可拖动、惯性滑动，点击条目回调
 * OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private final OverScroller mScroller;
    private final GestureDetector mGesture;
    private int mMaxScrollX;
    private int mSelection;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling so the finger holds the row still.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A sideways drag belongs to this strip, not to the list or scroll view around it.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is previous minus current x, so a leftward drag is positive and
                // scrolls the content left; at scroll 100 a 30 px left drag gives 130, capped at
                // mMaxScrollX.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling has negative velocity yet must
                // raise scrollX; the 0 to mMaxScrollX bounds stop it at the ends.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding the scroll turns the touch into content coordinates like child.getLeft; a
                // touch at 50 with scroll 200 hits the child spanning 180 to 260.
                float x = e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // Child index equals adapter position because fillChildren adds one child
                        // per item in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering keeps the old adapter's changes from rebuilding this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter starts at the left edge.
        scrollTo(0, 0);
        fillChildren();
    }

    @Override
    public View getSelectedView() {
        // mSelection is only stored; this is null when no child sits at that index.
        return getChildAt(mSelection);
    }

    @Override
    public void setSelection(int position) {
        mSelection = position;
        View child = getChildAt(position);
        if (child != null) {
            // Scrolls so the child's left edge meets the left padding, within the scroll range.
            scrollTo(clamp(child.getLeft() - getPaddingLeft()), 0);
        }
    }

    private void fillChildren() {
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each item's view is made afresh with no convertView, so the work grows with the item
            // count.
            View child = mAdapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Adding without a layout request per child leaves a single requestLayout after the
            // loop.
            addViewInLayout(child, -1, lp, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Height follows the parent's spec less vertical padding; width is exact for a fixed
            // width, otherwise unspecified so the child takes its natural width.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                    child.getLayoutParams().height);
            int childWidthSpec = child.getLayoutParams().width >= 0
                    ? MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Wants the children's total width plus padding; three 100 px children with 10 px padding
        // each side want 320 px, which resolveSize trims to the parent's limit.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Content wider than the view scrolls by the difference: 320 px of content in a 200 px
        // view gives mMaxScrollX 120, and narrower content gives 0.
        mMaxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
        // Re-clamps the current scroll, since a relayout may have shrunk the content.
        scrollTo(clamp(getScrollX()), 0);
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, mMaxScrollX));
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame moves to the scroller's next x and asks for another
        // frame, stopping once computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(clamp(mScroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector still sees every event after the children, so drags and taps register even
        // over clickable children, and the event counts as handled if either took it.
        return mGesture.onTouchEvent(ev) || handled;
    }
}
