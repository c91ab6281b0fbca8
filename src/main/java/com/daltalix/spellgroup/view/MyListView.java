package com.daltalix.spellgroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Description: 不滚动的 ListView，在 ScrollView / 列表内展开显示全部条目
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes the list measure all its rows and take their full
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
