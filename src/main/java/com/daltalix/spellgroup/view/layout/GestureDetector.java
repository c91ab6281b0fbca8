/*
 * A contract for a touch consumer that reports its scaling state and forwards gestures to a
 * listener.
 */
package com.daltalix.spellgroup.view.layout;

import android.view.MotionEvent;

public interface GestureDetector {
	
	boolean onTouchEvent(MotionEvent ev);
	
	boolean isScaling();
	
	void setOnGestureListener(OnGestureListener listener);

}
