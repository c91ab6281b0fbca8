/*
 * Connects the goods-details screen's views to the activity's fields and sends taps on some of
 * them to the activity's single onClick handler. bind looks up each view by resource id in source
 * through the Finder, casts it to its field's type and stores it on target. For clickable views it
 * also installs a DebouncingOnClickListener that forwards the tapped view to target.onClick.
 * unbind later sets the same fields back to null, so bind must run before any field is read, and
 * after unbind the fields no longer reach the views.
 */
package com.daltalix.spellgroup.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

/**
 * Sits in the activity's own package because the fields it assigns are package-private there; T
 * may be GoodsDetailsActivity or a subclass, since only those fields and onClick are used.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.common.GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted description when an id is not in
     * source, so every id listed here must exist in the layout that the activity inflated. The one
     * local view variable is reused for each lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The pull-to-refresh frame is bound first; the activity's initView sets its refresh
        // handler right after ButterKnife.bind returns.
        view = finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
        // castView checks that the found view fits the field's declared type and reports the same
        // description if it does not, so a layout change of view class shows up here rather than
        // later.
        target.ptrClassicFrameLayout = finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.banner_main_default, "field 'banner_main_default'");
        target.banner_main_default = finder.castView(view, R.id.banner_main_default, "field 'banner_main_default'");
        view = finder.findRequiredView(source, R.id.tv_prom_price, "field 'tv_prom_price'");
        target.tv_prom_price = finder.castView(view, R.id.tv_prom_price, "field 'tv_prom_price'");
        view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tv_market_price'");
        target.tv_market_price = finder.castView(view, R.id.tv_market_price, "field 'tv_market_price'");
        view = finder.findRequiredView(source, R.id.tv_sales, "field 'tv_sales'");
        target.tv_sales = finder.castView(view, R.id.tv_sales, "field 'tv_sales'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
        target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
        view = finder.findRequiredView(source, R.id.tv_goods_remark, "field 'tv_goods_remark'");
        target.tv_goods_remark = finder.castView(view, R.id.tv_goods_remark, "field 'tv_goods_remark'");
        view = finder.findRequiredView(source, R.id.lv_group, "field 'lv_group'");
        target.lv_group = finder.castView(view, R.id.lv_group, "field 'lv_group'");
        view = finder.findRequiredView(source, R.id.l_group, "field 'l_group'");
        target.l_group = finder.castView(view, R.id.l_group, "field 'l_group'");
        view = finder.findRequiredView(source, R.id.iv_datail_page_shop, "field 'iv_datail_page_shop'");
        target.iv_datail_page_shop = finder.castView(view, R.id.iv_datail_page_shop, "field 'iv_datail_page_shop'");
        view = finder.findRequiredView(source, R.id.tv_detail_page_store_name, "field 'tv_detail_page_store_name'");
        target.tv_detail_page_store_name = finder.castView(view, R.id.tv_detail_page_store_name, "field 'tv_detail_page_store_name'");
        view = finder.findRequiredView(source, R.id.tv_detail_page_store_sales, "field 'tv_detail_page_store_sales'");
        target.tv_detail_page_store_sales = finder.castView(view, R.id.tv_detail_page_store_sales, "field 'tv_detail_page_store_sales'");
        view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tv_single_price'");
        target.tv_single_price = finder.castView(view, R.id.tv_single_price, "field 'tv_single_price'");
        view = finder.findRequiredView(source, R.id.tv_group_price, "field 'tv_group_price'");
        target.tv_group_price = finder.castView(view, R.id.tv_group_price, "field 'tv_group_price'");
        view = finder.findRequiredView(source, R.id.tv_prom, "field 'tv_prom'");
        target.tv_prom = finder.castView(view, R.id.tv_prom, "field 'tv_prom'");
        // The layout id is scrollView but the field is mScrollView; the description quotes the
        // field, so an error points at the Java side.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        // The description names both the field and the click method, so a missing view is reported
        // against both of its uses.
        view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
        target.img_back_top = finder.castView(view, R.id.img_back_top, "field 'img_back_top'");
        // A debouncing listener ignores more clicks until the main thread has finished handling
        // the current one, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            // target is final so the anonymous listener can capture it; every click listener in
            // bind calls the same onClick, which picks its action by the view's id.
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.lv_img, "field 'lv_img'");
        target.lv_img = finder.castView(view, R.id.lv_img, "field 'lv_img'");
        view = finder.findRequiredView(source, R.id.fl_security, "field 'fl_security'");
        target.fl_security = finder.castView(view, R.id.fl_security, "field 'fl_security'");
        // The collect button is kept as a field because the activity redraws its top drawable with
        // the collection state, and its tap toggles that state.
        view = finder.findRequiredView(source, R.id.btn_collect, "field 'btn_collect' and method 'onClick'");
        target.btn_collect = finder.castView(view, R.id.btn_collect, "field 'btn_collect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
        // Both buy buttons are fields as well as click targets: the activity shows, hides and
        // recolours them according to the column data.
        view = finder.findRequiredView(source, R.id.linearLayout_single_buy, "field 'linearLayout_single_buy' and method 'onClick'");
        target.linearLayout_single_buy = finder.castView(view, R.id.linearLayout_single_buy, "field 'linearLayout_single_buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_group_buy, "field 'linearLayout_group_buy' and method 'onClick'");
        target.linearLayout_group_buy = finder.castView(view, R.id.linearLayout_group_buy, "field 'linearLayout_group_buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.l_all, "field 'l_all'");
        target.l_all = finder.castView(view, R.id.l_all, "field 'l_all'");
        view = finder.findRequiredView(source, R.id.linear_bottom, "field 'linear_bottom'");
        target.linear_bottom = finder.castView(view, R.id.linear_bottom, "field 'linear_bottom'");
        view = finder.findRequiredView(source, R.id.l_no_pay, "field 'l_no_pay'");
        target.l_no_pay = finder.castView(view, R.id.l_no_pay, "field 'l_no_pay'");
        view = finder.findRequiredView(source, R.id.l_time_pay, "field 'l_time_pay'");
        target.l_time_pay = finder.castView(view, R.id.l_time_pay, "field 'l_time_pay'");
        view = finder.findRequiredView(source, R.id.l_wwdz, "field 'l_wwdz'");
        target.l_wwdz = finder.castView(view, R.id.l_wwdz, "field 'l_wwdz'");
        view = finder.findRequiredView(source, R.id.l_qt, "field 'l_qt'");
        target.l_qt = finder.castView(view, R.id.l_qt, "field 'l_qt'");
        // The coupon row takes clicks even when the activity later hides it; a hidden view gets no
        // taps, so the coupon popup only opens while the row is visible.
        view = finder.findRequiredView(source, R.id.l_coupon, "field 'l_coupon' and method 'onClick'");
        target.l_coupon = finder.castView(view, R.id.l_coupon, "field 'l_coupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon'");
        target.tv_coupon = finder.castView(view, R.id.tv_coupon, "field 'tv_coupon'");
        view = finder.findRequiredView(source, R.id.tv_coupon2, "field 'tv_coupon2'");
        target.tv_coupon2 = finder.castView(view, R.id.tv_coupon2, "field 'tv_coupon2'");
        // The reminder row opens no screen: the activity's handler toggles a reminder only while
        // enough time is left before the start.
        view = finder.findRequiredView(source, R.id.ll_remind, "field 'll_remind' and method 'onClick'");
        target.ll_remind = finder.castView(view, R.id.ll_remind, "field 'll_remind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        // Here the layout id tv_time_remand and the field tv_remind have different names; the
        // description quotes the field.
        view = finder.findRequiredView(source, R.id.tv_time_remand, "field 'tv_remind'");
        target.tv_remind = finder.castView(view, R.id.tv_time_remand, "field 'tv_remind'");
        view = finder.findRequiredView(source, R.id.tv_remind_statue, "field 'tv_remind_statue'");
        target.tv_remind_statue = finder.castView(view, R.id.tv_remind_statue, "field 'tv_remind_statue'");
        // From here on views are only looked up to attach listeners; no field keeps them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_home, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        // tv_group_btn and rl_group_btn reach the same case in onClick, as do tv_store and
        // relative_store.
        view = finder.findRequiredView(source, R.id.tv_group_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.relative_store, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_store, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.btn_chat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.rl_group_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      }

  /**
   * Sets every field that bind assigned back to null, in the same order. It does not remove the
   * click listeners, which stay on the views and still point at target.
   */
  @Override public void unbind(T target) {
      // After this the activity must not touch these fields; reading one would give null.
      target.ptrClassicFrameLayout = null;
      target.banner_main_default = null;
      target.tv_prom_price = null;
      target.tv_market_price = null;
      target.tv_sales = null;
      target.tv_goods_name = null;
      target.tv_goods_remark = null;
      target.lv_group = null;
      target.l_group = null;
      target.iv_datail_page_shop = null;
      target.tv_detail_page_store_name = null;
      target.tv_detail_page_store_sales = null;
      target.tv_single_price = null;
      target.tv_group_price = null;
      target.tv_prom = null;
      target.mScrollView = null;
      target.img_back_top = null;
      target.lv_img = null;
      target.fl_security = null;
      target.btn_collect = null;
      target.textView2 = null;
      target.linearLayout_single_buy = null;
      target.linearLayout_group_buy = null;
      target.l_all = null;
      target.linear_bottom = null;
      target.l_no_pay = null;
      target.l_time_pay = null;
      target.l_wwdz = null;
      target.l_qt = null;
      target.l_coupon = null;
      target.tv_coupon = null;
      target.tv_coupon2 = null;
      target.ll_remind = null;
      target.tv_remind = null;
      target.tv_remind_statue = null;
    }
}
