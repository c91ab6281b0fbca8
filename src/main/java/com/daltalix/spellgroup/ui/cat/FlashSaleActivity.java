/*
 * Shows flash-sale goods grouped by time slot. On start, a background thread fetches the slot
 * list; the handler then picks a slot, and initRecyclerView builds the horizontal slot bar,
 * computes a starttime/endtime window in seconds and loads page one of that window. Network calls
 * run on plain threads and post results to MyHandler by code: 25 for slots, 1 for a first page, 2
 * for a further page and 5 for any failure. Tapping a slot recomputes the window and reloads it.
 * Pull-to-refresh reloads page one, and reaching the bottom fetches page pageNumber and appends
 * it.
 */
package com.daltalix.spellgroup.ui.cat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import com.daltalix.spellgroup.bean.CommonResponse;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.bean.TimeResponse;
import com.daltalix.spellgroup.ui.cat.adapter.FlashSaleListViewAdapter;
import com.daltalix.spellgroup.adapter.GalleryAdapter;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;
import com.daltalix.spellgroup.view.MyRecyclerView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FlashSaleActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.swipe_target)
    ListView listView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    MyRecyclerView myRecyclerView;
    private List<Item> list;
    private FlashSaleListViewAdapter adapter;
    private GalleryAdapter mAdapter;
    private List<TimeResponse.OutResult.Time> timeList;
    /**
     * Index into timeList of the selected slot. It is set from the slot response or a tap, and
     * read when building the bar and when deciding whether items are clickable.
     */
    private int currentSelectPosition;

    /**
     * Seconds since the epoch as decimal strings, sent as the request window; endtime is starttime
     * plus the slot's length.
     */
    private String starttime;
    private String endtime;
    private String pagesize = "20";
    /**
     * Next page for load-more: set to 2 after page one succeeds and raised after each appended
     * page.
     */
    private int pageNumber = 1;

    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_flash_sale);
        ActivityTaskManager.getInstance().putActivity(this);
        ButterKnife.bind(this);
        initBack();
        initViewHeader();
        initProgressDialog();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when the list has stopped, its last row is visible and it cannot
                // scroll further down, so load-more starts from the bottom rather than mid-scroll.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && !ViewCompat.canScrollVertically(view, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Shows the refresh spinner while the slot list loads; the first goods load waits for that
        // result, which arrives as message 25.
        swipeToLoadLayout.setRefreshing(true);
        new Thread(timeRun).start();
    }

    private void initViewHeader() {
        // Inflated with the list as parent but not attached, then added as a header; the header
        // takes list position 0, which the item click handler offsets.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_flash_sale_header, listView, false);
        myRecyclerView = (MyRecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        listView.addHeaderView(view);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FlashSaleActivity.this);
        //水平滑动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new GalleryAdapter(this, timeList, currentSelectPosition);
        myRecyclerView.setAdapter(mAdapter);
        myRecyclerView.scrollToPosition(currentSelectPosition);
        starttime = DateToMillins(timeList.get(currentSelectPosition).getDatetime());
        long startTmp = Integer.parseInt(starttime);
        // A slot ends where the next one begins, comparing only the last two characters (the hour)
        // of each datetime. For hours ending 10 and 12 the difference is 2, so endtime is
        // starttime plus 7200; the last slot gets one hour.
        if (currentSelectPosition < timeList.size() - 1) {
            String stastTimme = timeList.get(currentSelectPosition).getDatetime();
            String endTime = timeList.get(currentSelectPosition + 1).getDatetime();
            stastTimme = stastTimme.substring(stastTimme.length() - 2, stastTimme.length());
            endTime = endTime.substring(endTime.length() - 2, endTime.length());
            int tmp = Integer.parseInt(endTime) - Integer.parseInt(stastTimme);
            endtime = (tmp * 3600 + startTmp) + "";
        } else {
            endtime = (3600 + startTmp) + "";
        }
        // Loads page one only after the window for the chosen slot has been computed.
        refresh();
        myRecyclerView.setOnItemScrollChangeListener(new MyRecyclerView.OnItemScrollChangeListener() {
            @Override
            public void onChange(View view, int position) {
            }
        });
        mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same window computation as initRecyclerView, applied to the tapped slot.
                starttime = DateToMillins(timeList.get(position).getDatetime());
                int startTmp = Integer.parseInt(starttime);
                if (position < timeList.size() - 1) {
                    String stastTimme = timeList.get(position).getDatetime();
                    String endTime = timeList.get(position + 1).getDatetime();
                    stastTimme = stastTimme.substring(stastTimme.length() - 2, stastTimme.length());
                    endTime = endTime.substring(endTime.length() - 2, endTime.length());
                    int tmp = Integer.parseInt(endTime) - Integer.parseInt(stastTimme);
                    endtime = (tmp * 3600 + startTmp) + "";
                } else {
                    endtime = (startTmp + 3600) + "";
                }
                // Clears the shown goods before loading so the old slot's items do not stay under
                // the new one; list is null until a first page arrives.
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                // Stored before the request, so the handler checks the tapped slot's start time
                // when it sets the click behaviour.
                currentSelectPosition = position;
                startThread();
            }
        });
    }

    private void startThread() {
        initProgressDialog();
        progress.show();
        progress.setMessage("正在加载...");
        new Thread(run).start();
    }

    /**
     * Always requests page 1 of the current window. The result is posted as message 1, or as 5
     * when the request or parsing throws or yields null.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            CommonResponse commonResponse = null;
            String msg = null;
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("starttime", starttime);
                map.put("endtime", endtime);
                map.put("page", "1");
                map.put("pagesize", pagesize);
                String entiry = HttpUtil.getData(map);
                // Posts the form-encoded map and parses the reply; any exception leaves
                // commonResponse null.
                msg = HttpUtil.postMsg(entiry, "http://203.0.113.10/api/index/get_Seconds_Kill");
                commonResponse = JsonParser.getCommonResponse(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (commonResponse != null) {
                handler.sendMessage(handler.obtainMessage(1, commonResponse));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both spinners on pause; a response that arrives later sets them to false again.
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

    /**
     * Same request as run but for page pageNumber; its result is message 2, which appends to the
     * list.
     */
    private Runnable pageRun = new Runnable() {

        @Override
        public void run() {
            CommonResponse commonResponse = null;
            String msg = null;
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("starttime", starttime);
                map.put("endtime", endtime);
                map.put("pagesize", pagesize);
                map.put("page", pageNumber + "");
                String entiry = HttpUtil.getData(map);
                msg = HttpUtil.postMsg(entiry, "http://203.0.113.10/api/index/get_Seconds_Kill");
                commonResponse = JsonParser.getCommonResponse(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (commonResponse != null) {
                handler.sendMessage(handler.obtainMessage(2, commonResponse));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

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
            FlashSaleActivity mActivity = (FlashSaleActivity) reference.get();
            CommonResponse response;
            CommonResponse pageReponse;
            // Messages are handled only while the weak reference still returns the activity.
            if (mActivity != null) {
                // Every message, success or failure, closes the progress dialog that startThread
                // shows.
                progress.dismiss();
                switch (msg.what) {
                    case 1:
                        swipeToLoadLayout.setRefreshing(false);
                        response = (CommonResponse) msg.obj;
                        if (response.isSuccess()) {
                            if (response.getResult() != null && response.getResult().getItems() != null) {
                                // A first page replaces the list and creates a new adapter, so
                                // earlier items are dropped along with the old adapter.
                                list = response.getResult().getItems();
                                adapter = new FlashSaleListViewAdapter(FlashSaleActivity.this, list);
                                listView.setAdapter(adapter);
                                long currentTime = System.currentTimeMillis();
                                // If the selected slot has not yet started, tapping a row only
                                // shows a toast; once it has started, a tap opens the detail page.
                                if (currentTime >= getMillins(timeList.get(currentSelectPosition).getDatetime())) {
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(FlashSaleActivity.this, DetailPageActivity.class);
                                            // position - 1 skips the list header
                                            intent.putExtra("goods_id", list.get(position - 1).getGoods_id());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            showErrorToast("亲，活动还没开始");
                                        }
                                    });
                                }

                                // Page one is loaded, so load-more asks for page 2 next.
                                pageNumber = 2;
                            }
                        } else {
                            showErrorToast(response.getMsg());
                        }
                        break;
                    case 2:
                        swipeToLoadLayout.setLoadingMore(false);
                        pageReponse = (CommonResponse) msg.obj;
                        if (pageReponse.isSuccess()) {
                            List<Item> tempList = pageReponse.getResult() != null ? pageReponse.getResult().getItems() : null;
                            // Appending needs a first page in place; otherwise the response is
                            // dropped and pageNumber stays the same, so the next load-more asks
                            // for the same page.
                            if (tempList != null && list != null && adapter != null) {
                                list.addAll(tempList);
                                adapter.notifyDataSetChanged();
                                pageNumber++;
                            }
                        } else {
                            showErrorToast(pageReponse.getMsg());
                        }
                        break;
                    case 25:
                        TimeResponse timeResponse = (TimeResponse) msg.obj;
                        if (timeResponse.isSuccess()) {
                            timeList = timeResponse.getResult().getTime();
                            long currentTime = System.currentTimeMillis();
                            if (timeList != null && timeList.size() > 0) {
                                // When now is before the last slot's start, the first slot that
                                // has not begun is selected; if every slot has begun, the last one
                                // is. For starts at hours 10, 12 and 14 and a current hour of 11,
                                // index 1 is chosen.
                                for (int i = 0; i < timeList.size(); i++) {
                                    if (currentTime < getMillins(timeList.get(timeList.size() - 1).getDatetime())) {
                                        if (currentTime < getMillins(timeList.get(i).getDatetime())) {
                                            currentSelectPosition = i;
                                            break;
                                        } else {
                                            if (i != 0) {
                                                listView.setOnItemClickListener(null);
                                            }
                                        }
                                    } else {
                                        currentSelectPosition = timeList.size() - 1;
                                    }
                                }
                                // Builds the bar and starts the first goods load only when at
                                // least one slot exists.
                                initRecyclerView();
                            }
                        } else {
                            showErrorToast(timeResponse.getMsg());
                        }
                        break;
                    // Message 5, or any other code, stops both spinners and shows a generic error.
                    default:
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        showErrorToast();
                        break;
                }
            }
        }
    }

    /**
     * Fetches the slot list and posts it as message 25 on success, or 5 otherwise.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            TimeResponse response = null;
            try {
                String msg = HttpUtil.getMsg("http://203.0.113.10/api/index/get_seconds_kill_time");
                response = JsonParser.getTimeResponse(msg);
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
     * Parses a datetime given to the hour into epoch milliseconds in the device's time zone. An
     * unparseable string gives 0, which the first-page handler treats as a slot that has already
     * started.
     */
    private Long getMillins(String str) {
        long lt;
        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        try {
            date = sdf.parse(str);
            lt = date.getTime();
        } catch (ParseException e) {
            lt = 0;
            e.printStackTrace();
        }
        return lt;
    }

    /**
     * Same parsing as getMillins, returned as a string of seconds for the request window.
     */
    private String DateToMillins(String str) {
        long lt;
        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        try {
            date = sdf.parse(str);
            lt = date.getTime();
        } catch (ParseException e) {
            lt = 0;
            e.printStackTrace();
        }
        // converted to seconds unless the value is already small
        String sM = "";
        // A parse failure gives 0, which is below the bound and returned as "0"; real times in
        // milliseconds are divided by 1000.
        if (lt < 1000000000)
            sM = lt + "";
        else {
            lt = lt / 1000;
            sM = lt + "";
        }
        return sM;
    }
}
