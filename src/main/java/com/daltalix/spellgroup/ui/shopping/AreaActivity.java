/*
 * Shows one area's header (name and image) above a paged grid of its goods, loaded from the
 * getCountries endpoint for the id in the launching intent. onCreate and pull-to-refresh request
 * page 1, and onLoadMore requests pageNumber. Each request runs on its own thread and hands the
 * parsed AreaResponse to MyHandler. The handler builds or extends the grid, fills the header and
 * records the next page to ask for, while message 5 reports a request that produced no reply.
 */
package com.daltalix.spellgroup.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Area;
import com.daltalix.spellgroup.bean.AreaResponse;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.common.CommonGridViewAdapter;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class AreaActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.tv_area_activity)
    TextView tvArea;
    @Bind(R.id.swipe_target)
    ScrollView scrollView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.iv_area_activity)
    ImageView ivArea;
    @Bind(R.id.gv_area_goods)
    GridView gvArea;
    private String pagesize="20";
    private String id;
    /**
     * The next page to request: 1 until a first page is shown, then one more than the last page
     * loaded.
     */
    private int pageNumber=1;
    private List<Item> items;
    private CommonGridViewAdapter adapter;
    /**
     * Runs on every scroll of the ScrollView. It switches on load-more only when scrollY plus the
     * view height exceeds the content height and the view cannot scroll further down. For example,
     * content 2000 px tall in an 800 px view needs scrollY above 1200.
     */
    ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener=new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if(scrollView.getChildAt(0).getHeight()<scrollView.getScrollY()+scrollView.getHeight()) {
                if (!ViewCompat.canScrollVertically(scrollView, 1))
                    swipeToLoadLayout.setLoadingMore(true);
            }
        }
    };

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_v1);
        ActivityTaskManager.getInstance ().putActivity(this);
        ButterKnife.bind(this);
        initBack();
        // The area id comes from the intent extra "id" and is read before the first request thread
        // starts, since that request sends it.
        id=getIntent().getStringExtra("id");
        initBack();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        // The first load shows the refresh spinner and requests page 1 directly, without going
        // through onRefresh.
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Clearing the spinners on pause does not cancel requests, and their replies are still
        // handled.
        if (swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onLoadMore() {
        new Thread(pageRun).start();
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    /**
     * Always asks for page 1. Any exception leaves nmsg null, so the handler receives message 5.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            AreaResponse nmsg = null;
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", id);
                hashMap.put("page", "1");
                hashMap.put("pagesize", pagesize);
                nmsg = JsonParser.getAreaResponse(
                        HttpUtil.postMsg(HttpUtil.getData(hashMap),
                                "http://203.0.113.1/api/goods/getCountries"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (nmsg != null)
                handler.sendMessage(handler.obtainMessage(1, nmsg));
            else
                handler.sendEmptyMessage(5);
        }
    };
    /**
     * Reads pageNumber on the background thread when it runs, so it asks for the page the handler
     * last recorded.
     */
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            AreaResponse pageNmsg = null;
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", id);
                hashMap.put("pagesize", pagesize);
                hashMap.put("page", pageNumber + "");
                pageNmsg = JsonParser.getAreaResponse(
                        HttpUtil.postMsg(HttpUtil.getData(hashMap),
                                "http://203.0.113.1/api/goods/getCountries"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pageNmsg != null)
                handler.sendMessage(handler.obtainMessage(2, pageNmsg));
            else
                handler.sendEmptyMessage(5);
        }
    };
    private MyHandler handler = new MyHandler(this);

    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://第一次请求
                    // Within a result that has goods, items and country are handled separately.
                    // Items rebuild the grid and set pageNumber to 2, and a country makes the
                    // image visible and fills the header. A successful reply without a result or
                    // goods changes nothing and shows no toast.
                    swipeToLoadLayout.setRefreshing(false);
                    final AreaResponse nmsg = (AreaResponse) msg.obj;
                    if (nmsg.isSuccess()) {
                        if (nmsg.getResult()!=null&&nmsg.getResult().getGoods() !=null) {
                            if (nmsg.getResult().getGoods().getItems() != null) {
                                items = nmsg.getResult().getGoods().getItems();
                                initViewAreaGridView(items);
                                pageNumber = 2;
                            }
                            if (nmsg.getResult().getCountries() != null){
                                ivArea.setVisibility(View.VISIBLE);
                                Area.Country c=nmsg.getResult().getCountries();
                                initViewCountry(c);
                            }

                        }
                    } else
                        showErrorToast(nmsg.getMsg());

                    break;

                case 2://加载更多
                    swipeToLoadLayout.setLoadingMore(false);
                    AreaResponse pageMsg = (AreaResponse) msg.obj;
                    if (pageMsg.isSuccess()) {
                        // tempList is null when the result or its goods is missing, and then
                        // nothing changes, pageNumber included.
                        List<Item> tempList = pageMsg.getResult() != null && pageMsg.getResult().getGoods() != null
                                ? pageMsg.getResult().getGoods().getItems() : null;
                        if (tempList != null) {
                            // adapter is still null when no first page has been shown, so this
                            // page becomes the list and builds the grid. For example, after a
                            // failed first load pageNumber is 1, so this reply holds page 1 and
                            // pageNumber becomes 2.
                            if (adapter == null) {
                                items = tempList;
                                initViewAreaGridView(items);
                            } else {
                                items.addAll(tempList);
                                adapter.notifyDataSetChanged();
                            }
                            pageNumber++;
                        }
                    } else
                        showErrorToast(pageMsg.getMsg());

                    break;
                // Covers message 5 from either runnable, clearing both spinners whichever one was
                // showing.
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    showErrorToast();
                    break;
            }
        }
    }
    /**
     * Each call makes a new adapter and listener. The listener captures the list passed in, the
     * same object case 2 appends to, so positions in appended pages map to their goods.
     */
    private void initViewAreaGridView(final List<Item> items) {
        adapter = new CommonGridViewAdapter(this, items);
        gvArea.setAdapter(adapter);
        gvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
                Intent intent = new Intent(AreaActivity.this,
                        DetailPageActivity.class);
                intent.putExtra("goods_id", items.get(position).getGoods_id());
                startActivity(intent);
            }
        });

    }

    /**
     * Sets the area name, and Picasso loads the image from getImg() into ivArea, which case 1 made
     * visible first.
     */
    private void initViewCountry(Area.Country countries) {
        tvArea.setText(countries.getName());
        Picasso.with(this).load(countries.getImg()).into(ivArea);

    }


}
