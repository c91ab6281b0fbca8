/*
 * Looks up the welcome screen's image view and countdown text view in the source through the
 * finder, casts them into the target's fields, and clears both fields on unbind so the activity
 * stops holding them.
 */
package com.daltalix.spellgroup.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_welcome, "field 'mIvWelcome'");
    target.mIvWelcome = finder.castView(view, R.id.iv_welcome, "field 'mIvWelcome'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override
  public void unbind(T target) {
    target.mIvWelcome = null;
    target.mTvTime = null;
  }
}
