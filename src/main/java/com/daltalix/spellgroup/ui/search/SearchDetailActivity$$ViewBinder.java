/*
 * Assigns SearchDetailActivity's app bar, tab layout and view pager fields from the given source,
 * each by a required id that fails with the quoted field description when missing, and attaches no
 * click listeners. unbind sets the three fields back to null.
 */
package com.daltalix.spellgroup.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class SearchDetailActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.search.SearchDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_appbarlayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.id_appbarlayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.id_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.id_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mAppBarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
