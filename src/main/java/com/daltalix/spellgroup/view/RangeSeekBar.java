/*
 * Draws a two-thumb range bar and turns touches into thumb places. The thumbs are stored as
 * fractions 0 to 1 of the bar: normalized and value convert between those and the caller's
 * numbers, and x and normalizedAt convert between them and pixels. onTouchEvent picks a thumb on
 * down, moves it on each move and reports both values on up. The setters and move keep the minimum
 * fraction no greater than the maximum.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that choose a range between an absolute minimum and maximum, with the
 * chosen values written above the thumbs. A thumb follows the finger (the nearer one is taken)
 * and never passes the other; when the finger lifts, the listener hears the new range. Values of
 * an Integer bar are whole numbers.
 */
public class RangeSeekBar<T extends Number> extends View {
    private final T absoluteMinValue;
    private final T absoluteMaxValue;
    /**
     * The bounds as doubles, so the arithmetic is the same for any Number type.
     */
    private final double min;
    private final double max;
    /** The thumbs' places on the bar, 0 to 1. */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    /** -1: no thumb held; 0: the minimum thumb; 1: the maximum thumb. */
    private int pressedThumb = -1;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekBarChangeListener<T> listener;

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        min = absoluteMinValue.doubleValue();
        max = absoluteMaxValue.doubleValue();
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    private T getSelectedMinValue() {
        return value(normalizedMinValue);
    }

    private T getSelectedMaxValue() {
        return value(normalizedMaxValue);
    }

    public void setSelectedMinValue(T value) {
        // Clamped to 0..1 and held at or below the maximum thumb. Example: 0..100 with the maximum
        // at 0.5: setSelectedMinValue(80) puts the minimum at 0.5, shown as 50.
        normalizedMinValue = Math.min(normalized(value.doubleValue()), normalizedMaxValue);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        // Held at or above the minimum thumb. Example: 0..100 with the minimum at 0.3:
        // setSelectedMaxValue(10) leaves the maximum at 0.3, shown as 30.
        normalizedMaxValue = Math.max(normalized(value.doubleValue()), normalizedMinValue);
        invalidate();
    }

    private double normalized(double value) {
        // Equal bounds give 0 instead of dividing by zero. Example: 100..500 maps 200 to 0.25, and
        // values outside the range clamp to 0 or 1.
        return max == min ? 0 : Math.max(0, Math.min(1, (value - min) / (max - min)));
    }

    @SuppressWarnings("unchecked")
    private T value(double normalized) {
        // Back to the caller's scale. An Integer or Long bar rounds to whole numbers, so 100..500
        // at 0.3 gives 220 and at 0.31 gives 224.
        double v = min + normalized * (max - min);
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(v));
        }
        if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(v));
        }
        return (T) Double.valueOf(v);
    }

    private float x(double normalized) {
        // The track is inset by the thumb radius at both ends, so a thumb at 0 or 1 is drawn whole
        // inside the padding. Example: width 300, no padding, radius 30: x(0) is 30, x(1) is 270
        // and x(0.5) is 150.
        return (float) (getPaddingLeft() + thumbRadius + normalized * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius));
    }

    private double normalizedAt(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        // The inverse of x, clamped so a touch past either end holds the thumb at that end; a view
        // too narrow for the thumbs maps every touch to 0.
        return width <= 0 ? 0 : Math.max(0, Math.min(1, (x - getPaddingLeft() - thumbRadius) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the thumb's diameter plus two text heights for the labels above it.
        int height = (int) (thumbRadius * 2 + paint.getTextSize() * 2);
        // The width follows the parent's spec; the height is the wanted size unless the spec fixes
        // or caps it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track runs through the thumbs' centres, one radius above the bottom padding.
        float y = getHeight() - thumbRadius - getPaddingBottom();
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(thumbRadius / 3);
        canvas.drawLine(x(0), y, x(1), y, paint);
        paint.setColor(Color.parseColor("#E02E24"));
        // The selected span is drawn over the grey full track in the same stroke width.
        canvas.drawLine(x(normalizedMinValue), y, x(normalizedMaxValue), y, paint);
        canvas.drawCircle(x(normalizedMinValue), y, thumbRadius, paint);
        canvas.drawCircle(x(normalizedMaxValue), y, thumbRadius, paint);
        paint.setColor(Color.DKGRAY);
        // The labels sit 1.5 radii above the centres, centred on each thumb.
        canvas.drawText(String.valueOf(getSelectedMinValue()), x(normalizedMinValue), y - thumbRadius * 1.5f, paint);
        canvas.drawText(String.valueOf(getSelectedMaxValue()), x(normalizedMaxValue), y - thumbRadius * 1.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        double at = normalizedAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb; of two thumbs in one place, the one on the finger's side.
                pressedThumb = at <= normalizedMinValue || at - normalizedMinValue < normalizedMaxValue - at ? 0 : 1;
                // Keeps a scrolling parent from taking the drag once a thumb is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The taken thumb jumps to the touch at once. Example: thumbs at 0.2 and 0.8 and a
                // touch at 0.4: it is 0.2 from the minimum and 0.4 from the maximum, so the
                // minimum moves to 0.4.
                move(at);
                break;
            case MotionEvent.ACTION_MOVE:
                move(at);
                break;
            case MotionEvent.ACTION_UP:
                // The lift position is applied first, so the listener hears where the finger left
                // the bar.
                move(at);
                pressedThumb = -1;
                if (listener != null) {
                    // Only a lift reports; moves only redraw, and a cancel only releases the
                    // thumb.
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel leaves the thumb where the last move put it and tells no listener.
                pressedThumb = -1;
                break;
        }
        // Every event is consumed while the bar is enabled, so it gets the rest of each gesture.
        return true;
    }

    private void move(double at) {
        if (pressedThumb == 0) {
            // Clamped at the other thumb, so the thumbs can meet but never cross.
            normalizedMinValue = Math.min(at, normalizedMaxValue);
        } else if (pressedThumb == 1) {
            normalizedMaxValue = Math.max(at, normalizedMinValue);
        }
        // Redraws after every move, so the thumbs and their labels follow the finger.
        invalidate();
    }
}
