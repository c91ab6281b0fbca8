/*
 * Lists the coupons available for an order and returns the one the user taps. initView reads type,
 * goods_id, store_id and num from the intent and starts a delayed automatic pull-to-refresh. Each
 * refresh sends those values with the user id to getCoupon and replaces mData with the returned
 * items. tv_nomessage is shown whenever mData is empty after a response or error. Tapping an item
 * puts that coupon in a "coupon" extra, sets RESULT_OK and finishes.
 */
package com.daltalix.spellgroup.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.ListViewCouponAdapter;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.Coupon;
import com.daltalix.spellgroup.reponse.MyCoupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 优惠券列表界面
 */

public class UseCouponActivity extends BaseActivity {

    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @Bind(R.id.test_list_view)
    ListView mListView;

    @Bind(R.id.tv_nomessage)
    TextView tv_nomessage;
    private ListViewCouponAdapter mAdapter;
    /**
     * The same list instance is held by the adapter, so refreshes clear and refill it in place
     * rather than reassigning it.
     */
    private List<Coupon> mData =new ArrayList<>();
    private String type;
    private String goods_id;
    private String store_id;
    private String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_listview);

        setTitle("优惠券");
        initBack();
        initVisibilityBack(View.VISIBLE);

        tv_nomessage.setText("暂无可用优惠券～");
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);

        initApi();
        type = getIntent().getStringExtra("type");
        goods_id = getIntent().getStringExtra("goods_id");
        store_id = getIntent().getStringExtra("store_id");
        num = getIntent().getStringExtra("num");

        mAdapter = new ListViewCouponAdapter(this, mData);
        mListView.setAdapter(mAdapter);
        // autoRefresh runs 150 ms later on the view's thread, so the PtrHandler set just below is
        // already installed when it triggers onRefreshBegin.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Any extra missing from the intent is sent as a null value.
                Map<String, String> map =new HashMap<>();
                map.put("user_id",getUserID());
                map.put("store_id",store_id);
                map.put("type",type);
                map.put("num",num);
                map.put("goods_id",goods_id);

                // The subscription is added to mCompositeSubscription so it is tracked together
                // with the activity's other requests.
                Subscription subscription= mApiWrapper.getCoupon(map)
                        .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<MyCoupon>>() {
                            @Override
                            public void onError(BaseReponse mHttpExceptionBean) {
                                super.onError(mHttpExceptionBean);
                                // The refresh indicator must be stopped on failure too, or it
                                // keeps spinning; the previously shown coupons are left unchanged.
                                ptrClassicFrameLayout.refreshComplete();
                                tv_nomessage.setVisibility(mData.isEmpty()?View.VISIBLE:View.GONE);
                                showToast(mHttpExceptionBean.getMsg());
                            }
                            @Override
                            public void onNext(BaseReponse<MyCoupon> reponse) {
                                ptrClassicFrameLayout.refreshComplete();
                                // Load-more is turned off because one response carries the whole
                                // coupon list.
                                ptrClassicFrameLayout.setLoadMoreEnable(false);
                                // The list is replaced, not appended to; a null items list leaves
                                // it empty, which then shows tv_nomessage.
                                mData.clear();
                                if(reponse.getResult().getItems()!=null){
                                mData.addAll(reponse.getResult().getItems());

                                }
                                mAdapter.notifyDataSetChanged();
                                tv_nomessage.setVisibility(mData.isEmpty()?View.VISIBLE:View.GONE);
                            }
                        }));
                mCompositeSubscription.add(subscription);
            }
        });
    }


    @Override
    public void initListening() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent =new Intent();
                Bundle bundle =new Bundle();
                // The position indexes mData directly, so it relies on the adapter showing mData
                // in order. The cast needs Coupon to be Serializable, otherwise it throws
                // ClassCastException.
                bundle.putSerializable("coupon",(Serializable) mData.get(position));
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
