/*
 * Binds the nine views of a GoodsEvaluateAdapter.ViewHolder row to the holder's fields, and clears
 * them on unbind. They include the star view, a LinearLayout and a nested RecyclerView.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyGridView;
import com.daltalix.spellgroup.view.StarSmallEvaluateView;

public class GoodsEvaluateAdapter$ViewHolder$$ViewBinder<T extends GoodsEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every id is required, so a layout missing any of them, such as receclerView, fails during
	 * bind with the quoted field name instead of producing a null field. castView converts each
	 * view to the field's declared type; for example, the view under R.id.star becomes a
	 * StarSmallEvaluateView.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
		target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
		target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.star, "field 'mStar'");
		target.mStar = finder.castView(view, R.id.star, "field 'mStar'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
		target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
		target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
		view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
		target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
		view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
		target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
		view = finder.findRequiredView(source, R.id.ll_1, "field 'mLl1'");
		target.mLl1 = finder.castView(view, R.id.ll_1, "field 'mLl1'");
		// The field mStarececlerViewr is filled from the receclerView id.
		view = finder.findRequiredView(source, R.id.receclerView, "field 'mStarececlerViewr'");
		target.mStarececlerViewr = finder.castView(view, R.id.receclerView, "field 'mStarececlerViewr'");
	}

	/**
	 * Sets all nine fields back to null, matching what bind assigned.
	 */
	@Override public void unbind(T target) {
		target.mIvHead = null;
		target.mTvName = null;
		target.mStar = null;
		target.mTvTime = null;
		target.mTvContent = null;
		target.mGridview = null;
		target.mTvType = null;
		target.mLl1 = null;
		target.mStarececlerViewr = null;
	}
}
