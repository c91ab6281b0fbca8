/*
 * Clips the ImageView's drawing to a circle: each onDraw rebuilds one path for the current size,
 * clips the canvas to it, lets ImageView paint, then restores the canvas.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Description: 圆形头像，图片裁成视图内最大的圆
 */
public class CricleView extends ImageView {
    private final Path mPath = new Path();

    public CricleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The radius is half the shorter side, so a 200×120 view gets a circle of radius 60
        // centred at (100, 60).
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
