/*
 * Binds the views of the market account screen into a MyMarketActivity and sends their clicks back
 * to it. bind looks up each view by resource id through the Finder, casts it to the field's
 * declared type and stores it in the target. Seven of these views (the five order rows, the
 * address row and the logout button) also get a debouncing click listener, and each listener calls
 * the target's single onViewClicked. unbind sets every field that bind filled back to null, so it
 * must come after bind and the fields are unusable afterwards.
 */
package com.daltalix.spellgroup.ui.market;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

/**
 * Generic over T so one binder serves MyMarketActivity and any subclass of it; the fields it
 * writes are package-visible members of that activity.
 */
public class MyMarketActivity$$ViewBinder<T extends MyMarketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if source has no view with the given id, binding stops with an error
   * that quotes the description string. The layout must therefore contain all 27 ids listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; after a clickable view is looked up, it still holds that uncast
    // view when its listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    // castView converts the found view to the type of the field being assigned; if the layout has
    // a different widget type at this id, binding fails and names the field.
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so it is stored without a cast.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.relative, "field 'relative'");
    target.relative = finder.castView(view, R.id.relative, "field 'relative'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    // The description names both the field and the click method because this one view supplies the
    // field and also triggers onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_order_tip, "field 'rlOrderTip' and method 'onViewClicked'");
    target.rlOrderTip = finder.castView(view, R.id.rl_order_tip, "field 'rlOrderTip'");
    // The listener is attached to the same view that was just stored in rlOrderTip.
    // DebouncingOnClickListener guards against rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Passes the clicked view through unchanged, so onViewClicked can tell the rows apart by
      // switching on the view's id.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay'");
    target.tvOrderPay = finder.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_num, "field 'tvOrderPayNum'");
    target.tvOrderPayNum = finder.castView(view, R.id.tv_order_pay_num, "field 'tvOrderPayNum'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onViewClicked'");
    target.rlPay = finder.castView(view, R.id.rl_pay, "field 'rlPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_delvi, "field 'tvOrderDelvi'");
    target.tvOrderDelvi = finder.castView(view, R.id.tv_order_delvi, "field 'tvOrderDelvi'");
    view = finder.findRequiredView(source, R.id.tv_order_delvi_num, "field 'tvOrderDelviNum'");
    target.tvOrderDelviNum = finder.castView(view, R.id.tv_order_delvi_num, "field 'tvOrderDelviNum'");
    view = finder.findRequiredView(source, R.id.rl_fahuo, "field 'rlFahuo' and method 'onViewClicked'");
    target.rlFahuo = finder.castView(view, R.id.rl_fahuo, "field 'rlFahuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_consignee, "field 'tvOrderConsignee'");
    target.tvOrderConsignee = finder.castView(view, R.id.tv_order_consignee, "field 'tvOrderConsignee'");
    view = finder.findRequiredView(source, R.id.tv_order_consignee_num, "field 'tvOrderConsigneeNum'");
    target.tvOrderConsigneeNum = finder.castView(view, R.id.tv_order_consignee_num, "field 'tvOrderConsigneeNum'");
    view = finder.findRequiredView(source, R.id.rl_shouhuo, "field 'rlShouhuo' and method 'onViewClicked'");
    target.rlShouhuo = finder.castView(view, R.id.rl_shouhuo, "field 'rlShouhuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ziti, "field 'ivZiti'");
    target.ivZiti = finder.castView(view, R.id.iv_ziti, "field 'ivZiti'");
    view = finder.findRequiredView(source, R.id.tv_ziti, "field 'tvZiti'");
    target.tvZiti = finder.castView(view, R.id.tv_ziti, "field 'tvZiti'");
    view = finder.findRequiredView(source, R.id.rl_ziti, "field 'rlZiti' and method 'onViewClicked'");
    target.rlZiti = finder.castView(view, R.id.rl_ziti, "field 'rlZiti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_address, "field 'ivAddress'");
    target.ivAddress = finder.castView(view, R.id.iv_address, "field 'ivAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button shares the same handler as the rows; its id selects the logout branch in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order has no effect on the result; what matters is that every id resolves.
    view = finder.findRequiredView(source, R.id.tv_ziti_num, "field 'tvZitiNum'");
    target.tvZitiNum = finder.castView(view, R.id.tv_ziti_num, "field 'tvZitiNum'");
  }

  /**
   * Clears each of the 27 fields that bind set. Any code that touches these views after this point
   * sees null.
   */
  @Override public void unbind(T target) {
    target.mTvNickname = null;
    target.statusBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.relative = null;
    target.titleLayout = null;
    target.ivHead = null;
    target.llLogin = null;
    target.rlOrderTip = null;
    target.tvOrderPay = null;
    target.tvOrderPayNum = null;
    target.rlPay = null;
    target.tvOrderDelvi = null;
    target.tvOrderDelviNum = null;
    target.rlFahuo = null;
    target.tvOrderConsignee = null;
    target.tvOrderConsigneeNum = null;
    target.rlShouhuo = null;
    target.ivZiti = null;
    target.tvZiti = null;
    target.rlZiti = null;
    target.ivAddress = null;
    target.rlAddress = null;
    target.btnLogout = null;
    target.tvZitiNum = null;
  }
}
