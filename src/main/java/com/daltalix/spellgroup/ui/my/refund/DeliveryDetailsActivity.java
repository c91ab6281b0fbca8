/*
 * Shows shipment details for one order: a header with product image, carrier, tracking number,
 * phone, status and address, above a list of tracking entries. onCreate binds the views, reads the
 * order id from the launching intent, wires pull-to-refresh to getRefresh and fires the first
 * request. getRefresh sends the order id and stored token to getExpressInfo. Its success callback
 * fills the header through initHeadView and replaces the contents of mData, the list that
 * TraceAdapter renders. Each request's subscription joins the inherited mCompositeSubscription.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.Order.ExpressModel;
import com.daltalix.spellgroup.model.Trace;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.adapter.TraceAdapter;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 物流详情
 */
public class DeliveryDetailsActivity extends BasicActivity {
    @Bind(R.id.goods_icon)
    ImageView mGoodsIcon;
    @Bind(R.id.logistics_company)
    TextView mLogisticsCompany;
    @Bind(R.id.logistics_num)
    TextView mLogisticsNum;
    @Bind(R.id.logistics_tel)
    TextView mLogisticsTel;
    @Bind(R.id.logistics_status)
    TextView mLogisticsStatus;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.relative)
    RelativeLayout mRelative;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.traceRv)
    RecyclerView mTraceRv;
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout mListViewFrame;
    /**
     * Taken from the intent extra "order_id" and sent to the server under the key order_sn; it is
     * null if the extra is absent.
     */
    private String order_id;
    private int mType;
    /**
     * Shared with TraceAdapter by reference: getRefresh clears and refills this same list rather
     * than assigning a new one, so the adapter keeps seeing the current entries.
     */
    private List<ExpressModel.ResultBean.ExpressBean> mData = new ArrayList<>();
    private TraceAdapter mAdapter;
    private List<Trace> mTraceList;
    private View headView;

    @Override
    public void initView() {
        setTitle("物流详情");
    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_details);
        ButterKnife.bind(this);
        initApi();
        initBack();
        order_id = getIntent().getStringExtra("order_id");
        mType = getIntent().getIntExtra("type", 0);
        // Only pull-down refresh is used; each pull calls getRefresh, whose callbacks end the
        // refresh animation.
        mListViewFrame.setLoadMoreEnable(false);
        mListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefresh();
            }
        });
        // initData starts the first request before initAdapter creates mAdapter, and onNext calls
        // mAdapter.notifyDataSetChanged, so the adapter must exist by the time a response is
        // delivered.
        initData();
        initAdapter();
        initVisibilityBack(0);
    }

    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_id);
        // The token is read from SPUtils storage under "token" and defaults to an empty string
        // when none is saved.
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("type", "1");
        Subscription subscription = mApiWrapper.getExpressInfo(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<ExpressModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // refreshComplete is called on both the error and success paths, so the
                        // pull-to-refresh indicator stops either way.
                        mListViewFrame.refreshComplete();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<ExpressModel> response) {
                        mListViewFrame.refreshComplete();
                        initHeadView(response.getData().getResult().getOrder_info());
                        // The list is replaced only when the response has at least one entry; a
                        // null or empty express list leaves the previous entries on screen, while
                        // the header is updated regardless.
                        if (response.getData().getResult().getExpress() != null && response.getData().getResult().getExpress().size() > 0) {
                            mData.clear();
                            mData.addAll(response.getData().getResult().getExpress());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * A null argument leaves the header unchanged. Otherwise each view is updated only when its
     * value is non-null and non-empty, so blank fields keep what was shown before. The status is
     * checked only for null, so an empty status clears its label.
     */
    private void initHeadView(ExpressModel.ResultBean.OrderInfoBean logistics) {
        if (logistics != null) {
            if (logistics.getList_img() != null && !TextUtils.isEmpty(logistics.getList_img())) {
                GildeUtils.loadImage(logistics.getList_img(), mContext, mGoodsIcon);
            }
            if (logistics.getAddress() != null && !TextUtils.isEmpty(logistics.getAddress())) {
                mTvAddress.setText(logistics.getAddress());
            }
            if (logistics.getLogistics_name() != null && !TextUtils.isEmpty(logistics.getLogistics_name())) {
                mLogisticsCompany.setText(logistics.getLogistics_name());
            }
            if (logistics.getLogistics_mobile() != null && !TextUtils.isEmpty(logistics.getLogistics_mobile())) {
                mLogisticsTel.setText(logistics.getLogistics_mobile());
            }
            if (logistics.getLogistics_order_sn() != null && !TextUtils.isEmpty(logistics.getLogistics_order_sn())) {
                mLogisticsNum.setText(logistics.getLogistics_order_sn());
            }
            if (logistics.getLogistics_status() != null) {
                mLogisticsStatus.setText(logistics.getLogistics_status());
            }
        }
    }

    private void initAdapter() {
        // The adapter wraps mData itself, so later changes to mData appear once
        // notifyDataSetChanged is called.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new TraceAdapter(this, mData);
        mTraceRv.setLayoutManager(layoutManager);
        mTraceRv.setAdapter(mAdapter);
    }

    private void initData() {
        getRefresh();
    }
}
