/*
 * Shows a tabbed product category screen whose tabs are built from a network reply. onCreate reads
 * the "identity" extra and starts one of two background requests: a POST for the sub-categories of
 * a given id, or a GET of explore data. Each worker thread parses the reply and posts it to
 * MyHandler as message 1 or 2, or posts 5 when the request or parse threw or gave nothing. On the
 * main thread the handler fills mTitles and mFragments in matching order and only then calls
 * configViews, which needs both to be set.
 */
package com.daltalix.spellgroup.ui.shopping;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Cat1;
import com.daltalix.spellgroup.bean.Cat2;
import com.daltalix.spellgroup.bean.Cat3;
import com.daltalix.spellgroup.bean.CategoryResponse;
import com.daltalix.spellgroup.bean.SearchResponse;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.my.order.MyViewOrderPagerAdapter;
import com.daltalix.spellgroup.ui.search.SearchMoreFragment;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类页面（一级分类）
 */
public class CategoryActivity extends BaseActivity {

    @Bind(R.id.id_appbarlayout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.id_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tv_category)
    TextView tvCategory;

    /**
     * Extra that picks which request onCreate starts; a value other than the two checked ones
     * starts no request and leaves the tabs empty.
     */
    private String identity;
    /**
     * Category id from the intent, sent as the request's "id" and passed to the first tab as its
     * "p_id".
     */
    private String id;
    private String name;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private MyViewOrderPagerAdapter mViewPagerAdapter;

    /**
     * Runs off the main thread and posts message 1 with the parsed CategoryResponse, or 5 when the
     * request or parse threw or returned null. It reads handler, which is declared further down
     * but is already set by the time the thread starts in onCreate.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            CategoryResponse response = null;
            try {
                HashMap<String,String> data = new HashMap<>();
                data.put("id",id);
                response = JsonParser.getCategoryResponse(HttpUtil.postMsg(HttpUtil.getData(data),"http://203.0.113.10/api/goods/getCategory"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (response != null){
                handler.sendMessage(handler.obtainMessage(1,response));
            }else{
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Same pattern as run but with no parameters: it GETs explore data and posts message 2 with
     * the SearchResponse, or 5 on failure.
     */
    private Runnable allRun = new Runnable() {
        @Override
        public void run() {
            SearchResponse response = null;
            try {
                response = JsonParser.getSearchResponse(HttpUtil.getMsg("http://203.0.113.10/api/index/getexplore"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null){
                handler.sendMessage(handler.obtainMessage(2,response));
            }else{
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * looper, where the views may be changed.
     */
    private MyHandler handler = new MyHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ActivityTaskManager.getInstance().putActivity(this);
        ButterKnife.bind(this);

        initBack();

        identity = getIntent().getStringExtra("identity");

        // The first branch titles the screen with the "name" extra and loads categories for "id".
        // The second uses a fixed title and loads explore data.
        if (identity.equals("1314")){
            id = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
            tvCategory.setText(name);
            new Thread(run).start();
        }else
            if(identity.equals("520")){
                tvCategory.setText("拼趣多商城");
                new Thread(allRun).start();
            }
    }

    /**
     * 添加Fragment
     */
    private void configViews() {
        // The adapter pairs mTitles[i] with mFragments.get(i), so both must have the same length
        // and order when this runs.
        mViewPagerAdapter = new MyViewOrderPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // An offscreen limit equal to the tab count keeps every tab's fragment once it has been
        // created, so switching tabs does not rebuild it. For example, 5 tabs keep all 5 pages.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        // Scrollable mode lets any number of titles fit by scrolling the tab strip.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    /**
     * Main-thread receiver for the worker replies. Message 1 builds category tabs, 2 builds
     * explore tabs, and any other message shows the base class's generic error toast.
     */
    private class MyHandler extends Handler{
        private WeakReference<Context> reference;
        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    CategoryResponse response = (CategoryResponse) msg.obj;
                    // A parsed reply that reports failure shows its own message. A successful
                    // reply with no result or no category list changes nothing.
                    if (response.isSuccess()){
                        if (response.getResult() != null && response.getResult().getCategory() != null){

                            List<Cat3> category = response.getResult().getCategory();
                            // One tab per Cat3 entry, so an empty list yields no tabs.
                            mTitles = new String[category.size()];
                            for (int i = 0; i < category.size(); i++) {
                                mTitles[i] = category.get(i).getName();
                            }

                            //添加Fragment到ViewPager对应位置
                            mFragments = new ArrayList<>();
                            for (int i = 0; i < mTitles.length; i++) {
                                Bundle mBundle = new Bundle();
                                // Only the first tab gets the parent id as "p_id", and the rest
                                // get "0". For example, with categories A, B and C under id 7, tab
                                // A gets p_id 7 and A's id, while B and C get p_id 0 and their own
                                // ids.
                                if (i == 0){
                                    mBundle.putString("p_id",id);
                                    mBundle.putString("id",category.get(i).getId());
                                }else{
                                    mBundle.putString("p_id","0");
                                    mBundle.putString("id",category.get(i).getId());
                                }
                                CategoryFragment mFragment = new CategoryFragment();
                                mFragment.setArguments(mBundle);
                                mFragments.add(i, mFragment);
                            }

                            configViews();
                        }
                    }else{
                        String errorMsg = response.getMsg();
                        showErrorToast(errorMsg);
                    }
                    break;
                case 2:
                    SearchResponse mResponse = (SearchResponse) msg.obj;
                    if (mResponse.isSuccess()){
                        if (mResponse.getResult() != null && mResponse.getResult().getHaitao() != null){
                            Cat1 haiTao = mResponse.getResult().getHaitao();

                            List<Cat2> cat2List = haiTao.getCat2();
                            // One extra leading slot holds the fixed "全部" tab, so titles are
                            // shifted by one against cat2List. With 4 sub-categories, mTitles has
                            // 5 entries and mTitles[3] comes from cat2List.get(2).
                            mTitles = new String[cat2List.size()+1];
                            for (int i = 0; i < mTitles.length; i++) {
                                if (i == 0){
                                    mTitles[0] = "全部";
                                }else{
                                    mTitles[i] = cat2List.get(i-1).getName();
                                }
                            }

                            //添加Fragment到ViewPager对应位置
                            mFragments = new ArrayList<>();
                            for (int i = 0; i < mTitles.length; i++) {
                                Bundle mBundle = new Bundle();
                                // The leading tab loads the whole Haitao category by its own id,
                                // and tab i loads sub-category i-1. Every tab is a
                                // SearchMoreFragment with "type" set to "1".
                                if (i == 0){
                                    mBundle.putString("id",haiTao.getId());
                                }else{
                                    mBundle.putString("id",cat2List.get(i-1).getId());
                                }
                                mBundle.putString("type","1");
                                SearchMoreFragment mFragment = new SearchMoreFragment();
                                mFragment.setArguments(mBundle);
                                mFragments.add(i, mFragment);
                            }

                            configViews();
                        }
                    }else{
                        String errorMsg = mResponse.getMsg();
                        showErrorToast(errorMsg);
                    }
                    break;
                default:
                    // Reached for message 5, which either worker posts when its request failed or
                    // could not be parsed.
                    showErrorToast();
                    break;
            }
        }
    }
}
