/*
 * Binds the thirteen fields of CouponListAdapter.ViewHolder to the views of one coupon row, and
 * clears them again. bind finds each id in the source with findRequiredView, which fails with the
 * quoted field name if the id is absent. It then casts the view to the field's declared type.
 * unbind nulls the same thirteen fields, so the holder no longer refers to the row's views.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daltalix.spellgroup.R;

public class CouponListAdapter$ViewHolder$$ViewBinder<T extends com.daltalix.spellgroup.adapter.newAdapter.CouponListAdapter.ViewHolder>
    implements ViewBinder<T> {
  /**
   * castView checks the found view against the field's type. A layout where, for example, ll_bot
   * is not a RelativeLayout therefore fails here instead of later in getView.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money_tip, "field 'tv_money_tip'");
    target.tv_money_tip = finder.castView(view, R.id.tv_money_tip, "field 'tv_money_tip'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_to_use, "field 'mTvToUse'");
    target.mTvToUse = finder.castView(view, R.id.tv_to_use, "field 'mTvToUse'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = finder.castView(view, R.id.ll_top, "field 'mLlTop'");
    // line is declared as a plain View, so the found view is stored directly without castView.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
    view = finder.findRequiredView(source, R.id.iv_open, "field 'mIvOpen'");
    target.mIvOpen = finder.castView(view, R.id.iv_open, "field 'mIvOpen'");
    view = finder.findRequiredView(source, R.id.ll_bot, "field 'mLlBot'");
    target.mLlBot = finder.castView(view, R.id.ll_bot, "field 'mLlBot'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
  }

  /**
   * After this runs, any use of the holder's fields would meet null. bind must run again before
   * the row is filled.
   */
  @Override public void unbind(T target) {
    target.tv_money_tip = null;
    target.mTvMoney = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvToUse = null;
    target.mTvShare = null;
    target.mLlTop = null;
    target.line = null;
    target.mTvDetail = null;
    target.mIvOpen = null;
    target.mLlBot = null;
    target.ll_coupon = null;
  }
}
