package com.daltalix.spellgroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Description: 不滚动的 GridView，在 ScrollView / 列表内展开显示全部条目
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size lets the grid measure every row, so it is as tall as its
        // content and the enclosing scroll view does the scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
