/*
 * ViewPager page transformer that scales pages vertically. A page is full height at the centre,
 * shrinks linearly to 0.9 one page away, and stays at 0.9 for anything farther off.
 */
package com.daltalix.spellgroup.view.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.5f;
    private static final float MOVE_Y = 40F;//竖直向上平移的距离

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // 滑动到左侧工具栏
            // position变化范围: [-Infinity,-1]
            view.setScaleY(MIN_SCALE);
            // Pages more than one page to the left are held at the minimum scale with no vertical
            // shift.
            view.setTranslationY(0);
        } else if (position <= 1) { // [-1,1] 除两边view界面的所有页面
            if (position <= 0) { // [-1,0] 左侧主页面
                // position变化范围: [-1,0]  从屏幕左边 --> 滑动到屏幕中间
                float factor = MIN_SCALE + (1 - MIN_SCALE) * (1 + position);

                // At position -0.5 the factor is 0.9 + 0.1 × 0.5 = 0.95; at -1 it is 0.9 and at 0
                // it is 1.
                view.setScaleY(factor);

                view.setTranslationY(0);
            } else { // [0,1]  右侧图层  全部显示
                // position变化范围: [1,0]    从屏幕中间 --> 滑到屏幕右边
                float factor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
                // This mirrors the left branch: position 0.25 gives 0.9 + 0.1 × 0.75 = 0.975.
                view.setScaleY(factor);
            }

        } else { // 滑动到右侧工作栏
            // position变化范围: [1, +Infinity]  从屏幕右边返回屏幕中间
            view.setScaleY(MIN_SCALE);

            view.setTranslationY(0);
        }
    }

}
