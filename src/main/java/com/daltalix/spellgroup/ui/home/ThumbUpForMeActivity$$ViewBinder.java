/*
 * Binds the header grid, the pull-to-refresh layout and the back-to-top image of a
 * ThumbUpForMeActivity layout to its fields by view id. Taps on the image go through a debouncing
 * listener to the activity's onClick. unbind sets all three fields back to null so the activity no
 * longer keeps the views.
 */
package com.daltalix.spellgroup.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class ThumbUpForMeActivity$$ViewBinder<T extends ThumbUpForMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_gridview, "field 'header_gridview'");
    // castView checks that the found view fits the field's declared type. The string names the
    // field in its error message.
    target.header_gridview = finder.castView(view, R.id.header_gridview, "field 'header_gridview'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
    target.img_back_top = finder.castView(view, R.id.img_back_top, "field 'img_back_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.header_gridview = null;
    target.pullToRefreshLayout = null;
    target.img_back_top = null;
  }
}
