/*
 * Fills GulidActivity's mViewpager field: bind finds R.id.viewpager through the finder, which
 * fails when that view is absent, and casts it into the field; unbind sets it back to null.
 */
package com.daltalix.spellgroup.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class GulidActivity$$ViewBinder<T extends GulidActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewpager = null;
  }
}
