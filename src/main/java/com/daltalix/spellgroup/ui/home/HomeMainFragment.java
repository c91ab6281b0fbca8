/*
 * Builds the home screen as a scrollable tab strip over a ViewPager: a fixed first page, followed
 * by one page per category read from the category data held by the context, with tab switches
 * reported as analytics events. It also fetches order messages through the API wrapper and shows
 * them one at a time in a popup. A Handler drives that loop: message 1 fetches the list, a
 * successful fetch schedules message 2 five seconds later, and each message 2 shows the next entry
 * and reschedules itself ten seconds on. Hiding the fragment dismisses the popup and cancels both
 * messages, and showing it again starts a new fetch.
 */
package com.daltalix.spellgroup.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.OrderAdapter.NewViewPagerAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicFragment;
import com.daltalix.spellgroup.model.base.BaseExploreModle;
import com.daltalix.spellgroup.model.base.MessageModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.home.fragment.HomeFragment;
import com.daltalix.spellgroup.ui.home.fragment.NewDataFragment;
import com.daltalix.spellgroup.widget.MessagePopuwindow;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

public class HomeMainFragment extends BasicFragment {
    @Bind(R.id.id_appbarlayout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.id_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.view_tab)
    RelativeLayout view_tab;

    private NewViewPagerAdapter mViewPagerAdapter;
    private List<BaseExploreModle> cats;
    private ArrayList<Fragment> mFragments;
    private int mCurrentPosition = 0;
    private HomeFragment mFragment;
    private MessagePopuwindow popuwindow;
    private List<MessageModel.ResultBean> list;
    private int i;
    private boolean isShow = true;
    private int position;

    private Timer timer;
    private TimerTask task;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so every initData call reuses this same HomeFragment
        // as page 0.
        mFragment = new HomeFragment();

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible dismisses any leftover popup and sends message 1, whose fetch restarts
        // the popup cycle from the first entry.
        if (hidden == false) {
            if (popuwindow != null) {
                popuwindow.dismiss();
            }
            isShow = true;
            handler.sendEmptyMessage(1);
        } else {
            if (popuwindow != null) {
                popuwindow.dismiss();
            }
            // While hidden, isShow makes any message 2 that still arrives do nothing, and both
            // pending messages are dropped so no fetch or popup fires in the background.
            isShow = false;
            handler.removeMessages(2);
            handler.removeMessages(1);
        }
    }


    @Override
    public void initView() {
        ButterKnife.bind(this, mContentView);
        initApi();
        getOrderMessage();
    }

    /**
     * Constructed without a Looper argument, so it runs on the thread that creates the fragment,
     * and it captures mContext as it is at field initialization.
     */
    private MyHandler handler = new MyHandler(mContext);

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "首页");
        MobclickAgent.onEvent(mContext, "home", map);
        //从全局变量中读取数据进行配置
        cats = new ArrayList<>(mContext.getCats().getResult().getCategory());
        BaseExploreModle cat = new BaseExploreModle();
        cat.setName("首页");
        // The name-only entry at index 0 keeps tab titles and pages aligned: with 3 categories,
        // cats has 4 entries and mFragments gets 4 pages.
        cats.add(0, cat);
        // Clearing instead of appending means a repeated initData rebuilds the pages rather than
        // duplicating them.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            mFragments.clear();
        }
        for (int i = 0; i < cats.size(); i++) {
            //获取所有的fragment
            if (i == 0) {
                Bundle mBundle = new Bundle();
                mFragment.setArguments(mBundle);
                mFragments.add(i, mFragment);
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putString("id", cats.get(i).getId());
                // getChild() must return an object that is Serializable, otherwise this cast
                // throws.
                mBundle.putSerializable("data", (Serializable) cats.get(i).getChild());
                mBundle.putSerializable("title", cats.get(i).getName());
                // This local mFragment shadows the field; the field is used only for page 0.
                NewDataFragment mFragment = new NewDataFragment();
                mFragment.setArguments(mBundle);
                mFragments.add(i, mFragment);
            }
        }
        //设置ViewPager
        configViews();
    }

    private void configViews() {
        // The child fragment manager is used because the pages live inside this fragment; cats and
        // mFragments share indexes, so entry n of each describes tab n.
        mViewPagerAdapter = new NewViewPagerAdapter(getChildFragmentManager(), cats, mFragments);


        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit equal to the page count keeps every created page alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(cats.size());
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    @Override
    public void initListening() {
        setAlph(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                HashMap<String, String> map = new HashMap<>();
                // position is a valid index into cats because cats and the adapter's pages have
                // the same length.
                map.put("name", cats.get(position).getName());
                MobclickAgent.onEvent(mContext, "home", map);
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void getOrderMessage() {
        Map<String, String> map = new HashMap<>();
        // The request is sent with an empty parameter map.
        Subscription subscription = mApiWrapper.getOrderMessage(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<MessageModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<MessageModel> tBasicReponse) {
                        // Message 2 increments i before reading, so the first popup shows entry 0.
                        // The first popup comes 5 s after a successful fetch.
                        list = tBasicReponse.getData().getResult();
                        i = -1;
                        // Dropping any pending message 2 first ensures that overlapping fetches,
                        // for example after repeated unhides, leave only one popup cycle running.
                        handler.removeMessages(2);
                        handler.sendEmptyMessageDelayed(2, 5 * 1000);
                    }
                }));
        // Kept in mCompositeSubscription with the fragment's other requests.
        mCompositeSubscription.add(subscription);
    }

    /**
     * ----------------------Handler------------------------
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // As an inner class, the handler reads and writes the fragment's isShow, list, i and
            // popuwindow directly.
            switch (msg.what) {
                case 1:
                    getOrderMessage();
                    break;
                case 2:
                    if (isShow) {
                        i++;
                        if (list == null) {
                            // No successful fetch has set the list yet, so a fetch is retried in
                            // 20 s instead of a popup being shown.
                            handler.sendEmptyMessageDelayed(1, 20 * 1000);
                        } else if (list != null && list.size() >= 0 && i < list.size()) {
                            String content = list.get(i).getNicke_name() + "   " + list.get(i).getShow_time() + "开团了";
                            // When the activity is finishing, neither a popup nor a further
                            // message is posted, so the cycle ends here too.
                            if (!mContext.isFinishing()) {
                                // The popup is stored in a field so that onHiddenChanged and
                                // onDestroy can dismiss it.
                                popuwindow = new MessagePopuwindow(mContext, content, list.get(i).getPhoto(),list.get(i).getGroup_id());
                                popuwindow.showPopupWindow(mContext.getWindow().getDecorView(), mContext);
                                handler.sendEmptyMessageDelayed(2, 10 * 1000);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popuwindow != null) {
            popuwindow.dismiss();
        }

        if (handler != null) {
            // A null token removes every pending message, so neither a fetch nor a popup runs
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void setAlph(int alph) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
