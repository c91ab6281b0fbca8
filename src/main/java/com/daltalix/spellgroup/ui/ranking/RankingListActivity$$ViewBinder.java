/*
 * Fills RankingListActivity's three view fields. bind finds each view by id in source, casts it to
 * the field's type and assigns it; ButterKnife uses the quoted field name in the error it raises
 * if a required view is missing. unbind sets the same fields back to null, and the activity's
 * handler checks for that null to drop replies that arrive late.
 */
package com.daltalix.spellgroup.ui.ranking;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;

public class RankingListActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.ranking.RankingListActivity>
  implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = finder.castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeToLoadLayout = null;
    target.rg = null;
  }
}
