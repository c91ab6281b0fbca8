package com.daltalix.spellgroup.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of a horizontal list: space between items, headerSpace before the first and
 * footerSpace after the last of itemCount items.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int headerSpace;
    private final int footerSpace;
    private final int itemCount;

    public SpacesItemDecoration(int space, int headerSpace, int footerSpace, int itemCount) {
        this.space = space;
        this.headerSpace = headerSpace;
        this.footerSpace = footerSpace;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? headerSpace : 0;
        outRect.right = position == itemCount - 1 ? footerSpace : space;
    }
}
