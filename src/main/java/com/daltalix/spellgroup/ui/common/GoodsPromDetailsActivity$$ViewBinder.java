package com.daltalix.spellgroup.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.FlowLayout;
import com.daltalix.spellgroup.view.MyGridView;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.RecyclerImageView;

/**
 * ButterKnife binder for the activity. bind looks up each annotated view by id, casts it to the
 * field's type and wires the click handlers. unbind clears the view fields.
 */
public class GoodsPromDetailsActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.common.GoodsPromDetailsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the inflated layout. The string names
		// the field in that error, so a layout change that drops an id surfaces here.
		view = (View) finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
		target.ptrClassicFrameLayout = (PtrClassicFrameLayout)finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
		view = (View) finder.findRequiredView(source, R.id.rl_goods, "field 'rl_goods'");
		target.rl_goods = (MyGridView)finder.castView(view, R.id.rl_goods, "field 'rl_goods'");
		view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
		target.iv_img = (RecyclerImageView)finder.castView(view, R.id.iv_img, "field 'iv_img'");
		view = (View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
		target.tv_goods_name = (TextView)finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
		view = (View) finder.findRequiredView(source, R.id.tv_market_price, "field 'tv_market_price'");
		target.tv_market_price = (TextView)finder.castView(view, R.id.tv_market_price, "field 'tv_market_price'");
		view = (View) finder.findRequiredView(source, R.id.tv_prom_size, "field 'tv_prom_size'");
		target.tv_prom_size = (TextView)finder.castView(view, R.id.tv_prom_size, "field 'tv_prom_size'");
		view = (View) finder.findRequiredView(source, R.id.tv_prom_price, "field 'tv_prom_price'");
		target.tv_prom_price = (TextView)finder.castView(view, R.id.tv_prom_price, "field 'tv_prom_price'");
		view = (View) finder.findRequiredView(source, R.id.tv_sales, "field 'tv_sales'");
		target.tv_sales = (TextView)finder.castView(view, R.id.tv_sales, "field 'tv_sales'");
		view = (View) finder.findRequiredView(source, R.id.fl_security, "field 'fl_security'");
		target.fl_security = (FlowLayout)finder.castView(view, R.id.fl_security, "field 'fl_security'");
		view = (View) finder.findRequiredView(source, R.id.my_recycler_view, "field 'my_recycler_view'");
		target.my_recycler_view = (RecyclerView)finder.castView(view, R.id.my_recycler_view, "field 'my_recycler_view'");
		view = (View) finder.findRequiredView(source, R.id.tv_need, "field 'tv_need'");
		target.tv_need = (TextView)finder.castView(view, R.id.tv_need, "field 'tv_need'");
		view = (View) finder.findRequiredView(source, R.id.tv_hour, "field 'tv_hour'");
		target.tv_hour = (TextView)finder.castView(view, R.id.tv_hour, "field 'tv_hour'");
		view = (View) finder.findRequiredView(source, R.id.tv_minute, "field 'tv_minute'");
		target.tv_minute = (TextView)finder.castView(view, R.id.tv_minute, "field 'tv_minute'");
		view = (View) finder.findRequiredView(source, R.id.tv_second, "field 'tv_second'");
		target.tv_second = (TextView)finder.castView(view, R.id.tv_second, "field 'tv_second'");
		view = (View) finder.findRequiredView(source, R.id.my_listview, "field 'my_listview'");
		target.my_listview = (MyListView)finder.castView(view, R.id.my_listview, "field 'my_listview'");
		view = (View) finder.findRequiredView(source, R.id.gv_home_cat, "field 'gv_home_cat'");
		target.gv_home_cat = (MyGridView)finder.castView(view, R.id.gv_home_cat, "field 'gv_home_cat'");
		view = (View) finder.findRequiredView(source, R.id.rl_yct, "field 'rl_yct'");
		target.rl_yct = (LinearLayout)finder.castView(view, R.id.rl_yct, "field 'rl_yct'");
		view = (View) finder.findRequiredView(source, R.id.l_headerview, "field 'l_headerview'");
		target.l_headerview = (LinearLayout)finder.castView(view, R.id.l_headerview, "field 'l_headerview'");
		view = (View) finder.findRequiredView(source, R.id.l_wwdz, "field 'l_wwdz'");
		target.l_wwdz = (LinearLayout)finder.castView(view, R.id.l_wwdz, "field 'l_wwdz'");
		view = (View) finder.findRequiredView(source, R.id.l_qt, "field 'l_qt'");
		target.l_qt = (LinearLayout)finder.castView(view, R.id.l_qt, "field 'l_qt'");
		view = (View) finder.findRequiredView(source, R.id.rl_wct, "field 'rl_wct'");
		target.rl_wct = (RelativeLayout)finder.castView(view, R.id.rl_wct, "field 'rl_wct'");
		view = (View) finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
		target.textView2 = (TextView)finder.castView(view, R.id.textView2, "field 'textView2'");
		view = (View) finder.findRequiredView(source, R.id.tv_wyct, "field 'tv_wyct'");
		target.tv_wyct = (TextView)finder.castView(view, R.id.tv_wyct, "field 'tv_wyct'");
		view = (View) finder.findRequiredView(source, R.id.tv_dzhs, "field 'tv_dzhs'");
		target.tv_dzhs = (TextView)finder.castView(view, R.id.tv_dzhs, "field 'tv_dzhs'");

      // These six ids mirror the @OnClick list. All of them route to the single onClick, which
      // switches on getId, so an id added in one place must be handled in the other.
      view = (View) finder.findRequiredView(source, R.id.tv_group_btn, "method 'onClick'");
      // The debouncing listener swallows a rapid second tap, so a double tap does not open two
      // screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = (View) finder.findRequiredView(source, R.id.l_group_btn, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = (View) finder.findRequiredView(source, R.id.tv_zkyt, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = (View) finder.findRequiredView(source, R.id.rl_wyct, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = (View) finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = (View) finder.findRequiredView(source, R.id.l_goods, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
	}

	/**
	 * Only the view fields are nulled. Listeners stay on the views, and fields not bound here,
	 * like QrCodeview and the models, are left as they are.
	 */
	@Override
	public void unbind(T target) {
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
