/*
 * Scales ViewPager pages vertically by their distance from the centre. The current page is full
 * height, and a page shrinks by 10 percent per page of offset, held at 0.9 beyond one page away.
 */
package com.daltalix.spellgroup.view.loopView;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Description: 实现 ViewPager 动画效果
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    /**
     * 当前页面 position = 0；
     * <br/>左边一页 position = -1；
     * <br/>右边一页 position = 1.
     */
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleY(MIN_SCALE);
            page.setTranslationY(0);
        } else if (position <= 1) { // [-1,1]
            // Example: position -0.5 and position 0.5 both give a scale of 0.95.
            if (position <= 0) {
                // [-1,0]
                //保证左边页面缩小效果(position越小，缩小越大)
                page.setScaleY(1 + 0.1f * position);
                page.setTranslationY(0);
            } else {
                // (0,1]
                //保证右边页面缩小效果
                page.setScaleY(1 - 0.1f * position);
            }
        }
    }
}
