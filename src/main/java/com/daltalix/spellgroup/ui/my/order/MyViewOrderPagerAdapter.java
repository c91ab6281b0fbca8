/*
 * Plain fragment pager, with the page count taken from the fragment list.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Order tabs: page i is mFragments.get(i) under the title mTitles[i].
 */
public class MyViewOrderPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    /**
     * The titles must be at least as many as the fragments, or getPageTitle goes past the array.
     */
    private ArrayList<Fragment> mFragments;

    public MyViewOrderPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // page yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
