/*
 * Shows a category's goods in a pull-to-refresh grid with a category header, paging through the
 * goods-list endpoint. onCreate reads the category id, title, subcategory list and a new-year flag
 * from the arguments. initData installs the refresh listener and checks connectivity, which either
 * builds the header, adapter and first page or shows the no-network panel. getRefresh loads page 1
 * and replaces mData, while getLoadMore appends the next page; both are triggered by pull
 * gestures, and getLoadMore also by scrolling near the end. pagenumber, item, mHasMore and
 * mLoadingMore are shared by these paths and the scroll listener.
 */
package com.daltalix.spellgroup.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.SearchRightGridviewAdapter;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicFragment;
import com.daltalix.spellgroup.model.base.BaseExploreModle;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.home.NewDataDetailActivity;
import com.daltalix.spellgroup.util.NetWorkUtil;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.daltalix.spellgroup.view.MyGridView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * 类的介绍:新上数据
 */
public class NewDataFragment extends BasicFragment {

    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.rl_no_internet)
    RelativeLayout rl_no_internet;
    @Bind(R.id.header_gridview)
    HeaderGridView header_gridview;
    @Bind(R.id.img_back_top)
    ImageView img_back_top;

    private int pagesize = 30;
    /**
     * Page number that the next load-more will request. A successful refresh sets it to 2, and
     * each successful load-more advances it by one.
     */
    private int pagenumber = 1;
    /**
     * Backing list shared with mAdapter. It is changed in place and followed by
     * notifyDataSetChanged so the adapter sees each change.
     */
    private ArrayList<BaseGoodsModle> mData = new ArrayList<>();
    private GoodsGridViewGoodsAdapter mAdapter;
    /**
     * Subcategories from the "data" argument. When this is null, the header grid gets no adapter
     * and shows no cells.
     */
    private List<BaseExploreModle> catlist;
    private String title;
    private String id;
    private boolean mIsNewYear;
    private ImageView mIvAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null. A missing key yields null, or false for the flag, rather
        // than an error.
        catlist = (List<BaseExploreModle>) getArguments().getSerializable("data");
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        mIsNewYear = getArguments().getBoolean("is_new_year");
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_goods_gridview;
    }

    @Override
    public void initView() {
        // Fields must be bound before initApi and before any method touches the views.
        ButterKnife.bind(this, mContentView);
        initApi();
    }

    @Override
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
        isInternet();
    }

    /**
     * Picks between the content and the no-network panel using the current connection. When
     * connected, it builds the header before setting the adapter and then starts page 1. When
     * offline, it hides the loading dialog that the reload button shows.
     */
    private void isInternet() {
        if (NetWorkUtil.isNetConnected(mContext)) {
            setHeader();
            mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
            header_gridview.setAdapter(mAdapter);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            rl_no_internet.setVisibility(View.GONE);
            getRefresh();
        } else {
            hideLoadingDialog();
            pullToRefreshLayout.setVisibility(View.GONE);
            rl_no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the header: an ad image shown only for the new-year flag, and a category grid holding
     * at most seven subcategories followed by a "查看全部" entry. For example, 10 subcategories give
     * indices 0–6 plus the extra entry, 8 cells in all. 3 subcategories give 3 cells plus the
     * entry, 4 in all.
     */
    private void setHeader() {
        // Declared final because the click lambda below reads it.
        final ArrayList<BaseExploreModle> catlist2 = new ArrayList<BaseExploreModle>();
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_newdata, header_gridview, false);
        MyGridView gv_home_cat = (MyGridView) headView.findViewById(R.id.gv_home_cat);
        mIvAd = (ImageView) headView.findViewById(R.id.iv_ad);
        mIvAd.setVisibility(mIsNewYear ? View.VISIBLE : View.GONE);
        if (catlist != null) {
            if (catlist.size() > 7) {
                for (int i = 0; i < catlist.size(); i++) {
                    // At i == 7 the extra entry is appended and the loop stops, so subcategories
                    // after index 6 never appear.
                    if (i == 7) {
                        BaseExploreModle cat2 = new BaseExploreModle();
                        cat2.setName("查看全部");
                        cat2.setId("gd");
                        catlist2.add(cat2);
                        gv_home_cat.setAdapter(new SearchRightGridviewAdapter(mContext, catlist2));
                        break;
                    } else {
                        catlist2.add(catlist.get(i));
                    }
                }
            } else {
                for (int i = 0; i < catlist.size(); i++) {
                    catlist2.add(catlist.get(i));
                }
                BaseExploreModle cat2 = new BaseExploreModle();
                cat2.setName("查看全部");
                cat2.setId("gd");
                catlist2.add(cat2);
                gv_home_cat.setAdapter(new SearchRightGridviewAdapter(mContext, catlist2));
            }
        }
        // Cells are told apart by name. A cell named "查看全部" opens the detail screen with the whole
        // subcategory list and ismore "1". Any other cell reuses its position in catlist, which
        // lines up because catlist2 copies catlist in order. That cell passes its subcategory's
        // children, id and name with ismore "0".
        gv_home_cat.setOnItemClickListener((parent, view, position, id) -> {
            if (catlist2.get(position).getName().equals("查看全部")) {
                Intent intent = new Intent(mContext, NewDataDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) catlist);
                intent.putExtras(bundle);
                intent.putExtra("type", "0");
                // this.id is the fragment's category id. The lambda's own id parameter shadows the
                // field, so the qualifier is required.
                intent.putExtra("id", this.id);
                intent.putExtra("ismore", "1");
                intent.putExtra("title", title);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, NewDataDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) catlist.get(position).getChild());
                intent.putExtras(bundle);
                intent.putExtra("id", catlist.get(position).getId());
                intent.putExtra("type", "0");
                intent.putExtra("ismore", "0");
                intent.putExtra("title", catlist.get(position).getName());
                startActivity(intent);
            }
        });
        gv_home_cat.smoothScrollToPosition(0);
        header_gridview.addHeaderView(headView);
    }

    /**
     * Requests page 1 for cate_id. On success it replaces mData, sets pagenumber to 2, and resets
     * item so scroll-triggered loading can fire again. It enables load-more only when total_page
     * is at least 2. On error it stops the spinner and shows a toast, leaving the list and paging
     * state as they were.
     */
    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("cate_id", id);
        map.put("page", "1");
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onNext(BasicReponse<GoodList> mGoodListBasicReponse) {
                        pagenumber = 2;
                        item = 0;
                        mData.clear();
                        mData.addAll(mGoodListBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        pullToRefreshLayout.finishRefresh();
                        // For example, total_page 1 gives 1 >= 2, which is false, so load-more is
                        // disabled; total_page 3 keeps it enabled.
                        mHasMore = mGoodListBasicReponse.getData().getResult().getTotal_page() >= pagenumber;
                        pullToRefreshLayout.setCanLoadMore(mHasMore);
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        pullToRefreshLayout.finishRefresh();
                        showToast(mBaseReponse.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);

    }

    /**
     * Requests page pagenumber and appends the results. mLoadingMore is raised before subscribing
     * so the scroll listener cannot start an overlapping request, and it is lowered on both
     * success and error. pagenumber advances only on success, so a failed page is requested again
     * next time.
     */
    public void getLoadMore() {
        Map<String, String> map = new HashMap<>(16);
        map.put("cate_id", id);
        map.put("page", "" + pagenumber);
        mLoadingMore = true;
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onNext(BasicReponse<GoodList> mGoodListBasicReponse) {
                        pagenumber++;
                        mLoadingMore = false;
                        mData.addAll(mGoodListBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        pullToRefreshLayout.finishLoadMore();
                        // For example, with total_page 3, loading page 2 moves pagenumber to 3,
                        // and 3 >= 3 keeps load-more on. Loading page 3 moves it to 4 and turns
                        // load-more off.
                        mHasMore = mGoodListBasicReponse.getData().getResult().getTotal_page() >= pagenumber;
                        pullToRefreshLayout.setCanLoadMore(mHasMore);
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        mLoadingMore = false;
                        pullToRefreshLayout.finishLoadMore();
                        showToast(mBaseReponse.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void initListening() {
        header_gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.e("Log", "----" + scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button appears once the first visible position passes 6.
                if (firstVisibleItem > 6) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }

                // Fires when the first visible position equals mData.size() minus 10; for example,
                // 30 items trigger at position 20. onScroll is called repeatedly at the same
                // position, so item blocks a second trigger there. mHasMore and mLoadingMore block
                // it when no page remains or a request is already in flight.
                if (firstVisibleItem == (mData.size() - 10) && item != firstVisibleItem && mHasMore && !mLoadingMore) {
                    //加载更多功能的代码
                    item = firstVisibleItem;
                    getLoadMore();
                }
            }
        });
        // the header row takes the first two grid positions
        header_gridview.setOnItemClickListener((parent, view, position, id) -> skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position - 2).getGoods_id())));
    }

    /**
     * This is the last position that started a load-more from scrolling, 0 before any since the
     * last refresh.
     */
    private int item = 0;
    /**
     * True when total_page reached pagenumber after the last successful load; this gates
     * scroll-triggered loads.
     */
    private boolean mHasMore;
    /**
     * True while a load-more request is outstanding.
     */
    private boolean mLoadingMore;

    /**
     * img_back_top jumps the grid to its first position. tv_reload shows the loading dialog and
     * rechecks connectivity, which hides the dialog again if the device is still offline.
     */
    @OnClick({
            R.id.img_back_top,
            R.id.tv_reload
    })
    public void onClick(View view) {
        switch (view.getId()) {
            //返回顶部
            case R.id.img_back_top:
                header_gridview.setSelection(0);
                break;
            case R.id.tv_reload:
                showLoadingDialog();
                isInternet();
                break;
        }
    }

}
