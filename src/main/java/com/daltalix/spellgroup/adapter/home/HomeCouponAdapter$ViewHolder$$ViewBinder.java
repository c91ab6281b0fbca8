/*
 * Copies the five views of a coupon row into the fields of HomeCouponAdapter.ViewHolder, and
 * releases them again. bind finds each view by id inside source and casts it to the field's type;
 * unbind sets the same five fields back to null.
 */
package com.daltalix.spellgroup.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class HomeCouponAdapter$ViewHolder$$ViewBinder<T extends HomeCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when source has no view with
    // this id, so every one of these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.<TextView>castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.<TextView>castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.<TextView>castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon'");
    target.mLlCoupon = finder.<LinearLayout>castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvUnit = null;
    target.mTvCount = null;
    target.mTvTip = null;
    target.mTvTime = null;
    target.mLlCoupon = null;
  }
}
