/*
 * Connects MarketOrderDetailActivity's view fields to views inside a layout and sends taps on
 * several of them to the activity's one onClick method. bind looks up each view by resource ID in
 * the given source, casts it to the field's declared type and stores it on the target. For the
 * clickable views it also attaches a debouncing listener that forwards to target.onClick(View).
 * unbind later sets the same fields back to null. Every lookup is required, so the source must
 * contain every listed ID before bind runs, and unbind only makes sense after bind on the same
 * target.
 */
package com.daltalix.spellgroup.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyRecyclerView;

/**
 * T is bounded by MarketOrderDetailActivity, so every target.field and target.onClick below
 * compiles against that class's fields and method.
 */
public class MarketOrderDetailActivity$$ViewBinder<T extends MarketOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides where lookups happen, and source is the root searched. The activity calls
   * ButterKnife.bind(this, header) in initView, so every ID below must exist inside the inflated
   * order header, not just somewhere in the activity's content view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every entry: each pair of lines looks a view up, then casts it.
    // The click-wired entries also need the uncast View to attach a listener.
    View view;
    // findRequiredView throws when the ID is absent, and the description string goes into that
    // exception's message. A layout change that drops any of these IDs therefore fails the whole
    // bind on first open, instead of leaving a null field that fails later.
    view = finder.findRequiredView(source, R.id.linear_remain_time, "field 'mLinearRemainTime'");
    // castView takes its target type from the field's declaration. If the layout holds a different
    // view class at this ID, the cast fails at bind time with the same field name in the message.
    target.mLinearRemainTime = finder.castView(view, R.id.linear_remain_time, "field 'mLinearRemainTime'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'mTvConsignee'");
    target.mTvConsignee = finder.castView(view, R.id.tv_consignee, "field 'mTvConsignee'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.l_address, "field 'mLAddress'");
    target.mLAddress = finder.castView(view, R.id.l_address, "field 'mLAddress'");
    view = finder.findRequiredView(source, R.id.relative_detail_address, "field 'mRelativeDetailAddress'");
    target.mRelativeDetailAddress = finder.castView(view, R.id.relative_detail_address, "field 'mRelativeDetailAddress'");
    view = finder.findRequiredView(source, R.id.iv_store_logo, "field 'mIvStoreLogo'");
    target.mIvStoreLogo = finder.castView(view, R.id.iv_store_logo, "field 'mIvStoreLogo'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'");
    target.mIvGoodsPhoto = finder.castView(view, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_style, "field 'mTvGoodsStyle'");
    target.mTvGoodsStyle = finder.castView(view, R.id.tv_goods_style, "field 'mTvGoodsStyle'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.iv_icon_header, "field 'mIvIconHeader'");
    target.mIvIconHeader = finder.castView(view, R.id.iv_icon_header, "field 'mIvIconHeader'");
    // The description also names onClick because this view both fills a field and gets a click
    // listener, so a missing ID reports both bindings as lost.
    view = finder.findRequiredView(source, R.id.tv_detail_prom, "field 'mTvDetailProm' and method 'onClick'");
    target.mTvDetailProm = finder.castView(view, R.id.tv_detail_prom, "field 'mTvDetailProm'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. Each
    // clickable view gets its own listener instance, but all of them end in the same
    // target.onClick, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // target is captured from bind's final parameter, so the view holds a reference to the
        // activity for as long as it keeps the listener. unbind does not detach these listeners.
        target.onClick(p0);
      }
    });
    // rl_look_prom and tv_detail_prom share one branch in onClick, so either tap opens the same
    // group page.
    view = finder.findRequiredView(source, R.id.rl_look_prom, "field 'mRlLookProm' and method 'onClick'");
    target.mRlLookProm = finder.castView(view, R.id.rl_look_prom, "field 'mRlLookProm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // tv_contact opens the chat screen and tv_call a dial confirmation. Both read store data from
    // the last loaded order.
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact' and method 'onClick'");
    target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onClick'");
    target.mTvCall = finder.castView(view, R.id.tv_call, "field 'mTvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_detail_pay_wechat, "field 'mTvDetailPayWechat'");
    target.mTvDetailPayWechat = finder.castView(view, R.id.tv_detail_pay_wechat, "field 'mTvDetailPayWechat'");
    view = finder.findRequiredView(source, R.id.iv_detail_pay_wechat, "field 'mIvDetailPayWechat'");
    target.mIvDetailPayWechat = finder.castView(view, R.id.iv_detail_pay_wechat, "field 'mIvDetailPayWechat'");
    // The two payment rows, relative_we_chat here and relative_zfb below, forward here too.
    // onClick uses them to switch mPayType and swap the check icons, so both must stay click-wired
    // for payment selection to work.
    view = finder.findRequiredView(source, R.id.relative_we_chat, "field 'mRelativeWeChat' and method 'onClick'");
    target.mRelativeWeChat = finder.castView(view, R.id.relative_we_chat, "field 'mRelativeWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
    target.mImageView2 = finder.castView(view, R.id.imageView2, "field 'mImageView2'");
    view = finder.findRequiredView(source, R.id.relative_zfb, "field 'mRelativeZfb' and method 'onClick'");
    target.mRelativeZfb = finder.castView(view, R.id.relative_zfb, "field 'mRelativeZfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_pay_style, "field 'mLinearPayStyle'");
    target.mLinearPayStyle = finder.castView(view, R.id.linear_pay_style, "field 'mLinearPayStyle'");
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvOrderSn'");
    target.mTvOrderSn = finder.castView(view, R.id.tv_order_sn, "field 'mTvOrderSn'");
    // bt_copy is bound as a field only. Its copy-to-clipboard listener is attached separately in
    // the activity's initView.
    view = finder.findRequiredView(source, R.id.bt_copy, "field 'mBtCopy'");
    target.mBtCopy = finder.castView(view, R.id.bt_copy, "field 'mBtCopy'");
    view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'mTvPayName'");
    target.mTvPayName = finder.castView(view, R.id.tv_pay_name, "field 'mTvPayName'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'mLlPay'");
    target.mLlPay = finder.castView(view, R.id.ll_pay, "field 'mLlPay'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'mTvAddTime'");
    target.mTvAddTime = finder.castView(view, R.id.tv_add_time, "field 'mTvAddTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'mLlTime'");
    target.mLlTime = finder.castView(view, R.id.ll_time, "field 'mLlTime'");
    view = finder.findRequiredView(source, R.id.tv_prom_time, "field 'mTvPromTime'");
    target.mTvPromTime = finder.castView(view, R.id.tv_prom_time, "field 'mTvPromTime'");
    view = finder.findRequiredView(source, R.id.linear_prom_time, "field 'mLinearPromTime'");
    target.mLinearPromTime = finder.castView(view, R.id.linear_prom_time, "field 'mLinearPromTime'");
    view = finder.findRequiredView(source, R.id.tv_shipping_name, "field 'mTvShippingName'");
    target.mTvShippingName = finder.castView(view, R.id.tv_shipping_name, "field 'mTvShippingName'");
    view = finder.findRequiredView(source, R.id.linear_shipping_name, "field 'mLinearShippingName'");
    target.mLinearShippingName = finder.castView(view, R.id.linear_shipping_name, "field 'mLinearShippingName'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'mTvDeliveryTime'");
    target.mTvDeliveryTime = finder.castView(view, R.id.tv_delivery_time, "field 'mTvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.ll_delivery_time, "field 'mLlDeliveryTime'");
    target.mLlDeliveryTime = finder.castView(view, R.id.ll_delivery_time, "field 'mLlDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_shipping_code, "field 'mTvShippingCode'");
    target.mTvShippingCode = finder.castView(view, R.id.tv_shipping_code, "field 'mTvShippingCode'");
    view = finder.findRequiredView(source, R.id.ll_shipping_code, "field 'mLlShippingCode'");
    target.mLlShippingCode = finder.castView(view, R.id.ll_shipping_code, "field 'mLlShippingCode'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'mLlStatus'");
    target.mLlStatus = finder.castView(view, R.id.ll_status, "field 'mLlStatus'");
    view = finder.findRequiredView(source, R.id.tv_logistics_detail, "field 'mTvLogisticsDetail'");
    target.mTvLogisticsDetail = finder.castView(view, R.id.tv_logistics_detail, "field 'mTvLogisticsDetail'");
    view = finder.findRequiredView(source, R.id.tv_logistics_detail_time, "field 'mTvLogisticsDetailTime'");
    target.mTvLogisticsDetailTime = finder.castView(view, R.id.tv_logistics_detail_time, "field 'mTvLogisticsDetailTime'");
    // ll_logistics is click-wired here, while the activity sets this row to GONE each time it
    // renders an order. The listener has an effect only while the row is visible.
    view = finder.findRequiredView(source, R.id.ll_logistics, "field 'mLlLogistics' and method 'onClick'");
    target.mLlLogistics = finder.castView(view, R.id.ll_logistics, "field 'mLlLogistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // rl_store forwards to onClick like the others. onClick has no branch for its ID, so taps on
    // it currently change nothing.
    view = finder.findRequiredView(source, R.id.rl_store, "field 'mRlStore' and method 'onClick'");
    target.mRlStore = finder.castView(view, R.id.rl_store, "field 'mRlStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'mLlGoods'");
    target.mLlGoods = finder.castView(view, R.id.ll_goods, "field 'mLlGoods'");
    view = finder.findRequiredView(source, R.id.tv_group_tip, "field 'mTvGroupTip'");
    target.mTvGroupTip = finder.castView(view, R.id.tv_group_tip, "field 'mTvGroupTip'");
    // The layout view at my_recycler_view must be a MyRecyclerView. The activity sets an adapter
    // on this field in onCreate, so it has to be bound before that line runs.
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'mMyRecyclerView'");
    target.mMyRecyclerView = finder.castView(view, R.id.my_recycler_view, "field 'mMyRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_time_tip, "field 'mTvTimeTip'");
    target.mTvTimeTip = finder.castView(view, R.id.tv_time_tip, "field 'mTvTimeTip'");
    // iv_detail_zfb pairs with iv_detail_pay_wechat as the two payment check icons. Binding order
    // does not matter, because no binding reads another field.
    view = finder.findRequiredView(source, R.id.iv_detail_zfb, "field 'mIvDetailZfb'");
    target.mIvDetailZfb = finder.castView(view, R.id.iv_detail_zfb, "field 'mIvDetailZfb'");
  }

  /**
   * unbind nulls each field that bind assigned, releasing the target's view references. It leaves
   * the views and their listeners untouched, and any later activity code that reads these fields
   * gets null.
   */
  @Override
  public void unbind(T target) {
    target.mLinearRemainTime = null;
    target.mTvConsignee = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mLAddress = null;
    target.mRelativeDetailAddress = null;
    target.mIvStoreLogo = null;
    target.mTvStoreName = null;
    target.mIvGoodsPhoto = null;
    target.mTvGoodsName = null;
    target.mTvGoodsStyle = null;
    target.mTvTotalPrice = null;
    target.mTvNumber = null;
    target.mIvIconHeader = null;
    target.mTvDetailProm = null;
    target.mRlLookProm = null;
    target.mTvContact = null;
    target.mTvCall = null;
    target.mImageView = null;
    target.mTvDetailPayWechat = null;
    target.mIvDetailPayWechat = null;
    target.mRelativeWeChat = null;
    target.mImageView2 = null;
    target.mRelativeZfb = null;
    target.mLinearPayStyle = null;
    target.mTvOrderSn = null;
    target.mBtCopy = null;
    target.mTvPayName = null;
    target.mLlPay = null;
    target.mTvAddTime = null;
    target.mLlTime = null;
    target.mTvPromTime = null;
    target.mLinearPromTime = null;
    target.mTvShippingName = null;
    target.mLinearShippingName = null;
    target.mTvDeliveryTime = null;
    target.mLlDeliveryTime = null;
    target.mTvShippingCode = null;
    target.mLlShippingCode = null;
    target.mTvOrderStatus = null;
    target.mLlStatus = null;
    target.mTvLogisticsDetail = null;
    target.mTvLogisticsDetailTime = null;
    target.mLlLogistics = null;
    target.mRlStore = null;
    target.mLlGoods = null;
    target.mTvGroupTip = null;
    target.mMyRecyclerView = null;
    target.mTvTime = null;
    target.mTvTimeTip = null;
    target.mIvDetailZfb = null;
  }
}
