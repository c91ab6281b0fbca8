/*
 * Binds OverseasShoppingActivity's pull-to-refresh layout, goods list and back-to-top image to
 * views found by id in the source, and sends clicks on that image to the activity's onClick. bind
 * must run before these fields are read, and unbind sets all three back to null.
 */
package com.daltalix.spellgroup.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class OverseasShoppingActivity$$ViewBinder<T extends OverseasShoppingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_listview, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.my_listview, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
    target.img_back_top = finder.castView(view, R.id.img_back_top, "field 'img_back_top'");
    // The debouncing listener drops rapid repeat taps before it forwards the click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshLayout = null;
    target.myListView = null;
    target.img_back_top = null;
  }
}
