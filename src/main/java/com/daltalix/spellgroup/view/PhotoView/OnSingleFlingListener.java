/*
 * Callback given both MotionEvents of a fling and its x and y velocities, returning a boolean.
 */
package com.daltalix.spellgroup.view.PhotoView;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
