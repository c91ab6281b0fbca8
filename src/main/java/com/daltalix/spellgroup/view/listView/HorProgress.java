/*
 * Draws a rounded bar in two layers. First a light grey track covers the whole view. Then a red
 * segment is drawn whose right edge sits at (1 - progress) of the width and whose length is
 * percent of the width, clipped at the left edge. Sizes come from the last measure pass, and
 * setProgress redraws.
 */
package com.daltalix.spellgroup.view.listView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Description: 横向圆角进度条
 */
public class HorProgress extends View {
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private float mPercent;
    private float progress;

    public HorProgress(Context context) {
        super(context);
        mPaint = new Paint();
    }

    public HorProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
    }

    public HorProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
    }

    /**
     * The raw spec sizes are kept for drawing, while the measured size follows the default rules.
     * So mWidth and mHeight can differ from the measured size when a spec is UNSPECIFIED.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec));
    }

    public void setPercent(float percent) {
        this.mPercent = percent;

    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The corner radius is half the height, so both ends of each bar are fully round.
        int r = mHeight / 2;
        Log.i("devlog_hor", progress +"----"+mPercent);
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        RectF rectF1 = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(rectF1, r, r, mPaint);
        mPaint.setColor(Color.parseColor("#FF0000"));
        RectF rectF2;
        // Example: width 200, progress 0.25 and percent 0.5 give a right edge of 150 and a left
        // edge of 50. With percent 0.9 the left edge would be -30, so the bar starts at 0 instead.
        if (mWidth * (1 - progress) - mWidth * mPercent < 0) {
            rectF2 = new RectF(0, 0, mWidth * (1 - progress), mHeight);
        } else {
            rectF2 = new RectF(mWidth * (1 - progress) - mWidth * mPercent, 0,
                    mWidth * (1 - progress), mHeight);
        }
        canvas.drawRoundRect(rectF2, r, r, mPaint);
    }
}
