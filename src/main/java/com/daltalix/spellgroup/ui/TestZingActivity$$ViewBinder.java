/*
 * Copies the views of a layout into the matching fields of a TestZingActivity and clears them
 * again. bind looks up each view by id in the source through the Finder, casts it to the field's
 * type and stores it on the target, while unbind sets the same fields back to null. The two
 * methods cover the same set of fields, so a field added to one needs adding to the other, and
 * bind must have run before the target's fields are read.
 */
package com.daltalix.spellgroup.ui;

import android.view.View;

import butterknife.ButterKnife;


import com.daltalix.spellgroup.R;

/**
 * Generic over T so a subclass of TestZingActivity can be bound by the same code, since every
 * field is reached through target.
 */
public class TestZingActivity$$ViewBinder<T extends TestZingActivity> implements ButterKnife.ViewBinder<T>  {
  /**
   * Every lookup is required, so a layout lacking one of these ids makes bind fail at that lookup,
   * after the earlier fields have already been assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failed lookup or cast points to the binding
    // that broke.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // mStatusBar is declared as a plain View, so it is stored without the castView step the other
    // fields use.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    // castView checks the view against the field's declared type, such as ImageView for mIvLeft,
    // and each line also starts the lookup for the next field, so the shared view variable always
    // holds the view just found.
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'"); view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'"); view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'"); view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'"); view = finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
    target.mRelative = finder.castView(view, R.id.relative, "field 'mRelative'"); view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'"); view = finder.findRequiredView(source, R.id.textView9, "field 'mTextView9'");
    target.mTextView9 = finder.castView(view, R.id.textView9, "field 'mTextView9'"); view = finder.findRequiredView(source, R.id.tv_refund_num_way, "field 'mTvRefundNumWay'");
    target.mTvRefundNumWay = finder.castView(view, R.id.tv_refund_num_way, "field 'mTvRefundNumWay'"); view = finder.findRequiredView(source, R.id.et_num_way, "field 'mEtNumWay'");
    target.mEtNumWay = finder.castView(view, R.id.et_num_way, "field 'mEtNumWay'"); view = finder.findRequiredView(source, R.id.textView10, "field 'mTextView10'");
    target.mTextView10 = finder.castView(view, R.id.textView10, "field 'mTextView10'"); view = finder.findRequiredView(source, R.id.tv_refund_num, "field 'mTvRefundNum'");
    target.mTvRefundNum = finder.castView(view, R.id.tv_refund_num, "field 'mTvRefundNum'"); view = finder.findRequiredView(source, R.id.tv_max, "field 'mTvMax'");
    target.mTvMax = finder.castView(view, R.id.tv_max, "field 'mTvMax'"); view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
    target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'"); view = finder.findRequiredView(source, R.id.zxing, "field 'mZxing'");
    target.mZxing = finder.castView(view, R.id.zxing, "field 'mZxing'"); view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'"); view = finder.findRequiredView(source, R.id.textView11, "field 'mTextView11'");
    target.mTextView11 = finder.castView(view, R.id.textView11, "field 'mTextView11'"); view = finder.findRequiredView(source, R.id.tv_refund_pig, "field 'mTvRefundPig'");
    target.mTvRefundPig = finder.castView(view, R.id.tv_refund_pig, "field 'mTvRefundPig'"); view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'");
    target.mSnplMomentAddPhotos = finder.castView(view, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'"); view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'"); view = finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'");
    target.mSwipeTarget = finder.castView(view, R.id.swipe_target, "field 'mSwipeTarget'"); 
  }

  /**
   * Drops every reference so the target no longer holds the views; reading any of these fields
   * after unbind gives null.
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

  }
}
