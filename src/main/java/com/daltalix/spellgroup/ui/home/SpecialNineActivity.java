/*
 * Shows the "9.9专场" goods grid under a header holding an ad banner and a grid of recommended
 * categories. Every refresh first fetches the ad data into mModel, and only on success calls
 * getRefresh for goods page 1. getRefresh then builds the header from mModel and creates a new
 * adapter over mData. getLoadMore appends later pages and recomputes hasMore from the total page
 * count. The scroll listener starts load-more only when no request is running and pages remain.
 */
package com.daltalix.spellgroup.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.RecommendGridViewAdapter;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.model.good.NiceAdPicModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.daltalix.spellgroup.view.MyGridView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * 9.9专场界面
 */

public class SpecialNineActivity extends BasicActivity {

    @Bind(R.id.header_gridview)
    HeaderGridView header_gridview;

    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.img_back_top)
    ImageView img_back_top;
    /**
     * Sent only with the ad request; the goods requests send no page size.
     */
    private int pagesize = 30;
    /**
     * Page that getLoadMore will request next. getRefresh sets it to 2, and it goes up by one
     * after each appended page.
     */
    private int pagenumber = 1;
    private GoodsGridViewGoodsAdapter mAdapter;
    private ArrayList<BaseGoodsModle> mData = new ArrayList<>();
    /**
     * Result of the last successful ad request, read by initViewHeaderView for the banner and
     * recommended categories.
     */
    private NiceAdPicModel.ResultBean mModel;
    /**
     * firstVisibleItem of the last scroll-triggered load. getRefresh resets it to 0 so the trigger
     * can fire again after a refresh.
     */
    private int item = 0;
    /**
     * True while a goods page request from getLoadMore is running.
     */
    private boolean loadingMore = false;
    /**
     * True while pages remain after the last loaded one.
     */
    private boolean hasMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_nine);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initVisibilityBack(View.VISIBLE);
        initBack();
        setTitle("9.9专场");
        initApi();
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The first load and every pull-to-refresh both start with the ad request, not the goods
        // request.
        showLoadingDialog();
        initAdPic();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                initAdPic();
            }

            @Override
            public void loadMore() {
                getLoadMore();
            }
        });
    }

    /**
     * 获取广告位
     */
    private void initAdPic() {
        // Fetches the header's ad data. If it fails, the refresh stops here and the goods list is
        // not requested.
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "" + pagesize);
        map.put("page", "1");
        Subscription subscription = mApiWrapper.getNicAdPic(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<NiceAdPicModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        pullToRefreshLayout.finishRefresh();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<NiceAdPicModel> niceAdPicModelBasicReponse) {
                        mModel = niceAdPicModelBasicReponse.getData().getResult();
                        // Chained here so mModel is set before getRefresh builds the header from
                        // it.
                        getRefresh();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 初始化商品列表
     */
    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("is_special", "4");
        map.put("page", "1");
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        pullToRefreshLayout.finishRefresh();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
                        pagenumber = 2;
                        item = 0;
                        mData.clear();
                        mData.addAll(goodListBasicReponse.getData().getResult().getList());
                        pullToRefreshLayout.finishRefresh();
                        // With total_page 3, pagenumber 2 gives true. After page 2 loads, 3 <= 3
                        // is still true. After page 3 loads, 4 <= 3 is false.
                        hasMore = pagenumber <= goodListBasicReponse.getData().getResult().getTotal_page();
                        pullToRefreshLayout.setCanLoadMore(hasMore);
                        initViewHeaderView();
                        // A new adapter is created on each successful refresh. getLoadMore only
                        // calls notifyDataSetChanged on it, so load-more depends on an earlier
                        // successful refresh.
                        mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
                        header_gridview.setAdapter(mAdapter);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 获取更多
     */
    public void getLoadMore() {
        // Has no guard of its own: the scroll listener checks loadingMore and hasMore before
        // calling, while the pull-up gesture calls it directly.
        Map<String, String> map = new HashMap<>();
        map.put("is_special", "4");
        map.put("page", "" + pagenumber);
        loadingMore = true;
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        loadingMore = false;
                        pullToRefreshLayout.finishLoadMore();
                        // On error pagenumber is not advanced and load-more is switched off until
                        // the next refresh sets it again.
                        pullToRefreshLayout.setCanLoadMore(false);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
                        mData.addAll(goodListBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        // Advanced before hasMore is computed, so the check below compares the
                        // next page to request against total_page.
                        pagenumber++;
                        loadingMore = false;
                        pullToRefreshLayout.finishLoadMore();
                        hasMore = pagenumber <= goodListBasicReponse.getData().getResult().getTotal_page();
                        pullToRefreshLayout.setCanLoadMore(hasMore);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    View headerView;

    private void initViewHeaderView() {
        // Removes the previous header first, so repeated refreshes keep a single header.
        if(header_gridview.getHeaderViewCount() > 0){
            header_gridview.removeHeaderView(headerView);
        }
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_jiujiu, header_gridview, false);
        ImageView iv_banner_special_nine = (ImageView) headerView.findViewById(R.id.iv_banner_special_nine);
        MyGridView gv_recommend_activity_special_nine = (MyGridView) headerView.findViewById(R.id.gv_recommend_activity_special_nine);
        // The same list backs the recommendation adapter and the click lambda, so a clicked
        // position reads the entry that the grid shows.
        List<NiceAdPicModel.ResultBean.ExclusiveBean> banner = mModel.getExclusive();
        gv_recommend_activity_special_nine.setAdapter(new RecommendGridViewAdapter(this, banner));
        // Only the first ad_list entry is shown; with a null or empty list the banner image is not
        // loaded.
        if (mModel != null && mModel.getAd_list() != null && mModel.getAd_list().size() > 0) {
            GildeUtils.loadImage(mModel.getAd_list().get(0).getAd_code(), this, iv_banner_special_nine, DiskCacheStrategy.ALL);
        }

        // Opens AreaActivity with the clicked category's id, banner URL and name, plus the fixed
        // type "exclusive_cat".
        gv_recommend_activity_special_nine.setOnItemClickListener((parent, view, position, id) -> skipAct(AreaActivity.class,
                new BasicNameValuePair("id", banner.get(position).getId()),
                new BasicNameValuePair("url", banner.get(position).getBanner()),
                new BasicNameValuePair("title", banner.get(position).getName()),
                new BasicNameValuePair("type", "exclusive_cat")));

        header_gridview.addHeaderView(headerView);
    }

    @Override
    public void initListening() {
        header_gridview.setOnItemClickListener((parent, view, position, id) -> {
            // Grid positions 0 and 1 open nothing; position p maps to mData index p - 2, so
            // position 5 opens mData.get(3).
            if (position > 1)
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position - 2).getGoods_id()));
        });
        header_gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.e("Log", "----" + scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top image appears once the first visible item's index is above 6.
                if (firstVisibleItem > 6) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }
                // With 30 items loaded, this fires at firstVisibleItem 20, but only if that index
                // has not fired already, no request is running and pages remain.
                if (firstVisibleItem == mData.size() - 10 && item != firstVisibleItem && !loadingMore && hasMore) {
                    item = firstVisibleItem;
                    getLoadMore();
                }
            }
        });
    }

    @OnClick({R.id.img_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_top:
                // Jumps the grid back to its first position.
                header_gridview.setSelection(0);
                break;
        }
    }
}
