/*
 * Wires a DetailPayActivity to its inflated layout. bind looks up each required view by resource
 * id in the given source and casts it into the matching field on the target. For the twelve
 * clickable ids, bind also installs a debouncing listener that forwards the click to the target's
 * single onClick method, which tells the views apart by id. unbind later clears every field that
 * bind filled, so bind must run before any of those fields is read and unbind only after their
 * last use.
 */
package com.daltalix.spellgroup.ui.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

/**
 * T is bounded by DetailPayActivity, so the binder can write the package-private view fields and
 * call onClick directly, without reflection.
 */
public class DetailPayActivity$$ViewBinder<T extends DetailPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched; for an activity, source is the activity itself. Every
   * lookup goes through findRequiredView, so a missing id stops the whole bind with an error
   * carrying the description string, instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener captures target, not this variable,
    // so reassigning it afterwards does not change listeners already installed.
    View view;
    // The description names both the field and onClick because this one view is stored in a field
    // and is also made clickable.
    view = finder.findRequiredView(source, R.id.relative_add, "field 'addAddressLayout' and method 'onClick'");
    // castView converts the view to the field's declared type, here RelativeLayout; a layout whose
    // id points at another widget class fails at this step.
    target.addAddressLayout = finder.castView(view, R.id.relative_add, "field 'addAddressLayout'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has finished being handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method; the activity distinguishes them by
        // p0.getId().
        target.onClick(p0);
      }
    });
    // Works like the view above: the second address row is both stored and clickable, and both
    // rows reach the same onClick branch.
    view = finder.findRequiredView(source, R.id.relative_detail_address, "field 'detailAddressLayout' and method 'onClick'");
    target.detailAddressLayout = finder.castView(view, R.id.relative_detail_address, "field 'detailAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here through tvTotalNumber, views are only stored in fields and get no listener.
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_consignee, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_call, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_free_price, "field 'tvFreePrice'");
    target.tvFreePrice = finder.castView(view, R.id.tv_free_price, "field 'tvFreePrice'");
    view = finder.findRequiredView(source, R.id.tv_normal_price, "field 'tvNormalPrice'");
    target.tvNormalPrice = finder.castView(view, R.id.tv_normal_price, "field 'tvNormalPrice'");
    view = finder.findRequiredView(source, R.id.tv_detail_pay_shop_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_detail_pay_shop_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.iv_detail_pay_shop_icon, "field 'ivStoreLogo'");
    target.ivStoreLogo = finder.castView(view, R.id.iv_detail_pay_shop_icon, "field 'ivStoreLogo'");
    view = finder.findRequiredView(source, R.id.iv_goods_photo, "field 'ivGoodsImg'");
    target.ivGoodsImg = finder.castView(view, R.id.iv_goods_photo, "field 'ivGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_style, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_style, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet'");
    target.llSet = finder.castView(view, R.id.ll_set, "field 'llSet'");
    view = finder.findRequiredView(source, R.id.tv_prom_number, "field 'tvPromNumber'");
    target.tvPromNumber = finder.castView(view, R.id.tv_prom_number, "field 'tvPromNumber'");
    view = finder.findRequiredView(source, R.id.tv_prom_limit, "field 'tvPromLimit'");
    target.tvPromLimit = finder.castView(view, R.id.tv_prom_limit, "field 'tvPromLimit'");
    view = finder.findRequiredView(source, R.id.tv_free_number, "field 'tvFreeNumber'");
    target.tvFreeNumber = finder.castView(view, R.id.tv_free_number, "field 'tvFreeNumber'");
    view = finder.findRequiredView(source, R.id.tv_free_limit, "field 'tvFreeLimit'");
    target.tvFreeLimit = finder.castView(view, R.id.tv_free_limit, "field 'tvFreeLimit'");
    view = finder.findRequiredView(source, R.id.iv_detail_pay_wechat, "field 'ivWeChat'");
    target.ivWeChat = finder.castView(view, R.id.iv_detail_pay_wechat, "field 'ivWeChat'");
    view = finder.findRequiredView(source, R.id.iv_detail_pay_zfb, "field 'ivZfb'");
    target.ivZfb = finder.castView(view, R.id.iv_detail_pay_zfb, "field 'ivZfb'");
    view = finder.findRequiredView(source, R.id.linear_price, "field 'linearLayoutPrice'");
    target.linearLayoutPrice = finder.castView(view, R.id.linear_price, "field 'linearLayoutPrice'");
    view = finder.findRequiredView(source, R.id.linear_single_price, "field 'linearLayoutSinglePrice'");
    target.linearLayoutSinglePrice = finder.castView(view, R.id.linear_single_price, "field 'linearLayoutSinglePrice'");
    view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'");
    target.tvSinglePrice = finder.castView(view, R.id.tv_single_price, "field 'tvSinglePrice'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.relative_bottom, "field 'relativeLayoutBottom'");
    target.relativeLayoutBottom = finder.castView(view, R.id.relative_bottom, "field 'relativeLayoutBottom'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    target.tvCouponMoney = finder.castView(view, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    view = finder.findRequiredView(source, R.id.relative_number, "field 'relativeLayoutNumber'");
    target.relativeLayoutNumber = finder.castView(view, R.id.relative_number, "field 'relativeLayoutNumber'");
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'");
    target.tvTotalNumber = finder.castView(view, R.id.tv_total_number, "field 'tvTotalNumber'");
    // The pay button is stored as well as made clickable, so the activity can later turn its
    // clickability off and on and change its text.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids from here to the end are wired to onClick only. No field holds them, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_prom_reduce, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Increase and reduce buttons come in pairs, and the activity enforces the bounds for each
    // pair inside onClick, not here.
    view = finder.findRequiredView(source, R.id.iv_prom_increase, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_free_reduce, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_free_increase, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two payment rows only toggle which selection mark is visible; the visible mark later
    // decides the payment code.
    view = finder.findRequiredView(source, R.id.relative_we_chat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_zfb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_coupon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quantity buttons trigger a reload of the order data in the activity, so a debounced
    // click also limits how many reloads a fast tap can start.
    view = finder.findRequiredView(source, R.id.iv_reduce_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_increase_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the thirty fields that bind stored, in the same order. Click listeners stay attached to
   * the views; only the activity's references to the views are dropped.
   */
  @Override public void unbind(T target) {
    target.addAddressLayout = null;
    target.detailAddressLayout = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvTotalPrice = null;
    target.tvFreePrice = null;
    target.tvNormalPrice = null;
    target.tvStoreName = null;
    target.ivStoreLogo = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.llSet = null;
    target.tvPromNumber = null;
    target.tvPromLimit = null;
    target.tvFreeNumber = null;
    target.tvFreeLimit = null;
    target.ivWeChat = null;
    target.ivZfb = null;
    target.linearLayoutPrice = null;
    target.linearLayoutSinglePrice = null;
    target.tvSinglePrice = null;
    target.scrollView = null;
    target.relativeLayoutBottom = null;
    target.tvCoupon = null;
    target.tvCouponMoney = null;
    target.relativeLayoutNumber = null;
    target.tvTotalNumber = null;
    target.btnPay = null;
  }
}
