package com.daltalix.spellgroup.view.PhotoView;

import android.graphics.RectF;

/**
 * Callback when the Matrix has changed. RectF param is the range of the Matrix.
 *
 */
public interface OnMatrixChangedListener {

    /**
     * Called after each matrix change with the rectangle the new matrix gives.
     */
    void onMatrixChanged(RectF rect);

}
