/*
 * Builds the order screen with five fixed tabs. Each tab gets an OrderListFragment whose "type"
 * argument comes from mTypes at the same index. The opening tab comes from the intent's "index"
 * extra.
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
 * 我的订单: one OrderListFragment per tab. The "index" extra of MyActivity's rows picks the tab
 * (1 拼团中, 2 待发货, 3 待收货, 4 待付款); without it 全部 shows.
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * mTitles and mTypes are read with the same index in onCreate, so both must keep the same
     * length and order.
     */
    private String[] mTitles = {"全部", "拼团中", "待发货", "待收货", "待付款"};
    // the order type each tab's list asks for, same index as the titles
    private String[] mTypes = {"", "6", "1", "2", "3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the group screen's layout, which has the same title, pager and tab ids.
        setContentView(R.layout.activity_my_group);
        initBack();
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        ArrayList<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            Bundle mBundle = new Bundle();
            // 全部 sends an empty type, and 拼团中 sends "6".
            mBundle.putString("type", mTypes[i]);
            OrderListFragment mFragment = new OrderListFragment();
            mFragment.setArguments(mBundle);
            mFragments.add(i, mFragment);
        }
        ViewPager mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        mViewPager.setAdapter(new MyViewOrderPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
        // Must follow setAdapter. For example, index 2 opens 待发货, whose list asks for type "1";
        // ViewPager clamps an index outside 0–4 to the nearest page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // Keeps all five lists alive once built.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
