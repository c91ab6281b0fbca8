/*
 * Connects each view field of a GoodsPayDetailsActivity to its view in the inflated layout, and
 * routes the screen's clickable views to the activity's single onClick. bind looks up every id
 * through the ButterKnife Finder, casts the view to the field's declared type and, for clickable
 * ids, attaches a debouncing listener that forwards the clicked view. unbind later clears the same
 * fields. ButterKnife locates this class by its "$$ViewBinder" name when the activity calls
 * ButterKnife.bind(this).
 */
package com.daltalix.spellgroup.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

/**
 * T is bounded to the activity so the generated code can write its package-private fields and call
 * its onClick directly.
 */
public class GoodsPayDetailsActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.common.GoodsPayDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field and method in that failure, so a layout missing any of these ids stops
    // binding at that point.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; every listener
    // here forwards to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }); 
    // From here on, views without a listener are only stored in fields for the activity to fill
    // in.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name'");
    target.tv_store_name = finder.castView(view, R.id.tv_store_name, "field 'tv_store_name'");
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'iv_goods_img'");
    target.iv_goods_img = finder.castView(view, R.id.iv_goods_img, "field 'iv_goods_img'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_spec_goods_price, "field 'tv_spec_goods_price'");
    target.tv_spec_goods_price = finder.castView(view, R.id.tv_spec_goods_price, "field 'tv_spec_goods_price'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'tv_total_number'");
    target.tv_total_number = finder.castView(view, R.id.tv_total_number, "field 'tv_total_number'");
    // The quantity minus and plus buttons both need a field and a click route, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'iv_reduce' and method 'onClick'");
    target.iv_reduce = finder.castView(view, R.id.iv_reduce, "field 'iv_reduce'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }); 
    view = finder.findRequiredView(source, R.id.iv_increase, "field 'iv_increase' and method 'onClick'");
    target.iv_increase = finder.castView(view, R.id.iv_increase, "field 'iv_increase'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }); 
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
    target.tv_consignee = finder.castView(view, R.id.tv_consignee, "field 'tv_consignee'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_coupon_store, "field 'tv_coupon_store'");
    target.tv_coupon_store = finder.castView(view, R.id.tv_coupon_store, "field 'tv_coupon_store'");
    view = finder.findRequiredView(source, R.id.tv_coupon_pqd, "field 'tv_coupon_pqd'");
    target.tv_coupon_pqd = finder.castView(view, R.id.tv_coupon_pqd, "field 'tv_coupon_pqd'");
    // These two image views only show the checked or unchecked mark for the two payment rows; the
    // rows themselves take the clicks.
    view = finder.findRequiredView(source, R.id.iv_detail_pay_wechat, "field 'iv_detail_pay_wechat'");
    target.iv_detail_pay_wechat = finder.castView(view, R.id.iv_detail_pay_wechat, "field 'iv_detail_pay_wechat'");
    view = finder.findRequiredView(source, R.id.iv_detail_zfb, "field 'iv_detail_zfb'");
    target.iv_detail_zfb = finder.castView(view, R.id.iv_detail_zfb, "field 'iv_detail_zfb'");
    // castView fails if the layout's view is not of the field's declared type, so this id and
    // tv_no_address must be LinearLayouts in the layout even though the latter has a text-view
    // prefix.
    view = finder.findRequiredView(source, R.id.l_address, "field 'l_address'");
    target.l_address = finder.castView(view, R.id.l_address, "field 'l_address'");
    view = finder.findRequiredView(source, R.id.tv_no_address, "field 'tv_no_address'");
    target.tv_no_address = finder.castView(view, R.id.tv_no_address, "field 'tv_no_address'");
    // The address row is clickable so the activity can open the address picker from it.
    view = finder.findRequiredView(source, R.id.relative_detail_address, "field 'relative_detail_address' and method 'onClick'");
    target.relative_detail_address = finder.castView(view, R.id.relative_detail_address, "field 'relative_detail_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }); 
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'");
    target.tv_pay_price = finder.castView(view, R.id.tv_pay_price, "field 'tv_pay_price'");
    view = finder.findRequiredView(source, R.id.l_price1, "field 'l_price1'");
    target.l_price1 = finder.castView(view, R.id.l_price1, "field 'l_price1'");
    view = finder.findRequiredView(source, R.id.tv_have_address, "field 'tv_have_address'");
    target.tv_have_address = finder.castView(view, R.id.tv_have_address, "field 'tv_have_address'");
    view = finder.findRequiredView(source, R.id.tv_buy_num, "field 'tv_buy_num'");
    target.tv_buy_num = finder.castView(view, R.id.tv_buy_num, "field 'tv_buy_num'");
    // The two payment rows are stored so the activity can hide either one according to the
    // server's pay list.
    view = finder.findRequiredView(source, R.id.relative_we_chat, "field 'relative_we_chat' and method 'onClick'");
    target.relative_we_chat = finder.castView(view, R.id.relative_we_chat, "field 'relative_we_chat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }); 
    view = finder.findRequiredView(source, R.id.relative_zfb, "field 'relative_zfb' and method 'onClick'");
    target.relative_zfb = finder.castView(view, R.id.relative_zfb, "field 'relative_zfb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }); 
    // rl_coupon, tv_open_group and rl_pqd_coupon get a click route but no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_coupon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }); 
    view = finder.findRequiredView(source, R.id.tv_open_group, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }); 
    view = finder.findRequiredView(source, R.id.rl_pqd_coupon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }); 
  }

  /**
   * Nulls exactly the 26 fields that bind assigned, so the activity holds no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.iv_left = null;
    target.iv_logo = null;
    target.tv_store_name = null;
    target.iv_goods_img = null;
    target.tv_goods_name = null;
    target.tv_spec_goods_price = null;
    target.tv_price = null;
    target.tv_total_number = null;
    target.iv_reduce = null;
    target.iv_increase = null;
    target.tv_consignee = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_coupon_store = null;
    target.tv_coupon_pqd = null;
    target.iv_detail_pay_wechat = null;
    target.iv_detail_zfb = null;
    target.l_address = null;
    target.tv_no_address = null;
    target.relative_detail_address = null;
    target.tv_pay_price = null;
    target.l_price1 = null;
    target.tv_have_address = null;
    target.tv_buy_num = null;
    target.relative_we_chat = null;
    target.relative_zfb = null;
  }
}
