/*
 * Wires QualityFragment's grid, pull-to-refresh container and back-to-top image into its fields,
 * and routes back-to-top clicks to onClick. Each lookup throws if the id is missing from source or
 * the view has a different type. unbind nulls the three fields but leaves the click listener on
 * the view.
 */
package com.daltalix.spellgroup.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class QualityFragment$$ViewBinder<T extends com.daltalix.spellgroup.ui.home.fragment.QualityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_gridview, "field 'header_gridview'");
    target.header_gridview = finder.<HeaderGridView>castView(view, R.id.header_gridview, "field 'header_gridview'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.<PullToRefreshLayout>castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
    target.img_back_top = finder.<ImageView>castView(view, R.id.img_back_top, "field 'img_back_top'");
    // The listener is debounced, so taps in quick succession produce one onClick.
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
