/*
 * Shows one store's page: a header with the store's name, logo, sales and introduction, a
 * horizontal coupon list, and a goods grid that loads more items when the scroll view reaches its
 * bottom. Three Runnables make network requests on plain background threads. Each posts its result
 * to MyHandler on the main thread as message 1 (first page), 2 (next page), 25 (coupon claim) or 5
 * (no response), and handleMessage updates the views. The sort key stor, the once flag and
 * pageNumber are shared by the click handlers, the Runnables and the handler. onCreate must bind
 * the views and read store_id before refresh starts the first request.
 */
package com.daltalix.spellgroup.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.BaseResponse;
import com.daltalix.spellgroup.bean.Coupon;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.bean.Store;
import com.daltalix.spellgroup.bean.StoreResponse;
import com.daltalix.spellgroup.chat.ChatActivity;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.common.CommonGridViewAdapter;
import com.daltalix.spellgroup.ui.detail.adapter.StoreCouponAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;
import com.daltalix.spellgroup.view.MyRecyclerView;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class DetailStoreActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.swipe_target)
    ScrollView scrollView;//下拉刷新控件内部用scrollview来实现效果
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_total_sales)
    TextView tvTotalSales;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.my_recycler_view)
    MyRecyclerView myRecyclerView;
    @Bind(R.id.tv_total)
    TextView tvTotal;

    /**
     * Case 1 resets this to 2 after a first-page load, and case 2 increments it after each
     * appended page, so load-more requests ask for pages 2, 3, 4 in order.
     */
    private int pageNumber = 1;//下拉加载页数初始值 为1 ，每加载一页增长1
    private String pagesize = 30 + "";//每页条数
    private CommonGridViewAdapter adapter;//gridview 适配器
    private List<Item> list;//商品列表数据list
    private List<Coupon> coupons;//优惠券列表数据list
    private Store store;//商家数据class
    private String store_id;//商家id
    @Bind(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    private String coupon_id;//优惠券id

    private String stor = "sales";//排序(默认为sales[总销]、last_update[新品])

    /**
     * Case 1 fills the header and coupon list only while this is true, so a later sort change or
     * pull refresh reloads the goods without rebuilding them or adding another coupon decoration.
     */
    private boolean once = true;//是否初次加载

    ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Bottom check. With content 2000 px, scrollY 1201 and view height 800, 2001 exceeds
            // 2000 and the view cannot scroll further down, so load-more starts. Equal sums also
            // trigger it.
            if (scrollView.getChildAt(0).getHeight() <= scrollView.getScrollY()
                    + scrollView.getHeight() && !ViewCompat.canScrollVertically(scrollView, 1)) {
                swipeToLoadLayout.setLoadingMore(true);
            }
        }
    };//scrollview滚动回调事件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_store);
        ActivityTaskManager.getInstance().putActivity(this);
        ButterKnife.bind(this);
        initBack();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);//scrollview滚动到底部回调事件
        scrollView.smoothScrollTo(0, 20);
        gridView.setFocusable(false);

        // Read before refresh so the first request carries it; every later request reuses this
        // value.
        store_id = getIntent().getStringExtra("store_id");//获取商家id
        initProgressDialog();//后台加载滚动框
        refresh();//执行加载数据
    }

    @OnClick({R.id.tv_new, R.id.tv_sales,R.id.linear_detail_store,R.id.tv_contact})
    public void onClick(View view) {
        // The sort buttons only change stor and reload page 1 through run behind a progress
        // dialog. The grid and pageNumber are replaced when that result arrives as message 1.
        switch (view.getId()) {
            case R.id.tv_contact://联系卖家
                // Taps before the first response has set store do nothing. The copied Store
                // carries only mobile, logo, name, introduction and the id from the intent, and
                // ChatActivity also receives type "2".
                if(checkLogined() && store != null){
                    Intent intent1=new Intent(this, ChatActivity.class);
                    Bundle bundle1=new Bundle();
                    Store one1=new Store();
                    one1.setMobile(store.getMobile());
                    one1.setStore_logo(store.getStore_logo());
                    one1.setStore_name(store.getStore_name());
                    one1.setIntroduce(store.getIntroduce());
                    one1.setId(store_id);
                    bundle1.putSerializable("store",one1);
                    intent1.putExtras(bundle1);
                    intent1.putExtra("type","2");
                    startActivity(intent1);
                }
                break;
            case R.id.tv_sales://总销
                stor = "sales";
                startThread();
                break;
            case R.id.tv_new://新品
                stor = "last_update";
                startThread();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so a response queued before destruction is not handled. A
        // thread still running can post later, but the null check in handleMessage ignores it once
        // unbind below has cleared the fields.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isRefreshing()) {//如果下拉刷新被触发 则恢复状态
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {//如果上拉加载被触发 则恢复状态
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    /**
     * 启动初始化线程
     */
    private void startThread() {
        // Unlike refresh, this shows a blocking progress dialog instead of the pull indicator;
        // handleMessage dismisses it on any message.
        initProgressDialog();
        progress.show();
        progress.setMessage("正在加载...");
        new Thread(run).start();
    }

    /**
     * 数据刷新调用
     */
    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }


    /**
     * 首次加载数据
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            StoreResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("pagesize", pagesize);
                // Always asks for page 1, whatever pageNumber holds, because case 1 replaces the
                // whole goods list with this result.
                data.put("page", 1 + "");
                data.put("store_id", store_id);
                data.put("stor", stor);
                response = JsonParser.getStoreResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.40/api/store/getStoreList"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception leaves response null, so a network or parse failure reaches the
            // handler as message 5 and its default branch.
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(1, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * 领取优惠券调用方法
     */
    private Runnable couponRun = new Runnable() {
        @Override
        public void run() {
            BaseResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<String, String>();
                // The coupon click starts this thread only after checkLogined passes, and it sets
                // coupon_id just before.
                data.put("user_id", getUser_2().getUser_id());
                data.put("coupon_id", coupon_id);
                response = JsonParser.getBaseResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.40/api/user/getReceiveCoupon"));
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

    /**
     * 下拉加载调用方法
     */
    @Override
    public void onLoadMore() {
        // pageRun reads pageNumber when its request is built; the handler advances it only after a
        // successful append.
        new Thread(pageRun).start();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * 下拉加载数据调用
     */
    private Runnable pageRun = new Runnable() {
        public void run() {
            StoreResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("pagesize", pagesize);
                data.put("page", pageNumber + "");
                data.put("store_id", store_id);
                data.put("stor", stor);
                response = JsonParser.getStoreResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.40/api/store/getStoreList"));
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

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and may touch views.
     */
    private MyHandler handler = new MyHandler(this);

    private class MyHandler extends Handler {

        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // ButterKnife.unbind in onDestroy nulls the bound fields, so messages that arrive
            // after destruction stop here.
            if (swipeToLoadLayout == null) {
                return;
            }
            // Dismissed on every message, including refresh and load-more results that never
            // showed it.
            progress.dismiss();
            switch (msg.what) {
                case 1://首次加载数据返回
                    swipeToLoadLayout.setRefreshing(false);
                    StoreResponse response = (StoreResponse) msg.obj;
                    if (response.isSuccess()) {
                        if (response.getResult() != null) {
                            scrollView.setVisibility(View.VISIBLE);
                            if (once) {                 //首次加载数据逻辑
                                if (response.getResult().getStore() != null) {
                                    store = response.getResult().getStore();
                                    initViewHeader(store);
                                }
                                if (response.getResult().getCoupon() != null) {
                                    coupons = response.getResult().getCoupon();
                                    initViewRecyclerView(coupons);
                                } else {
                                    tvCouponTitle.setText("暂无优惠券");
                                }
                                once = false;
                            }
                            // A first-page result rebuilds the list and adapter each time, so
                            // earlier appended pages are dropped. For example, with 30 per page, a
                            // refresh leaves 30 items and pageNumber 2; one load-more then makes
                            // 60 items and pageNumber 3.
                            if (response.getResult().getGoods() != null && response.getResult().getGoods().getItems() != null) {
                                tvTotal.setText("全部商品(" + response.getResult().getGoods().getTotal() + ")");
                                list = response.getResult().getGoods().getItems();
                                adapter = new CommonGridViewAdapter(DetailStoreActivity.this, list);
                                gridView.setAdapter(adapter);
                                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(DetailStoreActivity.this, DetailPageActivity.class);
                                        // Reads the list field at click time, and case 2 extends
                                        // that same list in place, so appended items open with
                                        // their own goods_id.
                                        intent.putExtra("goods_id", list.get(position).getGoods_id());
                                        startActivity(intent);
                                    }
                                });
                                pageNumber = 2;
                            }
                        }
                    } else {
                        showErrorToast(response.getMsg());
                    }
                    break;
                case 2://下拉加载数据返回
                    swipeToLoadLayout.setLoadingMore(false);
                    StoreResponse pageResponse = (StoreResponse) msg.obj;
                    if (pageResponse.isSuccess()) {
                        // Skipped until a first page has created list. A failed or empty page
                        // leaves pageNumber unchanged, so the next load-more asks for the same
                        // page again.
                        if (list != null && pageResponse.getResult() != null && pageResponse.getResult().getGoods() != null
                                && pageResponse.getResult().getGoods().getItems() != null) {
                            List<Item> tempList = pageResponse.getResult().getGoods().getItems();
                            list.addAll(tempList);
                            adapter.notifyDataSetChanged();

                            pageNumber++;
                        }
                    } else {
                        showErrorToast(pageResponse.getMsg());
                    }
                    break;
                // Result of couponRun; the server's message is shown either as success tips or as
                // an error toast.
                case 25:
                    BaseResponse base=(BaseResponse) msg.obj;
                    if(base.isSuccess()){
                        showSuccessTips(base.getMsg());
                    }else{
                        showErrorToast(base.getMsg());
                    }
                    break;
                default:
                    // Message 5 from any Runnable lands here and cannot tell which request failed,
                    // so both the refresh and load-more indicators are cleared.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    showErrorToast();
                    break;
            }
        }
    }

    /**
     * 加载商家信息
     * @param store
     */
    private void initViewHeader(Store store) {
        tvTitle.setText(store.getStore_name());
        // Picasso fetches the logo off the main thread and sets it on ivPhoto when it arrives.
        Picasso.with(this).load(store.getStore_logo()).into(ivPhoto);
        tvStoreName.setText(store.getStore_name());
        tvTotalSales.setText("总销量:" + store.getSales());
        tvIntroduce.setText(store.getIntroduce());
    }

    /**
     * Runs only on the first successful result that has coupons, so the spacing decoration is
     * added once.
     */
    private void initViewRecyclerView(final List<Coupon> coupons) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        StoreCouponAdapter mAdapter = new StoreCouponAdapter(this, coupons);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.view_padding);
        myRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        myRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new StoreCouponAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // coupon_id is set before the login check, so couponRun always sends the coupon
                // tapped most recently.
                coupon_id = coupons.get(position).getId();
                if(checkLogined()){
                    initProgressDialog();
                    progress.show();
                    progress.setMessage("正在加载...");
                    new Thread(couponRun).start();
                }
            }
        });
    }


    /**
     * Spaces the horizontal coupon items, using the activity's coupons field to find the last
     * position.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With space 10 px, the first item gets left 20 and right 10, middle items right 10,
            // and the last right 20. A single coupon is position 0 and takes the first branch, so
            // its right margin stays 10.
            if (parent.getChildPosition(view) == 0) {
                outRect.left = space * 2;
                outRect.right = space;
            } else if (parent.getChildPosition(view) == (coupons.size() - 1)) {
                outRect.right = space * 2;
            } else {
                outRect.right = space;
            }
        }
    }
}
