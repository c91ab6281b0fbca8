/*
 * Copies the views of the refund details screen into RefundDetailsActivity's fields and connects
 * its clickable rows to one shared handler. bind looks up each ID in source and assigns the view
 * to the matching field. For ten of those IDs it also attaches a click listener that forwards to
 * target.onClick, which switches on the view ID. unbind clears the same fields so the activity no
 * longer holds the views. bind needs the layout to be inflated already, which is why the activity
 * calls ButterKnife.bind after setContentView.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

/**
 * Typed on RefundDetailsActivity or a subclass, so a subclass binds the same fields and its own
 * onClick override receives the clicks.
 */
public class RefundDetailsActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.my.refund.RefundDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in sequence and none is optional. The first ID missing from the layout stops
   * the bind with an exception, and the fields after it stay unset. The description string passed
   * with each call only appears in that exception message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // lookup, before view is overwritten by the next one.
    View view;
    // With ButterKnife.bind(activity), source is the activity itself and the search goes through
    // its findViewById. findRequiredView throws IllegalStateException when the ID is not in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // Stored without castView because the field is declared as a plain View, so any view type at
    // this ID is accepted.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    // castView returns the view typed as the field. A layout element of a different class fails
    // here with ClassCastException, at bind time, rather than later when the activity first uses
    // the field.
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
    target.mRelative = finder.castView(view, R.id.relative, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    // The status label is bound here; the activity shows it only when the service name from the
    // server is non-empty.
    view = finder.findRequiredView(source, R.id.tv_refund_statue, "field 'mTvRefundStatue'");
    target.mTvRefundStatue = finder.castView(view, R.id.tv_refund_statue, "field 'mTvRefundStatue'");
    view = finder.findRequiredView(source, R.id.tv_shipments_time_tag, "field 'mTvShipmentsTimeTag'");
    target.mTvShipmentsTimeTag = finder.castView(view, R.id.tv_shipments_time_tag, "field 'mTvShipmentsTimeTag'");
    // tv_time_day through tv_time_second receive the two-digit countdown values, rewritten once
    // per second by the activity's tick.
    view = finder.findRequiredView(source, R.id.tv_time_day, "field 'mTvTimeDay'");
    target.mTvTimeDay = finder.castView(view, R.id.tv_time_day, "field 'mTvTimeDay'");
    view = finder.findRequiredView(source, R.id.tv_time_hour, "field 'mTvTimeHour'");
    target.mTvTimeHour = finder.castView(view, R.id.tv_time_hour, "field 'mTvTimeHour'");
    view = finder.findRequiredView(source, R.id.tv_time_min, "field 'mTvTimeMin'");
    target.mTvTimeMin = finder.castView(view, R.id.tv_time_min, "field 'mTvTimeMin'");
    view = finder.findRequiredView(source, R.id.tv_time_second, "field 'mTvTimeSecond'");
    target.mTvTimeSecond = finder.castView(view, R.id.tv_time_second, "field 'mTvTimeSecond'");
    view = finder.findRequiredView(source, R.id.tv_refund_remind, "field 'mTvRefundRemind'");
    target.mTvRefundRemind = finder.castView(view, R.id.tv_refund_remind, "field 'mTvRefundRemind'");
    view = finder.findRequiredView(source, R.id.ll_overhang, "field 'mLlOverhang'");
    target.mLlOverhang = finder.castView(view, R.id.ll_overhang, "field 'mLlOverhang'");
    view = finder.findRequiredView(source, R.id.tv_logistics_name, "field 'mTvLogisticsName'");
    target.mTvLogisticsName = finder.castView(view, R.id.tv_logistics_name, "field 'mTvLogisticsName'");
    view = finder.findRequiredView(source, R.id.tv_logistics_address, "field 'mTvLogisticsAddress'");
    target.mTvLogisticsAddress = finder.castView(view, R.id.tv_logistics_address, "field 'mTvLogisticsAddress'");
    // The description also mentions method 'onClick' because this ID gets a listener below. The
    // field is still assigned first.
    view = finder.findRequiredView(source, R.id.where_money, "field 'mWhereMoney' and method 'onClick'");
    target.mWhereMoney = finder.castView(view, R.id.where_money, "field 'mWhereMoney'");
    // DebouncingOnClickListener lets one click through, then ignores clicks on every debounced
    // view until it re-enables itself on the next main-thread pass. A double tap therefore starts
    // only one navigation or request.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener calls the same target.onClick with the clicked view, so the activity
          // tells the rows apart by getId(). Adding a clickable ID needs both a listener here and
          // a case in that switch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_refund, "field 'mCancelRefund' and method 'onClick'");
    target.mCancelRefund = finder.castView(view, R.id.cancel_refund, "field 'mCancelRefund'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delivery_detail, "field 'mDeliveryDetail' and method 'onClick'");
    target.mDeliveryDetail = finder.castView(view, R.id.delivery_detail, "field 'mDeliveryDetail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This listener goes through onClick like the others; onClick's cancel_platform case then
    // calls the activity's private cancel_platform() request method.
    view = finder.findRequiredView(source, R.id.cancel_platform, "field 'cancel_platform' and method 'onClick'");
    target.cancel_platform = finder.castView(view, R.id.cancel_platform, "field 'cancel_platform'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refund_again, "field 'mRefundAgain' and method 'onClick'");
    target.mRefundAgain = finder.castView(view, R.id.refund_again, "field 'mRefundAgain'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_the_merchant, "field 'contact_the_merchant' and method 'onClick'");
    target.contact_the_merchant = finder.castView(view, R.id.contact_the_merchant, "field 'contact_the_merchant'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refund_appeal, "field 'mRefundAppeal' and method 'onClick'");
    target.mRefundAppeal = finder.castView(view, R.id.refund_appeal, "field 'mRefundAppeal'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_delivery, "field 'mGoDelivery' and method 'onClick'");
    target.mGoDelivery = finder.castView(view, R.id.go_delivery, "field 'mGoDelivery'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // rel_recode forwards to onClick, which opens the record screen only when the launching intent
    // supplied an order id.
    view = finder.findRequiredView(source, R.id.rel_recode, "field 'mRelRecode' and method 'onClick'");
    target.mRelRecode = finder.castView(view, R.id.rel_recode, "field 'mRelRecode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textView8, "field 'mTextView8'");
    target.mTextView8 = finder.castView(view, R.id.textView8, "field 'mTextView8'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'mTvShop'");
    target.mTvShop = finder.castView(view, R.id.tv_shop, "field 'mTvShop'");
    // rl_shop forwards to onClick, which opens the store screen only after refund data has been
    // loaded.
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'mRlShop' and method 'onClick'");
    target.mRlShop = finder.castView(view, R.id.rl_shop, "field 'mRlShop'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goods_name_tag, "field 'mTvGoodsNameTag'");
    target.mTvGoodsNameTag = finder.castView(view, R.id.tv_goods_name_tag, "field 'mTvGoodsNameTag'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_refund_type_tag, "field 'mTvRefundTypeTag'");
    target.mTvRefundTypeTag = finder.castView(view, R.id.tv_refund_type_tag, "field 'mTvRefundTypeTag'");
    view = finder.findRequiredView(source, R.id.tv_refund_type, "field 'mTvRefundType'");
    target.mTvRefundType = finder.castView(view, R.id.tv_refund_type, "field 'mTvRefundType'");
    view = finder.findRequiredView(source, R.id.tv_refund_money_tag, "field 'mTvRefundMoneyTag'");
    target.mTvRefundMoneyTag = finder.castView(view, R.id.tv_refund_money_tag, "field 'mTvRefundMoneyTag'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    target.mTvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason_tag, "field 'mTvRefundReasonTag'");
    target.mTvRefundReasonTag = finder.castView(view, R.id.tv_refund_reason_tag, "field 'mTvRefundReasonTag'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    target.mTvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    view = finder.findRequiredView(source, R.id.tv_refund_explain, "field 'mTvRefundExplain'");
    target.mTvRefundExplain = finder.castView(view, R.id.tv_refund_explain, "field 'mTvRefundExplain'");
    // Assigned to a RecyclerView field. The activity gives it a new horizontal layout manager and
    // image adapter each time a load returns proof images.
    view = finder.findRequiredView(source, R.id.id_recyclerview_horizontal, "field 'mIdRecyclerviewHorizontal'");
    target.mIdRecyclerviewHorizontal = finder.castView(view, R.id.id_recyclerview_horizontal, "field 'mIdRecyclerviewHorizontal'");
    view = finder.findRequiredView(source, R.id.tv_refund_time_tag, "field 'mTvRefundTimeTag'");
    target.mTvRefundTimeTag = finder.castView(view, R.id.tv_refund_time_tag, "field 'mTvRefundTimeTag'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'mTvRefundTime'");
    target.mTvRefundTime = finder.castView(view, R.id.tv_refund_time, "field 'mTvRefundTime'");
    view = finder.findRequiredView(source, R.id.tv_refund_num_tag, "field 'mTvRefundNumTag'");
    target.mTvRefundNumTag = finder.castView(view, R.id.tv_refund_num_tag, "field 'mTvRefundNumTag'");
    view = finder.findRequiredView(source, R.id.tv_refund_num, "field 'mTvRefundNum'");
    target.mTvRefundNum = finder.castView(view, R.id.tv_refund_num, "field 'mTvRefundNum'");
    view = finder.findRequiredView(source, R.id.ll_logistics, "field 'mLlLogistics'");
    target.mLlLogistics = finder.castView(view, R.id.ll_logistics, "field 'mLlLogistics'");
    // A PtrClassicFrameLayout. The activity registers its pull-to-refresh handler on this field in
    // onCreate, so the field must already be bound at that point.
    view = finder.findRequiredView(source, R.id.list_view_frame, "field 'mListViewFrame'");
    target.mListViewFrame = finder.castView(view, R.id.list_view_frame, "field 'mListViewFrame'");
    // tv_time_tag is cast to LinearLayout, the activity's field type. The countdown branch of the
    // activity shows or hides this whole container.
    view = finder.findRequiredView(source, R.id.tv_time_tag, "field 'mTvTimeTag'");
    target.mTvTimeTag = finder.castView(view, R.id.tv_time_tag, "field 'mTvTimeTag'");
  }

  /**
   * Clears every field set by bind, so the activity holds no references to the views afterwards.
   * It does not detach the click listeners; they stay on the views and still point at target.
   */
  @Override
  public void unbind(T target) {
    // After this, any code that reads these fields gets null; the countdown tick writing
    // mTvTimeDay is one example. Pending Handler messages must be cleared before or together with
    // unbinding.
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mTvRefundStatue = null;
    target.mTvShipmentsTimeTag = null;
    target.mTvTimeDay = null;
    target.mTvTimeHour = null;
    target.mTvTimeMin = null;
    target.mTvTimeSecond = null;
    target.mTvRefundRemind = null;
    target.mLlOverhang = null;
    target.mTvLogisticsName = null;
    target.mTvLogisticsAddress = null;
    target.mWhereMoney = null;
    target.mCancelRefund = null;
    target.mDeliveryDetail = null;
    target.cancel_platform = null;
    target.mRefundAgain = null;
    target.contact_the_merchant = null;
    target.mRefundAppeal = null;
    target.mGoDelivery = null;
    target.mRelRecode = null;
    target.mTextView8 = null;
    target.mTvShop = null;
    target.mRlShop = null;
    target.mTvGoodsNameTag = null;
    target.mTvGoodsName = null;
    target.mTvRefundTypeTag = null;
    target.mTvRefundType = null;
    target.mTvRefundMoneyTag = null;
    target.mTvRefundMoney = null;
    target.mTvRefundReasonTag = null;
    target.mTvRefundReason = null;
    target.mTvRefundExplain = null;
    target.mIdRecyclerviewHorizontal = null;
    target.mTvRefundTimeTag = null;
    target.mTvRefundTime = null;
    target.mTvRefundNumTag = null;
    target.mTvRefundNum = null;
    target.mLlLogistics = null;
    target.mListViewFrame = null;
    target.mTvTimeTag = null;
  }
}
