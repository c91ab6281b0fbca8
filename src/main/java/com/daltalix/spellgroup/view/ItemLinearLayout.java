/*
 * Builds one horizontal settings row in code: a title that takes the spare width, then two grey
 * texts and an image on the right. The title and the image come from android:text and android:src
 * in the layout XML. The setters change the right-hand texts and the image's visibility
 * afterwards.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;

/**
 * Description: 设置页的一行：左边标题（android:text），右边两段文字和箭头（android:src）
 */
public class ItemLinearLayout extends LinearLayout {
    /** Sorted by attribute id, as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private final TextView mTvRight;
    private final TextView mTvRight2;
    private final ImageView mIvRight;

    public ItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Index 0 of the result is src and index 1 is text, in the order of ATTRS.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        TextView tvTitle = newText(R.color.colorBlack);
        tvTitle.setText(typedArray.getText(1));
        // Zero width with weight 1 gives the title all the width the right-hand views leave, which
        // pushes them to the end.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTvRight = newText(R.color.colorGray);
        addView(mTvRight);
        mTvRight2 = newText(R.color.colorGray_6);
        addView(mTvRight2);
        mIvRight = new ImageView(context);
        mIvRight.setImageDrawable(typedArray.getDrawable(0));
        addView(mIvRight);
        // Recycled only after both attributes are read; the TypedArray must not be used after
        // this.
        typedArray.recycle();
    }

    private TextView newText(int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(color));
        // Each text gets 8dp of right padding, which spaces the right-hand parts apart.
        textView.setPadding(0, 0, (int) (8 * getResources().getDisplayMetrics().density), 0);
        return textView;
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
    }

    public void setRightText2(String text) {
        mTvRight2.setText(text);
    }

    /**
     * @param visibility View.VISIBLE / View.GONE for the arrow
     */
    public void setRightImg(int visibility) {
        mIvRight.setVisibility(visibility);
    }
}
