/*
 * Binds the six views of an EvaluateItemAdapter.ViewHolder1 row to the holder's fields by resource
 * id, and clears them again on unbind. The holder's constructor triggers bind through
 * ButterKnife.bind.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyGridView;

public class EvaluateItemAdapter$ViewHolder1$$ViewBinder<T extends EvaluateItemAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup uses findRequiredView, so a layout lacking one of these ids fails at bind time
	 * with the quoted field description instead of leaving a null field. castView then converts
	 * the view to the field's declared type.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
		target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
		target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
		target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
		target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
		view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
		target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
		view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
		target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
	}

	/**
	 * Nulls every field that bind assigned, so the holder no longer references the row's views.
	 */
	@Override public void unbind(T target) {
		target.mIvHead = null;
		target.mTvName = null;
		target.mTvTime = null;
		target.mTvContent = null;
		target.mGridview = null;
		target.mTvType = null;
	}
}
