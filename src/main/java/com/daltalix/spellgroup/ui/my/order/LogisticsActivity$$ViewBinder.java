/*
 * Connects LogisticsActivity's two view fields to their views: bind looks up each id under source
 * and casts it to the field's type, and unbind sets both fields back to null.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class LogisticsActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.my.order.LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.test_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.test_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.ptrClassicFrameLayout = null;
    target.mListView = null;
  }
}
