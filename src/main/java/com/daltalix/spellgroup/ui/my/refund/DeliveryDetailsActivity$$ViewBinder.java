/*
 * Copies view references from the inflated layout into the fields of a DeliveryDetailsActivity,
 * and clears them again on unbind. bind looks up each view by its resource id on the given source
 * through the ButterKnife Finder. It casts each view to the field's declared type and stores it on
 * the target. unbind sets the same sixteen fields back to null. The text passed with each lookup
 * names the field in the error raised when a view is missing or has the wrong type.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class DeliveryDetailsActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.my.refund.DeliveryDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mStatusBar is declared as a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    // castView converts the found View to the field's own type, here ImageView, which it infers
    // from the assignment target.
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
    view = finder.findRequiredView(source, R.id.goods_icon, "field 'mGoodsIcon'");
    target.mGoodsIcon = finder.castView(view, R.id.goods_icon, "field 'mGoodsIcon'");
    view = finder.findRequiredView(source, R.id.logistics_company, "field 'mLogisticsCompany'");
    target.mLogisticsCompany = finder.castView(view, R.id.logistics_company, "field 'mLogisticsCompany'");
    view = finder.findRequiredView(source, R.id.logistics_num, "field 'mLogisticsNum'");
    target.mLogisticsNum = finder.castView(view, R.id.logistics_num, "field 'mLogisticsNum'");
    view = finder.findRequiredView(source, R.id.logistics_tel, "field 'mLogisticsTel'");
    target.mLogisticsTel = finder.castView(view, R.id.logistics_tel, "field 'mLogisticsTel'");
    view = finder.findRequiredView(source, R.id.logistics_status, "field 'mLogisticsStatus'");
    target.mLogisticsStatus = finder.castView(view, R.id.logistics_status, "field 'mLogisticsStatus'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.traceRv, "field 'mTraceRv'");
    target.mTraceRv = finder.castView(view, R.id.traceRv, "field 'mTraceRv'");
    view = finder.findRequiredView(source, R.id.list_view_frame, "field 'mListViewFrame'");
    target.mListViewFrame = finder.castView(view, R.id.list_view_frame, "field 'mListViewFrame'");
  }

  /**
   * Drops every view reference that bind set, so the activity no longer holds the views; the
   * fields read as null until bind runs again.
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
    target.mGoodsIcon = null;
    target.mLogisticsCompany = null;
    target.mLogisticsNum = null;
    target.mLogisticsTel = null;
    target.mLogisticsStatus = null;
    target.mLlTitle = null;
    target.mTvAddress = null;
    target.mTraceRv = null;
    target.mListViewFrame = null;
  }
}
