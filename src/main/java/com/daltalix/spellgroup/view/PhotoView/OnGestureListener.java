/*
 * Package-private callback that receives drag deltas, fling start points with velocities, and
 * scaling about a focal point.
 */
package com.daltalix.spellgroup.view.PhotoView;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
