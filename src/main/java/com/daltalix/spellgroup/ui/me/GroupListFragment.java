/*
 * Shows the user's group orders of one type as a paged list, with pull-to-refresh and load-more. A
 * refresh or a resume starts a worker thread that posts page 1. A load-more starts a worker that
 * posts the page held in pageNumber. Each worker sends its result to MyHandler as message code 1
 * (replace the list), 2 (append to it) or 5 (failure). The handler owns list, adapter and
 * pageNumber. The type argument must be read in onActivityCreated before onResume starts the first
 * load.
 */
package com.daltalix.spellgroup.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.OrderItem;
import com.daltalix.spellgroup.bean.OrderListResponse;
import com.daltalix.spellgroup.ui.common.BaseFragment;
import com.daltalix.spellgroup.ui.me.adapter.GroupListAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 介绍：我的拼团
 */

public class GroupListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    private View mView;
    private Context context;
    /**
     * The same page size is sent with first-page and later-page requests.
     */
    private String pagesize = "20";
    /**
     * This is the next page to request: it becomes 2 after a successful refresh and grows by one
     * after each successful append, so refresh, load-more, load-more asks for pages 1, 2, 3.
     */
    private int pageNumber = 1;
    /**
     * The adapter holds this same list, so appending to it and notifying the adapter updates the
     * view.
     */
    private List<OrderItem> list;
    private GroupListAdapter adapter;
    @Bind(R.id.swipe_target)
    ListView listView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The handler comes from the no-argument Handler constructor, so it runs on the looper of the
     * thread that builds the fragment.
     */
    private MyHandler handler = new MyHandler(getActivity());
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        mView = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A type argument must be supplied; it is sent with every request.
        this.type=getArguments().getString("type");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more fires only once scrolling stops with the last row visible.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // canScrollVertically with direction 1 returning false means the bottom edge
                    // is fully shown, not just part of the last row.
                    if (!ViewCompat.canScrollVertically(view, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // After unbinding, the view fields are null, and the handler then drops any late results.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, which discards pages appended earlier.
        refresh();
    }

    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        // The request runs off the UI thread, and only the handler touches the views.
        new Thread(run).start();//加载数据
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the indicators are stopped here; running workers still post their results.
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        new Thread(pageRun).start();//分页加载
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // This drops results that arrive after onDestroy has unbound the views.
            if (swipeToLoadLayout == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Code 1 replaces the list with a new adapter, so earlier pages are discarded.
                    swipeToLoadLayout.setRefreshing(false);
                    OrderListResponse response = (OrderListResponse) msg.obj;
                    if (response.isSuccess()) {
                        list = response.getResult().getItems();
                        adapter = new GroupListAdapter(context, list);
                        listView.setAdapter(adapter);
                        // Page 1 is now shown, so the next load-more asks for page 2.
                        pageNumber = 2;
                    } else
                        showErrorToast(response.getMsg());
                    break;
                case 2:
                    swipeToLoadLayout.setLoadingMore(false);
                    OrderListResponse pageResponse = (OrderListResponse) msg.obj;
                    if (pageResponse.isSuccess()) {
                        List<OrderItem> tempList = pageResponse.getResult().getItems();
                        // If no refresh has succeeded yet, the loaded page becomes the whole list
                        // instead of being appended.
                        if (list == null) {
                            list = tempList;
                            adapter = new GroupListAdapter(context, list);
                            listView.setAdapter(adapter);
                        } else {
                            list.addAll(tempList);
                            adapter.notifyDataSetChanged();
                        }
                        // This advances on every successful response, even when it brings no
                        // items.
                        pageNumber++;
                    } else
                        showErrorToast(pageResponse.getMsg());
                    break;
                default:
                    // Code 5 from either worker lands here, and the toast is skipped when the
                    // fragment is detached.
                    if (getActivity() != null) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        showErrorToast();
                    }
                    break;
            }
        }
    }

    //刷新第一页
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // Any exception, including one from getUser, leaves this null, which sends code 5.
            OrderListResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("user_id", getUser().getUser_id());
                data.put("type", type);
                // This always requests the first page, whatever pageNumber holds.
                data.put("page", "1");
                data.put("pagesize", pagesize);
                response = JsonParser.getOrderListResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/getUserPromList"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null)
                handler.sendMessage(handler.obtainMessage(1, response));
            else
                handler.sendEmptyMessage(5);
        }
    };
    //加载下一页
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            OrderListResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("user_id", getUser().getUser_id());
                data.put("type", type);
                data.put("pagesize", pagesize);
                // The page number is read when the thread runs, for example 2 right after a
                // refresh.
                data.put("page", "" + pageNumber);
                response = JsonParser.getOrderListResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/getUserPromList"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Code 2 tells the handler to append instead of replace.
            if (response != null)
                handler.sendMessage(handler.obtainMessage(2, response));
            else
                handler.sendEmptyMessage(5);
        }
    };
}
