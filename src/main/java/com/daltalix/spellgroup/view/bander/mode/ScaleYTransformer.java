/*
 * Shrinks an item's height by 0.1% for every 10 pixels its x position lies from a reference
 * offset.
 */
package com.daltalix.spellgroup.view.bander.mode;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleYTransformer implements BaseTransformer {
    private  float mScaleRatio=0.001f;

    @Override
    public void applyToView(View view, RecyclerView recyclerView) {
        float itemW =view.getWidth() *0.9f;
        float rvW = recyclerView.getWidth() *0.9f;
        float widthGap  = rvW-itemW ;
        float widthDis = (int) view.getX()-widthGap/2;
        // For example, item width 800 and list width 1000 give a gap of 180 and a reference of 90,
        // so x 590 gives a distance of 500 and a scale of 0.95.
        float scale = 1f - Math.abs(widthDis/10)*mScaleRatio;
        ViewCompat.setScaleY(view, scale);
    }
}
