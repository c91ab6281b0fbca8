/*
 * Binds the day label and nested list of FootPrintAdapter.ViewHolder to the row views with ids
 * tv_time and lv, and clears both fields again in unbind.
 */
package com.daltalix.spellgroup.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyListView;

public class FootPrintAdapter$ViewHolder$$ViewBinder<T extends FootPrintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if either id is missing from the row.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
  }

  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mLv = null;
  }
}
