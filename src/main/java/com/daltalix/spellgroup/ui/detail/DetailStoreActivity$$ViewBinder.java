/*
 * Connects DetailStoreActivity to its inflated layout. bind looks up each required view in source
 * by resource id, casts it to the field's declared type and stores it on target. It then gives
 * four clickable views a listener that forwards to target.onClick. unbind clears the eleven view
 * fields so the activity stops holding its views, while the click listeners stay on the views.
 * bind has to run after the layout is in place, because every lookup is required.
 */
package com.daltalix.spellgroup.ui.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class DetailStoreActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.detail.DetailStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so binding stops at the first missing view. castView then converts the view to the
    // field's type and reports any mismatch with the same description.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.swipe_target, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_total_sales, "field 'tvTotalSales'");
    target.tvTotalSales = finder.castView(view, R.id.tv_total_sales, "field 'tvTotalSales'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.my_recycler_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    target.tvCouponTitle = finder.castView(view, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    view = finder.findRequiredView(source, R.id.tv_sales, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap reaches target.onClick once. All four click views share that one method, which tells
    // them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_new, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This id reaches onClick but has no case there, so clicks on it end in the default branch and
    // do nothing.
    view = finder.findRequiredView(source, R.id.linear_detail_store, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The views keep their click listeners. The activity's message handler checks swipeToLoadLayout
   * for null, so results that arrive after this runs are ignored.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.gridView = null;
    target.tvTitle = null;
    target.tvStoreName = null;
    target.tvTotalSales = null;
    target.tvIntroduce = null;
    target.ivPhoto = null;
    target.myRecyclerView = null;
    target.tvTotal = null;
    target.tvCouponTitle = null;
  }
}
