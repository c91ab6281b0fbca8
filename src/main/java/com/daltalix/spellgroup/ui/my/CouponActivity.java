/*
 * Shows the user's coupons in a pull-to-refresh list, filtered by a two-choice radio header.
 * initView binds the views and calls initData, which builds the header, attaches the adapter over
 * mData and runs the first getRefresh. Switching the radio choice or pulling down re-requests the
 * list with the current state value. Tapping a coupon opens its store.
 */
package com.daltalix.spellgroup.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.ListViewCouponAdapter;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.Coupon;
import com.daltalix.spellgroup.reponse.MyCoupon;
import com.daltalix.spellgroup.ui.common.StoreActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class CouponActivity extends BaseActivity {
    View headerView;

    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.my_listview)
    ListView myListView;
    private ListViewCouponAdapter mAdapter;
    /**
     * Shared with the adapter as the same instance, so it is updated in place rather than
     * reassigned.
     */
    private List<Coupon> mData = new ArrayList<>();
    /**
     * Filter sent as "state": "0" for the first radio button and "1" for the second. It starts at
     * "0".
     */
    private String state="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initApi();
        initVisibilityBack(View.VISIBLE);
        setTitle("我的优惠券");
        initBack();
        initData();
    }

    @Override
    public void initListening() {
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header
                if (i < 1) {
                    return;
                }
                // Rows are offset by the single header, so list position 3 shows mData index 2.
                Intent intent=new Intent(CouponActivity.this, StoreActivity.class);
                intent.putExtra("id",mData.get(i-1).getStore_id());
                intent.putExtra("title",mData.get(i-1).getStore_name());
                startActivity(intent);
            }
        });
    }

    public void initData() {
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        initViewHeaderView();
        mAdapter=new ListViewCouponAdapter(this,mData);
        myListView.setAdapter(mAdapter);
        // Loading more is disabled, so only a refresh triggers a fetch and the loadMore callback
        // stays empty.
        pullToRefreshLayout.setCanLoadMore(false);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getRefresh();
            }

            @Override
            public void loadMore() {

            }
        });
        getRefresh();

    }

    private void getRefresh() {
        Map<String,String> map=new HashMap<>();
        map.put("state",state);
        map.put("user_id",getUserID());
        Subscription subscription = mApiWrapper.getCouponList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<MyCoupon>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                        pullToRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseReponse<MyCoupon> response) {
                        // Each success replaces the whole list with the returned items. Both the
                        // success and error paths end the refresh animation, so the spinner also
                        // stops on errors.
                        mData.clear();
                        mData.addAll(response.getResult().getItems());
                        mAdapter.notifyDataSetChanged();
                        pullToRefreshLayout.finishRefresh();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void initViewHeaderView() {
        // An existing header is removed before a new one is inflated, so calling this again does
        // not stack a second copy of this header.
        if (myListView.getHeaderViewsCount() > 0) {
            myListView.removeHeaderView(headerView);
        }
        // The header is inflated with the list as its parent but not attached, so the list's
        // layout params apply and addHeaderView does the attaching.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_my_coupon, myListView, false);
        RadioGroup rg= (RadioGroup) headerView.findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               selectRadioBtn(rg);
            }
        });
        myListView.addHeaderView(headerView);
    }

    private void selectRadioBtn(RadioGroup rg) {
        // The checked id is looked up through the activity. The list is emptied before each
        // request so coupons of the other state are not shown while the new request is pending.
        RadioButton radioButton= (RadioButton) findViewById(rg.getCheckedRadioButtonId());
        switch (radioButton.getId()) {
            case R.id.rb0:
                if (mData!=null) {
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                }
                state="0";
                getRefresh();
                break;
            case R.id.rb1:
                if (mData!=null) {
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                }
                state="1";
                getRefresh();
                break;
        }
    }

}
