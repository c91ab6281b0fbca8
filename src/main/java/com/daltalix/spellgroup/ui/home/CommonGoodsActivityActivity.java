/*
 * Shows a paged grid of goods for the category in the "type" intent extra and sets the screen
 * title from the "title" extra. Both refresh and load-more call mApiWrapper.getGoodsList with
 * "is_special" and "page". A refresh asks for page 1 and replaces mData, while a load-more asks
 * for pagenumber and appends to it; the pull layout's refresh and load-more gestures and a
 * scroll-position prefetch all lead into these two methods. The shared state is pagenumber, item
 * and isLoadingMore, and each success also re-enables or disables load-more by comparing
 * pagenumber with the server's total_page. initView binds the views and reads the extras before
 * initData attaches the adapter and starts the first refresh.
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
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.ClassificationBanner;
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
 * 描述:专题优品
 */
public class CommonGoodsActivityActivity extends BasicActivity {

    @Bind(R.id.header_gridview)
    HeaderGridView header_gridview;
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.img_back_top)
    ImageView img_back_top;
    private GoodsGridViewGoodsAdapter mAdapter;
    private int pagesize = 30;
    /**
     * Holds the next page to request on load-more: it is set to 2 after a refresh and increased
     * after each page is appended.
     */
    private int pagenumber = 1;
    private ArrayList<BaseGoodsModle> mData = new ArrayList<>();
    private String mNum, type;
    private int item = 0;//触发加载更多时屏幕显示的第一个项目
    /**
     * Allows only one load-more request at a time, because a pull gesture and the scroll prefetch
     * can both call getLoadMore; both callbacks clear it.
     */
    private boolean isLoadingMore;
    /**
     * Kept so initHeadView can remove the header it added before adding a new one.
     */
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_nine);
    }

    @Override
    public void initView() {

        ButterKnife.bind(this, mContentView);
        initVisibilityBack(View.VISIBLE);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // The category from the intent becomes the "is_special" value of every goods request.
        mNum = type;
        String title = intent.getStringExtra("title");
        initBack();
        setTitle(title);

        initApi();

        initData();
    }

    public void initData() {
        mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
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

        // The loading dialog is shown and then page 1 is fetched, so the grid fills as soon as the
        // screen opens.
        showLoadingDialog();
        getRefresh();
    }


    private void getRefresh() {

        Map<String, String> map = new HashMap<>();
        map.put("is_special", mNum);
        map.put("page", "1");
        Subscription subscription = mApiWrapper.getGoodsList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                pullToRefreshLayout.finishRefresh();
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse<GoodList> response) {
                // After page 1 has arrived, the next load-more must ask for page 2, and item is
                // reset so the scroll prefetch can fire again on the new list.
                pagenumber = 2;
                item = 0;
                // Clearing first makes a refresh replace the list rather than add page 1 on top of
                // the rows already shown.
                mData.clear();
                mData.addAll(response.getData().getResult().getList());

                mAdapter.notifyDataSetChanged();
                pullToRefreshLayout.finishRefresh();
                // Load-more stays enabled only while pagenumber <= total_page. For example,
                // total_page 1 gives 2 <= 1, which is false, so it stops after the refresh.
                pullToRefreshLayout.setCanLoadMore(pagenumber <= response.getData().getResult().getTotal_page());
            }
        }));
        mCompositeSubscription.add(subscription);

    }

    public void getLoadMore() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        Map<String, String> map = new HashMap<>();
        map.put("is_special", mNum + "");
        map.put("page", pagenumber + "");

        Subscription subscription = mApiWrapper.getGoodsList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                isLoadingMore = false;
                pullToRefreshLayout.finishLoadMore();
                // After an error, load-more stays off until a later refresh turns it back on from
                // total_page.
                pullToRefreshLayout.setCanLoadMore(false);

                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse<GoodList> response) {

                mData.addAll(response.getData().getResult().getList());
                mAdapter.notifyDataSetChanged();
                // The counter only moves after a success, so a failed page is asked for again
                // after the next refresh. For example, with total_page 3, page 2 moves it to 3 and
                // 3 <= 3 keeps load-more on, then page 3 moves it to 4 and 4 <= 3 turns it off.
                pagenumber++;

                isLoadingMore = false;
                pullToRefreshLayout.finishLoadMore();
                pullToRefreshLayout.setCanLoadMore(pagenumber <= response.getData().getResult().getTotal_page());
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    private void initHeadView(final ClassificationBanner countries) {

        // When a header is already shown, it is removed so that only one banner header stays in
        // the grid.
        if (header_gridview.getHeaderViewCount() > 0) {
            header_gridview.removeHeaderView(headerView);
        }
        // The layout is inflated against the grid so its parameters apply but is not attached yet;
        // addHeaderView attaches it below.
        headerView = LayoutInflater.from(this).inflate(R.layout.headerview_image, header_gridview, false);

        ImageView iv_area_activity = (ImageView) headerView.findViewById(R.id.iv_area_activity);
        GildeUtils.loadImage(countries.getAd_code(), this, iv_area_activity, DiskCacheStrategy.ALL);

        header_gridview.addHeaderView(headerView);
    }


    @Override
    public void initListening() {
        header_gridview.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped position is used directly as the index into mData to find the good_id
            // passed to the detail screen.
            skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position).getGoods_id()));
        });
        header_gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The back-to-top button appears only after the first visible index passes 6, and
                // it is hidden again near the top.
                if (firstVisibleItem > 6) {
                    //   返回顶部

                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    //   返回顶部
                    img_back_top.setVisibility(View.GONE);
                }

                // 距列表末尾还剩 10 项时预加载下一页，同一位置只触发一次
                if (firstVisibleItem == (mData.size() - 10)) {

                    if (item == firstVisibleItem) {
                        return;
                    }

                    // For example, with 30 rows the prefetch fires when index 20 is first visible,
                    // and returning to 20 does nothing. After 30 more rows arrive, it fires at 50
                    // instead.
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
                // Selecting position 0 jumps the grid straight back to its first row.
                header_gridview.setSelection(0);
                break;
            default:
                break;
        }
    }

}
