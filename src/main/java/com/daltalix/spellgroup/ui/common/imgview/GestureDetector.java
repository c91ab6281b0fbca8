/*
 * Touch handling contract that turns MotionEvents into drag, fling and scale callbacks.
 */
package com.daltalix.spellgroup.ui.common.imgview;

import android.view.MotionEvent;

public interface GestureDetector {

  boolean onTouchEvent(MotionEvent ev);

  boolean isScaling();

  void setOnGestureListener(OnGestureListener listener);

}
