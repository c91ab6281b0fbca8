/*
 * Wires the login screen's views into LoginActivity. bind looks up each required view in the given
 * source and casts it into the activity's matching field. For six of the views it attaches a click
 * listener that forwards to the activity's single onClick dispatcher. unbind clears the seven view
 * fields afterward but leaves the listeners in place. The quoted strings name the field or method
 * for the error that findRequiredView raises when an id is missing from the layout.
 */
package com.daltalix.spellgroup.ui.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class LoginActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.my.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up first and then casts it, so a view under this id with a
    // different type fails here at the cast rather than later inside the activity.
    view = finder.findRequiredView(source, R.id.et_mobile_login_activity, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile_login_activity, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_code_login_activity, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code_login_activity, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code_login_activity, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code_login_activity, "field 'tvCode'");
    // The debouncing listener ignores a repeat click that lands before its re-enable runs on the
    // main thread, so a double tap reaches onClick once; the activity tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_code_del, "field 'iv_code_del'");
    target.iv_code_del = finder.castView(view, R.id.iv_code_del, "field 'iv_code_del'");
    view = finder.findRequiredView(source, R.id.iv_tel_del, "field 'iv_tel_del'");
    target.iv_tel_del = finder.castView(view, R.id.iv_tel_del, "field 'iv_tel_del'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
    view = finder.findRequiredView(source, R.id.iv_xl_login_activity, "field 'iv_xl_login_activity' and method 'onClick'");
    target.iv_xl_login_activity = finder.castView(view, R.id.iv_xl_login_activity, "field 'iv_xl_login_activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound for clicks only; the activity keeps no field for them, so
    // unbind has nothing to clear for these four.
    view = finder.findRequiredView(source, R.id.btn_login_login_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_login_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.l_yhxy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on the views.
    target.etMobile = null;
    target.etCode = null;
    target.tvCode = null;
    target.iv_code_del = null;
    target.iv_tel_del = null;
    target.cb_agree = null;
    target.iv_xl_login_activity = null;
  }
}
