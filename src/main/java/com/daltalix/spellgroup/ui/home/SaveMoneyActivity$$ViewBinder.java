/*
 * Binds SaveMoneyActivity's header grid, pull-to-refresh layout and back-to-top image to views
 * found by id, and forwards clicks on that image through a debouncing listener to the activity's
 * onClick. Each lookup is required, so a layout missing one of these ids fails at bind time, with
 * the quoted field named in the error. unbind nulls the same three fields, which must not be used
 * after that.
 */
package com.daltalix.spellgroup.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class SaveMoneyActivity$$ViewBinder<T extends SaveMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_gridview, "field 'header_gridview'");
    target.header_gridview = finder.castView(view, R.id.header_gridview, "field 'header_gridview'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
    target.img_back_top = finder.castView(view, R.id.img_back_top, "field 'img_back_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.header_gridview = null;
    target.pullToRefreshLayout = null;
    target.img_back_top = null;
  }
}
