/*
 * Stand-in for com.chanven.lib.cptr.loadmore.GridViewWithHeaderAndFooter: the real library is not
 * served here. A GridView that can show header views above its items, each header as a row of the
 * full grid width. Positions count the header cells first.
 */
package com.chanven.lib.cptr.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> mHeaders = new ArrayList<>();
    private ListAdapter mItems;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        mHeaders.add(v);
        if (mItems != null) {
            setAdapter(mItems);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mItems = adapter;
        super.setAdapter(mHeaders.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    /**
     * One row per header: the first cell holds the header and is measured as wide as the grid, the
     * other cells of the row are empty and as high as the header.
     */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter mInner;

        HeaderAdapter(ListAdapter inner) {
            mInner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            return mHeaders.size() * Math.max(1, getNumColumns());
        }

        @Override
        public int getCount() {
            return headerCells() + mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : mInner.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : mInner.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && mInner.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return mInner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Header cells are never recycled.
            return position < headerCells() ? ITEM_VIEW_TYPE_IGNORE : mInner.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return mInner.getView(position - headerCells(), convertView, parent);
            }
            int columns = Math.max(1, getNumColumns());
            final View header = mHeaders.get(position / columns);
            if (position % columns != 0) {
                View filler = new View(getContext());
                filler.setMinimumHeight(header.getMeasuredHeight());
                return filler;
            }
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FrameLayout row = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int width = GridViewWithHeaderAndFooter.this.getWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                            - GridViewWithHeaderAndFooter.this.getPaddingRight();
                    super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
                }
            };
            row.addView(header);
            return row;
        }
    }
}
