/*
 * Fills GroupListFragment's three fields from views found by id in the source, casting each one to
 * its field's type, and clears them again in unbind. The view with id ll_no_data is cast to the
 * type its field declares, PtrClassicFrameLayout.
 */
package com.daltalix.spellgroup.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class GroupListFragment$$ViewBinder<T extends GroupListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.test_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.test_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'tv_nomessage'");
    target.tv_nomessage = finder.castView(view, R.id.ll_no_data, "field 'tv_nomessage'");
  }

  @Override
  public void unbind(T target) {
    target.ptrClassicFrameLayout = null;
    target.mListView = null;
    target.tv_nomessage = null;
  }
}
