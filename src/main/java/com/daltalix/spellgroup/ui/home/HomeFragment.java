/*
 * Shows a shopping home screen built from a single JSON index endpoint. Requests run on plain
 * background threads and post results to a Handler by message code: 1 for the first page, 2 for a
 * further page, 25 for a sign-in result, and anything else for a failure. The handler fills a
 * category grid, an ad carousel, three featured goods and a paged goods list. Pull-to-refresh,
 * pull-to-load-more and reaching the scroll bottom all start requests. onCreateView must bind the
 * views before onActivityCreated wires the listeners and starts the first refresh.
 */
package com.daltalix.spellgroup.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.HomeIndex;
import com.daltalix.spellgroup.bean.HomeIndexResponse;
import com.daltalix.spellgroup.bean.ImgBean;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.bean.SimpleResponse;
import com.daltalix.spellgroup.ui.cat.FlashSaleActivity;
import com.daltalix.spellgroup.ui.cat.MobileRechargeActivity;
import com.daltalix.spellgroup.ui.cat.SpecialNineActivity;
import com.daltalix.spellgroup.ui.common.BaseFragment;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.common.WebViewActivity;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;
import com.daltalix.spellgroup.ui.home.adapter.MyGridViewCatAdapter;
import com.daltalix.spellgroup.ui.home.OverseasShoppingActivity;
import com.daltalix.spellgroup.ui.shopping.adapter.OverseasShoppingListViewAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.view.JoinGroupDialog;
import com.daltalix.spellgroup.view.MyGridView;
import com.daltalix.spellgroup.view.banner.CycleViewPager;
import com.daltalix.spellgroup.view.banner.ViewFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private View mView;
    private HomeActivity mActivity;
    private Context mContext;
    @Bind(R.id.gv_home_cat)
    MyGridView gv_home;
    @Bind(R.id.id_swiperefreshlayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ScrollView scrollView;
    @Bind(R.id.iv_picture_goods1_one)
    ImageView ivPictureOne;
    @Bind(R.id.tv_prom_one)
    TextView tvOne;
    @Bind(R.id.tv_prom_two)
    TextView tvTwo;
    @Bind(R.id.tv_prom_three)
    TextView tvThree;
    @Bind(R.id.tv_name_goods1_one)
    TextView tvNameOne;
    @Bind(R.id.tv_name_goods1_two)
    TextView tvNameTwo;
    @Bind(R.id.tv_name_goods1_three)
    TextView tvNameThree;
    @Bind(R.id.tv_prom_price_goods1_one)
    TextView tvPromPriceOne;
    @Bind(R.id.tv_prom_price_goods1_two)
    TextView tvPromPriceTwo;
    @Bind(R.id.tv_prom_price_goods1_three)
    TextView tvPromPriceThree;
    @Bind(R.id.tv_shop_price_goods1_one)
    TextView tvShopPriceOne;
    @Bind(R.id.tv_shop_price_goods1_two)
    TextView tvShopPriceTwo;
    @Bind(R.id.tv_shop_price_goods1_three)
    TextView tvShopPriceThree;
    @Bind(R.id.iv_picture_goods1_two)
    ImageView ivPictureTwo;
    @Bind(R.id.iv_img_goods1_three)
    ImageView ivPictureThree;
    @Bind(R.id.lv_home_goods2)
    ListView lvGoods2;
    /**
     * Holds the categories from the latest successful refresh; grid item clicks index into it by
     * position.
     */
    private List<HomeIndex.Cat> cat;
    private OverseasShoppingListViewAdapter adapter;
    private List<Item> goodsList;
    /**
     * Ids of the three featured goods, set by initViewGoods. They stay null until a refresh
     * delivers those items, and onClick sends whatever they hold.
     */
    private String goods_id_1,goods_id_2,goods_id_3;
    @Bind(R.id.linearLayout_home_fragment)
    LinearLayout linearLayoutHomeFragment;
    private CycleViewPager cycleViewPager;
    /**
     * Next page to ask for when loading more. A successful refresh sets it to 2, and each
     * successful page load adds one, so page 1, then 2, then 3 are requested in turn.
     */
    private int pageNumber = 1;
    /**
     * Sent as the page size on both the first and later page requests.
     */
    private String pagesize = "30";
    /**
     * A page result is appended only while this is true. A successful refresh sets it, and nothing
     * in this class clears it.
     */
    private boolean isLoadMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must follow inflation, since the binder looks up ids inside mView and throws if
        // any is missing.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The scroll listener is registered on the view tree and removed again in onDestroyView.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        // The first load reuses the refresh path, so it also shows the refresh spinner.
        refresh();
        initListener();
    }

    @OnClick({R.id.relative_one_goods1_fragment_home, R.id.tv_click_goods1_one,
            R.id.linear_two_goods1_fragment_home, R.id.tv_click_goods1_two,
            R.id.linear_three_goods1_fragment_home, R.id.tv_click_goods1_three
                })
    public void onClick(View v) {
        Intent intent = new Intent(mContext, DetailPageActivity.class);
        // Each featured slot has two clickable views, and both send the same goods id to the
        // detail screen.
        switch (v.getId()) {
            case R.id.relative_one_goods1_fragment_home:
                intent.putExtra("goods_id", goods_id_1);
                startActivity(intent);
                break;
            case R.id.tv_click_goods1_one:
                intent.putExtra("goods_id", goods_id_1);
                startActivity(intent);
                break;
            case R.id.linear_two_goods1_fragment_home:
                intent.putExtra("goods_id", goods_id_2);
                startActivity(intent);
                break;
            case R.id.tv_click_goods1_two:
                intent.putExtra("goods_id", goods_id_2);
                startActivity(intent);
                break;
            case R.id.linear_three_goods1_fragment_home:
                intent.putExtra("goods_id", goods_id_3);
                startActivity(intent);
                break;
            case R.id.tv_click_goods1_three:
                intent.putExtra("goods_id", goods_id_3);
                startActivity(intent);
                break;
        }
    }

    // Starts loading more once the scroll view has reached its bottom
    ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (scrollView.getChildAt(0).getHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                if (!ViewCompat.canScrollVertically(scrollView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Clears any refresh or load-more indicator still showing when the fragment pauses, so it
        // is not visible when the screen returns.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener reads scrollView, so it is detached before the fragment's view is torn
        // down.
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void refresh() {
        // Shows the spinner first. The handler hides it when any result or failure message
        // arrives.
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // Uses the current pageNumber. No guard stops a second load from starting while one is in
        // flight.
        new Thread(pageRun).start();
    }

    public void initViewGradView(List<HomeIndex.Cat> cat) {
        // A new adapter replaces the previous one on each refresh, rather than updating it.
        MyGridViewCatAdapter adapter = new MyGridViewCatAdapter(mContext, cat);
        gv_home.setAdapter(adapter);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes this fragment usable only inside HomeActivity; any other host throws
        // ClassCastException on attach.
        mActivity = (HomeActivity) activity;
    }

    public void initListener() {
        gv_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setBiaoJi(position + "");
                // The category's type string, not its grid position, chooses the action.
                String type = cat.get(position).getType();
                switch (type) {
                    case "1":
                        showErrorToast("程序员哥哥正在努力开发中...");
                        break;
                    case "2":
                        Intent intent = new Intent(mContext, FreeActivity.class);
                        startActivity(intent);
                        break;
                    case "3":
                        intent = new Intent(mContext, OverseasShoppingActivity.class);
                        startActivity(intent);
                        break;
                    case "4":
                        // Types 4, 5 and 10 act only when checkLogined() returns true.
                        if (checkLogined()) {
                            JoinGroupDialog dialog = new JoinGroupDialog(mContext, new JoinGroupDialog.Callback() {
                                @Override
                                public void onSubmit(String code) {

                                    // The code entered in the dialog is forwarded as the
                                    // invitation number to the promotion detail screen.
                                    Intent intentCode = new Intent(mContext, DetailPromActivity.class);
                                    intentCode.putExtra("invitation_num", code);
                                    startActivity(intentCode);
                                }
                            });
                            dialog.show();
                        }
                        break;
                    case "5":
                        if (checkLogined()) {
                            // The sign-in request runs off the main thread; its result comes back
                            // as message 25.
                            new Thread(signRun).start();
                        }
                        break;
                    case "6":
                        intent = new Intent(mContext, SpecialNineActivity.class);
                        startActivity(intent);
                        break;
                    case "7":
                        intent = new Intent(mContext, FlashSaleActivity.class);
                        startActivity(intent);
                        break;
                    case "9":
                        intent = new Intent(mContext, MobileRechargeActivity.class);
                        startActivity(intent);
                        break;
                    case "10":
                        if (checkLogined()) {
                            intent = new Intent(mContext, BrowserActivity.class);
                            // The address includes the current user's id, passed through
                            // HttpUtil.toBackend before being opened in the browser screen.
                            intent.putExtra("url", HttpUtil.toBackend("http://203.0.113.40/api/user/DuiBa/user_id/" + getUser().getUser_id()));
                            startActivity(intent);
                        }
                        break;
                    // Type 8, and any type not listed, does nothing.
                    case "8":

                        break;
                }
            }

        });
        lvGoods2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DetailPageActivity.class);
                // Positions map straight onto goodsList, which load-more extends in place, so
                // appended rows stay clickable.
                intent.putExtra("goods_id", goodsList.get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    public void initViewGoods(List<Item> items) {
        // Only indices 0 to 2 fill the featured slots, and extra items are ignored. With fewer
        // than three items, the unused slots keep their earlier content and ids.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                if (i == 0) {
                    goods_id_1 = item.getGoods_id();
                    Glide.with(getContext()).load(item.getOriginal_img()).into(ivPictureOne);
                    tvNameOne.setText(item.getGoods_name());
                    // A promotion count of "0" shows a fixed label. Any other value, such as "3",
                    // shows that count followed by a group suffix.
                    if (item.getProm().equals("0")) {
                        tvOne.setText("免单拼");
                    } else {
                        tvOne.setText(item.getProm() + "人团");
                    }
                    // Both prices are shown as the raw strings prefixed with a yen sign, with no
                    // number formatting.
                    tvPromPriceOne.setText("￥"+ item.getProm_price());
                    tvShopPriceOne.setText("￥"+ item.getShop_price());
                } else if (i == 1) {
                    goods_id_2 = item.getGoods_id();
                    Glide.with(getContext()).load(item.getOriginal_img()).into(ivPictureTwo);
                    tvNameTwo.setText(item.getGoods_name());
                    if (item.getProm().equals("0")) {
                        tvTwo.setText("免单拼");
                    } else {
                        tvTwo.setText(item.getProm() + "人团");
                    }
                    tvPromPriceTwo.setText("￥"+ item.getProm_price());
                    tvShopPriceTwo.setText("￥"+ item.getShop_price());
                } else if (i == 2) {
                    goods_id_3 = item.getGoods_id();
                    Glide.with(getContext()).load(item.getOriginal_img()).into(ivPictureThree);
                    tvNameThree.setText(item.getGoods_name());
                    if (item.getProm().equals("0")) {
                        tvThree.setText("免单拼");
                    } else {
                        tvThree.setText(item.getProm() + "人团");
                    }
                    tvPromPriceThree.setText("￥"+ item.getProm_price());
                    tvShopPriceThree.setText("￥"+ item.getShop_price());
                }
            }
        }
    }


    public void initViewPager(List<HomeIndex.Ad> ad) {
        if (ad != null) {
            initialize(ad);
        }
    }

    /**
     * Carousel pages and their ad data are kept across refreshes and cleared at the start of each
     * rebuild.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    List<ImgBean> list = new ArrayList<>();

    @SuppressLint("NewApi")
    private void initialize(List<HomeIndex.Ad> ad) {
        if (null != views) {
            if (views.size() > 0) {
                views.clear();
                list.clear();
            }
            // The carousel is a child fragment looked up by id. If it is not found, the lists are
            // still built but nothing is shown.
            cycleViewPager = (CycleViewPager) getChildFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
            if (ad != null) {
                for (int i = 0; i < ad.size(); i++) {
                    ImgBean info = new ImgBean();
                    info.setUrl(ad.get(i).getAd_code());
                    info.setType(ad.get(i).getType());
                    info.setWebviewUrl(ad.get(i).getAd_link());
                    list.add(info);
                }

                if (list != null) {
                    if (list.size() != 0) {
                        // The views get one padding page on each side. For ads A, B, C the views
                        // are C, A, B, C, A, five in all, while list stays A, B, C, so the pager
                        // can wrap from either end.
                        views.add(ViewFactory.getImageView(mContext, list.get(list.size() - 1).getUrl()));
                        for (int i = 0; i < list.size(); i++) {
                            views.add(ViewFactory.getImageView(mContext, list.get(i).getUrl()));
                        }
                        views.add(ViewFactory.getImageView(mContext, list.get(0).getUrl()));
                        if (cycleViewPager != null) {
                            cycleViewPager.setCycle(true);
                            cycleViewPager.setData(views, list, mAdCycleViewListener);
                            cycleViewPager.setWheel(true);
                            // Cycling and auto-advance are turned on, with an interval value of
                            // 2000 passed to setTime.
                            cycleViewPager.setTime(2000);
                        }
                    }
                }
            }
        }
    }

    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ImgBean info, int position, View imageView) {
            // Clicks are handled only while the pager is in cycle mode.
            if (cycleViewPager.isCycle()) {
                if (info != null) {
                    // A non-null ad type opens the goods detail screen, passing the ad link as the
                    // goods id. A null type opens the link in the web view screen.
                    if (info.getType() != null) {
                        Intent intent = new Intent(mContext, DetailPageActivity.class);
                        intent.putExtra("goods_id", info.getWebviewUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", info.getWebviewUrl());
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
                position = position - 1;
            }
        }
    };

    /**
     * Runs the UI side of every request. It is bound to the looper of the thread that constructs
     * the fragment, so the view updates happen there and not on the worker threads.
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The spinner is cleared before the success check, so a failed refresh also
                    // stops it.
                    swipeToLoadLayout.setRefreshing(false);
                    HomeIndexResponse response = (HomeIndexResponse) msg.obj;
                    if (response.isSuccess()) {
                        isLoadMore = true;
                        // The null context check skips all view updates once the fragment has
                        // detached.
                        if (response.getResult() != null && getContext() != null) {
                            linearLayoutHomeFragment.setVisibility(View.VISIBLE);
                            if (response.getResult().getCat() != null) {
                                HomeFragment.this.cat = response.getResult().getCat();
                                initViewGradView(cat);
                            }
                            if (response.getResult().getAd() != null) {
                                List<HomeIndex.Ad> ad = response.getResult().getAd();
                                initViewPager(ad);
                            }
                            if (response.getResult().getGoods1() != null) {
                                initViewGoods(response.getResult().getGoods1());
                            }
                            if (response.getResult().getGoods2() != null) {
                                // goodsList becomes the list the adapter shows, so later pages can
                                // be appended to it directly.
                                goodsList = response.getResult().getGoods2().getItems();
                                adapter = new OverseasShoppingListViewAdapter(mContext, goodsList);
                                lvGoods2.setAdapter(adapter);

                            }
                            // Page 1 is now on screen, so the next load-more asks for page 2.
                            pageNumber = 2;
                        }
                    } else {
                        showErrorToast(response.getMsg());
                    }
                    break;
                case 2:
                    swipeToLoadLayout.setLoadingMore(false);
                    HomeIndexResponse pageResponse = (HomeIndexResponse) msg.obj;
                    if (pageResponse.isSuccess()) {
                        if (pageResponse.getResult() != null && pageResponse.getResult().getGoods2() != null && isLoadMore) {
                            List<Item> tempList = pageResponse.getResult().getGoods2().getItems();
                            if (tempList != null) {
                                if (goodsList != null) {
                                    // The new items are appended to the adapter's own list. If no
                                    // list was set by a refresh yet, they are dropped.
                                    goodsList.addAll(tempList);
                                }
                            }
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Any successful page response advances the page, even when it carried no
                        // items.
                        pageNumber++;
                    } else {
                        showErrorToast(pageResponse.getMsg());
                    }
                    break;
                // Code 25 is used only for the sign-in result. The result string is shown as a
                // success tip or an error toast, depending on the success flag.
                case 25:
                    SimpleResponse base = (SimpleResponse) msg.obj;
                    if (base.isSuccess()) {
                        showSuccessTips(base.getResult());
                    } else {
                        showErrorToast(base.getResult());
                    }
                    break;
                // Workers send code 5 on any failure, and it lands here. Both spinners stop, and
                // an error toast shows only while an activity is attached.
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (getActivity() != null) {
                        showErrorToast();
                    }
                    break;
            }
        }
    }

    /**
     * Created during field initialisation, before onAttach, so the argument is whatever
     * getActivity() returns at that point.
     */
    private MyHandler handler = new MyHandler(getActivity());
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            HomeIndexResponse response = null;
            HashMap<String,String> data = new HashMap<>();
            data.put("pagesize", pagesize);
            // The first page is always requested as "1", independent of pageNumber.
            data.put("page", "1");
            try {
                response = JsonParser.getHomeIndexResponse(HttpUtil.getMsg("http://203.0.113.40/api/Index/home?" + HttpUtil.getData(data)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(1, response));
            } else {
                // A null response, whether from an exception or a null parse, is reported as code
                // 5, which the handler treats as a failure.
                handler.sendEmptyMessage(5);
            }
        }
    };
    private Runnable signRun = new Runnable() {
        @Override
        public void run() {
            SimpleResponse response = null;
            HashMap<String,String> data = new HashMap<>();
            // getUser() is called on the worker thread, and only after the click handler has
            // checked the login.
            data.put("user_id", getUser().getUser_id());
            try {
                response = JsonParser.getSimpleResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.40/api/index/getSignIn"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(25, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            HomeIndexResponse response = null;
            try {
                HashMap<String,String> data = new HashMap<>();
                data.put("pagesize", pagesize);
                // pageNumber is read on the worker thread when the request starts, while the
                // handler changes it on its own thread.
                data.put("page", pageNumber + "");
                response = JsonParser.getHomeIndexResponse(HttpUtil.getMsg("http://203.0.113.40/api/Index/home?" + HttpUtil.getData(data)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(2, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };
}
