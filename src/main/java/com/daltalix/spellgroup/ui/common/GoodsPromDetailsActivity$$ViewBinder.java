/*
 * Connects GoodsPromDetailsActivity to its layout through ButterKnife. bind looks up each required
 * view by id in source, casts it into the matching field of the target, and attaches debounced
 * click listeners to six views, all forwarding to the activity's single onClick. unbind sets the
 * same twenty-four fields back to null. bind must run before the activity reads any of these
 * fields, which its initView does through ButterKnife.bind(this).
 */
package com.daltalix.spellgroup.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

/**
 * The bound T is GoodsPromDetailsActivity or a subclass, so the fields are assigned directly on
 * the target; for that to compile they cannot be private in the activity.
 */
public class GoodsPromDetailsActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.common.GoodsPromDetailsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single View variable is reused for every lookup; each value is only held long enough
		// to be cast into its field or given a listener.
		View view;
		// findRequiredView fails with an error quoting the description string when the id is not
		// in the inflated layout, so every field below must exist in that layout.
		view = finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
		// castView converts the found view to the declared type of the field; a layout element of
		// a different type fails here rather than later in the activity.
		target.ptrClassicFrameLayout = finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
		view = finder.findRequiredView(source, R.id.rl_goods, "field 'rl_goods'");
		target.rl_goods = finder.castView(view, R.id.rl_goods, "field 'rl_goods'");
		view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
		target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
		view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
		target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
		view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tv_market_price'");
		target.tv_market_price = finder.castView(view, R.id.tv_market_price, "field 'tv_market_price'");
		view = finder.findRequiredView(source, R.id.tv_prom_size, "field 'tv_prom_size'");
		target.tv_prom_size = finder.castView(view, R.id.tv_prom_size, "field 'tv_prom_size'");
		view = finder.findRequiredView(source, R.id.tv_prom_price, "field 'tv_prom_price'");
		target.tv_prom_price = finder.castView(view, R.id.tv_prom_price, "field 'tv_prom_price'");
		view = finder.findRequiredView(source, R.id.tv_sales, "field 'tv_sales'");
		target.tv_sales = finder.castView(view, R.id.tv_sales, "field 'tv_sales'");
		view = finder.findRequiredView(source, R.id.fl_security, "field 'fl_security'");
		target.fl_security = finder.castView(view, R.id.fl_security, "field 'fl_security'");
		view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'my_recycler_view'");
		target.my_recycler_view = finder.castView(view, R.id.my_recycler_view, "field 'my_recycler_view'");
		view = finder.findRequiredView(source, R.id.tv_need, "field 'tv_need'");
		target.tv_need = finder.castView(view, R.id.tv_need, "field 'tv_need'");
		view = finder.findRequiredView(source, R.id.tv_hour, "field 'tv_hour'");
		target.tv_hour = finder.castView(view, R.id.tv_hour, "field 'tv_hour'");
		view = finder.findRequiredView(source, R.id.tv_minute, "field 'tv_minute'");
		target.tv_minute = finder.castView(view, R.id.tv_minute, "field 'tv_minute'");
		view = finder.findRequiredView(source, R.id.tv_second, "field 'tv_second'");
		target.tv_second = finder.castView(view, R.id.tv_second, "field 'tv_second'");
		view = finder.findRequiredView(source, R.id.my_listview, "field 'my_listview'");
		target.my_listview = finder.castView(view, R.id.my_listview, "field 'my_listview'");
		view = finder.findRequiredView(source, R.id.gv_home_cat, "field 'gv_home_cat'");
		target.gv_home_cat = finder.castView(view, R.id.gv_home_cat, "field 'gv_home_cat'");
		view = finder.findRequiredView(source, R.id.rl_yct, "field 'rl_yct'");
		target.rl_yct = finder.castView(view, R.id.rl_yct, "field 'rl_yct'");
		view = finder.findRequiredView(source, R.id.l_headerview, "field 'l_headerview'");
		target.l_headerview = finder.castView(view, R.id.l_headerview, "field 'l_headerview'");
		view = finder.findRequiredView(source, R.id.l_wwdz, "field 'l_wwdz'");
		target.l_wwdz = finder.castView(view, R.id.l_wwdz, "field 'l_wwdz'");
		view = finder.findRequiredView(source, R.id.l_qt, "field 'l_qt'");
		target.l_qt = finder.castView(view, R.id.l_qt, "field 'l_qt'");
		view = finder.findRequiredView(source, R.id.rl_wct, "field 'rl_wct'");
		target.rl_wct = finder.castView(view, R.id.rl_wct, "field 'rl_wct'");
		view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
		target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
		view = finder.findRequiredView(source, R.id.tv_wyct, "field 'tv_wyct'");
		target.tv_wyct = finder.castView(view, R.id.tv_wyct, "field 'tv_wyct'");
		view = finder.findRequiredView(source, R.id.tv_dzhs, "field 'tv_dzhs'");
		target.tv_dzhs = finder.castView(view, R.id.tv_dzhs, "field 'tv_dzhs'");

      // The descriptions from here on name the method, not a field, because these views are not
      // stored; they only get a click listener.
      view = finder.findRequiredView(source, R.id.tv_group_btn, "method 'onClick'");
      // DebouncingOnClickListener suppresses rapid repeat taps, so one quick double tap does not
      // start the same screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // Every listener calls the same onClick, which decides what to do by switching on the
          // view's id.
          target.onClick(view);
        }
      });
      // l_group_btn and tv_group_btn fall into the same case in onClick, so either opens the group
      // process screen.
      view = finder.findRequiredView(source, R.id.l_group_btn, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_zkyt, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_wyct, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // iv_right is the title bar share icon; its click starts the share flow.
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // l_goods opens the plain goods page for the product of this group.
      view = finder.findRequiredView(source, R.id.l_goods, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; after this the activity must not touch these
		// fields until bind runs again.
		target.ptrClassicFrameLayout = null;
		target.rl_goods = null;
		target.iv_img = null;
		target.tv_goods_name = null;
		target.tv_market_price = null;
		target.tv_prom_size = null;
		target.tv_prom_price = null;
		target.tv_sales = null;
		target.fl_security = null;
		target.my_recycler_view = null;
		target.tv_need = null;
		target.tv_hour = null;
		target.tv_minute = null;
		target.tv_second = null;
		target.my_listview = null;
		target.gv_home_cat = null;
		target.rl_yct = null;
		target.l_headerview = null;
		target.l_wwdz = null;
		target.l_qt = null;
		target.rl_wct = null;
		target.textView2 = null;
		target.tv_wyct = null;
		target.tv_dzhs = null;
	}
}
