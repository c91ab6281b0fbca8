/*
 * Copies the eleven views of a market goods row into the fields of HomeMarketAdapter.ViewHolder2,
 * and releases them again. bind finds each view by id in source and casts it to the field's type.
 * It fails with the quoted field name when an id is missing. unbind sets the same eleven fields
 * back to null.
 */
package com.daltalix.spellgroup.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class HomeMarketAdapter$ViewHolder2$$ViewBinder<T extends HomeMarketAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_picture, "field 'mIvGoodsPicture'");
    target.mIvGoodsPicture = finder.<ImageView>castView(view, R.id.iv_goods_picture, "field 'mIvGoodsPicture'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.<TextView>castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.<TextView>castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_coupon_tip, "field 'mIvCouponTip'");
    target.mIvCouponTip = finder.<ImageView>castView(view, R.id.iv_coupon_tip, "field 'mIvCouponTip'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'mTvSales'");
    target.mTvSales = finder.<TextView>castView(view, R.id.tv_sales, "field 'mTvSales'");
    view = finder.findRequiredView(source, R.id.tv_open_group, "field 'mTvOpenGroup'");
    target.mTvOpenGroup = finder.<TextView>castView(view, R.id.tv_open_group, "field 'mTvOpenGroup'");
    view = finder.findRequiredView(source, R.id.tv_sales_star, "field 'mTvSalesStar'");
    target.mTvSalesStar = finder.<TextView>castView(view, R.id.tv_sales_star, "field 'mTvSalesStar'");
    // rl_head is required like the rest, so the goods row layout must contain a view with this id.
    view = finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead'");
    target.mRlHead = finder.<RelativeLayout>castView(view, R.id.rl_head, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.tv_group_num, "field 'mTvGroupNum'");
    target.mTvGroupNum = finder.<TextView>castView(view, R.id.tv_group_num, "field 'mTvGroupNum'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'mTvTime'");
    // The view with id rl_goods is cast to LinearLayout, so the layout must declare it as one or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'mRlGoods'");
    target.mRlGoods = finder.<LinearLayout>castView(view, R.id.rl_goods, "field 'mRlGoods'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views once unbound.
   */
  @Override public void unbind(T target) {
    target.mIvGoodsPicture = null;
    target.mTvGoodsName = null;
    target.mTvPrice = null;
    target.mIvCouponTip = null;
    target.mTvSales = null;
    target.mTvOpenGroup = null;
    target.mTvSalesStar = null;
    target.mRlHead = null;
    target.mTvGroupNum = null;
    target.mTvTime = null;
    target.mRlGoods = null;
  }
}
