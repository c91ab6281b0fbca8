/*
 * Wires MarketInfoActivity's views from its layout into the activity's fields with ButterKnife,
 * and routes clicks on the address text and the submit button to onViewClicked. bind must run
 * before the activity reads any field, and unbind clears the same twelve fields again.
 */
package com.daltalix.spellgroup.ui.market;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class MarketInfoActivity$$ViewBinder<T extends MarketInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to whichever view was
    // fetched just before it.
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // in that error. mStatusBar stays a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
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
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.tv_market_tel, "field 'mTvMarketTel'");
    target.mTvMarketTel = finder.castView(view, R.id.tv_market_tel, "field 'mTvMarketTel'");
    view = finder.findRequiredView(source, R.id.tv_market_name, "field 'mTvMarketName'");
    target.mTvMarketName = finder.castView(view, R.id.tv_market_name, "field 'mTvMarketName'");
    // tv_address is both a field and a click target, so its description names both uses. Its
    // listener must be set while the view variable still holds this view.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'mTvAddressDetail'");
    target.mTvAddressDetail = finder.castView(view, R.id.tv_address_detail, "field 'mTvAddressDetail'");
    // The submit button gets no field, only a debounced click that goes to the same onViewClicked,
    // which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.btn_login_login_activity, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the two click listeners stay on their views.
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mEtName = null;
    target.mTvMarketTel = null;
    target.mTvMarketName = null;
    target.mTvAddress = null;
    target.mTvAddressDetail = null;
  }
}
