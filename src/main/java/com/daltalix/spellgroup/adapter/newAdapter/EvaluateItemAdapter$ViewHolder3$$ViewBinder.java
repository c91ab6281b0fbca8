/*
 * Binds the single content text view of an EvaluateItemAdapter.ViewHolder3 row, the view type 3
 * layout, and nulls it on unbind.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class EvaluateItemAdapter$ViewHolder3$$ViewBinder<T extends EvaluateItemAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
	/**
	 * Fails at bind time if the layout has no tv_content view.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
		target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
	}

	@Override public void unbind(T target) {
		target.mTvContent = null;
	}
}
