/*
 * Shows the paged goods of one category, chosen by the id and title extras, with a banner image
 * above the grid. onCreate and onRefresh start a thread running run for page 1, and onLoadMore
 * starts one running pageRun for pageNumber. Each thread posts the id and paging fields, parses
 * the reply and messages the handler: 1 for page 1, 2 for a next page, 5 for no reply. The
 * handler, on the main thread, builds or extends the grid and advances pageNumber.
 */
package com.daltalix.spellgroup.ui.cat;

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
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.bean.SpecialNine;
import com.daltalix.spellgroup.bean.SpecialNineResponse;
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

/**
 * 专享九九分类
 */
public class SpecialNineCategoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.swipe_target)
    ScrollView scrollView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.iv_area_activity)
    ImageView ivArea;
    @Bind(R.id.gv_area_goods)
    GridView gridView;
    @Bind(R.id.tv_area_activity)
    TextView tvArea;
    private String name;
    private String id;
    private List<Item> items;
    /**
     * Page size sent in both requests, 20 items.
     */
    private String pagesize = "20";
    private CommonGridViewAdapter adapter;
    private int pageNumber = 1;
    /**
     * Cleared after the first successful reply that has a result, so the banner is loaded at most
     * once. A reply without a banner still clears it.
     */
    private boolean once = true;
    /**
     * Fires only when content height is strictly less than scroll offset plus visible height and
     * no further downward scroll is possible. For example, content 2000 with viewport 800 needs
     * scrollY above 1200.
     */
    ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // 滚动到了底部
                    if (scrollView.getChildAt(0).getHeight() < scrollView.getScrollY() + scrollView.getHeight()
                            && !ViewCompat.canScrollVertically(scrollView, 1)) {
                        // Enters the load-more state, which SwipeToLoadLayout reports through
                        // onLoadMore.
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            };
    /**
     * Requests page 1 on a worker thread. An exception or a null parse result becomes a what-5
     * message.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            SpecialNineResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("id", id);
                data.put("page", "1");
                data.put("pagesize", pagesize);
                String msg = HttpUtil.getData(data);
                String result = HttpUtil.postMsg(msg, "http://203.0.113.10/api/index/getJIuJIuCategory");
                response = JsonParser.getSpecialNineResponse(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(1, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Asks for the page held in pageNumber when this thread runs, with the same id and page size
     * as run.
     */
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            SpecialNineResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("id", id);
                data.put("pagesize", pagesize);
                data.put("page", pageNumber + "");
                String msg = HttpUtil.getData(data);
                String result = HttpUtil.postMsg(msg, "http://203.0.113.10/api/index/getJIuJIuCategory");
                response = JsonParser.getSpecialNineResponse(result);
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
     * Set at construction, before any worker thread can start, so the runnables always find it.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_v1);
        ActivityTaskManager.getInstance().putActivity(this);
        ButterKnife.bind(this);

        // id and title come from the starting intent, as sent by SpecialNineActivity's recommend
        // grid. id goes into every request and title into the header text.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("title");
        tvArea.setText(name);
        initBack();

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        // The spinner is turned on here directly because this first load does not go through
        // onRefresh.
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both indicators on leaving the foreground. Replies still in flight reach the
        // handler later.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Starts one thread per call, and the page asked for is whatever pageNumber holds when it
        // runs.
        new Thread(pageRun).start();
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    /**
     * Builds a new adapter for the given list. The click listener captures that same list, so taps
     * index into what this call received.
     */
    private void initViewGridView(final List<Item> items) {
        adapter = new CommonGridViewAdapter(this, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SpecialNineCategoryActivity.this, DetailPageActivity.class);
                intent.putExtra("goods_id", items.get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Picasso loads the banner URL into ivArea asynchronously.
     */
    private void initViewSpecialNineCategory(SpecialNine.Banner banner) {
        Picasso.with(this).load(banner.getBanner()).into(ivArea);
    }

    /**
     * 多线程处理
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            this.reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread. Codes 1 and 2 carry the parsed reply in obj, and anything
            // else means a worker got none.
            switch (msg.what) {
                case 1:
                    swipeToLoadLayout.setRefreshing(false);
                    SpecialNineResponse response = (SpecialNineResponse) msg.obj;
                    if (response.isSuccess()) {
                        // A successful reply with no result leaves the grid unchanged but still
                        // sets pageNumber to 2.
                        if (response.getResult() != null) {
                            items = response.getResult().getGoods().getItems();
                            initViewGridView(items);
                            // The banner is shown only for the first successful result and only
                            // when present. Otherwise ivArea keeps the visibility set in the
                            // layout.
                            if (once) {
                                if (response.getResult().getBanner() != null) {
                                    ivArea.setVisibility(View.VISIBLE);
                                    SpecialNine.Banner banner = response.getResult().getBanner();
                                    initViewSpecialNineCategory(banner);
                                }
                                once = false;
                            }
                        }
                        pageNumber = 2;
                    } else {
                        showErrorToast(response.getMsg());
                    }
                    break;
                case 2:
                    swipeToLoadLayout.setLoadingMore(false);
                    SpecialNineResponse pageResponse = (SpecialNineResponse) msg.obj;
                    if (pageResponse.isSuccess()) {
                        // A page is appended only after a first page has set items. pageNumber
                        // then moves on by one, for example from 2 to 3; otherwise it stays, so
                        // the same page is asked for next time.
                        if (pageResponse.getResult() != null && items != null) {
                            List<Item> tempItems = pageResponse.getResult().getGoods().getItems();
                            items.addAll(tempItems);
                            adapter.notifyDataSetChanged();
                            pageNumber++;
                        }
                    } else {
                        showErrorToast(pageResponse.getMsg());
                    }
                    break;
                // Handles what 5 from either runnable by stopping both indicators, since the
                // failing load isn't known, then shows a generic error toast.
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    showErrorToast();
                    break;
            }
        }
    }
}
