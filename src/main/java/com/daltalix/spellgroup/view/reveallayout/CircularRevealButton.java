/*
 * A bottom-navigation radio button whose look, when newly selected, is revealed by a circle
 * growing from its centre over 300 ms. setonSelected sets the selected and checked state together
 * and cancels any running reveal. For a new selection it animates mReveal from 0 to 1 and
 * invalidates on each frame. onDraw clips to a circle whose radius is mReveal times the
 * half-diagonal, and draws unclipped once mReveal reaches 1.
 */
package com.daltalix.spellgroup.view.reveallayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Description: 底部导航按钮。setonSelected(true) 时按钮的选中样式从中心以圆形展开显示。
 */
public class CircularRevealButton extends AppCompatRadioButton {
    private static final int DURATION = 300;
    private final Path mPath = new Path();
    /** Share of the reveal shown, 0 to 1; 1 draws the button whole. */
    private float mReveal = 1f;
    private ValueAnimator mAnimator;

    public CircularRevealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setonSelected(boolean selected) {
        // The click has already checked the button, so the selected state tells a new selection.
        boolean reveal = selected && !isSelected();
        setSelected(selected);
        setChecked(selected);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Cancelling leaves mReveal at whatever value it had reached, so it is reset here. Without
        // this, a deselect or an unchanged state could stay partly clipped.
        mReveal = 1f;
        if (reveal) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
            mAnimator.addUpdateListener(animation -> {
                mReveal = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mReveal >= 1f) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mPath.reset();
        // The half-diagonal reaches the corners. For a 100 by 60 button it is hypot(50, 30) ≈
        // 58.3, so at mReveal 0.5 the radius is about 29.2.
        mPath.addCircle(cx, cy, (float) Math.hypot(cx, cy) * mReveal, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
