/*
 * Connects a MyGroupActivity to its inflated layout. bind looks up the app bar, tab strip and
 * pager by resource id and stores each one in the matching activity field. unbind sets those same
 * three fields back to null.
 */
package com.daltalix.spellgroup.ui.my;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class MyGroupActivity$$ViewBinder<T extends MyGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name travels with the lookup, so a missing or wrongly typed view fails
        // with a message that points at that field.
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
