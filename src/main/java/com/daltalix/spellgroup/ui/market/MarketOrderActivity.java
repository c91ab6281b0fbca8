/*
 * Shows the user's market orders as scrollable tabs over a ViewPager, with one list fragment for
 * each title in a string-array resource. onCreate sets the layout, binds the views, reads the
 * starting tab from the intent, then calls initViews, initData and configViews in that order.
 * initViews prepares the title bar, initData builds one MarketOrderListFragment per title, and
 * configViews gives the titles and fragments to the adapter. configViews depends on the arrays
 * from initData and on the views bound earlier, so the order cannot change.
 */
package com.daltalix.spellgroup.ui.market;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.my.order.MyViewOrderPagerAdapter;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.view.SegmentButton;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 功能：市场订单
 */

public class MarketOrderActivity extends BasicActivity {
    @Bind(R.id.id_appbarlayout) AppBarLayout mAppBarLayout;
    @Bind(R.id.id_tablayout) TabLayout mTabLayout;
    @Bind(R.id.id_viewpager) ViewPager mViewPager;
    //顶部标题栏
    @Bind(R.id.status_bar) View mStatusBar;
    @Bind(R.id.iv_left) ImageView mIvLeft;
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.iv_right) ImageView mIvRight;
    @Bind(R.id.tv_right) TextView mTvRight;
    @Bind(R.id.iv_right2) ImageView mIvRight2;
    @Bind(R.id.sb_distance) SegmentButton mSbDistance;
    @Bind(R.id.iv_store_title) ImageView mIvStoreTitle;
    @Bind(R.id.tv_store_title) TextView mTvStoreTitle;
    @Bind(R.id.ll_store_title) LinearLayout mLlStoreTitle;
    @Bind(R.id.relative) RelativeLayout mRelative;
    @Bind(R.id.title_layout) LinearLayout mTitleLayout;
    @Bind(R.id.id_drawerlayout) DrawerLayout mIdDrawerlayout;

    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private MyViewOrderPagerAdapter mViewPagerAdapter;
    //订单状态
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_market_order);
        initBack();
        initVisibilityBack(0);
        // Binding must come after setContentView, because the lookups search the inflated layout.
        // The title-bar fields used in initViews are only non-null after this call.
        ButterKnife.bind(this);
        // index defaults to 0, which is the first tab, and configViews uses it to pick the page
        // that shows first.
        index = getIntent().getIntExtra("index", 0);
        initViews();
        initData();
        configViews();
    }

    private void initViews() {
        // These three lookups use the same ids that ButterKnife already bound, so they yield the
        // same views.
        mAppBarLayout = (AppBarLayout) findViewById(R.id.id_appbarlayout);
        mTabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        // The segment button and both right icons are hidden, so the title bar shows only the
        // fixed title text.
        mSbDistance.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的订单");
        mIvRight2.setVisibility(View.GONE);
        mIvRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes every tracked activity except the main one. getLocalClassName returns
                // the name relative to the app package, which is why the main activity matches
                // "ui.MainActivity".
                Stack<Activity> allActivity = ActivityPageManager.getInstance().getAllActivity();
                for (int i = 0; i < allActivity.size(); i++) {
                    if (!allActivity.get(i).getLocalClassName().equals("ui.MainActivity")) {
                        allActivity.get(i).finish();
                    }
                }
                MainActivity  mActivity = (MainActivity) ActivityPageManager.getInstance().getActivity(MainActivity.class);
            }
        });
    }

    private void initData() {
        mTitles = getResources().getStringArray(R.array.order_market_titles);
        mFragments = new ArrayList<Fragment>();
        // Fragment i receives its own position as the "type" string. For example, the third tab
        // gets "2", so the tab order and the order type share one numbering.
        for (int i = 0; i < mTitles.length; i++) {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", i + "");
            MarketOrderListFragment mFragment = new MarketOrderListFragment();
            mFragment.setArguments(mBundle);
            mFragments.add(i, mFragment);
        }
    }

    private void configViews() {
        mViewPagerAdapter = new MyViewOrderPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(index);
        // The offscreen limit equals the title count, which keeps every tab's fragment in memory,
        // so switching tabs does not rebuild the lists.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        // Scrollable mode lets the tabs scroll instead of squeezing every title into the screen
        // width.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    /**
     * The base class's initView and initListening hooks are left empty, because this activity does
     * its setup in its private methods called from onCreate.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }
}
