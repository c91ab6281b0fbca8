/*
 * Two-option segmented control: a left and a right text view, labelled from the first two
 * SegmentButton styled attributes, where a tap marks that side selected and the other unselected.
 * The container's own isSelected and setSelected are overridden to mean "left side is selected".
 * onClick routes each tap through setSelected, which tells the registered listener only when the
 * side differs from the stored flag. setSelecteds changes the same state without any callback.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;

/**
 * 分段Button
 */
public final class SegmentButton extends LinearLayout implements View.OnClickListener {

    private TextView tvLeft; // 左边Text
    private TextView tvRight; // 右边Text
    /**
     * Tracks which child carries the selected state; it starts false, so a new control shows the
     * right side selected.
     */
    private boolean isLeftSelected; //是否选中左边
    private OnSelectedChangeListener onSelectedChangeListener; // 监听

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    public SegmentButton(Context context) {
        this(context, null);
    }

    public SegmentButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_segment_button, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentButton);
        // Index 0 and 1 are the first and second entries of the SegmentButton styleable; an
        // attribute left out of the XML gives null here.
        String lefeString = typedArray.getString(0);
        String rightString = typedArray.getString(1);
        // The labels are read out before recycle, because the TypedArray may not be used after it
        // is recycled.
        typedArray.recycle();
        tvLeft.setText(lefeString);
        tvRight.setText(rightString);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // The flag is already false and no listener can be set yet, so this only marks the right
        // child selected and fires nothing.
        setSelected(false);
    }

    // 是否左边选中
    @Override
    public boolean isSelected() {
        return isLeftSelected;
    }

    /**
     * 设置左右选中状态
     *
     * @param isLeftSelected true为选中左边，false则不选中左边即选中右边
     */
    @Override
    public void setSelected(boolean isLeftSelected) {
        // The listener runs before the flag is written, so inside the callback isSelected() still
        // returns the previous side. Example: with right selected, a left tap calls
        // setSelected(true), the flag is false, and onSelectedChange(true) fires; a second left
        // tap finds the flag true and fires nothing. Super is never called, so the framework
        // selected state of the container itself is left unchanged.
        if (isLeftSelected) {
            tvLeft.setSelected(true);
            tvRight.setSelected(false);
            if (!isSelected() && onSelectedChangeListener != null) {
                onSelectedChangeListener.onSelectedChange(isLeftSelected);
            }
        } else {
            tvRight.setSelected(true);
            tvLeft.setSelected(false);
            if (isSelected() && onSelectedChangeListener != null) {
                onSelectedChangeListener.onSelectedChange(isLeftSelected);
            }
        }
        this.isLeftSelected = isLeftSelected;
    }
    /**
     * Makes the same child updates and flag write as setSelected, but never calls the listener, so
     * code can set the side without a callback.
     */
    public void setSelecteds(boolean isLeftSelected) {
        if (isLeftSelected) {
            tvLeft.setSelected(true);
            tvRight.setSelected(false);
            if (!isSelected() ) {

            }
        } else {
            tvRight.setSelected(true);
            tvLeft.setSelected(false);
            if (isSelected() ) {

            }
        }
        this.isLeftSelected = isLeftSelected;
    }

    @Override
    public void onClick(View v) {
        // Taps from views with any other id are ignored.
        if (v.getId() == R.id.tv_left) {
            setSelected(true);
        } else if (v.getId() == R.id.tv_right) {
            setSelected(false);
        }
    }

    // 监听者
    public interface OnSelectedChangeListener {
        void onSelectedChange(boolean isLeftSelected);
    }

}
