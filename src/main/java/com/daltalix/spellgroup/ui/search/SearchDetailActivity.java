/*
 * onCreate sets the layout and binds the views; initView reads the title, data, type and ismore
 * extras, then calls initData before configViews, because the pager adapter needs the tab list and
 * fragments that initData builds. initData puts the tab entries in list with "全部" first and makes
 * one fragment per entry, whose bundle holds type, that tab's id and its index. configViews gives
 * both lists to the pager adapter and links the scrollable tab strip to the pager.
 */
package com.daltalix.spellgroup.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.OrderAdapter.NewViewPagerAdapter;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.bean.Cat2;
import com.daltalix.spellgroup.bean.Cat3;
import com.daltalix.spellgroup.model.base.BaseExploreModle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed pages of goods, with one MoreDataFragment per tab built from the BaseExploreModle passed
 * in the intent, or one SearchMoreFragment per tab for the version-1 SearchActivity's extras.
 */
public class SearchDetailActivity extends BasicActivity {


    @Bind(R.id.id_appbarlayout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.id_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;

    private NewViewPagerAdapter mViewPagerAdapter;

    private ArrayList<Fragment> mFragments;//子fragment集合
    private BaseExploreModle data;
    /**
     * ismore is only tested for null: any value picks the BaseExploreModle path and
     * MoreDataFragment tabs.
     */
    private String type, ismore;
    private List<BaseExploreModle> list;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_search);

        // Runs after setContentView, so the bound ids are found in this layout.
        ButterKnife.bind(this);
        initVisibilityBack(0);
        initBack();
    }


    @Override
    public void initView() {

        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        // Must be non-null, with a non-null child list, when ismore is set; the other path
        // replaces it in initData.
        data = (BaseExploreModle) intent.getSerializableExtra("data");
        type = intent.getStringExtra("type");
        ismore = intent.getStringExtra("ismore");
        setTitle(title);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.id_appbarlayout);
        mTabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        initData();
        configViews();

    }

    @Override
    public void initListening() {

    }

    private void initData() {
        if(ismore!=null){

            // A copy, so inserting "全部" at index 0 leaves data's own child list unchanged.
            list = new ArrayList<>(data.getChild());
            BaseExploreModle baseExploreModle = new BaseExploreModle();
            baseExploreModle.setName("全部");
            // The "全部" tab carries the parent's own id rather than a child's.
            baseExploreModle.setId(data.getId());
            list.add(0,baseExploreModle);
        }else{
            // SearchActivity's taps: a header hands its cat2 entries and id_1, a grid cell its cat3
            // entries and id_2; as in CategoryActivity, "全部" with that id comes first.
            boolean header = "2".equals(getIntent().getStringExtra("identity"));
            data = new BaseExploreModle();
            data.setName("全部");
            data.setId(getIntent().getStringExtra(header ? "id_1" : "id_2"));
            list = new ArrayList<>();
            list.add(data);
            for (Object cat : (List<?>) getIntent().getSerializableExtra(header ? "cat2" : "cat3")) {
                BaseExploreModle tab = new BaseExploreModle();
                tab.setName(header ? ((Cat2) cat).getName() : ((Cat3) cat).getName());
                tab.setId(header ? ((Cat2) cat).getId() : ((Cat3) cat).getId());
                list.add(tab);
            }
        }


        mFragments = new ArrayList<>();
        //清空fragment
        if(mFragments!=null){
            mFragments.clear();
        }
        for(int i=0;i<list.size();i++){
            Bundle mBundle = new Bundle();
            mBundle.putString("type", type);
            // Index 0 takes data's id, which in both paths equals the id of the "全部" entry at
            // list.get(0).
            if (i == 0) {
                mBundle.putString("id", data.getId());
            } else {
                mBundle.putString("id", list.get(i).getId());
            }
            // Passed as text, e.g. "3" for the fourth tab.
            mBundle.putString("index", "" + i);

            // Both fragment types get the same bundle keys; MoreDataFragment reads type, id and
            // index from them.
            Fragment mFragment = ismore != null ? new MoreDataFragment() : new SearchMoreFragment();
            mFragment.setArguments(mBundle);
            //置入集合中
            mFragments.add(i,mFragment);
        }




    }

    private void configViews() {

        // list and mFragments line up by index, one entry per page.
        mViewPagerAdapter = new NewViewPagerAdapter(getSupportFragmentManager(), list, mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOffscreenPageLimit(0);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//MODE_SCROLLABLE：标题较多时可横向滚动
        mTabLayout.setupWithViewPager(mViewPager);//关联指针
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter); //给TabLayout设置适配器
    }
}
