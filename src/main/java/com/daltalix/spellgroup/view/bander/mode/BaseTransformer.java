package com.daltalix.spellgroup.view.bander.mode;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *
 *         ViewPager滑动期间改变View 的行为
 */
public interface BaseTransformer {


    /**
     *
     * @param view    每一个Item的view
     * @param recyclerView  RecyclerView
     */
    void applyToView(View view, RecyclerView recyclerView);

}
