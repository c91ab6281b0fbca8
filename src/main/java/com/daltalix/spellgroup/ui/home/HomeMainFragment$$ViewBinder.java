/*
 * Copies the four views the home fragment needs out of an inflated view tree into its fields, and
 * clears them again. bind looks up each id with findRequiredView, which names the quoted field
 * when the view is absent. castView then stores the view under the field's type. unbind nulls the
 * same four fields so the fragment stops holding views from a destroyed layout.
 */
package com.daltalix.spellgroup.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class HomeMainFragment$$ViewBinder<T extends com.daltalix.spellgroup.ui.home.HomeMainFragment> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.view_tab, "field 'view_tab'");
    target.view_tab = finder.castView(view, R.id.view_tab, "field 'view_tab'");
  }

  @Override
  public void unbind(T target) {
    // These nulls mirror bind exactly, so any field added to bind must also be cleared here.
    target.mAppBarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.view_tab = null;
  }
}
