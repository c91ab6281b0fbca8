/*
 * Shows a paged grid of goods for one zone, with an optional banner image above it. Intent extras
 * choose the title, the banner URL and one query key/value pair: the "type" extra names the
 * parameter and the "id" extra gives its value. getRefresh reloads page 1 and rebuilds the header
 * and adapter, while getLoadMore appends the next page. Both the pull-to-refresh layout and the
 * grid's scroll listener call getLoadMore, sharing pagenumber and loadingMore so pages stay in
 * order and requests do not overlap.
 */
package com.daltalix.spellgroup.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * 专区商品列表
 */

public class AreaActivity extends BasicActivity {
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.gv_area_goods)
    HeaderGridView gv_area_goods;
    private String title;
    /**
     * Backing list handed to each new adapter; refresh replaces its contents, load-more appends to
     * it, and click positions index into it.
     */
    private List<BaseGoodsModle> mData = new ArrayList<>();
    private GoodsGridViewGoodsAdapter mAdapter;
    private String id;
    /**
     * Next page load-more will request; it is 2 right after a refresh.
     */
    private int pagenumber = 1;
    private String mUrl;
    View headerView;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        mUrl = intent.getStringExtra("url");
        mType = intent.getStringExtra("type");
        // Views are bound before initData, which installs the refresh listener on
        // pullToRefreshLayout and starts the first request.
        ButterKnife.bind(this);
        initApi();
        initVisibilityBack(0);
        setTitle(title);
        initBack();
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
        getRefresh();
    }

    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        // The "type" extra is used as the query parameter name and "id" as its value, so the same
        // screen can filter by different keys.
        map.put(mType, id);
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                        pullToRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> countriesBasicReponse) {
                        pagenumber = 2;
                        mData.clear();
                        mData.addAll(countriesBasicReponse.getData().getResult().getList());
                        pullToRefreshLayout.finishRefresh();
                        // Load-more stays enabled while the next page number is within total_page;
                        // with total_page 1 it is disabled right after the first page.
                        pullToRefreshLayout.setCanLoadMore(pagenumber <= countriesBasicReponse.getData().getResult().getTotal_page());
                        initHeadView();
                        mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
                        gv_area_goods.setAdapter(mAdapter);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    public void getLoadMore() {
        // Both the pull layout and the scroll listener call this, so the flag drops a second call
        // while one page request is still in flight.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pagenumber);
        map.put(mType, id);
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        loadingMore = false;
                        pullToRefreshLayout.finishLoadMore();
                        // A failed page also disables load-more, so paging resumes only after a
                        // refresh.
                        pullToRefreshLayout.setCanLoadMore(false);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> countriesBasicReponse) {
                        loadingMore = false;
                        mData.addAll(countriesBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        pullToRefreshLayout.finishLoadMore();
                        // Trace with total_page 3: page 2 loads, pagenumber becomes 3 and 3 <= 3
                        // keeps paging; page 3 loads, pagenumber becomes 4 and load-more turns
                        // off.
                        pagenumber++;
                        pullToRefreshLayout.setCanLoadMore(pagenumber <= countriesBasicReponse.getData().getResult().getTotal_page());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 方法:初始化头部布局
     */
    private void initHeadView() {
        // The previous banner is removed first so each refresh leaves one header instead of
        // stacking them.
        if (gv_area_goods.getHeaderViewCount() > 0) {
            gv_area_goods.removeHeaderView(headerView);
        }
        headerView = LayoutInflater.from(this).inflate(R.layout.headerview_image, gv_area_goods, false);
        ImageView iv_area_activity = (ImageView) headerView.findViewById(R.id.iv_area_activity);
        if (mUrl != null) {
            GildeUtils.loadImage(mUrl, this, iv_area_activity, DiskCacheStrategy.ALL);
        } else {
            // Without a URL the header is still added with its image hidden, so the grid's
            // position offset stays the same.
            iv_area_activity.setVisibility(View.GONE);
        }
        gv_area_goods.addHeaderView(headerView);
    }

    @Override
    public void initListening() {
        gv_area_goods.setOnItemClickListener((adapterView, view, i, l) -> {
            // Positions 0 and 1 are skipped and goods are read at i - 2, so tapping position 5
            // opens mData.get(3).
            if (i > 1) {
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(i - 2).getGoods_id()));
            }
        });
        gv_area_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                Log.e("Log", "----" + i);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Paging starts when the first visible position is ten before the end of the list,
                // e.g. position 20 with 30 goods loaded; item keeps repeated scroll events at that
                // position from firing again.
                if (i == mData.size() - 10 && item != i) {
                    item = i;
                    getLoadMore();
                }
            }
        });
    }

    /**
     * First visible position that last triggered load-more from scrolling.
     */
    int item;
    private boolean loadingMore;
}
