/*
 * Binds the time, content, image grid and spec-type views of an EvaluateItemAdapter.ViewHolder2
 * row, the view type 2 layout. That layout has no avatar or name, so only four ids are looked up;
 * unbind clears the same four.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyGridView;

public class EvaluateItemAdapter$ViewHolder2$$ViewBinder<T extends EvaluateItemAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
	/**
	 * An id missing from the inflated layout makes findRequiredView fail immediately, naming the
	 * field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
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
	 * Releases exactly the four fields that bind assigned.
	 */
	@Override public void unbind(T target) {
		target.mTvTime = null;
		target.mTvContent = null;
		target.mGridview = null;
		target.mTvType = null;
	}
}
