/*
 * Fills the detail activity's app bar, tab strip and pager fields from its inflated view tree, and
 * clears them on unbind. Each lookup uses findRequiredView, which reports the quoted field name
 * when the id is missing. castView then stores the typed view, and unbind nulls all three fields
 * so the activity no longer references them.
 */
package com.daltalix.spellgroup.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class NewDataDetailActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.home.NewDataDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch View is reused for each lookup, and only the cast result is kept.
    View view;
    view = finder.findRequiredView(source, R.id.id_appbarlayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.id_appbarlayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.id_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.id_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mAppBarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
