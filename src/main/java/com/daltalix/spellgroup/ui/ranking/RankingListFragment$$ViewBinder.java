/*
 * Wires RankingListFragment's views from the given source: bind looks up each required id, casts
 * it into the matching field and gives the reload button a debounced click listener that calls the
 * fragment's onClick; unbind nulls the fields again. findRequiredView fails with the quoted
 * description when an id is absent, so the layout must hold all four ids.
 */
package com.daltalix.spellgroup.ui.ranking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class RankingListFragment$$ViewBinder<T extends com.daltalix.spellgroup.ui.ranking.RankingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.test_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.test_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_no_internet, "field 'rl_no_internet'");
    target.rl_no_internet = finder.castView(view, R.id.rl_no_internet, "field 'rl_no_internet'");
    // tv_reload has no field; it is looked up only to receive the click listener.
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ptrClassicFrameLayout = null;
    target.mListView = null;
    target.rl_no_internet = null;
  }
}
