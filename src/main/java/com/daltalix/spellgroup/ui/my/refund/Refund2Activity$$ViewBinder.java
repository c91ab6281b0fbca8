/*
 * Connects the refund intervention screen's layout to its fields through ButterKnife. bind looks
 * up each required view by id in source, casts it to the field's declared type and stores it in
 * target. The commit button also gets a click listener that forwards to target.onClick. unbind
 * clears the same fields again, so views must be bound before the screen touches them and are
 * unusable after unbinding.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class Refund2Activity$$ViewBinder<T extends Refund2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The local view is reused for each lookup. findRequiredView fails with the quoted description
    // when an id is absent from source, so every id listed here must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // mStatusBar is declared as a plain View, so it is assigned without a cast.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    // castView converts to the field's declared type (ImageView here). The description names the
    // field in any failure message.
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
    view = finder.findRequiredView(source, R.id.good_name, "field 'mGoodNames'");
    target.mGoodNames = finder.castView(view, R.id.good_name, "field 'mGoodNames'");
    view = finder.findRequiredView(source, R.id.return_money, "field 'mReturnMoney'");
    target.mReturnMoney = finder.castView(view, R.id.return_money, "field 'mReturnMoney'");
    view = finder.findRequiredView(source, R.id.tv_statue, "field 'mTvStatue'");
    target.mTvStatue = finder.castView(view, R.id.tv_statue, "field 'mTvStatue'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.textView10, "field 'mTextView10'");
    target.mTextView10 = finder.castView(view, R.id.textView10, "field 'mTextView10'");
    view = finder.findRequiredView(source, R.id.tv_refund_pig, "field 'mTvRefundPig'");
    target.mTvRefundPig = finder.castView(view, R.id.tv_refund_pig, "field 'mTvRefundPig'");
    view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'");
    target.mSnplMomentAddPhotos = finder.castView(view, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'");
    // The description names both the field and the method because this view also receives the
    // click listener set just below.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    // DebouncingOnClickListener suppresses taps that arrive in quick succession, which reduces
    // duplicate submissions from onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'");
    target.mSwipeTarget = finder.castView(view, R.id.swipe_target, "field 'mSwipeTarget'");
    view = finder.findRequiredView(source, R.id.main, "field 'mMain'");
    target.mMain = finder.castView(view, R.id.main, "field 'mMain'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field releases the view references once the screen is gone; they hold
    // nothing until bind runs again.
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mOrderNum = null;
    target.mGoodNames = null;
    target.mReturnMoney = null;
    target.mTvStatue = null;
    target.mEtContent = null;
    target.mTextView10 = null;
    target.mTvRefundPig = null;
    target.mSnplMomentAddPhotos = null;
    target.mBtnCommit = null;
    target.mSwipeTarget = null;
    target.mMain = null;
  }
}
