/*
 * Builds the group-buy screen from the group_titles string array. Each title gets its own
 * GroupListFragment with a "type" argument. The titles and fragments go to
 * MyViewOrderPagerAdapter, and the TabLayout mirrors that ViewPager.
 */
package com.daltalix.spellgroup.ui.me;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.my.order.MyViewOrderPagerAdapter;

import java.util.ArrayList;

/**
 * 我的拼团: one GroupListFragment per entry of R.array.group_titles, the tab's index its type.
 */
public class MyGroupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        initBack();
        ((TextView) findViewById(R.id.tv_title)).setText("我的拼团");
        // The array's length alone sets how many tabs and lists appear.
        String[] mTitles = getResources().getStringArray(R.array.group_titles);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            Bundle mBundle = new Bundle();
            // The index goes in as a string, so the third title's list gets "2".
            mBundle.putString("type", i + "");
            GroupListFragment mFragment = new GroupListFragment();
            mFragment.setArguments(mBundle);
            mFragments.add(i, mFragment);
        }
        ViewPager mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        mViewPager.setAdapter(new MyViewOrderPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
        // A limit equal to the page count keeps every list alive once it is built, so changing
        // tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab labels come from the adapter's getPageTitle, so this must follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
