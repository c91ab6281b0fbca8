/*
 * Binds DetailOrderActivity's view fields and click handling to the inflated layout. bind works
 * through a fixed list of view ids in source. It looks up each view, casts it to the type of the
 * field it fills and stores it on the target. Twelve of those views also get a debouncing listener
 * that forwards the click to the target's single onClick, which then branches on the view id.
 * unbind afterwards clears the view fields. Every lookup is required, so the layout must contain
 * every id listed here.
 */
package com.daltalix.spellgroup.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyGridView;

/**
 * The type parameter is bounded by DetailOrderActivity so the binder can assign the
 * package-visible annotated fields and call onClick directly on the target.
 */
public class DetailOrderActivity$$ViewBinder<T extends DetailOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order written and stop at the first failure. findRequiredView throws when
   * an id is absent from source, and castView throws when the view found is not of the field's
   * type. The string passed with each call is the text used in that error to say which field or
   * method needed the view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view in turn and is reassigned before every use. A
    // listener must therefore be attached straight after its own lookup, before the next lookup
    // replaces the reference.
    View view;
    // The layout id swipe_target fills the scrollView field. Because the id and field names
    // differ, renaming the id means changing both this line and the @Bind annotation on the field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.swipe_target, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.relative_bottom, "field 'relativeLayoutBottom'");
    target.relativeLayoutBottom = finder.castView(view, R.id.relative_bottom, "field 'relativeLayoutBottom'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.iv_pay_status, "field 'ivPayStatus'");
    target.ivPayStatus = finder.castView(view, R.id.iv_pay_status, "field 'ivPayStatus'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tvConsignee'");
    target.tvConsignee = finder.castView(view, R.id.tv_consignee, "field 'tvConsignee'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_store_logo, "field 'ivStoreLogo'");
    target.ivStoreLogo = finder.castView(view, R.id.iv_store_logo, "field 'ivStoreLogo'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    // The description names both the field and onClick because this one view is stored and also
    // wired for clicks, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.iv_goods_photo, "field 'ivGoodsPhoto' and method 'onClick'");
    target.ivGoodsPhoto = finder.castView(view, R.id.iv_goods_photo, "field 'ivGoodsPhoto'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one. A fast double tap on an action such as pay or cancel therefore reaches onClick
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Each forwarding listener passes the clicked view itself and onClick chooses the action
          // from its id, so the listener bodies are identical for all twelve views.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_style, "field 'tvGoodsStyle'");
    target.tvGoodsStyle = finder.castView(view, R.id.tv_goods_style, "field 'tvGoodsStyle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_detail_prom, "field 'tv_detail_prom' and method 'onClick'");
    target.tv_detail_prom = finder.castView(view, R.id.tv_detail_prom, "field 'tv_detail_prom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tv_order_sn, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'tvPayName'");
    target.tvPayName = finder.castView(view, R.id.tv_pay_name, "field 'tvPayName'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tv_add_time, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.linear_detail_prom, "field 'linearLayoutDetailProm'");
    target.linearLayoutDetailProm = finder.castView(view, R.id.linear_detail_prom, "field 'linearLayoutDetailProm'");
    view = finder.findRequiredView(source, R.id.linear_receive, "field 'linearLayoutReceive'");
    target.linearLayoutReceive = finder.castView(view, R.id.linear_receive, "field 'linearLayoutReceive'");
    view = finder.findRequiredView(source, R.id.linear_obligation, "field 'linearLayoutObligation'");
    target.linearLayoutObligation = finder.castView(view, R.id.linear_obligation, "field 'linearLayoutObligation'");
    // tvRefund is kept as a field as well as a click source because the activity later rewrites
    // its text and clickability according to the refund state.
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onClick'");
    target.tvRefund = finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delayed, "field 'tvDelayed' and method 'onClick'");
    target.tvDelayed = finder.castView(view, R.id.tv_delayed, "field 'tvDelayed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onClick'");
    target.tvLogistics = finder.castView(view, R.id.tv_logistics, "field 'tvLogistics'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // grid_view is cast to the project's MyGridView, so the layout must declare that class and not
    // a plain GridView, or castView fails.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.grid_view, "field 'myGridView'");
    // The two pay-method check icons are bound as fields only. Taps land on the relative_we_chat
    // and relative_zfb rows further down, and onClick switches which icon is visible.
    view = finder.findRequiredView(source, R.id.iv_detail_pay_wechat, "field 'ivWeChat'");
    target.ivWeChat = finder.castView(view, R.id.iv_detail_pay_wechat, "field 'ivWeChat'");
    view = finder.findRequiredView(source, R.id.iv_detail_pay_zfb, "field 'ivZfb'");
    target.ivZfb = finder.castView(view, R.id.iv_detail_pay_zfb, "field 'ivZfb'");
    view = finder.findRequiredView(source, R.id.linear_pay_style, "field 'linearPayStyle'");
    target.linearPayStyle = finder.castView(view, R.id.linear_pay_style, "field 'linearPayStyle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // tvDay and tvHour receive the two-digit countdown values written by updateTextView.
    // linearRemainTime is the container that is hidden when the countdown runs out.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.linear_remain_time, "field 'linearRemainTime'");
    target.linearRemainTime = finder.castView(view, R.id.linear_remain_time, "field 'linearRemainTime'");
    view = finder.findRequiredView(source, R.id.linear_prom_time, "field 'linearPromTime'");
    target.linearPromTime = finder.castView(view, R.id.linear_prom_time, "field 'linearPromTime'");
    view = finder.findRequiredView(source, R.id.tv_prom_time, "field 'tvPromTime'");
    target.tvPromTime = finder.castView(view, R.id.tv_prom_time, "field 'tvPromTime'");
    // The shipping name, delivery time and shipping code each come as a container plus its text
    // view, so the activity can show the row and fill in its value separately.
    view = finder.findRequiredView(source, R.id.linear_shipping_name, "field 'llShippingName'");
    target.llShippingName = finder.castView(view, R.id.linear_shipping_name, "field 'llShippingName'");
    view = finder.findRequiredView(source, R.id.tv_shipping_name, "field 'tvShippingName'");
    target.tvShippingName = finder.castView(view, R.id.tv_shipping_name, "field 'tvShippingName'");
    view = finder.findRequiredView(source, R.id.ll_delivery_time, "field 'llDeliveryTime'");
    target.llDeliveryTime = finder.castView(view, R.id.ll_delivery_time, "field 'llDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.ll_shipping_code, "field 'llShippingCode'");
    target.llShippingCode = finder.castView(view, R.id.ll_shipping_code, "field 'llShippingCode'");
    view = finder.findRequiredView(source, R.id.tv_shipping_code, "field 'tvShippingCode'");
    target.tvShippingCode = finder.castView(view, R.id.tv_shipping_code, "field 'tvShippingCode'");
    // From here on the views are listener-only. No field is assigned, so unbind has nothing to
    // clear for them, and the activity reaches them only through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_we_chat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_zfb, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field that bind assigned back to null so the target stops referencing the views.
   * Listeners attached in bind stay on the views themselves; only the field references are
   * dropped.
   */
  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.relativeLayoutBottom = null;
    target.tvOrderStatus = null;
    target.ivPayStatus = null;
    target.tvConsignee = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.tvState = null;
    target.ivGoodsPhoto = null;
    target.tvGoodsName = null;
    target.tvGoodsStyle = null;
    target.tvNumber = null;
    target.tv_detail_prom = null;
    target.tvTotalPrice = null;
    target.tvOrderSn = null;
    target.tvPayName = null;
    target.tvAddTime = null;
    target.linearLayoutDetailProm = null;
    target.linearLayoutReceive = null;
    target.linearLayoutObligation = null;
    target.tvRefund = null;
    target.tvDelayed = null;
    target.tvConfirm = null;
    target.tvLogistics = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.myGridView = null;
    target.ivWeChat = null;
    target.ivZfb = null;
    target.linearPayStyle = null;
    target.tvPrice = null;
    target.tvDay = null;
    target.tvHour = null;
    target.linearRemainTime = null;
    target.linearPromTime = null;
    target.tvPromTime = null;
    target.llShippingName = null;
    target.tvShippingName = null;
    target.llDeliveryTime = null;
    target.tvDeliveryTime = null;
    target.llShippingCode = null;
    target.tvShippingCode = null;
  }
}
