package com.daltalix.spellgroup.adapter.OrderAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daltalix.spellgroup.model.base.BaseExploreModle;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tabs: page i is mFragments.get(i) and its tab title is the name of list.get(i), so both
 * lists must be built in the same order.
 */
public class NewViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseExploreModle> list;
    private ArrayList<Fragment> mFragments;

    public NewViewPagerAdapter(FragmentManager fm, List<BaseExploreModle> list, ArrayList<Fragment> fragments) {
        super(fm);
        this.list = list;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
