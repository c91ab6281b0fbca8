/*
 * Shows the shipping details of a returned order: a header with goods, amount and logistics data,
 * and below it a pull-to-refresh list of tracking entries. onCreate reads the order id and status
 * text from the intent. getRefresh then asks the server for express info with type "3". A
 * successful reply fills the header through initHeadView and replaces the shared mData list that
 * the TraceAdapter displays. A failure shows the server message.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.daltalix.spellgroup.ui.my.order.LogisticsListViewAdapter;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 *  退货  发货详情
 */

public class ReturnDeliveryDetailsActivity extends BasicActivity {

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
    @Bind(R.id.order_num)
    TextView mOrderNum;
    @Bind(R.id.good_name)
    TextView mGoodName;
    @Bind(R.id.return_money)
    TextView mReturnMoney;
    @Bind(R.id.tv_statue)
    TextView mTvStatue;
    @Bind(R.id.status_bar)
    View mStatusBar;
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
    @Bind(R.id.traceRv)
    RecyclerView mTraceRv;
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout mListViewFrame;


    private View headView;
    private LogisticsListViewAdapter mAdapters;
    private String order_id;
    private List<Trace> mTraceList;
    private TraceAdapter mAdapter;
    /**
     * Created with the field, so the TraceAdapter built in initAdapter holds this exact list.
     * Updates must clear and refill it rather than assign a new list.
     */
    private List<ExpressModel.ResultBean.ExpressBean> mData = new ArrayList<>();
    /**
     * Status text passed in under "status" and shown unchanged in the header.
     */
    private String mStatuses;
    /**
     * Read from the "type" extra, 0 when absent.
     */
    private int mType;


    @Override
    public void initView() {
        setTitle("发货详情");

    }

    @Override
    public void initListening() {

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView, since the views are looked up in this layout.
        setContentView(R.layout.activity_delivery_details_copy);
        ButterKnife.bind(this);
        initApi();
        initBack();
        // The order number goes both into the request as "order_sn" and into the header.
        order_id = getIntent().getStringExtra("order_id");
        mStatuses = getIntent().getStringExtra("status");
        mType = getIntent().getIntExtra("type", 0);
        // Only pull-down refresh is used; there is no loading of further pages.
        mListViewFrame.setLoadMoreEnable(false);
        mListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //得到网络数据
                getRefresh();
            }
        });
        initData();
        initAdapter();
        initVisibilityBack(View.VISIBLE);
    }

    /**
     * Sends the order number, the saved token (empty string when none is stored) and type "3", and
     * adds the subscription to mCompositeSubscription. Used both for the first load and for every
     * pull refresh.
     */
    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_id);
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("type", "3");
        Subscription subscription = mApiWrapper.getExpressInfo(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<ExpressModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // The refresh indicator is stopped on failure as well, then the server's
                        // message is shown as a toast.
                        mListViewFrame.refreshComplete();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<ExpressModel> expressModelResponse) {
                        mListViewFrame.refreshComplete();
                        // The header is refilled on every successful reply, even when the tracking
                        // list is empty.
                        initHeadView(expressModelResponse.getData().getResult().getOrder_info());
                        // A null or empty express list leaves the previous entries in place. For
                        // example, if a refresh returns 0 entries after 5 were shown, the 5
                        // remain.
                        if (expressModelResponse.getData().getResult().getExpress() != null && expressModelResponse.getData().getResult().getExpress().size() > 0) {
                            // Clearing before adding keeps a refresh from appending duplicates of
                            // entries already listed.
                            mData.clear();
                            mData.addAll(expressModelResponse.getData().getResult().getExpress());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }));
        mCompositeSubscription.add(subscription);
    }


    /**
     * Does nothing for a null order info. Otherwise each field is set only when its value is
     * non-null, so a missing value keeps whatever the view already shows. The status text is the
     * exception: it is always set from the intent extra.
     */
    private void initHeadView(ExpressModel.ResultBean.OrderInfoBean logistics) {
        if (logistics != null) {
            if (logistics.getList_img() != null) {
                GildeUtils.loadImage(logistics.getList_img(), mContext, mGoodsIcon);
            }
            if (order_id != null) {
                // The header shows the order number from the intent, not one from the response.
                mOrderNum.setText(order_id);
            }
            if (logistics.getOrder_amount() != null) {
                // Prefixes the amount with the currency sign, so "25.00" is shown as "￥25.00".
                mReturnMoney.setText("￥" + logistics.getOrder_amount());
            }
            if (logistics.getGoods_name() != null) {
                mGoodName.setText(logistics.getGoods_name());
            }
            mTvStatue.setText(mStatuses);
            if (logistics.getLogistics_name() != null) {
                mLogisticsCompany.setText(logistics.getLogistics_name());
            }
            if (logistics.getLogistics_mobile() != null) {
                mLogisticsTel.setText(logistics.getLogistics_mobile());
            }
            if (logistics.getLogistics_order_sn() != null) {
                mLogisticsNum.setText(logistics.getLogistics_order_sn());
            }
            if (logistics.getLogistics_status() != null) {
                mLogisticsStatus.setText(logistics.getLogistics_status());
            }
        }
    }

    private void initAdapter() {
        // Vertical and not reversed, so tracking entries appear top to bottom in list order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new TraceAdapter(ReturnDeliveryDetailsActivity.this, mData);
        mTraceRv.setLayoutManager(mLayoutManager);
        mTraceRv.setAdapter(mAdapter);
    }

    /**
     * The first load is the same request as a pull refresh.
     */
    private void initData() {
        getRefresh();
    }

}
