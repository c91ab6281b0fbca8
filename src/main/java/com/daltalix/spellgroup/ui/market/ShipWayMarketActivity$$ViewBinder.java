/*
 * Connects the activity's layout views to its fields and routes clicks on the address text to the
 * activity's handler. bind looks up each view by resource id in source. It casts the view to the
 * field's type where a cast is needed and assigns it to the target. unbind sets the same ten
 * fields back to null so the activity no longer references the views. bind must run before the
 * activity reads any of these fields.
 */
package com.daltalix.spellgroup.ui.market;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class ShipWayMarketActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.market.ShipWayMarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The status bar field is a plain View, so it is assigned without a cast. The quoted text
    // names the field in the error raised when a required id is missing from the layout.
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
    // The description names both the field and the method because this one view backs mTvAddress
    // and also triggers onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    // A debouncing listener suppresses rapid repeat clicks, so a quick double tap opens the
    // address sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_ship_way, "field 'mLvShipWay'");
    target.mLvShipWay = finder.castView(view, R.id.lv_ship_way, "field 'mLvShipWay'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, but the click listener set on the address view
    // is left attached to the view.
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mTvAddress = null;
    target.mLvShipWay = null;
    target.mTvNoData = null;
  }
}
