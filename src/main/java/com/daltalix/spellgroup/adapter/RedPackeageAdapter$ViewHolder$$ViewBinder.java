/*
 * Binds the six views of a RedPackeageAdapter.ViewHolder by resource id and clears them again.
 * bind looks up each required view in source through the Finder and casts it to the type of its
 * field; the string names that field in the error raised when the id is absent. unbind nulls the
 * same six fields so the holder stops referencing the row's views.
 */
package com.daltalix.spellgroup.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class RedPackeageAdapter$ViewHolder$$ViewBinder<T extends RedPackeageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused as the temporary for each lookup before the cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_loge, "field 'mIvLoge'");
    target.mIvLoge = finder.castView(view, R.id.iv_loge, "field 'mIvLoge'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'mTvCouponName'");
    target.mTvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'mTvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_red_money, "field 'mTvRedMoney'");
    target.mTvRedMoney = finder.castView(view, R.id.tv_red_money, "field 'mTvRedMoney'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_play, "field 'mTvPlay'");
    target.mTvPlay = finder.castView(view, R.id.tv_play, "field 'mTvPlay'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields that bind assigned.
    target.mIvLoge = null;
    target.mTvEndTime = null;
    target.mTvCouponName = null;
    target.mTvRedMoney = null;
    target.mTvTime = null;
    target.mTvPlay = null;
  }
}
