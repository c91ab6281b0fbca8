/*
 * Connects the buyer-shipping screen's fields to the views of its inflated layout and detaches
 * them again. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on the target. Five of these views also get a click listener that
 * forwards to the target's single onClick method. unbind sets every field that bind filled back to
 * null, so bind must run after the layout exists and unbind only after bind.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;


import com.daltalix.spellgroup.R;

/**
 * Typed on the activity or a subclass of it, so the field writes below compile against the
 * activity's package-visible fields; ButterKnife picks this class by its name when the activity is
 * bound.
 */
public class RefundGoodsActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.my.refund.RefundGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, so a listener has to be attached before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent from source, naming the field in the message,
    // so a layout lacking any of these ids fails at bind time instead of leaving a null field.
    // mStatusBar is declared as plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    // castView throws with the same field description when the found view is not of the field's
    // type, for example if iv_left were a TextView instead of an ImageView.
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
    view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderNum'");
    target.mOrderNum = finder.castView(view, R.id.order_num, "field 'mOrderNum'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'mGoodName'");
    target.mGoodName = finder.castView(view, R.id.good_name, "field 'mGoodName'");
    view = finder.findRequiredView(source, R.id.return_money, "field 'mReturnMoney'");
    target.mReturnMoney = finder.castView(view, R.id.return_money, "field 'mReturnMoney'");
    view = finder.findRequiredView(source, R.id.tv_statue, "field 'mTvStatue'");
    target.mTvStatue = finder.castView(view, R.id.tv_statue, "field 'mTvStatue'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.textView9, "field 'mTextView9'");
    target.mTextView9 = finder.castView(view, R.id.textView9, "field 'mTextView9'");
    view = finder.findRequiredView(source, R.id.tv_refund_num_way, "field 'mTvRefundNumWay'");
    target.mTvRefundNumWay = finder.castView(view, R.id.tv_refund_num_way, "field 'mTvRefundNumWay'");
    // The description names both the field and onClick because this view is also a click source.
    view = finder.findRequiredView(source, R.id.et_num_way, "field 'mEtNumWay' and method 'onClick'");
    target.mEtNumWay = finder.castView(view, R.id.et_num_way, "field 'mEtNumWay'");
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a quick double tap reaches onClick once; target is final so the anonymous listener can
    // capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through so onClick can switch on its id; all five listeners
          // call this same method.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textView10, "field 'mTextView10'");
    target.mTextView10 = finder.castView(view, R.id.textView10, "field 'mTextView10'");
    view = finder.findRequiredView(source, R.id.tv_refund_num, "field 'mTvRefundNum'");
    target.mTvRefundNum = finder.castView(view, R.id.tv_refund_num, "field 'mTvRefundNum'");
    view = finder.findRequiredView(source, R.id.tv_max, "field 'mTvMax'");
    target.mTvMax = finder.castView(view, R.id.tv_max, "field 'mTvMax'");
    // Like et_num_way, this field is wired to onClick, whose switch has no case for either id, so
    // taps on these fields change nothing there.
    view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum' and method 'onClick'");
    target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // A tap on the scan icon reaches onClick, which starts the permission check and then the
    // scanner.
    view = finder.findRequiredView(source, R.id.zxing, "field 'mZxing' and method 'onClick'");
    target.mZxing = finder.castView(view, R.id.zxing, "field 'mZxing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.textView11, "field 'mTextView11'");
    target.mTextView11 = finder.castView(view, R.id.textView11, "field 'mTextView11'");
    view = finder.findRequiredView(source, R.id.tv_refund_pig, "field 'mTvRefundPig'");
    target.mTvRefundPig = finder.castView(view, R.id.tv_refund_pig, "field 'mTvRefundPig'");
    view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'");
    target.mSnplMomentAddPhotos = finder.castView(view, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'");
    // The commit button starts the validation, upload and submit chain in the target.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'");
    target.mSwipeTarget = finder.castView(view, R.id.swipe_target, "field 'mSwipeTarget'");
    // The company label opens the company list, or switches to free-text entry when no list was
    // loaded.
    view = finder.findRequiredView(source, R.id.tv_num_way, "field 'mTvNumWay' and method 'onClick'");
    target.mTvNumWay = finder.castView(view, R.id.tv_num_way, "field 'mTvNumWay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_num_way, "field 'mRlNumWay'");
    target.mRlNumWay = finder.castView(view, R.id.rl_num_way, "field 'mRlNumWay'");
  }

  /**
   * Runs after bind; clearing each field drops the target's references to the views, so any use of
   * these fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mOrderNum = null;
    target.mGoodName = null;
    target.mReturnMoney = null;
    target.mTvStatue = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTextView9 = null;
    target.mTvRefundNumWay = null;
    target.mEtNumWay = null;
    target.mTextView10 = null;
    target.mTvRefundNum = null;
    target.mTvMax = null;
    target.mEtNum = null;
    target.mZxing = null;
    target.mEtContent = null;
    target.mTextView11 = null;
    target.mTvRefundPig = null;
    target.mSnplMomentAddPhotos = null;
    target.mBtnCommit = null;
    target.mSwipeTarget = null;
    target.mTvNumWay = null;
    target.mRlNumWay = null;
  }
}
