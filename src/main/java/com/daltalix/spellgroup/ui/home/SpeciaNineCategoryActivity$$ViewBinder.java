/*
 * Connects SpeciaNineCategoryActivity's grid, pull-to-refresh layout and back-to-top image to its
 * fields. It also sends the image's clicks to the activity's onClick. bind looks each view up by
 * id in source and casts it to the field's type. unbind clears the fields again.
 */
package com.daltalix.spellgroup.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class SpeciaNineCategoryActivity$$ViewBinder<T extends SpeciaNineCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.header_gridview, "field 'header_gridview'");
    target.header_gridview = finder.castView(view, R.id.header_gridview, "field 'header_gridview'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
    target.img_back_top = finder.castView(view, R.id.img_back_top, "field 'img_back_top'");
    // The view found for img_back_top also gets the listener. DebouncingOnClickListener drops
    // repeat clicks that come too close together before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.header_gridview = null;
    target.pullToRefreshLayout = null;
    target.img_back_top = null;
  }
}
