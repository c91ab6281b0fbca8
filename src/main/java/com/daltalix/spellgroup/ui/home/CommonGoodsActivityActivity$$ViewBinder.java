/*
 * Connects the goods screen's views to the layout in its fields, sends clicks on the back-to-top
 * button to the screen, and clears those fields again on unbind.
 */
package com.daltalix.spellgroup.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class CommonGoodsActivityActivity$$ViewBinder<T extends CommonGoodsActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_gridview, "field 'header_gridview'");
    target.header_gridview = finder.castView(view, R.id.header_gridview, "field 'header_gridview'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    // The lookup is required, so a layout without this id fails here, and the description names
    // both the field and the onClick method it serves.
    view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
    target.img_back_top = finder.castView(view, R.id.img_back_top, "field 'img_back_top'");
    // The listener ignores rapid repeat clicks and passes the clicked view on to the screen's
    // onClick, which scrolls the grid back to its first item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling each bound field drops the screen's references to views from an old layout.
   */
  @Override public void unbind(T target) {
    target.header_gridview = null;
    target.pullToRefreshLayout = null;
    target.img_back_top = null;
  }
}
