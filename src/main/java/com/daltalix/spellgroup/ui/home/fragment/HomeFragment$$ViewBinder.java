/*
 * Binds the home fragment's view fields and click handlers by resource id, and clears those fields
 * again. bind looks up every view it needs from source, casts it to the type of the field it
 * fills, and stores it on the target. It sends clicks on three of the views to target.onClick
 * through debouncing listeners. unbind sets the same five fields back to null.
 */
package com.daltalix.spellgroup.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when source has no view with this id, and the quoted text
    // names the field in the error message. castView then checks the view against the field's
    // type, so a layout that uses a different widget class fails here instead of at first use.
    view = finder.findRequiredView(source, R.id.my_scrollview, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.<PullToRefreshLayout>castView(view, R.id.my_scrollview, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.rl_no_internet, "field 'rl_no_internet'");
    target.rl_no_internet = finder.<RelativeLayout>castView(view, R.id.rl_no_internet, "field 'rl_no_internet'");
    view = finder.findRequiredView(source, R.id.my_listview, "field 'myListView'");
    target.myListView = finder.<RecyclerView>castView(view, R.id.my_listview, "field 'myListView'");
    // This view fills a field and also receives clicks, so it is cast first and then given a
    // listener. The debouncing listener ignores a click that follows another too closely, so a
    // fast double tap reaches onClick only once.
    view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
    target.img_back_top = finder.<ImageView>castView(view, R.id.img_back_top, "field 'img_back_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_activity, "field 'img_activity' and method 'onClick'");
    target.img_activity = finder.<ImageView>castView(view, R.id.img_activity, "field 'img_activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_reload is looked up only for its click listener and no field is kept for it, so unbind
    // has nothing to clear for this id.
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here. The click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ptrClassicFrameLayout = null;
    target.rl_no_internet = null;
    target.myListView = null;
    target.img_back_top = null;
    target.img_activity = null;
  }
}
