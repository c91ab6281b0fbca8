/*
 * Shows a category's subcategories as scrollable tabs over a ViewPager, with an extra leading tab
 * that covers the whole category. initView reads the title, id, type and subcategory list from the
 * launching Intent. initData then builds one MoreDataFragment per tab, and configViews hands those
 * pages to the adapter. initData must run before configViews, because the adapter takes list and
 * mFragments as they stand at that point.
 */
package com.daltalix.spellgroup.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.OrderAdapter.NewViewPagerAdapter;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseExploreModle;
import com.daltalix.spellgroup.ui.search.MoreDataFragment;

import java.util.ArrayList;
import java.util.List;

public class NewDataDetailActivity extends BasicActivity {
    @Bind(R.id.id_appbarlayout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.id_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;

    private NewViewPagerAdapter mViewPagerAdapter;
    private ArrayList<Fragment> mFragments;
    private String id, type;
    private List<BaseExploreModle> data, list;
    private String ismore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        ButterKnife.bind(this);
        initVisibilityBack(View.VISIBLE);
        initBack();
    }


    @Override
    public void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        // The "data" extra must be a List of BaseExploreModle; initData inserts into a copy of
        // this list. If the extra is missing, initData throws.
        data = (List) intent.getSerializableExtra("data");
        type = intent.getStringExtra("type");
        ismore = intent.getStringExtra("ismore");

        setTitle(title);
        // These lookups repeat the bindings made in onCreate, using the same three ids.
        mAppBarLayout = (AppBarLayout) findViewById(R.id.id_appbarlayout);
        mTabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        //数据配置
        initData();
        configViews();

    }

    @Override
    public void initListening() {

    }

    private void initData() {
        // Copying the Intent's list lets the leading entry be inserted without changing it.
        list = new ArrayList<>(data);
        BaseExploreModle cat = new BaseExploreModle();
        cat.setName("全部");
        // The "全部" tab carries the parent category id, so page 0 loads the whole category with the
        // same type as the other pages.
        cat.setId(id);
        list.add(0, cat);
        mFragments = new ArrayList<>();
        if (mFragments != null) {
            mFragments.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", type);
            // Both branches pass the tab's own id; page 0 differs only because its entry holds the
            // parent id.
            if (i == 0) {
                mBundle.putString("id", list.get(i).getId());
            } else {
                mBundle.putString("id", list.get(i).getId());
            }
            MoreDataFragment mFragment = new MoreDataFragment();
            mFragment.setArguments(mBundle);
            mFragments.add(i, mFragment);
        }

    }


    private void configViews() {
        mViewPagerAdapter = new NewViewPagerAdapter(getSupportFragmentManager(), list, mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // ViewPager raises limits below 1 to its default of 1, so the pages next to the current
        // one are still created.
        mViewPager.setOffscreenPageLimit(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);
        // Rebuilds the tabs from the adapter's page titles, which setupWithViewPager has already
        // done once.
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter);
    }


}
