/*
 * Fills the five view fields of SpecialNineActivity from the inflated layout, and clears them
 * again. bind has to run after the content view is set, because every lookup searches the given
 * source; unbind nulls exactly the fields bind filled.
 */
package com.daltalix.spellgroup.ui.cat;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class SpecialNineActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.cat.SpecialNineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the id is absent from the layout, and
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.swipe_target, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.gv_activity_special_nine, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_activity_special_nine, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.iv_banner_special_nine, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner_special_nine, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.gv_recommend_activity_special_nine, "field 'gvRecommend'");
    target.gvRecommend = finder.castView(view, R.id.gv_recommend_activity_special_nine, "field 'gvRecommend'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be freed while the activity object is still held.
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.gridView = null;
    target.ivBanner = null;
    target.gvRecommend = null;
  }
}
