/*
 * Attaches the refund record screen's views to its fields and detaches them again. bind looks up
 * each view by resource id in the given source and stores it on the target, cast to the field's
 * type. unbind sets each of those fields back to null, so the screen no longer holds its views.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class RefundRecodeActivity$$ViewBinder<T extends RefundRecodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the layout, or the view has the wrong type,
   * ButterKnife throws. The quoted field name identifies the failing binding in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // No cast is needed here because the field is a plain View.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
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
    view = finder.findRequiredView(source, R.id.test_list_view, "field 'mTestListView'");
    target.mTestListView = finder.castView(view, R.id.test_list_view, "field 'mTestListView'");
    view = finder.findRequiredView(source, R.id.list_view_frame, "field 'mListViewFrame'");
    target.mListViewFrame = finder.castView(view, R.id.list_view_frame, "field 'mListViewFrame'");
    view = finder.findRequiredView(source, R.id.bt_contact, "field 'mBtContact'");
    target.mBtContact = finder.castView(view, R.id.bt_contact, "field 'mBtContact'");
  }

  /**
   * Clears exactly the ten fields set in bind. After this the target's view fields are null, so
   * code that touches them must run only between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mTestListView = null;
    target.mListViewFrame = null;
    target.mBtContact = null;
  }
}
