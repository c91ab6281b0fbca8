/*
 * Shows a pull-to-refresh list of goods from the goods-list API, with is_desc_sales set, paged by
 * a page number. initView binds views and sets up the API; initData then attaches the adapter and
 * handlers and calls isInternet, which either starts a first refresh or shows the no-internet
 * panel whose reload button retries. A refresh fetches page 1 and replaces mData, and a load-more
 * appends the page held in pagenumber and then advances it. Each request's Subscription is added
 * to mCompositeSubscription, and mData, from which the adapter is built, is changed in place
 * before notifyDataSetChanged.
 */
package com.daltalix.spellgroup.ui.ranking;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.RankingListAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicFragment;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.NetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

public class RankingListFragment extends BasicFragment {
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private int pagesize = 30;
    /**
     * Next page for getLoadMore; getRefresh resets it to 2 once page 1 has loaded.
     */
    private int pagenumber = 1;
    @Bind(R.id.test_list_view)
    ListView mListView;
    private RankingListAdapter mAdapter;
    @Bind(R.id.rl_no_internet)
    RelativeLayout rl_no_internet;

    /**
     * Rows shown by the list and looked up by position on item clicks; only the two request
     * callbacks change it.
     */
    private List<BaseGoodsModle> mData = new ArrayList<>();

    @Override
    public int onSetLayoutId() {
        return R.layout.layout_listview;
    }

    @Override
    public void initView() {
        // Must run before initData, which uses the bound mListView and ptrClassicFrameLayout.
        ButterKnife.bind(this, mContentView);
        setTitle("排行榜");
        initApi();
    }

    @Override
    public void initData() {
        mAdapter = new RankingListAdapter(mContext, mData);
        mListView.setAdapter(mAdapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getRefresh();
            }
        });
        // Fired when the list reaches its end; requests page pagenumber.
        ptrClassicFrameLayout.setOnLoadMoreListener(() -> getLoadMore());
        isInternet();
    }

    private void isInternet() {
        if (NetWorkUtil.isNetConnected(mContext)) {
            ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            rl_no_internet.setVisibility(View.GONE);
            getRefresh();
        } else {
            // No request is sent offline, so any loading dialog, such as the one onClick shows
            // before retrying, is hidden here.
            this.hideLoadingDialog();
            ptrClassicFrameLayout.setVisibility(View.GONE);
            rl_no_internet.setVisibility(View.VISIBLE);

        }
    }


    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        // The is_desc_sales flag goes with both requests from this screen; a refresh always asks
        // for page 1.
        map.put("is_desc_sales", "2");
        map.put("page", "1");
        Subscription mSubscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // Ends the pull animation even on failure; mData and pagenumber keep their
                        // previous values.
                        ptrClassicFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> goodsListBasicReponse) {
                        // Page 1 is loaded, so the next load-more asks for page 2; with total_page
                        // 3 load-more is enabled (2 <= 3), with total_page 1 it is disabled.
                        pagenumber = 2;
                        mData.clear();
                        mData.addAll(goodsListBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.setLoadMoreEnable(pagenumber <= goodsListBasicReponse.getData().getResult().getTotal_page());
                    }
                })
        );
        mCompositeSubscription.add(mSubscription);

    }

    public void getLoadMore() {
        Map<String, String> map = new HashMap<>();
        map.put("is_desc_sales", "2");
        // Asks for the page not yet loaded; pagenumber only advances on success.
        map.put("page", "" + pagenumber);

        Subscription mSubscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // pagenumber stays the same, so the next load-more retries the same page.
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> goodsListBasicReponse) {

                        ptrClassicFrameLayout.loadMoreComplete(true);
                        mData.addAll(goodsListBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        // Checked before the increment: with total_page 3, loading page 2 keeps
                        // load-more on (2 < 3) and sets pagenumber to 3; loading page 3 turns it
                        // off (3 < 3 is false).
                        ptrClassicFrameLayout.setLoadMoreEnable(pagenumber < goodsListBasicReponse.getData().getResult().getTotal_page());
                        pagenumber++;
                    }
                })
        );
        mCompositeSubscription.add(mSubscription);

    }

    @OnClick({R.id.tv_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // Shows the dialog before re-checking the network; isInternet hides it itself when
                // still offline.
                showLoadingDialog();
                isInternet();
                break;
        }
    }

    @Override
    public void initListening() {
        // Position i indexes mData directly, and that row's goods id is passed as good_id to the
        // detail screen.
        mListView.setOnItemClickListener((adapterView, view, i, l) -> skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(i).getGoods_id())));

    }
}
