/*
 * Binds CouponActivity's pull-to-refresh container and its list view by id, and clears both
 * references on unbind. findRequiredView throws if either id is missing from the layout.
 */
package com.daltalix.spellgroup.ui.my;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_listview, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.my_listview, "field 'myListView'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshLayout = null;
    target.myListView = null;
  }
}
