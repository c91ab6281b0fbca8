/*
 * Binds the two views SearchMoreFragment needs from an inflated layout and clears them again.
 * findRequiredView makes both ids mandatory in that layout.
 */
package com.daltalix.spellgroup.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class SearchMoreFragment$$ViewBinder<T extends SearchMoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.swipe_target, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  /**
   * Nulling these fields is what lets the fragment's handler detect that its view has been
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.swipeToLoadLayout = null;
  }
}
