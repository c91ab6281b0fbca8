/*
 * Wires AreaActivity's pull-to-refresh container and header grid to their layout views by resource
 * id, and clears both references again on unbind.
 */
package com.daltalix.spellgroup.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class AreaActivity$$ViewBinder<T extends AreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if this id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.gv_area_goods, "field 'gv_area_goods'");
    target.gv_area_goods = finder.castView(view, R.id.gv_area_goods, "field 'gv_area_goods'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshLayout = null;
    target.gv_area_goods = null;
  }
}
