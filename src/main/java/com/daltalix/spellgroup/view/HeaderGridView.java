/*
 * A GridView that shows caller-added views as full rows above the items of the adapter it is
 * given. setAdapter wraps that adapter in HeaderAdapter, which reports headers × columns extra
 * cells first. The first cell of each header row holds the header inside a FullWidthCell stretched
 * to the grid's width, and the rest of that row is RowFillers of the same height. Adding or
 * removing a header notifies the wrapper so the grid recounts, and the wrapper relays the wrapped
 * adapter's own change notices.
 */
package com.daltalix.spellgroup.view;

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

/**
 * Description: 可添加头部的 GridView。每个头部占满一整行，即占 numColumns 个位置，所以
 * onItemClick 的 position 要减去 头部数 × 列数 才是数据下标；头部所在的位置不可点击。
 */
public class HeaderGridView extends GridView {
    /**
     * The list order is the row order: a header's row is its index here.
     */
    private final List<View> mHeaders = new ArrayList<>();
    private HeaderAdapter mHeaderAdapter;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        mHeaders.add(v);
        // Before an adapter is set there is no wrapper to notify; the headers are picked up when
        // one is set.
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    public boolean removeHeaderView(View v) {
        boolean removed = mHeaders.remove(v);
        if (removed && mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
        return removed;
    }

    public int getHeaderViewCount() {
        return mHeaders.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters the old wrapper from the old adapter so that adapter's changes no longer
        // reach this grid.
        if (mHeaderAdapter != null) {
            mHeaderAdapter.release();
        }
        // A null adapter leaves the grid empty, headers included, since nothing wraps them.
        mHeaderAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(mHeaderAdapter);
    }

    private int columns() {
        // Never below 1, so position / columns() and position % columns() never divide by zero.
        return Math.max(getNumColumns(), 1);
    }

    /**
     * Puts the header rows before the caller's items: each header is one cell measured to the
     * grid's full width, followed by empty cells of its height to fill the row.
     */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;
        /**
         * Relays the wrapped adapter's notices as this wrapper's own, so the grid refreshes with
         * the positions shifted past the headers.
         */
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(mObserver);
        }

        void release() {
            mAdapter.unregisterDataSetObserver(mObserver);
        }

        /**
         * Example: 2 headers in a 3-column grid take 6 cells, so item 0 of the wrapped adapter
         * sits at position 6.
         */
        private int headerCells() {
            return mHeaders.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int cells = headerCells();
            // Header positions have no item: null here, and -1 as the id.
            return position < cells ? null : mAdapter.getItem(position - cells);
        }

        @Override
        public long getItemId(int position) {
            int cells = headerCells();
            return position < cells ? -1 : mAdapter.getItemId(position - cells);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header cells exist; isEnabled then decides for each position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int cells = headerCells();
            return position >= cells && mAdapter.isEnabled(position - cells);
        }

        @Override
        public int getViewTypeCount() {
            // Header cells need no view type of their own because they report
            // ITEM_VIEW_TYPE_IGNORE.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int cells = headerCells();
            // Header cells are never recycled into item views.
            return position < cells ? ITEM_VIEW_TYPE_IGNORE : mAdapter.getItemViewType(position - cells);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cells = headerCells();
            if (position >= cells) {
                return mAdapter.getView(position - cells, convertView, parent);
            }
            // The row index picks the header: with 3 columns, positions 3, 4 and 5 all belong to
            // header 1.
            View header = mHeaders.get(position / columns());
            // The other cells of a header row are new fillers on each call; they take only the
            // header's height.
            if (position % columns() != 0) {
                return new RowFiller(getContext(), header);
            }
            // The header is already in its cell from an earlier call, so that cell is returned
            // again and the header is not moved.
            if (header.getParent() instanceof FullWidthCell) {
                return (View) header.getParent();
            }
            // A View can have only one parent, so the header is taken from any other parent before
            // it goes into a new cell.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FullWidthCell cell = new FullWidthCell(getContext());
            cell.addView(header);
            return cell;
        }
    }

    private class FullWidthCell extends FrameLayout {
        FullWidthCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the grid's inner width rather than one column's, so the header spans the whole
            // row; before the grid is measured this width is 0.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private static class RowFiller extends View {
        private final View mHeader;

        RowFiller(Context context, View header) {
            super(context);
            mHeader = header;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Fills its column slot and copies the header's measured height, so the row is as tall
            // as the header; before the header is measured this height is 0.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeader.getMeasuredHeight());
        }
    }
}
