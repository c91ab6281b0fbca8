package com.daltalix.spellgroup.view.PhotoView;

/**
 * Interface definition for a callback to be invoked when attached
 * {@link android.widget.ImageView} being drag.
 *
 */
public interface OnViewDragListener {

    /**
     * Callback for when the Photo is Dragged by a single touch.
     *
     * @param dx - Change in the x position of the drag.
     * @param dy - Change in the y position of the drag.
     */
    void onDrag(float dx, float dy);

}
