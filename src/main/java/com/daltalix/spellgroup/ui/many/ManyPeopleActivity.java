/*
 * Shows a pageable list of group offers filtered by a price range and a free-order count range,
 * each set through a range seek bar or step buttons placed in the list header. Any filter change
 * or pull-down refresh runs the page-one request on a new background thread, while scrolling to
 * the bottom runs the next-page request. Both requests post their parsed reply to a handler on the
 * main thread, which replaces or appends the list. The filter and page fields are read by those
 * worker threads and written on the main thread. Tapping a row opens the detail screen for that
 * row's order id.
 */
package com.daltalix.spellgroup.ui.many;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.CommonResponse;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;
import com.daltalix.spellgroup.ui.many.Adapter.ManyPeopleListViewAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.view.RangeSeekBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 多人拼团
 */
public class ManyPeopleActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by the generated view binder during ButterKnife.bind in onCreate, and nulled by
     * unbind in onDestroy.
     */
    @Bind(R.id.swipe_target)
    ListView listView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private LinearLayout linearLayoutPrice;
    private LinearLayout linearLayoutFreeNumber;
    private ManyPeopleListViewAdapter adapter;
    /**
     * Rows currently shown. Each page-one reply replaces it and each later page grows it, and it
     * is indexed by list position minus one because of the header.
     */
    private List<Item> list;

    private ImageView ivPriceReduce, ivPriceIncrease, ivManReduce, ivManIncrease;

    /**
     * Sent unchanged as the page size of every request.
     */
    private String pagesize = "20";
    /**
     * Next page for load-more. It is set to 2 after page one loads and raised by one after each
     * appended page, so after two successful load-mores it is 4.
     */
    private int pageNumber = 1;
    /**
     * Free-order count filter, kept inside its bar's 1 to 5 range by the step buttons; the
     * defaults select the whole range.
     */
    private int man_min = 1;
    private int man_max = 5;

    /**
     * Price filter; the bar spans 0 to 200 but starts with 0 to 150 selected.
     */
    private int price_min = 0;

    private int price_max = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_many_people);
        // Binding must come before the header and seek bar setup, since both use the bound views.
        ButterKnife.bind(this);
        initProgressDialog();
        // The header must exist before initViewSeekBar, which adds the bars into layouts found in
        // the header.
        initViewHeaderView();
        initViewSeekBar();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // More rows are asked for only once scrolling stops with the last row visible and
                // the list unable to scroll further down.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                        && !ViewCompat.canScrollVertically(view, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position > 0 && checkLogined()) {
                    // Opens only when checkLogined returns true; with the header at position 0,
                    // tapping position 3 passes the order id of list.get(2).
                    Intent intent = new Intent(ManyPeopleActivity.this, DetailPromActivity.class);
                    intent.putExtra("order_id", list.get(position - 1).getOrder_id());
                    startActivity(intent);
                }
            }
        });
        // The first load shows the pull indicator rather than the progress dialog.
        refresh();
    }

    /**
     * 刷新请求数据
     */
    private void refresh() {
        // The handler clears this indicator on message 1 or 5.
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    /**
     * 开启线程加载数据
     */
    private void startThread() {
        // Used for filter changes: shows a progress dialog instead of the pull indicator, and the
        // handler dismisses it on every message.
        initProgressDialog();
        progress.show();
        progress.setMessage("正在加载...");
        new Thread(run).start();
    }

    /**
     * 初始化headerView
     */
    private void initViewHeaderView() {
        // Inflating with the list as parent but not attached gives the header list layout params;
        // it becomes row position 0.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_many_people, listView, false);
        linearLayoutPrice = (LinearLayout) headerView.findViewById(R.id.linear_price);
        linearLayoutFreeNumber = (LinearLayout) headerView.findViewById(R.id.linear_free_number);
        ivPriceReduce = (ImageView) headerView.findViewById(R.id.iv_price_reduce);
        ivPriceIncrease = (ImageView) headerView.findViewById(R.id.iv_price_increase);
        ivManReduce = (ImageView) headerView.findViewById(R.id.iv_man_reduce);
        ivManIncrease = (ImageView) headerView.findViewById(R.id.iv_man_increase);

        // Added before any adapter is set in the handler, as older ListView versions need headers
        // added before setAdapter.
        listView.addHeaderView(headerView);
    }

    /**
     * 初始化seekbar
     */
    private void initViewSeekBar() {
        //价格seekbar
        final RangeSeekBar<Integer> priceSeekBar = new RangeSeekBar<>(0, 200, this);
        // Dragging either thumb copies both values into the filter fields and reloads page one.
        priceSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                price_min = minValue;
                price_max = maxValue;
                startThread();
            }
        });
        linearLayoutPrice.addView(priceSeekBar);
        // Selections are set from the fields after creation, so the bar starts at 0 to 150.
        priceSeekBar.setSelectedMinValue(price_min);
        priceSeekBar.setSelectedMaxValue(price_max);

        ivPriceReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lower bound steps down by one and stops at the bar's minimum of 0; for
                // example 10 becomes 9, the bar follows, and page one reloads.
                if (price_min == 0) {
                    showErrorToast("已经是最小价格");
                } else {
                    price_min--;
                    priceSeekBar.setSelectedMinValue(price_min);

                    startThread();
                }
            }
        });
        ivPriceIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound steps up by one to at most the bar's maximum of 200; from the
                // default 150, one tap gives 151.
                if (price_max == 200) {
                    showErrorToast("已经是最大价格了");
                } else {
                    price_max++;
                    priceSeekBar.setSelectedMaxValue(price_max);

                    startThread();
                }
            }
        });

        //免单人数seekbar
        final RangeSeekBar<Integer> freeSeekBar = new RangeSeekBar<>(1, 5, this);
        // Same flow as the price bar, for the free-order count range 1 to 5.
        freeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                man_min = minValue;
                man_max = maxValue;
                startThread();
            }
        });
        linearLayoutFreeNumber.addView(freeSeekBar);
        freeSeekBar.setSelectedMinValue(man_min);
        freeSeekBar.setSelectedMaxValue(man_max);

        ivManReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lower count stops at 1, the bar's minimum; from 3, a tap gives 2 and
                // reloads.
                if (man_min == 1) {
                    showErrorToast("已经是最小免单人数了");
                } else {
                    man_min--;
                    freeSeekBar.setSelectedMinValue(man_min);

                    startThread();
                }
            }
        });
        // Each tap raises man_max by 1 until it reaches 5, then reloads page 1.
        ivManIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Since man_max starts at 5, taps only show the toast until the range has been
                // narrowed.
                if (man_max == 5) {
                    showErrorToast("已经是最大免单人数了");
                } else {
                    man_max++;
                    freeSeekBar.setSelectedMaxValue(man_max);

                    startThread();
                }
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so its messages are handled there,
     * where the views may be changed.
     */
    private MyHandler handler = new MyHandler(this);

    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // After onDestroy unbinds the views, the layout is null and a late reply is dropped.
            if (swipeToLoadLayout == null) {
                return;
            }
            // Dismissed on every message, so it covers both dialog-driven and pull-driven loads.
            progress.dismiss();
            // what is 1 for a page-one reply, 2 for a next-page reply, and 5 when a request threw
            // or returned nothing parseable.
            switch (msg.what) {
                case 1:
                    swipeToLoadLayout.setRefreshing(false);
                    CommonResponse response = (CommonResponse) msg.obj;
                    if (response.isSuccess()) {
                        if (response.getResult() != null && response.getResult().getItems() != null) {
                            // A page-one reply replaces the list and adapter outright and resets
                            // paging, so the next load-more asks for page 2; null items leave the
                            // old list and page number in place.
                            list = response.getResult().getItems();
                            adapter = new ManyPeopleListViewAdapter(ManyPeopleActivity.this, list);
                            listView.setAdapter(adapter);
                            pageNumber = 2;
                        }
                    } else {
                        showErrorToast(response.getMsg());
                    }
                    break;
                case 2:
                    swipeToLoadLayout.setLoadingMore(false);
                    CommonResponse pageResponse = (CommonResponse) msg.obj;
                    if (pageResponse.isSuccess()) {
                        List<Item> tempList = pageResponse.getResult() != null ? pageResponse.getResult().getItems() : null;

                        // Appends only if a first page has loaded; otherwise the page is dropped
                        // and pageNumber stays the same.
                        if (list != null && tempList != null) {
                            list.addAll(tempList);
                            adapter.notifyDataSetChanged();
                            // Advanced only after a successful append, so a page that failed is
                            // requested again next time.
                            pageNumber++;
                        }
                    } else {
                        showErrorToast(pageResponse.getMsg());
                    }
                    break;
                default:
                    // A failure can come from either request, so both indicators are cleared.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    showErrorToast();

            }
        }
    }

    @Override
    public void onLoadMore() {
        // Fetches the page named by pageNumber; the reply arrives as message 2.
        new Thread(pageRun).start();
    }

    @Override
    public void onRefresh() {
        // A pull-down reload goes through the same page-one path as the first load.
        refresh();
    }


    /**
     * 请求多人拼团数据
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // Any exception while building, sending or parsing the request leaves response null,
            // which becomes message 5.
            CommonResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                // Always asks for page one; the filters are sent as decimal strings, for example
                // price_max 150 as "150".
                data.put("page", "1");
                data.put("pagesize", pagesize);
                data.put("price_min", price_min+"");
                data.put("price_max", price_max+"");
                data.put("free_min", man_min+"");
                data.put("free_max", man_max+"");

                String result = HttpUtil.postMsg(HttpUtil.getData(data),
                        "http://203.0.113.10/api/index/getMany_people_spell_group");
                response = JsonParser.getCommonResponse(result);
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
     * 上拉加载
     */
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            CommonResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                // Reads pageNumber when the request is built; only the handler advances it, after
                // the reply has been appended.
                data.put("page", pageNumber + "");
                data.put("pagesize", pagesize);
                data.put("price_min", price_min+"");
                data.put("price_max", price_max+"");
                data.put("free_min", man_min+"");
                data.put("free_max", man_max+"");

                String result = HttpUtil.postMsg(HttpUtil.getData(data),
                        "http://203.0.113.10/api/index/getMany_people_spell_group");
                response = JsonParser.getCommonResponse(result);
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

    @Override
    public void onPause() {
        super.onPause();
        // Stops the indicators when leaving the screen; a reply that arrives later is still
        // handled.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound views, which makes the handler ignore replies that arrive
        // after destruction.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
