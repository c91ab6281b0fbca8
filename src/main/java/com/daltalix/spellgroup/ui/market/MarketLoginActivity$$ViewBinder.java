/*
 * Wires MarketLoginActivity's views to its fields and its single click handler. bind finds each
 * required view by id in the source, casts it into the matching field, and gives four views
 * debouncing listeners that all forward to target.onClick, which tells them apart by view id.
 * tvCode is both a field and a click source. The login button, the agreement row and the register
 * button only get listeners and no field. unbind clears the six field references and leaves the
 * listeners on the views.
 */
package com.daltalix.spellgroup.ui.market;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class MarketLoginActivity$$ViewBinder<T extends MarketLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is not in the
    // source. The description string names the field in that error, so a layout missing this id
    // fails at bind time and not later on first use.
    view = finder.findRequiredView(source, R.id.et_mobile_login_activity, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile_login_activity, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_code_login_activity, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code_login_activity, "field 'etCode'");
    // One lookup serves two purposes: the view is cast into tvCode and also receives the click
    // listener below, so the description string names both.
    view = finder.findRequiredView(source, R.id.tv_code_login_activity, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code_login_activity, "field 'tvCode'");
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_code_del, "field 'iv_code_del'");
    target.iv_code_del = finder.castView(view, R.id.iv_code_del, "field 'iv_code_del'");
    view = finder.findRequiredView(source, R.id.iv_tel_del, "field 'iv_tel_del'");
    target.iv_tel_del = finder.castView(view, R.id.iv_tel_del, "field 'iv_tel_del'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
    // The activity keeps no field for this view or for the next two, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btn_login_login_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.l_yhxy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the six fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.etMobile = null;
    target.etCode = null;
    target.tvCode = null;
    target.iv_code_del = null;
    target.iv_tel_del = null;
    target.cb_agree = null;
  }
}
