/*
 * Binds the collection screen's views to MyCollectionActivity fields by resource id, and sends
 * taps on the goods and store tab labels to its onViewClicked handler. bind looks up each required
 * view and casts it to the field's type. For the two tab labels it also attaches a click listener.
 * unbind nulls every field that bind set. Each quoted string names the field or method, so a
 * missing view or a wrong type is reported against it.
 */
package com.daltalix.spellgroup.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.listView.MyListview;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is absent from the inflated
    // layout, and castView fails when the view's class does not match the field, so a layout
    // change shows up here at bind time.
    view = finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = finder.castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_nomessage'");
    target.tv_nomessage = finder.castView(view, R.id.tv_message, "field 'tv_nomessage'");
    view = finder.findRequiredView(source, R.id.rl_no_message, "field 'rl_no_message'");
    target.rl_no_message = finder.castView(view, R.id.rl_no_message, "field 'rl_no_message'");
    view = finder.findRequiredView(source, R.id.swipe_target_store, "field 'mSwipeTargetStore'");
    target.mSwipeTargetStore = finder.castView(view, R.id.swipe_target_store, "field 'mSwipeTargetStore'");
    view = finder.findRequiredView(source, R.id.tv_item_goods, "field 'mTvItemGoods' and method 'onViewClicked'");
    target.mTvItemGoods = finder.castView(view, R.id.tv_item_goods, "field 'mTvItemGoods'");
    // The debounced listener passes the clicked view straight through. Both tab labels share the
    // one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_store, "field 'mTvItemStore' and method 'onViewClicked'");
    target.mTvItemStore = finder.castView(view, R.id.tv_item_store, "field 'mTvItemStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.list_view_frame_store, "field 'mListViewFrameStore'");
    target.mListViewFrameStore = finder.castView(view, R.id.list_view_frame_store, "field 'mListViewFrameStore'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference that bind set, so the activity no longer holds the views after
    // unbind.
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.tv_nomessage = null;
    target.rl_no_message = null;
    target.mSwipeTargetStore = null;
    target.mTvItemGoods = null;
    target.mTvItemStore = null;
    target.mListViewFrameStore = null;
  }
}
