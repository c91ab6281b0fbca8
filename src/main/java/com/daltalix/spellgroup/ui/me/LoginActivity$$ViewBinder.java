/*
 * Connects the login screen's views to a LoginActivity instance for ButterKnife. bind looks up
 * each view in source and stores the phone field, code field and code button in the target's
 * fields. It gives six clickable views a debouncing listener that forwards to target.onClick,
 * which tells them apart by view id. unbind clears only the three fields, and the click listeners
 * stay on the views.
 */
package com.daltalix.spellgroup.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field or method in that error, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.et_mobile_login_activity, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile_login_activity, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_code_login_activity, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code_login_activity, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code_login_activity, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code_login_activity, "field 'tvCode'");
    // The same view serves as both field and click target; the debouncing listener drops further
    // clicks until the main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_login_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xl_login_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_login_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.l_yhxy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etMobile = null;
    target.etCode = null;
    target.tvCode = null;
  }
}
