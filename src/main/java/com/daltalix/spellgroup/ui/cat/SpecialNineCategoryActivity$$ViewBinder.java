/*
 * Fills the five view fields of SpecialNineCategoryActivity from the inflated layout and clears
 * them again. bind must follow setContentView, since every lookup searches the given source;
 * unbind nulls exactly the fields bind filled.
 */
package com.daltalix.spellgroup.ui.cat;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class SpecialNineCategoryActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.cat.SpecialNineCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text if the id is missing, and castView casts
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.swipe_target, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.iv_area_activity, "field 'ivArea'");
    target.ivArea = finder.castView(view, R.id.iv_area_activity, "field 'ivArea'");
    view = finder.findRequiredView(source, R.id.gv_area_goods, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_area_goods, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_area_activity, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area_activity, "field 'tvArea'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these lets the views be freed while the activity object is still held.
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.ivArea = null;
    target.gridView = null;
    target.tvArea = null;
  }
}
