/*
 * Binds the views of DetailPromActivity's layout into the activity's fields and wires five
 * clickable views to its single onClick method. bind looks up each view by resource id on the
 * given source and casts it to the field's type. unbind sets all those fields back to null. The
 * activity's code depends on this order: after bind its handlers can touch the views, and after
 * unbind its message handler sees swipeToLoadLayout as null and stops.
 */
package com.daltalix.spellgroup.ui.detail;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.MyRecyclerView;

/**
 * ButterKnife finds this class by the activity's name plus the $$ViewBinder suffix. T is bounded
 * by the activity, so any subclass binds the same fields.
 */
public class DetailPromActivity$$ViewBinder<T extends DetailPromActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the source. The quoted description names
   * the field or method that needed it, so a layout mismatch points straight at the member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The swipe_target id is the content view that SwipeToLoadLayout requires, and here it lands
    // in the scrollView field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.swipe_target, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.relative_bottom, "field 'relativeLayoutBottom'");
    target.relativeLayoutBottom = finder.castView(view, R.id.relative_bottom, "field 'relativeLayoutBottom'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.iv_order_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_order_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_prom, "field 'tvProm'");
    target.tvProm = finder.castView(view, R.id.tv_prom, "field 'tvProm'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPromPrice'");
    target.tvPromPrice = finder.castView(view, R.id.tv_price, "field 'tvPromPrice'");
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.my_recycler_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.lv_join_number, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_join_number, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_need, "field 'tvNeed'");
    target.tvNeed = finder.castView(view, R.id.tv_need, "field 'tvNeed'");
    view = finder.findRequiredView(source, R.id.tv_full, "field 'tvFull'");
    target.tvFull = finder.castView(view, R.id.tv_full, "field 'tvFull'");
    view = finder.findRequiredView(source, R.id.linear_need, "field 'linearLayoutNeed'");
    target.linearLayoutNeed = finder.castView(view, R.id.linear_need, "field 'linearLayoutNeed'");
    // One lookup serves both the field and the click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_need_bottom, "field 'tvNeedBottom' and method 'onClick'");
    target.tvNeedBottom = finder.castView(view, R.id.tv_need_bottom, "field 'tvNeedBottom'");
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so a double tap does not start two activities. Every wired view forwards to the same
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_free_single_rule, "field 'tvFreeRule' and method 'onClick'");
    target.tvFreeRule = finder.castView(view, R.id.tv_free_single_rule, "field 'tvFreeRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    // tv_group_introduce and tv_more_prom get only a click listener and no field, which is why
    // unbind does not touch them.
    view = finder.findRequiredView(source, R.id.tv_group_introduce, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_prom, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; click listeners stay on the views. DetailPromActivity's handler
   * checks swipeToLoadLayout for null after this runs.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.relativeLayoutBottom = null;
    target.gridView = null;
    target.ivPhoto = null;
    target.tvGoodsName = null;
    target.tvProm = null;
    target.tvPromPrice = null;
    target.myRecyclerView = null;
    target.listView = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvNeed = null;
    target.tvFull = null;
    target.linearLayoutNeed = null;
    target.tvNeedBottom = null;
    target.ivShare = null;
    target.tvFreeRule = null;
    target.llTime = null;
    target.tvEnd = null;
  }
}
