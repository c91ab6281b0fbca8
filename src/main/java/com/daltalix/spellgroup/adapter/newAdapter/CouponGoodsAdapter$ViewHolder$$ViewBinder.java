/*
 * Connects each field of CouponGoodsAdapter.ViewHolder to its view in one goods row, and clears
 * those fields again. bind looks up six ids in the source and casts each found view to the field's
 * type. unbind sets the same six fields to null, so the holder stops referring to the row's views.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daltalix.spellgroup.R;

public class CouponGoodsAdapter$ViewHolder$$ViewBinder<T extends com.daltalix.spellgroup.adapter.newAdapter.CouponGoodsAdapter.ViewHolder>
    implements ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from the source layout, the Finder fails and the
   * error names the field given in the quoted description string.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture'");
    target.mIvPicture = finder.castView(view, R.id.iv_picture, "field 'mIvPicture'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_prom, "field 'mTvProm'");
    target.mTvProm = finder.castView(view, R.id.tv_prom, "field 'mTvProm'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'mTvOldPrice'");
    target.mTvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'mTvOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
  }

  @Override public void unbind(T target) {
    target.mIvPicture = null;
    target.mTvGoodsName = null;
    target.mTvPrice = null;
    target.mTvProm = null;
    target.mTvOldPrice = null;
    target.mTvCoupon = null;
  }
}
