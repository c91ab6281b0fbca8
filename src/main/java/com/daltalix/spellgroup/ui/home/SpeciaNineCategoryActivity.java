/*
 * Shows one category's goods in a grid, picked by the "id" extra and titled by the "title" extra,
 * with a banner image as the grid's header. initView binds the views and sets up the page, and
 * initData creates the adapter over the shared mData list and starts the first page-1 request. A
 * successful getRefresh replaces mData, rebuilds the header and sets pagenumber to 2. getLoadMore
 * then appends later pages, started either by the pull-up gesture or by the scroll listener as the
 * list nears its end.
 */
package com.daltalix.spellgroup.ui.home;

import android.content.Intent;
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
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.reponse.JIujiuCategory;
import com.daltalix.spellgroup.reponse.JiuJiubanner2;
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

public class SpeciaNineCategoryActivity extends BaseActivity {

    @Bind(R.id.header_gridview)
    HeaderGridView header_gridview;

    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;

    @Bind(R.id.img_back_top)
    ImageView img_back_top;
    private int pagesize = 30;
    /**
     * Page that getLoadMore will request next. getRefresh sets it to 2, and it goes up by one
     * after each appended page.
     */
    private int pagenumber = 1;
    /**
     * Set while a load-more request is running, so getLoadMore ignores calls until that request
     * ends.
     */
    private boolean loadingMore = false;
    private GridViewGoodsAdapter mAdapter;

    private ArrayList<Good> mData = new ArrayList<>();
    /**
     * firstVisibleItem of the last scroll-triggered load, so one scroll position starts at most
     * one request.
     */
    private int item = 0;
    private String title;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_nine);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        intent.getStringExtra("url");
        // Binding must come before initData, which uses header_gridview and pullToRefreshLayout.
        ButterKnife.bind(this);
        initApi();
        initVisibilityBack(View.VISIBLE);
        setTitle(title);
        initBack();
        initData();
    }

    public void initData() {
        mAdapter = new GridViewGoodsAdapter(mContext,mData);
        header_gridview.setAdapter(mAdapter);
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
        // The first load goes through the same getRefresh path as a pull-to-refresh.
        showLoadingDialog();
        getRefresh();
    }

    /**
     * Requests page 1 for this category. On success it replaces mData and swaps the banner header.
     * On error it only ends the refresh spinner and shows the message, leaving mData unchanged.
     */
    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "" + pagesize);
        map.put("page", "1");
        map.put("userid", getUserID());
        map.put("id", id);
        Subscription subscription = mApiWrapper.getJIuJIuCategory(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<JIujiuCategory>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        pullToRefreshLayout.finishRefresh();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<JIujiuCategory> JIujiuCategoryBaseReponse) {
                        // Page 1 has just loaded, so the next load-more asks for page 2.
                        pagenumber = 2;
                        mData.clear();
                        mData.addAll(JIujiuCategoryBaseReponse.getResult().getGoods().getItems());
                        mAdapter.notifyDataSetChanged();
                        initHeadView(JIujiuCategoryBaseReponse.getResult().getBanner());
                        pullToRefreshLayout.finishRefresh();
                        // The response's hasMore decides whether the pull-up gesture stays
                        // enabled.
                        pullToRefreshLayout.setCanLoadMore(JIujiuCategoryBaseReponse.getResult().getGoods().hasMore());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 获取更多
     */
    public void getLoadMore() {
        // Both the pull-up gesture and the scroll listener call this, so an overlapping request is
        // dropped here.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "" + pagesize);
        map.put("page", "" + pagenumber);
        map.put("userid", getUserID());
        map.put("id", id);
        Subscription subscription = mApiWrapper.getJIuJIuCategory(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<JIujiuCategory>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        loadingMore = false;
                        pullToRefreshLayout.finishLoadMore();
                        // On error pagenumber is not advanced and load-more is switched off until
                        // a refresh sets it again.
                        pullToRefreshLayout.setCanLoadMore(false);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<JIujiuCategory> JIujiuCategoryBaseReponse) {
                        mData.addAll(JIujiuCategoryBaseReponse.getResult().getGoods().getItems());
                        mAdapter.notifyDataSetChanged();
                        pullToRefreshLayout.finishLoadMore();
                        pullToRefreshLayout.setCanLoadMore(JIujiuCategoryBaseReponse.getResult().getGoods().hasMore());
                        // Advanced only after the page's items are appended. After a refresh and
                        // one more page, it is 3.
                        pagenumber++;
                        loadingMore = false;
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    View headerView;

    private void initHeadView(JiuJiubanner2 jiuJiubanner2) {
        // Removes the previous header first, so repeated refreshes keep a single banner header.
        if(header_gridview.getHeaderViewCount() > 0){
            header_gridview.removeHeaderView(headerView);
        }
        // Inflated with the grid as parent for layout params but not attached; addHeaderView
        // attaches it.
        headerView = LayoutInflater.from(SpeciaNineCategoryActivity.this).inflate(R.layout.headerview_image, header_gridview, false);
        ImageView iv_area_activity = (ImageView) headerView.findViewById(R.id.iv_area_activity);
        GildeUtils.loadImage(jiuJiubanner2.getBanner(),SpeciaNineCategoryActivity.this,iv_area_activity, DiskCacheStrategy.ALL);
        header_gridview.addHeaderView(headerView);
    }

    @Override
    public void initListening() {
        header_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions 0 and 1 open nothing; position p maps to mData index p - 2, so
                // position 5 opens mData.get(3).
                if(position>1)
                    skipAct(GoodsDetailNewActivity.class,new BasicNameValuePair("good_id",mData.get(position-2).getGoods_id()));
            }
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
                // With 30 items loaded, this fires when firstVisibleItem is 20; item stops the
                // same index from firing again.
                if (firstVisibleItem == mData.size() - 10) {
                    if (item != firstVisibleItem) {
                        item = firstVisibleItem;
                        getLoadMore();
                    }
                    Log.e("Log", "----" + firstVisibleItem + "----" + visibleItemCount + "-----------" + totalItemCount + "--------");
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
