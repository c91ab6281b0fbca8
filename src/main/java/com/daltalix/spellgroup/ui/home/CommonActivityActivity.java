/*
 * Shows a paged grid of goods for one activity type, with a banner header whose image comes from
 * each first-page response. getRefresh requests page 1 with the "type" extra and the user id,
 * resets paging state and rebuilds the header and adapter; getLoadMore requests pagenumber and
 * appends. The pull-to-refresh layout and the grid's scroll listener both trigger load-more,
 * sharing the isLoadingMore guard and the item marker. The scroll listener also toggles a
 * back-to-top image that jumps the grid to its first position.
 */
package com.daltalix.spellgroup.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.GridViewGoodsAdapter;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.ClassificationBanner;
import com.daltalix.spellgroup.reponse.ClassificationGoods;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * description :活动商品列表
 */

public class CommonActivityActivity extends BaseActivity {
    /**
     * Items per page, sent with both refresh and load-more so page boundaries line up.
     */
    private int pagesize = 30;
    /**
     * Next page load-more will request; refresh sets it to 2.
     */
    private int pagenumber = 1;
    private boolean isLoadingMore;
    private GridViewGoodsAdapter mAdapter;
    private ArrayList<Good> mData = new ArrayList<>();
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.header_gridview)
    HeaderGridView header_gridview;
    @Bind(R.id.img_back_top)
    ImageView img_back_top;
    View headerView;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_nine);
    }

    @Override
    public void initView() {
        // Binds against mContentView rather than the activity itself; initData below needs
        // pullToRefreshLayout already bound.
        ButterKnife.bind(this, mContentView);
        initVisibilityBack(0);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        initBack();
        setTitle(title);
        initApi();
        initData();
    }

    public void initData() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getRefresh();
            }

            @Override
            public void loadMore() {
                getLoadMore();
            }
        });
        // The loading dialog is shown only for this first load, not for later pull-to-refresh
        // calls.
        showLoadingDialog();
        getRefresh();
    }

    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "" + pagesize);
        map.put("page", "1");
        map.put("type", type);
        map.put("userid", getUserID());
        Subscription subscription = mApiWrapper.getFruit(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<ClassificationGoods>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        pullToRefreshLayout.finishRefresh();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<ClassificationGoods> countriesBasicReponse) {
                        pagenumber = 2;
                        // Resetting item lets the scroll threshold trigger load-more again at a
                        // position already used before the reload.
                        item = 0;
                        mData.clear();
                        mData.addAll(countriesBasicReponse.getResult().getGoodsList().getItems());
                        pullToRefreshLayout.finishRefresh();
                        // Whether more pages exist comes from the response's hasMore flag rather
                        // than from a page count.
                        pullToRefreshLayout.setCanLoadMore(countriesBasicReponse.getResult().getGoodsList().hasMore());
                        // The banner's ad code is what the header passes to the image loader as
                        // the image address.
                        initHeadView(countriesBasicReponse.getResult().getBanner());
                        mAdapter = new GridViewGoodsAdapter(mContext, mData);
                        header_gridview.setAdapter(mAdapter);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    public void getLoadMore() {
        // Keeps the pull layout and the scroll listener from requesting a page while another
        // request is still in flight.
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "" + pagesize);
        map.put("page", "" + pagenumber);
        map.put("userid", getUserID());
        map.put("type", type);
        Subscription subscription = mApiWrapper.getFruit(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<ClassificationGoods>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        isLoadingMore = false;
                        pullToRefreshLayout.finishLoadMore();
                        // On failure load-more stays enabled and pagenumber is unchanged, so the
                        // next attempt asks for the same page.
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<ClassificationGoods> countriesBasicReponse) {
                        mData.addAll(countriesBasicReponse.getResult().getGoodsList().getItems());
                        mAdapter.notifyDataSetChanged();
                        isLoadingMore = false;
                        pullToRefreshLayout.finishLoadMore();
                        pullToRefreshLayout.setCanLoadMore(countriesBasicReponse.getResult().getGoodsList().hasMore());
                        // pagenumber advances only after a page is appended: after a refresh
                        // load-more requests 2, then 3.
                        pagenumber++;
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 方法:填充headerView
     *
     * @param countries 横幅数据
     */
    private void initHeadView(ClassificationBanner countries) {
        // Removing the old header first keeps a single banner after repeated refreshes.
        if (header_gridview.getHeaderViewCount() > 0) {
            header_gridview.removeHeaderView(headerView);
        }
        headerView = LayoutInflater.from(this).inflate(R.layout.headerview_image, header_gridview, false);
        ImageView iv_area_activity = (ImageView) headerView.findViewById(R.id.iv_area_activity);
        GildeUtils.loadImage(countries.getAd_code(), this, iv_area_activity, DiskCacheStrategy.ALL);
        header_gridview.addHeaderView(headerView);
    }

    @Override
    public void initListening() {
        header_gridview.setOnItemClickListener((adapterView, view, i, l) -> {
            // Positions 0 and 1 belong to the banner's row, so goods start at position 2.
            if (i > 1) {
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(i - 2).getGoods_id()));
            }
        });
        header_gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // The back-to-top image appears once the first visible position passes 6 and hides
                // again at 6 or below.
                if (i > 6) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }
                // With 30 goods loaded, load-more fires when the first visible position is 20;
                // item stops repeated scroll events at that position from sending more requests.
                if (i == mData.size() - 10 && item != i) {
                    item = i;
                    getLoadMore();
                }
            }
        });
    }


    private int item;

    @OnClick(R.id.img_back_top)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_top:
                // setSelection(0) jumps the grid back to its first position.
                header_gridview.setSelection(0);
                break;
        }
    }
}
