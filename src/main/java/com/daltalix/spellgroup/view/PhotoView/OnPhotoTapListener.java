package com.daltalix.spellgroup.view.PhotoView;

import android.widget.ImageView;

/**
 * A callback to be invoked when the Photo is tapped with a single.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the of the Photo. This is relative to the width of
     *             the image, so being at the very left of the photo would result in a value of 0 and being
     *             at the very right would be 1.
     * @param y    - where the user tapped from the top of the photo. This is relative to the
     *             height of the image, so being at the very top of the photo would result in a value
     *             of 0 and being at the very bottom would be 1.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
