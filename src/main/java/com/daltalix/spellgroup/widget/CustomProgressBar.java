/*
 * A ProgressBar built with the platform horizontal style as its default style attribute;
 * attributes given in the layout still override it.
 */
package com.daltalix.spellgroup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载进度条：ProgressDialog 里的横向进度条，setProgress 设置进度
 */
public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
