/*
 * Wires MoreDataFragment's pull-to-refresh frame, header grid and back-to-top image from the
 * source, each by a required id that fails with the quoted description when absent. The
 * back-to-top image is both a field and the click target, and its debounced listener forwards to
 * the fragment's onClick. unbind nulls the three fields but leaves that listener on the view.
 */
package com.daltalix.spellgroup.ui.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class MoreDataFragment$$ViewBinder<T extends com.daltalix.spellgroup.ui.search.MoreDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.header_gridview, "field 'header_gridview'");
    target.header_gridview = finder.castView(view, R.id.header_gridview, "field 'header_gridview'");
    view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
    target.img_back_top = finder.castView(view, R.id.img_back_top, "field 'img_back_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ptrClassicFrameLayout = null;
    target.header_gridview = null;
    target.img_back_top = null;
  }
}
