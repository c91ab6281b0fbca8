/*
 * Binds the two views the collection screen needs: it finds each one by id in the source and casts
 * it to its field's declared type, and unbind clears both fields. A view missing from the layout
 * makes the bind fail at once.
 */
package com.daltalix.spellgroup.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = finder.castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeToLoadLayout = null;
  }
}
