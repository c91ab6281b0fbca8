/*
 * Shows a paged goods grid with a banner and a recommend grid. refresh and onLoadMore start worker
 * threads running run or pageRun. Each thread posts a request, parses the reply and sends a
 * Message to the handler: 1 for page 1, 2 for a next page, 5 for no response. The handler runs on
 * the main thread, where it builds or extends the grid and advances pageNumber. loadGeneration is
 * read on the worker and compared on the main thread, and it ties each next page to the refresh it
 * followed.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.bean.SpecialNine;
import com.daltalix.spellgroup.bean.SpecialNineResponse;
import com.daltalix.spellgroup.ui.cat.adapter.RecommendGridViewAdapter;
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
 * 专享九九
 */
public class SpecialNineActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.swipe_target)
    ScrollView scrollView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.gv_activity_special_nine)
    GridView gridView;
    private List<Item> list;
    private CommonGridViewAdapter adapter;
    @Bind(R.id.iv_banner_special_nine)
    ImageView ivBanner;
    @Bind(R.id.gv_recommend_activity_special_nine)
    GridView gvRecommend;
    /**
     * Next page to ask for. It is set to 2 after each successful first page and raised by one per
     * appended page, so after two appended pages it is 4.
     */
    private int pageNumber = 1;
    /**
     * Raised by each refresh, so a next-page result asked for before it is not appended.
     */
    private volatile int loadGeneration = 0;
    /**
     * Sent as the page size in both requests, so every page holds up to 30 items.
     */
    private String pagesize = "30";
    private List<SpecialNine.Banner2> banner2;
    /**
     * True until the first successful refresh. The banner and recommend grid are set up only then,
     * and later refreshes only replace the goods grid.
     */
    private boolean once = true;
    /**
     * Counts as the bottom when content height is no more than scroll offset plus visible height
     * and no further downward scroll is possible. For example, content 2000 and viewport 800 fire
     * at scrollY 1200, since 2000 <= 1200 + 800.
     */
    ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // 滚动到了底部
                    if (scrollView.getChildAt(0).getHeight() <= scrollView.getScrollY() + scrollView.getHeight()
                            && !ViewCompat.canScrollVertically(scrollView, 1)) {
                        // Enters the load-more state, which SwipeToLoadLayout reports through
                        // onLoadMore, so reaching the bottom loads the next page.
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            };
    /**
     * Loads page 1 on a worker thread. An exception from the request or parser leaves response
     * null, which becomes a what-5 message rather than ending the thread with an error.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            SpecialNineResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("pagesize", pagesize);
                data.put("page", "1");
                String msg = HttpUtil.getData(data);
                String result = HttpUtil.postMsg(msg, "http://203.0.113.10/api/index/getJiuJiu");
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
     * Asks for the page held in pageNumber when this thread runs, with the same endpoint and page
     * size as run.
     */
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            // Read before the request, so a refresh during it makes the reply stale. For example,
            // 1 is read here, refresh raises loadGeneration to 2, and the handler drops this page
            // because arg1 1 != 2.
            final int generation = loadGeneration;
            SpecialNineResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("pagesize", pagesize);
                data.put("page", pageNumber + "");
                String msg = HttpUtil.getData(data);
                String result = HttpUtil.postMsg(msg, "http://203.0.113.10/api/index/getJiuJiu");
                response = JsonParser.getSpecialNineResponse(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(2, generation, 0, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Set when the activity is constructed, before any worker thread starts, so the runnables
     * always find it.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_nine);
        ActivityTaskManager.getInstance().putActivity(this);
        ButterKnife.bind(this);
        initBack();

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);

        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both indicators on leaving the foreground. A reply still in flight reaches the
        // handler later anyway.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void refresh() {
        // Raised on the main thread before the thread starts, so any pageRun that already read the
        // old value has its page dropped.
        loadGeneration++;
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // Starts one thread per call, and the page asked for is whatever pageNumber holds when
        // that thread reads it.
        new Thread(pageRun).start();
    }

    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            this.reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread. Codes 1 and 2 carry a parsed reply in obj, and any other
            // code means a worker got no reply.
            switch (msg.what) {
                case 1:
                    swipeToLoadLayout.setRefreshing(false);
                    SpecialNineResponse response = (SpecialNineResponse) msg.obj;
                    if (response.isSuccess()) {
                        if (once) {
                            // The banner and recommend grid appear only when the reply has a
                            // banner with an ad code. Otherwise the banner is hidden, and because
                            // once is still cleared, it stays hidden on later refreshes.
                            if (response.getResult().getBanner() != null && response.getResult().getBanner().getAd_code() != null) {
                                ivBanner.setVisibility(View.VISIBLE);
                                Picasso.with(SpecialNineActivity.this).load(response.getResult().getBanner().getAd_code()).into(ivBanner);
                                banner2 = response.getResult().getBanner2();
                                gvRecommend.setAdapter(new RecommendGridViewAdapter(SpecialNineActivity.this, banner2));
                                // Opens the category screen, passing the tapped entry's id and
                                // name as the id and title extras it reads in onCreate.
                                gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(SpecialNineActivity.this, SpecialNineCategoryActivity.class);
                                        intent.putExtra("id", banner2.get(position).getId());
                                        intent.putExtra("title", banner2.get(position).getName());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                ivBanner.setVisibility(View.GONE);
                            }
                            once = false;
                        }
                        // Each successful refresh replaces the list and builds a new adapter, so
                        // earlier appended pages are dropped. The click listener reads the list
                        // field at tap time, so it follows the new list.
                        list = response.getResult().getGoods().getItems();
                        adapter = new CommonGridViewAdapter(SpecialNineActivity.this, list);
                        gridView.setAdapter(adapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(SpecialNineActivity.this, DetailPageActivity.class);
                                intent.putExtra("goods_id", list.get(position).getGoods_id());
                                startActivity(intent);
                            }
                        });
                        pageNumber = 2;
                    } else {
                        showErrorToast(response.getMsg());
                    }
                    break;
                case 2:
                    swipeToLoadLayout.setLoadingMore(false);
                    SpecialNineResponse pageResponse = (SpecialNineResponse) msg.obj;
                    // A page asked for before the latest refresh, or before any first page
                    // loaded, has no list to join.
                    if (msg.arg1 != loadGeneration || list == null) {
                        break;
                    }
                    if (pageResponse.isSuccess()) {
                        List<Item> tempList = pageResponse.getResult().getGoods().getItems();
                        // Appends to the list the current adapter was built from and redraws.
                        // pageNumber moves only on success, so a failed page is asked for again.
                        list.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        pageNumber += 1;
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
