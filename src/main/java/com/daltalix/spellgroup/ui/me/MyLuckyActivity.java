/*
 * Shows the current user's orders from the getUserFreeOrder endpoint in a pull-to-refresh list,
 * paged 20 at a time. Requests run on plain worker threads through the run and pageRun runnables,
 * which post the parsed response to MyHandler. On the activity's thread the handler stops the
 * spinners and then replaces the list (what 1), appends to it (what 2) or shows a generic error.
 * pageNumber, list and mAdapter are shared between the handler and the runnables, and a first page
 * must succeed before later pages can be appended.
 */
package com.daltalix.spellgroup.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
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
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.me.adapter.LuckyListAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class MyLuckyActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {

    @Bind(R.id.swipe_target)
    ListView listView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Same list object the adapter displays; load-more appends into it in place, so it stays null
     * until a first-page load succeeds.
     */
    private List<OrderItem> list;
    private LuckyListAdapter mAdapter;
    private String pagesize = "20";
    /**
     * Next page to request on load-more: set to 2 after page 1 loads and raised by one per
     * appended page, so it goes 2, then 3, then 4.
     */
    private int pageNumber = 1;
    /**
     * Always fetches page 1; on any exception or a null parse result it posts what 5, which the
     * handler treats as a failure.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            OrderListResponse response=null;
            try{
                HashMap<String,String> data = new HashMap<>();
                data.put("user_id",getUser_2().getUser_id());
                data.put("page","1");
                data.put("pagesize",pagesize);
                response= JsonParser.getOrderListResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/getUserFreeOrder"));
            }catch (Exception e){
                e.printStackTrace();
            }
            if(response!=null) {
                handler.sendMessage(handler.obtainMessage(1,response));
            }else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Fetches the page held in pageNumber and posts what 2; pageNumber is not changed here, only
     * by the handler after a successful append.
     */
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            OrderListResponse response=null;
            try{
                HashMap<String,String> data = new HashMap<>();
                data.put("user_id",getUser_2().getUser_id());
                data.put("pagesize",pagesize);
                data.put("page",""+pageNumber);
                response= JsonParser.getOrderListResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/getUserFreeOrder"));
            }catch (Exception e){
                e.printStackTrace();
            }
            if(response!=null) {
                handler.sendMessage(handler.obtainMessage(2,response));
            }else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Created while the activity is constructed, so its messages are handled on that thread, where
     * the views can be touched.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lucky);
        ActivityTaskManager.getInstance().putActivity(this);
        ButterKnife.bind(this);
        initBack();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Starts load-more by hand once scrolling stops at the bottom: the list is idle, its last
        // item is visible and it cannot scroll further down.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && (view.getLastVisiblePosition() == view.getCount() - 1)
                        && !ViewCompat.canScrollVertically(view, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Loads page 1 as soon as the screen is built, with the refresh spinner shown until the
        // handler gets a result.
        refresh();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(MyLuckyActivity.this);
        super.onDestroy();
    }

    private void refresh(){
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any spinner left running when leaving the screen; the worker thread keeps going
        // and its result is still handled.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // The spinner is stopped by the handler's case 2 or default branch when the request ends.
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
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Views are nulled by ButterKnife.unbind in onDestroy, so results from worker threads
            // that arrive after that are dropped here.
            if (swipeToLoadLayout == null) {
                return;
            }
            switch (msg.what){
                // First page: list and adapter are replaced outright, so a refresh discards all
                // appended pages; a success with a null result or null items only stops the
                // spinner and keeps the old rows.
                case 1: {
                    swipeToLoadLayout.setRefreshing(false);
                    OrderListResponse response = (OrderListResponse) msg.obj;
                    if (response.isSuccess()) {
                        if (response.getResult() != null) {
                            // set adapter
                            if (response.getResult().getItems() != null) {
                                list = response.getResult().getItems();
                                mAdapter = new LuckyListAdapter(MyLuckyActivity.this, list);
                                listView.setAdapter(mAdapter);
                                // Page 1 is now shown, so the next load-more asks for page 2.
                                pageNumber=2;
                            }
                        }
                    } else {
                        // show error toast
                        showErrorToast(response.getMsg());
                    }
                    break;
                }
                // Appends only once a first page has built list and mAdapter; otherwise the
                // fetched items are dropped and pageNumber stays put.
                case 2: {
                    swipeToLoadLayout.setLoadingMore(false);
                    OrderListResponse pageResponse = (OrderListResponse) msg.obj;
                    if (pageResponse.isSuccess()) {
                        if (list != null && mAdapter != null && pageResponse.getResult() != null
                                && pageResponse.getResult().getItems() != null) {
                            List<OrderItem> tempList = pageResponse.getResult().getItems();
                            list.addAll(tempList);
                            mAdapter.notifyDataSetChanged();
                            // Advances only on a successful append, so a failed request asks for
                            // the same page next time.
                            pageNumber++;
                        }
                    } else {
                        // show error toast
                        showErrorToast(pageResponse.getMsg());
                    }
                    break;
                }
                // Reached for what 5, sent when a request threw or parsing returned null; both
                // spinners are stopped because either kind of load could have failed.
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    showErrorToast();
                    break;
            }
        }
    }
}
