/*
 * Callback given the tapped View and the x and y coordinates of the tap.
 */
package com.daltalix.spellgroup.view.PhotoView;

import android.view.View;

public interface OnViewTapListener {

	void onViewTap(View view, float x, float y);

}
