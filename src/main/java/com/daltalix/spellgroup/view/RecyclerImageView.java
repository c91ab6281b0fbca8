package com.daltalix.spellgroup.view;

import android.content.Context;
import android.util.AttributeSet;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;

/**
 * Description: 列表图片用的 ImageView，离开窗口时放开图片，便于回收内存。It is a RoundedImageView, so
 * the goods grid cell (item_gv_common) serves the adapters that take it as either.
 */
public class RecyclerImageView extends RoundedImageView {

    public RecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The adapters load the picture again on every bind, so nothing is lost here.
        setImageDrawable(null);
    }
}
