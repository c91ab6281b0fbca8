/*
 * Draws an on/off switch as a pill-shaped track with a white knob, green when open and grey when
 * closed; the state comes only from setOpened, which redraws only when the value actually changes.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: 开关样式的状态显示（绿色为开，灰色为关）。状态只由 setOpened 设置，点击由使用方处理。
 */
public class SwitchView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpened(boolean opened) {
        if (mOpened != opened) {
            mOpened = opened;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp, and resolveSize keeps that unless the parent's spec is exact or
        // smaller; at density 2 that is 100 by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(mOpened ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        float cx = mOpened ? getWidth() - radius : radius;
        // The knob's radius is the half-height less a fifteenth of the height, leaving a rim of
        // track round it; at 60 px tall that is 30 - 4 = 26.
        canvas.drawCircle(cx, radius, radius - height / 15, mPaint);
    }
}
