/*
 * Hosts the user's orders as tabs. onCreate binds the views and reads the starting tab from the
 * "index" extra. It then sets up the title bar and builds one OrderListFragment per title in the
 * order_titles array. Finally it hands the titles and fragments to a pager adapter that the tab
 * layout follows. initData must run before configViews, which reads mTitles and mFragments.
 */
package com.daltalix.spellgroup.ui.my.order;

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
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.view.SegmentButton;

import java.util.ArrayList;
import java.util.Stack;

public class MyOrderActivity extends BasicActivity {

    @Bind(R.id.id_appbarlayout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.id_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.iv_right2)
    ImageView mIvRight2;
    @Bind(R.id.sb_distance)
    SegmentButton mSbDistance;
    @Bind(R.id.iv_store_title)
    ImageView mIvStoreTitle;
    @Bind(R.id.tv_store_title)
    TextView mTvStoreTitle;
    @Bind(R.id.ll_store_title)
    LinearLayout mLlStoreTitle;
    @Bind(R.id.relative)
    RelativeLayout mRelative;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.id_drawerlayout)
    DrawerLayout mIdDrawerlayout;

    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private MyViewOrderPagerAdapter mViewPagerAdapter;
    /**
     * The tab to open first, taken from the "index" extra; it defaults to 0, the first tab.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initBack();
        initVisibilityBack(View.VISIBLE);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index", 0);
        initViews();
        initData();
        configViews();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    private void initViews() {
        mAppBarLayout = (AppBarLayout) findViewById(R.id.id_appbarlayout);
        mTabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);

        // Hides the segment button and right icon of the shared title bar and shows a text title
        // instead.
        mSbDistance.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的订单");
        mIvRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes every tracked activity whose class name relative to the app package is
                // not "ui.MainActivity", so the main screen is the one left open.
                Stack<Activity> allActivity = ActivityPageManager.getInstance().getAllActivity();
                for (int i = 0; i < allActivity.size(); i++) {
                    if (!allActivity.get(i).getLocalClassName().equals("ui.MainActivity")) {
                        allActivity.get(i).finish();
                    }
                }
                // Fetches the tracked MainActivity instance; the cast relies on the manager
                // returning an instance of that class.
                MainActivity activity = (MainActivity) ActivityPageManager.getInstance().getActivity(MainActivity.class);
            }
        });
    }

    private void initData() {
        mTitles = getResources().getStringArray(R.array.order_titles);
        mFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            Bundle mBundle = new Bundle();
            // Each fragment gets its tab position as the string "type"; for instance, with three
            // titles they receive "0", "1" and "2".
            mBundle.putString("type", i + "");
            OrderListFragment mFragment = new OrderListFragment();
            mFragment.setArguments(mBundle);
            // Adding at index i keeps fragment i aligned with title i.
            mFragments.add(i, mFragment);
        }
    }

    private void configViews() {
        mViewPagerAdapter = new MyViewOrderPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        //透传过来的index
        mViewPager.setCurrentItem(index);
        // The pager keeps as many offscreen pages as there are titles, so each tab's fragment
        // stays alive once created and switching tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        // Scrollable mode lets the tabs run wider than the screen instead of being squeezed.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Links tabs and pages both ways: tapping a tab turns the pager, and swiping selects the
        // matching tab.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter);
    }
}
