/*
 * Looks up each view the row holder needs inside a row view and stores it in the holder's fields,
 * then clears those same fields on unbind. bind and unbind cover the same ten fields, so any field
 * added to the holder has to be handled in both. RecodeAdapter.ViewHolder's constructor calls
 * ButterKnife.bind, which runs bind on the inflated row.
 */
package com.daltalix.spellgroup.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyListView;

public class RecodeAdapter$ViewHolder$$ViewBinder<T extends RecodeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent rather than handing back null, and the
        // quoted field text names the holder field in that failure message; castView then converts
        // the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.lv_title, "field 'mLvTitle'");
        target.mLvTitle = finder.castView(view, R.id.lv_title, "field 'mLvTitle'");
        view = finder.findRequiredView(source, R.id.tv_img_tag, "field 'mTvImgTag'");
        target.mTvImgTag = finder.castView(view, R.id.tv_img_tag, "field 'mTvImgTag'");
        view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'");
        target.mIv1 = finder.castView(view, R.id.iv_1, "field 'mIv1'");
        view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'");
        target.mIv2 = finder.castView(view, R.id.iv_2, "field 'mIv2'");
        view = finder.findRequiredView(source, R.id.iv_3, "field 'mIv3'");
        target.mIv3 = finder.castView(view, R.id.iv_3, "field 'mIv3'");
        view = finder.findRequiredView(source, R.id.iv_4, "field 'mIv4'");
        target.mIv4 = finder.castView(view, R.id.iv_4, "field 'mIv4'");
        view = finder.findRequiredView(source, R.id.ll_img, "field 'mLlImg'");
        target.mLlImg = finder.castView(view, R.id.ll_img, "field 'mLlImg'");
    }

    @Override
    public void unbind(T target) {
        // Resets every field that bind assigned, so the holder stops referring to the row's views
        // until bind runs again.
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mLvTitle = null;
        target.mTvImgTag = null;
        target.mIv1 = null;
        target.mIv2 = null;
        target.mIv3 = null;
        target.mIv4 = null;
        target.mLlImg = null;
    }
}
