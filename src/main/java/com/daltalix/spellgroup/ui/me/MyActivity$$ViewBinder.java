/*
 * Connects MyActivity's layout to its fields and click handler through Butter Knife. bind looks up
 * each view by id in source and casts eight of them into target fields. It also gives sixteen
 * views a debouncing listener that passes the tapped view to target.onClick, where a switch on the
 * view id picks the action. unbind nulls the same eight fields and leaves the listeners in place.
 * The ids, field names and onClick target here must match the @Bind and @OnClick annotations in
 * MyActivity, or the binding breaks.
 */
package com.daltalix.spellgroup.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

// Generated code from Butter Knife. Do not modify!
public class MyActivity$$ViewBinder<T extends MyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each listener has to be attached right
   * after its own findRequiredView and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the description, when the id is absent from the layout, so
    // every id here must exist in activity_my. castView then converts the view to the field's
    // declared type, ImageView in this case.
    view = finder.findRequiredView(source, R.id.small, "field 'ivSmall'");
    target.ivSmall = finder.castView(view, R.id.small, "field 'ivSmall'");
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
    // btnExit is both a stored field and a click source, so one lookup serves both uses. Its
    // description names both uses, while the castView message names only the field.
    view = finder.findRequiredView(source, R.id.btn_exit_activity_my, "field 'btnExit' and method 'onClick'");
    target.btnExit = finder.castView(view, R.id.btn_exit_activity_my, "field 'btnExit'");
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs. Every listener
    // passes the view to the same target.onClick, so a new clickable view also needs a case in
    // that switch, or its taps fall to the default branch and do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_news_group, "field 'tvNewsGroup'");
    target.tvNewsGroup = finder.castView(view, R.id.tv_news_group, "field 'tvNewsGroup'");
    view = finder.findRequiredView(source, R.id.tv_news_delivery, "field 'tvNewsDelivery'");
    target.tvNewsDelivery = finder.castView(view, R.id.tv_news_delivery, "field 'tvNewsDelivery'");
    view = finder.findRequiredView(source, R.id.tv_news_receive, "field 'tvNewsReceive'");
    target.tvNewsReceive = finder.castView(view, R.id.tv_news_receive, "field 'tvNewsReceive'");
    view = finder.findRequiredView(source, R.id.tv_news_obligation, "field 'tvNewsObligation'");
    target.tvNewsObligation = finder.castView(view, R.id.tv_news_obligation, "field 'tvNewsObligation'");
    view = finder.findRequiredView(source, R.id.tv_news_after_refund, "field 'tvNewsAfterRefund'");
    target.tvNewsAfterRefund = finder.castView(view, R.id.tv_news_after_refund, "field 'tvNewsAfterRefund'");
    // From here on the views are only click sources: each is looked up and given a listener but
    // stored in no field, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.relative_all_order_my_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_head_my_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_collection_activity_my, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_address_activity_my, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_delivery, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_receive, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_obligation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_after_refund, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_problem, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_lucky, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_news, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_crowd_funding, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the eight stored view references, while the listeners set in bind stay on their views.
   * These fields stay null until bind runs again, so touching them after unbind throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivSmall = null;
    target.tvName = null;
    target.btnExit = null;
    target.tvNewsGroup = null;
    target.tvNewsDelivery = null;
    target.tvNewsReceive = null;
    target.tvNewsObligation = null;
    target.tvNewsAfterRefund = null;
  }
}
