/*
 * Shows a paged list of market goods with pull-to-refresh. getData loads page 1 and replaces the
 * list contents. getMoreData asks for page number page and appends the results. Both work on the
 * same mData list the adapter displays: they notify the adapter, end the matching refresh or
 * load-more animation, and allow further loading only when the server returned exactly 30 items. A
 * tap on the right title text opens MyMarketActivity.
 */
package com.daltalix.spellgroup.ui.market;

import android.graphics.Color;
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

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.home.HomeMarketAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class MarketMenuListActivity extends BasicActivity {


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
    @Bind(R.id.rl_list)
    RecyclerView mRlList;
    @Bind(R.id.my_scrollview)
    PullToRefreshLayout mMyScrollview;

    /**
     * Holds the same list object as mData, so changing mData and calling notifyDataSetChanged is
     * enough to update the screen.
     */
    private HomeMarketAdapter mHomeMarketAdapter;
    private List<BaseGoodsModle> mData = new ArrayList<>();
    /**
     * Next page for getMoreData. A successful refresh sets it to 2, and each successful load-more
     * adds 1.
     */
    private int page = 1;

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initApi();
        setContentView(R.layout.actvity_market_list);
        ButterKnife.bind(this);
        setTitle("超市拼购");
        initBack();
        mTvRight.setText("我的超市");
        mTvRight.setTextColor(Color.parseColor("#FF4862"));
        mIvLeft.setVisibility(View.VISIBLE);
        mRlList.setLayoutManager(new LinearLayoutManager(mContext));
        mHomeMarketAdapter = new HomeMarketAdapter(this, mData);
        mRlList.setAdapter(mHomeMarketAdapter);
        // First load when the screen opens; pull-to-refresh later calls the same method.
        getData();
        mTvRight.setOnClickListener(view -> skipAct(MyMarketActivity.class));
        // Refresh always reloads from page 1, while loadMore requests the page after the last one
        // loaded.
        mMyScrollview.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getData();
            }

            @Override
            public void loadMore() {
                getMoreData();
            }
        });
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();

        // A refresh always starts over from the first page, whatever page holds now.
        params.put("page", "1");
        Subscription subscription = mApiWrapper.getMarketList(params)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        mMyScrollview.finishRefresh();


                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> listStringBasicReponse) {
                        // Page 1 has just arrived, so the next load-more asks for page 2.
                        page = 2;
                        // Clearing before adding makes a refresh replace the list instead of
                        // appending duplicates.
                        mData.clear();
                        mData.addAll(listStringBasicReponse.getData().getResult().getList());
                        mHomeMarketAdapter.notifyDataSetChanged();
                        mMyScrollview.finishRefresh();
                        // Exactly 30 items means more pages may exist. With 30, load-more stays
                        // enabled; with 12, it is turned off.
                        mMyScrollview.setCanLoadMore(listStringBasicReponse.getData().getResult().getList().size() == 30);

                    }
                }));
        mCompositeSubscription.add(subscription);
    }


    private void getMoreData() {
        Map<String, String> params = new HashMap<>();

        params.put("page", "" + page);
        Subscription subscription = mApiWrapper.getMarketList(params)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // page stays the same on failure, so the next load-more asks for the same
                        // page again.
                        mMyScrollview.finishLoadMore();


                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> listStringBasicReponse) {
                        // For example, right after a refresh page is 2; this success loads page 2
                        // and moves page to 3.
                        page++;
                        mData.addAll(listStringBasicReponse.getData().getResult().getList());
                        mHomeMarketAdapter.notifyDataSetChanged();
                        mMyScrollview.finishLoadMore();
                        // Same rule as in getData: a page shorter than 30 items turns load-more
                        // off.
                        mMyScrollview.setCanLoadMore(listStringBasicReponse.getData().getResult().getList().size() == 30);

                    }
                }));
        mCompositeSubscription.add(subscription);
    }
}
