/*
 * Wires CategoryActivity's four view fields to views of its layout and clears them again. bind
 * looks each view up by id in the given source, casts it to the field's type and stores it on the
 * target; a required view that is missing makes the lookup fail with the quoted field description.
 * unbind sets the same four fields back to null.
 */
package com.daltalix.spellgroup.ui.shopping;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class CategoryActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.shopping.CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_appbarlayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.id_appbarlayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.id_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.id_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
  }

  @Override
  public void unbind(T target) {
    target.mAppBarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvCategory = null;
  }
}
