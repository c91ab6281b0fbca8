/*
 * Sets a vertical offset for each card pager page from its position. Pages with position in (0, 1]
 * are offset by -MOVE_Y × (1 - position), pages further out get MOVE_Y, and the rest get 0.
 */
package com.daltalix.spellgroup.view.loopviewpager;

import android.view.View;

public class ScaleTransformer implements android.support.v4.view.ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.9f;
	private static final float MIN_ALPHA = 0.5f;
	private static final float MOVE_Y = 0f;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			page.setTranslationY(MOVE_Y);
		} else if (position <= 1 && position > 0) {
			page.setTranslationY(-MOVE_Y * (1 - Math.abs(position)));
		} else if (position <= 0) {
			page.setTranslationY(0);
		}
	}
}
