package com.daltalix.spellgroup.view.PhotoView;

import android.widget.ImageView;

/**
 * A callback to be invoked when user click outside photo(Matrix rect).
 *
 */
public interface OnOutsidePhotoTapListener {

    /**
     * Only the view is passed; no tap position is reported.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
