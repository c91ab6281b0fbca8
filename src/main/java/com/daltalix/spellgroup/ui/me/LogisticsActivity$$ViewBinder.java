/*
 * Connects the activity's annotated view fields to the views in its inflated layout. bind looks up
 * each id in the source and casts the view to the field's type. unbind clears the same six fields,
 * so the target no longer holds the views.
 */
package com.daltalix.spellgroup.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class LogisticsActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.me.LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent. A layout
    // missing any of these views therefore stops binding at that point instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.swipe_target, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.lv_logistics, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.lv_logistics, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.tv_logistics_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_logistics_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
  }

  /**
   * Clears exactly the fields that bind sets, so a field added to one method needs the same line
   * in the other.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.myListView = null;
    target.tvCompany = null;
    target.tvCode = null;
    target.tvMobile = null;
  }
}
