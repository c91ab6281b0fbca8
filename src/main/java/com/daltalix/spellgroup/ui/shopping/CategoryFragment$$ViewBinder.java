/*
 * Connects CategoryFragment's grid and its swipe-to-load container to views in the given source by
 * id, failing if one is missing. unbind nulls both fields, and CategoryFragment's handler relies
 * on that null to drop replies that arrive after the fragment is destroyed.
 */
package com.daltalix.spellgroup.ui.shopping;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class CategoryFragment$$ViewBinder<T extends com.daltalix.spellgroup.ui.shopping.CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.swipe_target, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.swipeToLoadLayout = null;
  }
}
