/*
 * Works the same way as StarEvaluateView, but inflates the small rating layout. Its five check
 * boxes are kept in display order and checked up to a zero-based position on a tap or a setStars
 * call. Every such call reports that position to the listener, whether or not it changed.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.daltalix.spellgroup.R;

import java.util.ArrayList;
import java.util.List;

public class StarSmallEvaluateView extends LinearLayout implements View.OnClickListener {
    /**
     * Order of insertion below fixes each box's star index, which initStar compares with the
     * requested position.
     */
    private List<CheckBox> mImageViews;
    private OnStarChangListening mOnStarChangListening;

    public StarSmallEvaluateView(Context context) {
        this(context, null);
    }

    public StarSmallEvaluateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarSmallEvaluateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_star_small_evaluate, this);
        CheckBox mIv1 =(CheckBox) findViewById(R.id.iv_1);
        CheckBox mIv2 =(CheckBox) findViewById(R.id.iv_2);
        CheckBox mIv3 = (CheckBox) findViewById(R.id.iv_3);
        CheckBox mIv4 = (CheckBox) findViewById(R.id.iv_4);
        CheckBox mIv5 = (CheckBox) findViewById(R.id.iv_5);

        mImageViews = new ArrayList<>();
        mImageViews.add(mIv1);
        mImageViews.add(mIv2);
        mImageViews.add(mIv3);
        mImageViews.add(mIv4);
        mImageViews.add(mIv5);

        mIv1.setOnClickListener(this);
        mIv2.setOnClickListener(this);
        mIv3.setOnClickListener(this);
        mIv4.setOnClickListener(this);
        mIv5.setOnClickListener(this);

    }

    /**
     * Also fires the listener, so setting a rating in code triggers the same callback as a tap.
     */
    public void setStars(int s) {
        initStar(s);
    }

    private void initStar(int stars) {
        for (int i = 0; i < mImageViews.size(); i++) {
            // Zero-based test: initStar(0) checks only the first box, and initStar(4) checks all
            // five. Values below 0 clear the row, and values above 4 fill it.
            if (i <= stars) {
                mImageViews.get(i).setChecked(true);
            } else {
                mImageViews.get(i).setChecked(false);
            }
        }
        if (mOnStarChangListening != null) {
            mOnStarChangListening.starChange(stars);
        }
    }

    public void setOnStarChangeListenging(OnStarChangListening onStarChangeListenging) {
        mOnStarChangListening = onStarChangeListenging;
    }

    @Override
    public void onClick(View view) {
        // The tapped box has already toggled itself; initStar overwrites that, so the row always
        // ends in the requested state.
        switch (view.getId()) {
            case R.id.iv_1:
                initStar(0);
                break;
            case R.id.iv_2:
                initStar(1);
                break;
            case R.id.iv_3:
                initStar(2);
                break;
            case R.id.iv_4:
                initStar(3);
                break;
            case R.id.iv_5:
                initStar(4);
                break;
        }
    }

    public interface OnStarChangListening {
        void starChange(int stars);
    }
}
