/*
 * Shows flash-sale goods grouped into time slots, with a horizontal slot strip as the list header.
 * initView binds the views, creates the adapter, registers pull-to-refresh and load-more handlers,
 * and requests the day's slots. When the slots arrive, initHeaderView picks a default slot, builds
 * the strip, stores that slot's start as a seconds string in starttime, and calls getRefresh.
 * starttime is the shared state: both list requests send it, and each reply is checked against it.
 * pagenumber holds the next page to fetch. Refresh sets it to 2, and each successful load more
 * adds one.
 */
package com.daltalix.spellgroup.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.FlashSaleListViewAdapter;
import com.daltalix.spellgroup.adapter.GalleryAdapter;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.reponse.PageData;
import com.daltalix.spellgroup.reponse.SecondsKillTime;
import com.daltalix.spellgroup.reponse.SecondsKillTimeResponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.view.MyRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * 首页----》限时秒杀
 */

public class FlashSaleActivity extends BaseActivity {
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.test_list_view)
    ListView mListView;

    @Bind(R.id.tv_nomessage)
    TextView tv_nomessage;

    private View headView; //顶部View
    private String starttime; //开始时间
    private FlashSaleListViewAdapter mAdapter;
    /**
     * Page size sent with every goods request.
     */
    private int pagesize = 30;
    /**
     * Next page for load more. It starts at 1, but the first refresh sets it to 2 before any load
     * more can run.
     */
    private int pagenumber = 1;
    private List<Good> mData = new ArrayList<>();
    /**
     * Index into killTime of the highlighted slot. indexDefault and header taps set it, and
     * GalleryAdapter receives it to mark the selection.
     */
    private int currentSelectPosition; //当前选中
    private String free_num = "1";
    /**
     * Filled by getSecondsKillTime. Its indices are the positions GalleryAdapter reports on click.
     */
    private List<SecondsKillTime> killTime = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_listview);
        setTitle("限时秒杀");
        initVisibilityBack(View.VISIBLE);
        initBack();

        // initHeaderView makes this label visible only when the slot list comes back empty.
        tv_nomessage.setText("暂无数据");

    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mContentView);
        initApi();


        // The adapter is given mData itself, so clearing or appending to mData and then calling
        // notifyDataSetChanged is how the list redraws.
        mAdapter = new FlashSaleListViewAdapter(FlashSaleActivity.this, mData);
        mListView.setAdapter(mAdapter);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefresh();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getLoadMore();
            }
        });

        // Only the slot request is sent here. Goods are first requested from initHeaderView,
        // because starttime stays unset until a slot is chosen.
        getSecondsKillTime();//获取单日时间的

    }

    /**
     * Reloads page 1 of the current slot. If starttime is null, empty or "0" (DateToMillins
     * returns "0" for an empty or unparsable datetime), no request is sent and the pull animation
     * is simply ended.
     */
    private void getRefresh() {

        if (starttime != null && !starttime.equals("") && !starttime.equals("0")) {
            // Captures the slot this request belongs to. If the user picks another slot before the
            // reply arrives, onNext sees starttime has changed and drops the old page.
            final String requestStart = starttime;
            Map<String, String> map = new HashMap<>();
            map.put("pagesize", pagesize + "");
            map.put("page", "1");
            map.put("userid", getUserID());
            map.put("starttime", starttime+"");

            Subscription subscription = mApiWrapper.getSecondsKill(map).subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<PageData<List<Good>>>>() {
                @Override
                public void onError(BaseReponse mHttpExceptionBean) {
                    super.onError(mHttpExceptionBean);
                    showToast(mHttpExceptionBean.getMsg());
                    ptrClassicFrameLayout.refreshComplete();
                }

                @Override
                public void onNext(BaseReponse<PageData<List<Good>>> response) {
                    if (!TextUtils.equals(requestStart, starttime)) {
                        return;
                    }
                    // Page 1 is now shown, so the next load more asks for page 2.
                    pagenumber = 2;
                    mData.clear();
                    mData.addAll(response.getResult().getItems());
                    mAdapter.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();;
                    // The server's hasMore flag turns the load-more footer on or off.
                    ptrClassicFrameLayout.setLoadMoreEnable(response.getResult().hasMore());
                }
            }));
            mCompositeSubscription.add(subscription);
        } else {
            ptrClassicFrameLayout.refreshComplete();
        }


    }

    /**
     * Requests the day's time slots. The goods header and the first goods request depend on this
     * reply.
     */
    private void getSecondsKillTime() {

        Map<String, String> map = new HashMap<>();
        map.put("userid", getUserID());

        Subscription subscription = mApiWrapper.getSecondsKillTime(map).subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<SecondsKillTimeResponse>>() {
            @Override
            public void onError(BaseReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
                ptrClassicFrameLayout.refreshComplete();

            }

            @Override
            public void onNext(BaseReponse<SecondsKillTimeResponse> response) {
                // Slots must be in killTime before initHeaderView reads them.
                killTime.addAll(response.getResult().getTime());
                initHeaderView();//初始化顶部的View

            }
        }));

        mCompositeSubscription.add(subscription);
    }

    /**
     * 加载更多
     */
    public void getLoadMore() {

        // Same stale-reply check as getRefresh. A reply for a slot that is no longer selected
        // still calls loadMoreComplete(true), so the footer stops spinning but load more stays
        // possible.
        final String requestStart = starttime;
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", pagesize + "");
        map.put("page", pagenumber + "");
        map.put("userid", getUserID());
        map.put("starttime", starttime);

        Subscription subscription = mApiWrapper.getSecondsKill(map).subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<PageData<List<Good>>>>() {
            @Override
            public void onError(BaseReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BaseReponse<PageData<List<Good>>> response) {
                if (!TextUtils.equals(requestStart, starttime)) {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    return;
                }
                mData.addAll(response.getResult().getItems());
                mAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(response.getResult().hasMore());
                ptrClassicFrameLayout.loadMoreComplete(response.getResult().hasMore());
                // The page number advances only after a page is added. After an error it is
                // unchanged, so the next load more asks for the same page again.
                pagenumber++;
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 顶部View
     */
    private void initHeaderView() {
        // With no slots, only the empty label is shown and no goods request is made.
        if (killTime != null && killTime.size() > 0) {
            // Must run first, because the adapter highlight, the scroll position and starttime all
            // read currentSelectPosition.
            indexDefault();//默认的选中的列表
            // The list is passed as parent without attaching, so the header gets list layout
            // params; addHeaderView attaches it below.
            headView = LayoutInflater.from(this).inflate(R.layout.headview_flash_sale_header, mListView, false);
            MyRecyclerView id_recyclerview_horizontal = (MyRecyclerView) headView.findViewById(R.id.id_recyclerview_horizontal);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            id_recyclerview_horizontal.setLayoutManager(linearLayoutManager);

            GalleryAdapter galleryAdapter = new GalleryAdapter(this, killTime, currentSelectPosition);
            id_recyclerview_horizontal.setAdapter(galleryAdapter);
            id_recyclerview_horizontal.scrollToPosition(currentSelectPosition);
            mListView.addHeaderView(headView);

            starttime = DateToMillins(killTime.get(currentSelectPosition).getDatetime());
            mAdapter.setStarttime(starttime);

            // First goods request. It follows the starttime assignment, because getRefresh sends
            // nothing while starttime is unset.
            getRefresh();
            galleryAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Switching slots sets the new starttime and clears the goods at once, so the
                    // old slot's items are never shown under the new one. Any reply still pending
                    // for the old slot is dropped by the requestStart check.
                    starttime = DateToMillins(killTime.get(position).getDatetime());
                    mAdapter.setStarttime(starttime);
                    if (mData != null) {
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    currentSelectPosition = position;//更新当前点击状态
                    getRefresh();
                }

            });
        } else {
            tv_nomessage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 默认选中
     */
    private void indexDefault() {
        // Picks the last slot whose start has already passed, assuming slots are in ascending
        // order. Example: slots at hours 10, 12 and 14 with the time now 13:00. The last slot is
        // still ahead, so i=0 sets 0, i=1 sets 1, and i=2 fails because 13 is not after 14,
        // leaving 1. From 14:00 onward every pass takes the else branch and picks the last slot.
        // Before 10:00 nothing is assigned, so the field keeps its previous value.
        long currentTime = System.currentTimeMillis();
        if (killTime != null && killTime.size() > 0) {
            for (int i = 0; i < killTime.size(); i++) {
                // This test does not depend on i, so every pass of the loop takes the same branch.
                if (currentTime < data(killTime.get(killTime.size() - 1).getDatetime())) {
                    if (currentTime > data(killTime.get(i).getDatetime())) {
                        currentSelectPosition = i;
                    }

                } else {
                    currentSelectPosition = killTime.size() - 1;//跳出的时候
                }
            }
        }
    }

    @Override
    public void initListening() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The header strip is row 0 of the ListView, so goods rows are one position ahead
                // of their mData index.
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position - 1).getGoods_id()));
            }
        });

    }


    /**
     * Parses an hour-precision datetime with the default locale and time zone into epoch
     * milliseconds. A ParseException yields 0.
     */
    private Long getMillins(String timeList) {
        String dataFormat = "yyyy-MM-dd HH";
        SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);

        long l = 0;
        try {
            l = sdf.parse(timeList).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Same hour-precision parse with Locale.CHINA, used by indexDefault. Any exception, including
     * one caused by null input, returns 0.
     */
    public long data(String s) {
        long lcc = 0;
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
        try {
            Date date = sdr.parse(s);

            lcc = date.getTime();
            String str = String.valueOf(lcc);
            // 返回毫秒数
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lcc;
    }

    /**
     * 时间转行成毫秒
     *
     * @param timeList
     * @return
     */
    private String DateToMillins(String timeList) {

        // Turns a slot datetime into the starttime string sent to the server. Null or empty input
        // gives "0", which getRefresh treats as no slot. A parsed value of 1,500,000,000,000 ms is
        // at or above the threshold and becomes "1500000000" seconds. A parse failure leaves l at
        // 0, which is below the threshold, so the result is "0".
        String result;
        if (timeList != null && !timeList.equals("")) {
            Long l_timeList;

            String dataFormat = "yyyy-MM-dd HH";
            SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);

            long l = 0;
            try {
                l = sdf.parse(timeList).getTime();

            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (l < 1000000000) {  //表示是秒
                l_timeList = l;

            } else {  //表示是毫秒，进行判断处理
                l_timeList = l / 1000;
            }

            result = l_timeList + "";
        } else {
            result = "0";
        }

        return result;
    }

}
