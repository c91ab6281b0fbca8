/*
 * Fills the three view fields of a coupon-row holder (the coupon grid, the horizontal scroller and
 * the progress bar) from their layout ids, and nulls the same three on unbind.
 */
package com.daltalix.spellgroup.adapter.home;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.hor.HorScrollViewCopy;
import com.daltalix.spellgroup.view.listView.HorProgress;

public class HomeAdapter$ViewHolder3$$ViewBinder<T extends com.daltalix.spellgroup.adapter.home.HomeAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so the coupon
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.hlv_coupon, "field 'mHlvCoupon'");
    target.mHlvCoupon = finder.castView(view, R.id.hlv_coupon, "field 'mHlvCoupon'");
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    view = finder.findRequiredView(source, R.id.progress_cat, "field 'mProgressCat'");
    target.mProgressCat = finder.castView(view, R.id.progress_cat, "field 'mProgressCat'");
  }

  @Override public void unbind(T target) {
    target.mHlvCoupon = null;
    target.sc = null;
    target.mProgressCat = null;
  }
}
