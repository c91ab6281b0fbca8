/*
 * Shows the user's return-goods orders in a paged list with pull-to-refresh and load-more. Network
 * calls run on new threads in two Runnables, which post the parsed OrderListResponse to a Handler:
 * message 1 replaces the list with page 1, message 2 appends the next page, and 5 reports failure.
 * pageNumber is shared state: a successful first page sets it to 2 and each appended page advances
 * it. Load-more therefore only extends a list that a first-page load has created. Tapping a row
 * opens that order's detail screen.
 */
package com.daltalix.spellgroup.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.OrderItem;
import com.daltalix.spellgroup.bean.OrderListResponse;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.detail.DetailOrderActivity;
import com.daltalix.spellgroup.ui.me.adapter.AfterListAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class AfterSalesOrRefundActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener {
    private AfterListAdapter mAdapter;
    /**
     * Created with the activity on the main thread, so replies from the worker threads are handled
     * where views can be touched.
     */
    private MyHandler handler = new MyHandler(this);
    private List<OrderItem> list;
    /**
     * The page size goes into both requests, kept as a string because it is put straight into the
     * request map.
     */
    private String pagesize = "20";
    /**
     * The next page that load-more will request: 1 until a first-page load succeeds, then 2 and
     * upward.
     */
    private int pageNumber = 1;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales_or_refund);
        ButterKnife.bind(this);

        initBack();

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Load-more starts only when scrolling stops with the last item visible and the
                // list cannot scroll further down; direction 1 checks downward.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        if (!ViewCompat.canScrollVertically(absListView, 1)) {//到达底部
                            swipeToLoadLayout.setLoadingMore(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Shows the refresh spinner and starts the first-page load as soon as the screen opens.
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both spinners while the screen is paused; a request already running still posts
        // its result to the handler.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private Runnable run = new Runnable() {
        public void run() {
            // Requests page "1" whatever pageNumber holds, so a refresh replaces any earlier
            // pages.
            OrderListResponse listResponse = null;
            try {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("user_id", getUser_2().getUser_id());
                hashMap.put("page", "1");
                hashMap.put("pagesize", pagesize);
                String jsonstr = HttpUtil.getData(hashMap);
                String json = HttpUtil.postMsg(jsonstr, "http://203.0.113.1/api/user/return_goods_list");
                listResponse = JsonParser.getOrderListResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listResponse != null) {
                handler.sendMessage(handler.obtainMessage(1, listResponse));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    private Runnable pageRun = new Runnable() {
        public void run() {
            OrderListResponse listResponse = null;
            try {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("user_id", getUser_2().getUser_id());
                hashMap.put("pagesize", pagesize);
                // pageNumber is read on this worker thread; the handler advances it only after the
                // reply arrives.
                hashMap.put("page", pageNumber + "");
                String jsonstr = HttpUtil.getData(hashMap);
                String json = HttpUtil.postMsg(jsonstr, "http://203.0.113.1/api/user/return_goods_list");
                listResponse = JsonParser.getOrderListResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listResponse != null) {
                handler.sendMessage(handler.obtainMessage(2, listResponse));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    @Override
    public void onLoadMore() {
        // Fetches the page that pageNumber names on a new thread; the result comes back as message
        // 2.
        new Thread(pageRun).start();
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderListResponse listResponse;
            // ButterKnife.unbind in onDestroy sets the views to null, so a reply that arrives
            // after that is dropped here.
            if (swipeToLoadLayout == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Case 1 clears the refresh spinner before it looks at the response.
                    swipeToLoadLayout.setRefreshing(false);
                    listResponse = (OrderListResponse) msg.obj;
                    if (listResponse.isSuccess()) {// 成功的时候
                        if (listResponse.getResult() != null) {
                            if (listResponse.getResult().getItems() != null) {
                                // The response's list becomes the adapter's backing list, and
                                // later pages are appended to this same object.
                                list = listResponse.getResult().getItems();
                                mAdapter = new AfterListAdapter(
                                        AfterSalesOrRefundActivity.this, list);
                                listView.setAdapter(mAdapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        Intent intent = new Intent(AfterSalesOrRefundActivity.this,
                                                DetailOrderActivity.class);
                                        // position indexes list directly; this class adds no
                                        // header, so row positions match list indexes.
                                        intent.putExtra("order_id", list.get(position).getOrder_id());
                                        startActivity(intent);
                                    }
                                });
                                // Page 1 is loaded, so the next load-more asks for page 2.
                                pageNumber = 2;
                            }
                        }
                    } else {
                        showErrorToast(listResponse.getMsg());
                    }
                    break;
                case 2:
                    swipeToLoadLayout.setLoadingMore(false);
                    listResponse = (OrderListResponse) msg.obj;
                    if (listResponse.isSuccess()) {// 成功的时候
                        if (listResponse.getResult().getItems() != null) {
                            // The page is appended only when a first page has already set list;
                            // otherwise the result is dropped and pageNumber stays the same.
                            if (list != null) {
                                List<OrderItem> tempList = listResponse.getResult().getItems();
                                list.addAll(tempList);
                                mAdapter.notifyDataSetChanged();

                                // Advances only after a successful append; e.g. once page 2
                                // arrives, pageNumber becomes 3.
                                pageNumber += 1;
                            }
                        }
                    } else {
                        showErrorToast(listResponse.getMsg());
                    }
                    break;
                // Message 5, and any other code, stops both spinners and shows a generic error.
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    showErrorToast();
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the views to null, and the handler's null check depends on that.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
