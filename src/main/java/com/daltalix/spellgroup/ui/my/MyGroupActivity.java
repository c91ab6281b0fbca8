/*
 * Shows group lists as tabbed pages: one GroupListFragment for each entry of the group_titles
 * string array, paged by a ViewPager whose tabs come from the same titles. onCreate sets the
 * layout and the title bar. initView then binds the views and builds the titles and fragments.
 * Only after that does it wire up the adapter, pager and tabs, because configViews reads what
 * initData produced.
 */
package com.daltalix.spellgroup.ui.my;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.ui.my.order.MyViewOrderPagerAdapter;

import java.util.ArrayList;

public class MyGroupActivity extends BaseActivity {
    @Bind(R.id.id_appbarlayout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.id_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments;
    private String[] mTitles;
    private MyViewOrderPagerAdapter mViewPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        initBack();
        setTitle("我的拼团");
        initVisibilityBack(View.VISIBLE);
    }

    @Override
    public void initView() {
        // Binding has to happen first, because configViews uses mViewPager and mTabLayout, which
        // stay null until this call.
        ButterKnife.bind(this);
        initData();
        configViews();
    }

    @Override
    public void initListening() {

    }

    private void initData() {
        mTitles = getResources().getStringArray(R.array.group_titles);
        mFragments = new ArrayList<>();
        Bundle mBundle;
        // Fragments are built in title order, so index i of mFragments lines up with title i. For
        // example, the third tab's fragment receives type "2".
        for (int i = 0; i < mTitles.length; i++) {
            mBundle = new Bundle();
            // 把tab序号作为type传给fragment
            mBundle.putString("type", i + "");
            GroupListFragment mFragment = new GroupListFragment();
            mFragment.setArguments(mBundle);
            mFragments.add(i, mFragment);
        }
    }

    private void configViews() {
        mViewPagerAdapter = new MyViewOrderPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // 设置ViewPager最大缓存的页面个数 对fragment的预加载
        mViewPager.setOffscreenPageLimit(mTitles.length);

        // 关联TableLayout和ViewPager
        mTabLayout.setTabMode(TabLayout.MODE_FIXED); //TabLayout的mode设置为固定
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);//填充模式
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter);


    }
}
