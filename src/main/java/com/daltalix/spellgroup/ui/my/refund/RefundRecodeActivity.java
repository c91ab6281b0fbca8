/*
 * Shows the negotiation records of one order as a pull-to-refresh list and lets the user open a
 * chat with the merchant. onCreate binds the views, reads the order id from the intent and wires
 * an adapter to a shared list. It then calls initData, which is also the refresh handler. Each
 * successful response replaces the list's contents in place and stores the merchant info. The
 * contact button later turns that info into a Store passed to ChatActivity.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.daltalix.spellgroup.model.refund.RefundRecodeModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.adapter.RecodeAdapter;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 协商记录页面
 */

public class RefundRecodeActivity extends BasicActivity{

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
    @Bind(R.id.test_list_view)
    ListView mTestListView;
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout mListViewFrame;
    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.bt_contact)
    Button mBtContact;

    /**
     * Order number taken from the "order_id" extra and sent to the server under the key
     * "order_sn".
     */
    private String order_id;
    /**
     * The same list instance the adapter reads. It must be changed in place, never reassigned, or
     * the adapter would keep showing the old list.
     */
    private List<RefundRecodeModel.ResultBean.OrderServiceBean> mData;
    private RecodeAdapter mRecodeAdapter;
    /**
     * Null until the first successful response; the contact button does nothing while it is null.
     */
    private RefundRecodeModel.ResultBean.MerchantInfoBean mMerchantInfoBean;


    @Override
    public void initView() {
        setTitle("协商记录");
    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_recode);
        // Binding must come after setContentView and before any use of the @Bind fields below.
        ButterKnife.bind(this);
        initVisibilityBack(View.VISIBLE);
        initBack();
        initApi();
        order_id = getIntent().getStringExtra("order_id");
        mData = new ArrayList<>();
        mRecodeAdapter = new RecodeAdapter(this, mData);
        mTestListView.setAdapter(mRecodeAdapter);
        // Loads the records right away; the refresh handler below reuses the same call.
        initData();
        mListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //得到网络数据
                initData();
            }
        });
        // Only pull-down refresh is used; the request carries no page parameter, so there is
        // nothing further to load.
        mListViewFrame.setLoadMoreEnable(false);
        mBtContact.setOnClickListener(view -> {
            // A chat is opened only when merchant info has arrived and has a store name; otherwise
            // a tap is ignored.
            if (mMerchantInfoBean != null && mMerchantInfoBean.getStore_name() != null) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                Bundle bundle = new Bundle();
                // Copies the merchant fields into a Store, which goes into the bundle as a
                // Serializable under "store", with the string "0" passed under "type".
                Store store = new Store();
                store.setMobile(mMerchantInfoBean.getMobile());
                store.setStore_logo(mMerchantInfoBean.getStore_logo());
                store.setStore_name(mMerchantInfoBean.getStore_name());
                store.setIntroduce(mMerchantInfoBean.getIntroduce());
                store.setId(mMerchantInfoBean.getStore_id());
                bundle.putSerializable("store", store);
                intent.putExtras(bundle);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the request from the saved token (empty string when none is stored) and the order
     * number, then subscribes. The subscription is kept in mCompositeSubscription.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.getRefundCode(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<RefundRecodeModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // Stops the refresh indicator on failure too, so a failed pull does not
                        // leave the frame stuck refreshing.
                        mListViewFrame.refreshComplete();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<RefundRecodeModel> refundRecodeModelResponse) {
                        // Merchant info is replaced on every success, so the contact button always
                        // uses the latest store returned.
                        mMerchantInfoBean = refundRecodeModelResponse.getData().getResult().getMerchant_info();
                        mListViewFrame.refreshComplete();
                        // Clearing and then adding replaces the old records instead of appending,
                        // so repeated refreshes don't duplicate rows. For example, 3 records
                        // followed by a refresh that returns 4 leaves 4 rows.
                        mData.clear();
                        mData.addAll(refundRecodeModelResponse.getData().getResult().getOrder_service());
                        mRecodeAdapter.notifyDataSetChanged();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

}
