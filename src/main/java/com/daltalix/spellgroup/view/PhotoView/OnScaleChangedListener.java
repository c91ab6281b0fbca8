package com.daltalix.spellgroup.view.PhotoView;

/**
 * Callback when the scale changes Controlled by (double)tap or user
 * interaction. Float param is the current scale. float focusX - The focal x
 * coordinate of the change. float focusY - The focal y coordinate of the
 * change.
 *
 */
public interface OnScaleChangedListener {

	/**
	 * Both tap-driven and pinch-driven scale changes arrive through this one method.
	 */
	void onScaleChange(float scaleFactor, float focusX, float focusY);

}
