/*
 * Connects MarketPayDetailsActivity's layout to its fields and its click handler. bind looks up
 * each view by resource id, casts it to the field's declared type and stores it on the target. For
 * the back icon, the quantity buttons, the address row, both payment rows and the submit button,
 * bind also attaches a listener that forwards to target.onClick. Every lookup is required, so bind
 * can only succeed once the source already holds the full layout. unbind later clears the same
 * fields.
 */
package com.daltalix.spellgroup.ui.market;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyListView;

/**
 * Typed on T so the casts in bind assign straight into the activity's package-visible fields, and
 * any subclass of the activity can be bound with it too.
 */
public class MarketPayDetailsActivity$$ViewBinder<T extends MarketPayDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // found just before it.
    View view;
    // findRequiredView throws with this description in its message if the id is absent from the
    // source, so a layout without iv_left fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    // castView converts to the field's declared type, so a layout whose iv_left is some other
    // widget class fails here rather than on first use.
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // The debouncing listener ignores further clicks until the main thread has run its posted
    // re-enable, so a fast double tap on the back icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All these listeners funnel into the single onClick, which branches on the id of p0, so
        // the view passed on must be the one that was clicked.
        target.onClick(p0);
      }
    });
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
    // The quantity buttons also go through onClick, where num is changed and the price is
    // recomputed.
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'iv_reduce' and method 'onClick'");
    target.iv_reduce = finder.castView(view, R.id.iv_reduce, "field 'iv_reduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_increase, "field 'iv_increase' and method 'onClick'");
    target.iv_increase = finder.castView(view, R.id.iv_increase, "field 'iv_increase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // The pay icons are bound only as fields; the activity swaps their checked and unchecked
    // images when a payment row is tapped.
    view = finder.findRequiredView(source, R.id.iv_detail_pay_wechat, "field 'iv_detail_pay_wechat'");
    target.iv_detail_pay_wechat = finder.castView(view, R.id.iv_detail_pay_wechat, "field 'iv_detail_pay_wechat'");
    view = finder.findRequiredView(source, R.id.iv_detail_zfb, "field 'iv_detail_zfb'");
    target.iv_detail_zfb = finder.castView(view, R.id.iv_detail_zfb, "field 'iv_detail_zfb'");
    view = finder.findRequiredView(source, R.id.l_address, "field 'l_address'");
    target.l_address = finder.castView(view, R.id.l_address, "field 'l_address'");
    view = finder.findRequiredView(source, R.id.tv_no_address, "field 'tv_no_address'");
    target.tv_no_address = finder.castView(view, R.id.tv_no_address, "field 'tv_no_address'");
    // Taps on the address row reach onClick, but onClick has no case for this id, so they fall
    // through the switch without effect.
    view = finder.findRequiredView(source, R.id.relative_detail_address, "field 'relative_detail_address' and method 'onClick'");
    target.relative_detail_address = finder.castView(view, R.id.relative_detail_address, "field 'relative_detail_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'");
    target.tv_pay_price = finder.castView(view, R.id.tv_pay_price, "field 'tv_pay_price'");
    view = finder.findRequiredView(source, R.id.ship_price, "field 'ship_price'");
    target.ship_price = finder.castView(view, R.id.ship_price, "field 'ship_price'");
    view = finder.findRequiredView(source, R.id.l_price1, "field 'l_price1'");
    target.l_price1 = finder.castView(view, R.id.l_price1, "field 'l_price1'");
    view = finder.findRequiredView(source, R.id.tv_have_address, "field 'tv_have_address'");
    target.tv_have_address = finder.castView(view, R.id.tv_have_address, "field 'tv_have_address'");
    view = finder.findRequiredView(source, R.id.tv_buy_num, "field 'tv_buy_num'");
    target.tv_buy_num = finder.castView(view, R.id.tv_buy_num, "field 'tv_buy_num'");
    // Both payment rows set payType in onClick; their visibility is decided later from the
    // server's pay list.
    view = finder.findRequiredView(source, R.id.relative_we_chat, "field 'relative_we_chat' and method 'onClick'");
    target.relative_we_chat = finder.castView(view, R.id.relative_we_chat, "field 'relative_we_chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_zfb, "field 'relative_zfb' and method 'onClick'");
    target.relative_zfb = finder.castView(view, R.id.relative_zfb, "field 'relative_zfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity attaches its shipping-way adapter and item listener to this list after binding.
    view = finder.findRequiredView(source, R.id.lv_ship, "field 'lv_ship'");
    target.lv_ship = finder.castView(view, R.id.lv_ship, "field 'lv_ship'");
    // The field name differs from the id: tv_right is stored in tvRight, and the description names
    // the Java field so a failure points there.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The submit button is bound for its click only and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_open_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind set so the activity no longer references the views; the listeners
    // already set on those views stay attached.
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
    target.iv_detail_pay_wechat = null;
    target.iv_detail_zfb = null;
    target.l_address = null;
    target.tv_no_address = null;
    target.relative_detail_address = null;
    target.tv_pay_price = null;
    target.ship_price = null;
    target.l_price1 = null;
    target.tv_have_address = null;
    target.tv_buy_num = null;
    target.relative_we_chat = null;
    target.relative_zfb = null;
    target.lv_ship = null;
    target.tvRight = null;
  }
}
