/*
 * Binds the three annotated view fields of a MarketOrderListFragment to views found by id in the
 * given source, and clears them again on unbind.
 */
package com.daltalix.spellgroup.ui.market;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.daltalix.spellgroup.R;

public class MarketOrderListFragment$$ViewBinder<T extends MarketOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so binding fails if the layout lacks any of these ids, and the
    // quoted field name appears in the error. castView returns the view as the field's declared
    // type.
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
