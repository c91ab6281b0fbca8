/*
 * Wires SearchActivity's view fields and click handler to its inflated layout. bind looks up each
 * required view by id, casts it to the field's type and assigns it, failing if any is missing. It
 * then attaches a debouncing listener that forwards taps on the search row to target.onClick.
 * unbind clears the three view fields but leaves that listener attached.
 */
package com.daltalix.spellgroup.ui.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class SearchActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only names the field or method in the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'rightListView'");
    target.rightListView = finder.castView(view, R.id.swipe_target, "field 'rightListView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.left_list_view, "field 'leftListView'");
    target.leftListView = finder.castView(view, R.id.left_list_view, "field 'leftListView'");
    view = finder.findRequiredView(source, R.id.relative_to_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.rightListView = null;
    target.swipeToLoadLayout = null;
    target.leftListView = null;
  }
}
