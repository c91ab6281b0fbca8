/*
 * Shows the courier tracking for one order. initView binds the views, attaches an adapter over
 * mData to the list and starts the first load, and each pull-to-refresh repeats that load.
 * getRefresh sends the order id to getCourier. On success, the carrier details are rebuilt as a
 * list header and the tracking entries replace the contents of mData in place. On either outcome,
 * the refresh indicator is stopped.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.Logistics;
import com.daltalix.spellgroup.reponse.LogisticsDate;
import com.daltalix.spellgroup.reponse.LogisticsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class LogisticsActivity extends BaseActivity {

    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.test_list_view)
    ListView mListView;
    /**
     * Read from the "order_id" intent extra; if that extra is absent it stays null and goes into
     * the request map as a null value.
     */
    private String order_id;
    private LogisticsListViewAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<LogisticsDate> mData = new ArrayList<>();
    /**
     * The current list header, kept so the next response can remove it before adding a new one.
     */
    private View headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_listview);
        setTitle("查看物流");
        initBack();
        initVisibilityBack(View.VISIBLE);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initApi();
        order_id = getIntent().getStringExtra("order_id");
        mAdapter = new LogisticsListViewAdapter(mContext, mData);
        mListView.setAdapter(mAdapter);
        // Only pull-to-refresh is used, since each response replaces the whole tracking list.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefresh();
            }
        });
        getRefresh();
    }

    @Override
    public void initListening() {

    }

    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        Subscription subscription = mApiWrapper.getCourier(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<Logistics>>() {

                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // Ends the pull animation on failure too; otherwise the spinner would stay
                        // visible.
                        ptrClassicFrameLayout.refreshComplete();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<Logistics> response) {
                        ptrClassicFrameLayout.refreshComplete();
                        initHeadView(response.getResult().getLogistics());
                        // Clearing and then adding keeps the list object the adapter holds, so a
                        // refresh replaces the entries rather than appending to them.
                        mData.clear();
                        mData.addAll(response.getResult().getDate());
                        mAdapter.notifyDataSetChanged();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void initHeadView(LogisticsResult logistics) {
        //已有头部时先移除旧的
        if (mListView.getHeaderViewsCount() > 0) {
            mListView.removeHeaderView(headView);
        }
        headView = LayoutInflater.from(mContext).inflate(R.layout.header_lofistics, null);
        TextView tv_logistics_company = (TextView) headView.findViewById(R.id.tv_logistics_company);
        TextView tv_code = (TextView) headView.findViewById(R.id.tv_code);
        TextView tv_mobile = (TextView) headView.findViewById(R.id.tv_mobile);
        tv_logistics_company.setText(logistics.getLogistics_name());
        tv_code.setText(logistics.getShipping_order());
        tv_mobile.setText(logistics.getLogistics_mobile());
        mListView.addHeaderView(headView);
    }
}
