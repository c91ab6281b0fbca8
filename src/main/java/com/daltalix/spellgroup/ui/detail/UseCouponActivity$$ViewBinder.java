/*
 * Wires the two views of the coupon-picking screen into their fields: bind looks up each required
 * view by id and casts it into the matching field, and unbind sets both fields back to null.
 */
package com.daltalix.spellgroup.ui.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class UseCouponActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.detail.UseCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The swipe_target id is bound to listView; the quoted text only names the field in the error
    // raised when the view is absent.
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
