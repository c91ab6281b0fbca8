/*
 * Binds the home screen's layout views to the fields of a HomeFragment and routes six clickable
 * views to its onClick. bind resolves each id against the source in a fixed order, stores the cast
 * view on the target, and installs debounced click forwarders. unbind clears the same twenty
 * fields so the target stops holding views from a destroyed layout.
 */
package com.daltalix.spellgroup.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

/**
 * The type bound keeps T a HomeFragment so the field assignments and the onClick call below
 * compile against its package-visible members.
 */
public class HomeFragment$$ViewBinder<T extends  HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a required view, then casts it to the field type. A missing id or wrong widget
   * type throws at the first failing step, so later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the failure message. For example, a layout without the refresh
    // container fails here naming field 'swipeToLoadLayout'.
    view = finder.findRequiredView(source, R.id.id_swiperefreshlayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.id_swiperefreshlayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.swipe_target, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.linearLayout_home_fragment, "field 'linearLayoutHomeFragment'");
    target.linearLayoutHomeFragment = finder.castView(view, R.id.linearLayout_home_fragment, "field 'linearLayoutHomeFragment'");
    view = finder.findRequiredView(source, R.id.gv_home_cat, "field 'gv_home'");
    target.gv_home = finder.castView(view, R.id.gv_home_cat, "field 'gv_home'");
    view = finder.findRequiredView(source, R.id.iv_picture_goods1_one, "field 'ivPictureOne'");
    target.ivPictureOne = finder.castView(view, R.id.iv_picture_goods1_one, "field 'ivPictureOne'");
    view = finder.findRequiredView(source, R.id.tv_prom_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_prom_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_name_goods1_one, "field 'tvNameOne'");
    target.tvNameOne = finder.castView(view, R.id.tv_name_goods1_one, "field 'tvNameOne'");
    view = finder.findRequiredView(source, R.id.tv_prom_price_goods1_one, "field 'tvPromPriceOne'");
    target.tvPromPriceOne = finder.castView(view, R.id.tv_prom_price_goods1_one, "field 'tvPromPriceOne'");
    view = finder.findRequiredView(source, R.id.tv_shop_price_goods1_one, "field 'tvShopPriceOne'");
    target.tvShopPriceOne = finder.castView(view, R.id.tv_shop_price_goods1_one, "field 'tvShopPriceOne'");
    view = finder.findRequiredView(source, R.id.iv_picture_goods1_two, "field 'ivPictureTwo'");
    target.ivPictureTwo = finder.castView(view, R.id.iv_picture_goods1_two, "field 'ivPictureTwo'");
    view = finder.findRequiredView(source, R.id.tv_prom_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_prom_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_name_goods1_two, "field 'tvNameTwo'");
    target.tvNameTwo = finder.castView(view, R.id.tv_name_goods1_two, "field 'tvNameTwo'");
    view = finder.findRequiredView(source, R.id.tv_prom_price_goods1_two, "field 'tvPromPriceTwo'");
    target.tvPromPriceTwo = finder.castView(view, R.id.tv_prom_price_goods1_two, "field 'tvPromPriceTwo'");
    view = finder.findRequiredView(source, R.id.tv_shop_price_goods1_two, "field 'tvShopPriceTwo'");
    target.tvShopPriceTwo = finder.castView(view, R.id.tv_shop_price_goods1_two, "field 'tvShopPriceTwo'");
    view = finder.findRequiredView(source, R.id.iv_img_goods1_three, "field 'ivPictureThree'");
    target.ivPictureThree = finder.castView(view, R.id.iv_img_goods1_three, "field 'ivPictureThree'");
    view = finder.findRequiredView(source, R.id.tv_prom_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_prom_three, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.tv_name_goods1_three, "field 'tvNameThree'");
    target.tvNameThree = finder.castView(view, R.id.tv_name_goods1_three, "field 'tvNameThree'");
    view = finder.findRequiredView(source, R.id.tv_prom_price_goods1_three, "field 'tvPromPriceThree'");
    target.tvPromPriceThree = finder.castView(view, R.id.tv_prom_price_goods1_three, "field 'tvPromPriceThree'");
    view = finder.findRequiredView(source, R.id.tv_shop_price_goods1_three, "field 'tvShopPriceThree'");
    target.tvShopPriceThree = finder.castView(view, R.id.tv_shop_price_goods1_three, "field 'tvShopPriceThree'");
    view = finder.findRequiredView(source, R.id.lv_home_goods2, "field 'lvGoods2'");
    target.lvGoods2 = finder.castView(view, R.id.lv_home_goods2, "field 'lvGoods2'");
    // These six views are only clicked, not stored, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.relative_one_goods1_fragment_home, "method 'onClick'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled. It re-enables after a post to the main thread, so a fast double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every forwarder passes the clicked view, and onClick tells the six sources apart by its
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_two_goods1_fragment_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_three_goods1_fragment_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_click_goods1_one, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_click_goods1_two, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_click_goods1_three, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Unbind nulls only the twenty view fields. Click listeners stay on the views, which still
   * reference the target until those views are released.
   */
  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.scrollView = null;
    target.linearLayoutHomeFragment = null;
    target.gv_home = null;
    target.ivPictureOne = null;
    target.tvOne = null;
    target.tvNameOne = null;
    target.tvPromPriceOne = null;
    target.tvShopPriceOne = null;
    target.ivPictureTwo = null;
    target.tvTwo = null;
    target.tvNameTwo = null;
    target.tvPromPriceTwo = null;
    target.tvShopPriceTwo = null;
    target.ivPictureThree = null;
    target.tvThree = null;
    target.tvNameThree = null;
    target.tvPromPriceThree = null;
    target.tvShopPriceThree = null;
    target.lvGoods2 = null;
  }
}
