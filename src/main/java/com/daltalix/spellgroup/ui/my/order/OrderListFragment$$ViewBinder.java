/*
 * Fills OrderListFragment's three bound fields from the inflated layout: the pull-to-refresh list
 * frame, the list view and the no-data frame. findRequiredView fails if any id is absent. The
 * ll_no_data view is cast to PtrClassicFrameLayout. unbind nulls the same three fields so the
 * fragment keeps no views after teardown.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.daltalix.spellgroup.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.test_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.test_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'tv_nomessage'");
    target.tv_nomessage = finder.castView(view, R.id.ll_no_data, "field 'tv_nomessage'");
  }

  @Override public void unbind(T target) {
    target.ptrClassicFrameLayout = null;
    target.mListView = null;
    target.tv_nomessage = null;
  }
}
