/*
 * Connects AddressListActivity's view fields and click handling to its inflated layout. bind looks
 * up the address list, the empty-state panel and the scroll container by id and assigns them to
 * the target. It then routes clicks on both add-address views to the same onClick method, and
 * unbind clears only the three fields.
 */
package com.daltalix.spellgroup.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyListView;

// Generated code from Butter Knife. Do not modify!
public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, putting the quoted description
    // in the message, so a missing view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lv_listview'");
    target.lv_listview = finder.castView(view, R.id.lv_listview, "field 'lv_listview'");
    view = finder.findRequiredView(source, R.id.rl_no_message, "field 'rl_no_message'");
    target.rl_no_message = finder.castView(view, R.id.rl_no_message, "field 'rl_no_message'");
    view = finder.findRequiredView(source, R.id.sc_address_list, "field 'sc_address_list'");
    target.sc_address_list = finder.castView(view, R.id.sc_address_list, "field 'sc_address_list'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "method 'onClick'");
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap does not
    // open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.lv_listview = null;
    target.rl_no_message = null;
    target.sc_address_list = null;
  }
}
