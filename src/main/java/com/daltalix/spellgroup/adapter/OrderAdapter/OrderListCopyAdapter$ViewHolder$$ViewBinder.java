/*
 * Connects OrderListCopyAdapter's row holder to the inflated order row. bind finds nineteen views
 * by resource id and assigns each, cast to its field's type, to the holder. unbind sets the same
 * nineteen fields to null. The holder's constructor triggers bind through ButterKnife.bind, so
 * every field is set before getView writes store, goods, price and button state into it.
 */
package com.daltalix.spellgroup.adapter.OrderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

/**
 * T is the holder or a subclass of it, so bind and unbind can write its package-private fields
 * directly from this same package.
 */
public class OrderListCopyAdapter$ViewHolder$$ViewBinder<T extends OrderListCopyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the local view: findRequiredView looks up the id under source, then
   * castView converts the result to the type the field needs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with an error naming the field in quotes, so the row layout must
    // contain every id listed here.
    view = finder.findRequiredView(source, R.id.iv_store_logo, "field 'mIvStoreLogo'");
    target.mIvStoreLogo = finder.castView(view, R.id.iv_store_logo, "field 'mIvStoreLogo'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'");
    target.mIvGoodsPhoto = finder.castView(view, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_style, "field 'mTvGoodsStyle'");
    target.mTvGoodsStyle = finder.castView(view, R.id.tv_goods_style, "field 'mTvGoodsStyle'");
    view = finder.findRequiredView(source, R.id.good_price, "field 'mGoodPrice'");
    target.mGoodPrice = finder.castView(view, R.id.good_price, "field 'mGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_delayed, "field 'mTvDelayed'");
    target.mTvDelayed = finder.castView(view, R.id.tv_delayed, "field 'mTvDelayed'");
    // This view and the delay, delivery, remind, detail, confirm and evaluate views around it are
    // the action buttons. getView sets their visibility and click listeners from the order's
    // button flags.
    view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'mTvGoPay'");
    target.mTvGoPay = finder.castView(view, R.id.tv_go_pay, "field 'mTvGoPay'");
    view = finder.findRequiredView(source, R.id.find_delivery, "field 'mFindDelivery'");
    target.mFindDelivery = finder.castView(view, R.id.find_delivery, "field 'mFindDelivery'");
    view = finder.findRequiredView(source, R.id.remind, "field 'mRemind'");
    target.mRemind = finder.castView(view, R.id.remind, "field 'mRemind'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
    view = finder.findRequiredView(source, R.id.tv_confirm_goods, "field 'mTvConfirmGoods'");
    target.mTvConfirmGoods = finder.castView(view, R.id.tv_confirm_goods, "field 'mTvConfirmGoods'");
    // The two containers are cast to LinearLayout and RelativeLayout to match their field types;
    // relative_status is the panel that getView shows or hides as a whole.
    view = finder.findRequiredView(source, R.id.linear_receive, "field 'mLinearReceive'");
    target.mLinearReceive = finder.castView(view, R.id.linear_receive, "field 'mLinearReceive'");
    view = finder.findRequiredView(source, R.id.relative_status, "field 'mRelativeStatus'");
    target.mRelativeStatus = finder.castView(view, R.id.relative_status, "field 'mRelativeStatus'");
    view = finder.findRequiredView(source, R.id.tv_again_evaluate, "field 'mTvAgainEvaluate'");
    target.mTvAgainEvaluate = finder.castView(view, R.id.tv_again_evaluate, "field 'mTvAgainEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate'");
    target.mTvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'mTvEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_shipping_price, "field 'mTvShippingPrice'");
    target.mTvShippingPrice = finder.castView(view, R.id.tv_shipping_price, "field 'mTvShippingPrice'");
  }

  /**
   * Clearing all nineteen references drops the holder's hold on the row's views. The holder must
   * be bound again before any of its fields is read.
   */
  @Override public void unbind(T target) {
    target.mIvStoreLogo = null;
    target.mTvStoreName = null;
    target.mTvState = null;
    target.mIvGoodsPhoto = null;
    target.mTvGoodsName = null;
    target.mTvGoodsStyle = null;
    target.mGoodPrice = null;
    target.mTvNumber = null;
    target.mTvDelayed = null;
    target.mTvGoPay = null;
    target.mFindDelivery = null;
    target.mRemind = null;
    target.mTvDetail = null;
    target.mTvConfirmGoods = null;
    target.mLinearReceive = null;
    target.mRelativeStatus = null;
    target.mTvAgainEvaluate = null;
    target.mTvEvaluate = null;
    target.mTvShippingPrice = null;
  }
}
