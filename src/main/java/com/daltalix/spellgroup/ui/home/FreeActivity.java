/*
 * Shows free-order goods in a grid under an advertising banner, with pull-to-refresh and paged
 * loading. initView binds the views and calls initData, which registers the refresh and load-more
 * callbacks and starts the first refresh. getRefresh loads page 1, replaces mData, rebuilds the
 * banner header and sets a new adapter. getLoadMore appends the next page. The loadingMore flag
 * keeps only one load-more request pending. The scroll listener starts load more near the end of
 * the data and shows or hides the back-to-top button.
 */
package com.daltalix.spellgroup.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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

public class FreeActivity extends BaseActivity {
    @Bind(R.id.header_gridview)
    HeaderGridView header_gridview;//商品列表
    View headerView;//广告位头部
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;//刷新
    @Bind(R.id.img_back_top)
    ImageView img_back_top;

    private GridViewGoodsAdapter mAdapter;
    private int pagesize = 30;
    private int pagenumber = 1;
    private ArrayList<Good> mData = new ArrayList<>();//商品数据

    /**
     * The first-visible position that last started a scroll-triggered load more. Refresh resets it
     * to 0 so the same position can trigger again.
     */
    private int item = 0;

    /**
     * True while a load-more request is pending. Both onNext and onError clear it, so a failed
     * load does not block later ones.
     */
    private boolean loadingMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_nine);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mContentView);
        initVisibilityBack(View.VISIBLE);
        initBack();
        setTitle("免单拼");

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

        showLoadingDialog();
        getRefresh();

    }

    /**
     * 刷新
     */
    private void getRefresh() {

        Map<String, String> map = new HashMap<>();
        map.put("pagesize", pagesize + "");
        map.put("page", "1");
        map.put("userid", getUserID());
        Subscription subscription = mApiWrapper.getFreeProm(map).subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<ClassificationGoods>>() {
            @Override
            public void onError(BaseReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                pullToRefreshLayout.finishRefresh();
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BaseReponse<ClassificationGoods> response) {
                pagenumber = 2;
                item = 0;
                mData.clear();

                mData.addAll(response.getResult().getGoodsList().getItems());


                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.setCanLoadMore(response.getResult().getGoodsList().hasMore());
                // The banner header is rebuilt on every refresh from the new response.
                initHeadView(response.getResult().getBanner());//初始化广告位

                // A fresh adapter is created each refresh. It shares mData, which getLoadMore
                // appends to before calling notifyDataSetChanged.
                mAdapter = new GridViewGoodsAdapter(mContext, mData);
                header_gridview.setAdapter(mAdapter);
            }
        }));

        mCompositeSubscription.add(subscription);

    }

    public void getLoadMore() {

        if (loadingMore) {
            return;
        }
        loadingMore = true;
        Map<String, String> map = new HashMap<>(16);
        map.put("pagesize", pagesize + "");
        map.put("page", pagenumber + "");
        map.put("userid", getUserID());

        Subscription subscription = mApiWrapper.getFreeProm(map).subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<ClassificationGoods>>() {
            @Override
            public void onError(BaseReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                loadingMore = false;
                pullToRefreshLayout.finishLoadMore();
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BaseReponse<ClassificationGoods> response) {
                mData.addAll(response.getResult().getGoodsList().getItems());
                loadingMore = false;
                mAdapter.notifyDataSetChanged();
                pullToRefreshLayout.finishLoadMore();
                pullToRefreshLayout.setCanLoadMore(response.getResult().getGoodsList().hasMore());
                // Advances only on success, so a failed page is requested again next time.
                pagenumber++;

            }
        }));
        mCompositeSubscription.add(subscription);


    }

    @Override
    public void initListening() {
        header_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats positions 0 and 1 as the header, so goods start at position 2
                // and map to index position - 2.
                if (position > 1) {  //点击商品
                    skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position - 2).getGoods_id()));
                }
            }
        });

        header_gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.e("Log", "----" + scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The back-to-top button appears once more than six items have scrolled past the
                // top.
                if (firstVisibleItem > 6) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }

                // Example: with 30 items loaded, load more starts when the first visible item is
                // exactly 20. The item field stops repeat calls while scroll events keep reporting
                // 20. After the next page there are 60 items, so the trigger moves to 50. Because
                // the match must be exact, a fling that jumps past 20 does not trigger it here.
                if (firstVisibleItem == (mData.size() - 10)) {
                    if (item != firstVisibleItem) {
                        item = firstVisibleItem;
                        getLoadMore();
                    }

                    Log.e("Log", "----" + firstVisibleItem + "----" + visibleItemCount + "-----------" + totalItemCount + "--------");
                }
            }
        });

    }


    /**
     * 初始化广告位
     */
    private void initHeadView(ClassificationBanner banner) {

        // Removes the previous banner so refreshes do not stack headers. On the first refresh the
        // count is 0, so the null headerView is never passed.
        if (header_gridview.getHeaderViewCount() > 0) {
            header_gridview.removeHeaderView(headerView);
        }
        headerView = LayoutInflater.from(this).inflate(R.layout.headerview_image, header_gridview, false);
        ImageView iv_area_activity = (ImageView) headerView.findViewById(R.id.iv_area_activity);
        // The banner's ad code is loaded as the image source, with all disk caching enabled.
        GildeUtils.loadImage(banner.getAd_code(), this, iv_area_activity, DiskCacheStrategy.ALL);
        header_gridview.addHeaderView(headerView);


    }


    @OnClick({R.id.img_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_top:
                // Position 0 is the header, so this jumps back to the banner.
                header_gridview.setSelection(0);
                break;
        }
    }


}
