/*
 * Binds the activity's list view and swipe-to-load layout by view id, casting each view to its
 * field type, and clears both fields again on unbind.
 */
package com.daltalix.spellgroup.ui.many;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;

public class ManyPeopleActivity$$ViewBinder<T extends ManyPeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = finder.castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  /**
   * Nulling both fields lets the activity's message handler see a null layout after destruction
   * and return early.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeToLoadLayout = null;
  }
}
