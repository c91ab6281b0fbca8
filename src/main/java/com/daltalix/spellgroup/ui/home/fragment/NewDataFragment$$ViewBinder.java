/*
 * Wires NewDataFragment's layout views into its fields and routes clicks to its onClick method,
 * then clears those fields on unbind. bind looks up each id in source and casts the view to the
 * field's type. findRequiredView throws when an id is absent, so the layout must contain all five
 * ids.
 */
package com.daltalix.spellgroup.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class NewDataFragment$$ViewBinder<T extends com.daltalix.spellgroup.ui.home.fragment.NewDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.<PullToRefreshLayout>castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_no_internet, "field 'rl_no_internet'");
    target.rl_no_internet = finder.<RelativeLayout>castView(view, R.id.rl_no_internet, "field 'rl_no_internet'");
    view = finder.findRequiredView(source, R.id.header_gridview, "field 'header_gridview'");
    target.header_gridview = finder.<HeaderGridView>castView(view, R.id.header_gridview, "field 'header_gridview'");
    // img_back_top is both a field and a click target, so the same looked-up view also receives
    // the listener.
    view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
    target.img_back_top = finder.<ImageView>castView(view, R.id.img_back_top, "field 'img_back_top'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_reload has no field. It is looked up only to attach the listener, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.pullToRefreshLayout = null;
    target.rl_no_internet = null;
    target.header_gridview = null;
    target.img_back_top = null;
  }
}
