/*
 * Shows a ranking list of items in a pull-to-refresh, load-more list, and fetches its pages from a
 * ranking endpoint on background threads. refresh starts run, which always requests page 1 and
 * posts message 1; onLoadMore starts pageRun, which requests page pageNumber and posts message 2;
 * a failure in either posts message 5. MyHandler applies these results on the main thread. Message
 * 1 replaces the list and the adapter and resets pageNumber to 2; message 2 appends items and
 * advances pageNumber; message 5 stops both indicators. The type field selects which ranking is
 * requested and is read by both runnables.
 */
package com.daltalix.spellgroup.ui.ranking;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.CommonResponse;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.ui.ranking.adapter.RankingListAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 排行榜
 */
public class RankingListActivity extends BaseActivity  implements OnRefreshListener, OnLoadMoreListener{

    @Bind(R.id.swipe_target)
    ListView listView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.rg)
    RadioGroup rg;

    private String pagesize = "20";
    /**
     * The page that the next load-more requests. A successful refresh sets it to 2, and each
     * successful append adds one, so refresh then two load-mores fetch pages 1, 2 and 3.
     */
    private int pageNumber = 1;
    /**
     * The ranking kind sent with every request; it starts as "1", and that value is used by the
     * first load in onCreate.
     */
    private String type="1";

    /**
     * Stays null until the first successful refresh. It then points at the response's own list,
     * which the adapter shares, so items appended by message 2 appear after notifyDataSetChanged.
     */
    private List<Item> list;
    RankingListAdapter adapter;

    /**
     * Sends page "1" no matter what pageNumber is, so a refresh always restarts from the top. Any
     * exception leaves response null, which becomes message 5.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            CommonResponse response = null;

            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("page", "1");
                params.put("pagesize", pagesize);
                params.put("type", type);

                String postMsg = HttpUtil.getData(params);
                String json = HttpUtil.postMsg(postMsg, "http://203.0.113.40/api/index/getRankingList");
                response = JsonParser.getCommonResponse(json);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                // The what code 1 marks a refresh result, and the parsed response travels as obj
                // to handleMessage.
                handler.sendMessage(handler.obtainMessage(1, response));
            } else {
                handler.sendEmptyMessage(5);
            }

        }
    };

    /**
     * Reads pageNumber and type when the thread runs; pageNumber changes only on the main thread,
     * after a reply is handled.
     */
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            CommonResponse response = null;
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("pagesize", pagesize);
                params.put("page", ""+pageNumber);
                params.put("type", type);
                String postMsg = HttpUtil.getData(params);
                String json = HttpUtil.postMsg(postMsg, "http://203.0.113.40/api/index/getRankingList");
                response = JsonParser.getCommonResponse(json);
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
     * Created during field initialization on the thread that constructs the activity, which is the
     * main thread, so the no-argument Handler uses the main looper and handleMessage can touch
     * views.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        ButterKnife.bind(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // When the list stops scrolling with its last item visible and no room left below,
        // load-more starts without a pull gesture.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {     //自动加载更多
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 根据ScrollState判断是否到了最底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // 到了最底部且无法继续向下滚动时，自动加载更多
                    if (!ViewCompat.canScrollVertically(view, 1)) {
                        // Puts the layout into its load-more state, the same state a pull-up
                        // gesture reaches.
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        refresh();
    }

    private void selectRadioBtn()
    {
        RadioButton button=(RadioButton)findViewById(rg.getCheckedRadioButtonId());
        switch (button.getId())
        {
            case R.id.rb0:
                if(list!=null)
                {
                    list.clear();
                }
                type="1";
                refresh();
                adapter.notifyDataSetChanged();
                break;

            case R.id.rb1:
                if(list!=null)
                {
                    list.clear();
                }
                type="2";
                refresh();
                adapter.notifyDataSetChanged();
                break;

            case R.id.rb2:
                if(list!=null)
                {
                    list.clear();
                }
                type="3";
                refresh();
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the refresh spinner first, then starts a new thread for each call.
     */
    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the view fields to null; handleMessage returns early on a null
        // swipeToLoadLayout, so replies that arrive after destruction are ignored.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinners when the screen leaves the foreground; a reply that arrives later is
        // still handled by MyHandler.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        new Thread(pageRun).start();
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
            if (swipeToLoadLayout == null) {
                return;
            }
            switch (msg.what) {
                // Refresh result. The spinner stops first, whatever the outcome.
                case 1:
                    swipeToLoadLayout.setRefreshing(false);
                    CommonResponse response = (CommonResponse) msg.obj;
                    if (response.isSuccess()) {
                        if(response.getResult()!=null) {
                            if (response.getResult().getItems() != null) {
                                // The whole list and adapter are replaced. The click listener
                                // reads the list field at tap time, so it also sees items appended
                                // later.
                                list = response.getResult().getItems();
                                adapter = new RankingListAdapter(RankingListActivity.this, list);
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(RankingListActivity.this, DetailPageActivity.class);
                                        intent.putExtra("goods_id",list.get(position).getGoods_id());
                                        startActivity(intent);
                                    }
                                });
                                pageNumber = 2;
                            }
                        }
                    } else {
                        // On a failed response the current list stays as it was and the server's
                        // message is shown.
                        showErrorToast(response.getMsg());
                    }
                    break;
                case 2:
                    swipeToLoadLayout.setLoadingMore(false);
                    CommonResponse pageResponse = (CommonResponse) msg.obj;
                    if (pageResponse.isSuccess()) {
                        // Page results that arrive before any refresh has built the list and
                        // adapter are dropped.
                        if (list == null || adapter == null || pageResponse.getResult() == null
                                || pageResponse.getResult().getItems() == null) {
                            break;
                        }
                        List<Item> tempList = pageResponse.getResult().getItems();
                        list.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        // pageNumber advances only after items are appended, so a failed or empty
                        // load-more requests the same page again next time.
                        pageNumber++;
                        if (pageResponse.getResult().hasMore()) {

                        }
                    } else {
                        showErrorToast(pageResponse.getMsg());
                    }
                    break;
                // Handles message 5, sent when a request or its parsing failed, by stopping both
                // indicators and showing the default error toast.
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    showErrorToast();
                    break;
            }
        }
    }
}
