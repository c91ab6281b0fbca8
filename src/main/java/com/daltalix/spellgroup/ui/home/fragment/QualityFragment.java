/*
 * Shows a fixed special goods list in a pull-to-refresh grid, paging through the goods-list
 * endpoint with is_special "12". initView binds the views, sets the title and calls initData,
 * which installs the refresh listener, shows the loading dialog and requests page 1. getRefresh
 * replaces mData and creates a new adapter, and getLoadMore appends the next page. The scroll
 * listener triggers load-more near the end of the list and toggles a back-to-top button.
 * pagenumber, item, hasMore and loadingMore are shared by these paths.
 */
package com.daltalix.spellgroup.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicFragment;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

public class QualityFragment extends BasicFragment {

    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.header_gridview)
    HeaderGridView header_gridview;
    @Bind(R.id.img_back_top)
    ImageView img_back_top;
    private int pagesize = 30;
    private int pagenumber = 1;
    /**
     * Backing list for mAdapter. Each refresh hands it to a new adapter, and load-more appends to
     * it in place.
     */
    private ArrayList<BaseGoodsModle> mData = new ArrayList<>();
    private GoodsGridViewGoodsAdapter mAdapter;
    private String type;
    View headerView;

    @Override
    public int onSetLayoutId() {
        return R.layout.activity_special_nine;
    }

    @Override
    public void initView() {
        // Fields must be bound before initData runs, because initData reaches pullToRefreshLayout.
        ButterKnife.bind(this, mContentView);
        type = "11";
        String title = "品质水果";
        setTitle(title);
        initApi();
        initData();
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
        showLoadingDialog();
        getRefresh();
    }

    /**
     * Requests page 1. On success it replaces mData, sets pagenumber to 2, resets item, and
     * enables load-more only when total_page is at least 2. It then sets a fresh adapter on the
     * grid. On error it only stops the spinner and shows a toast.
     */
    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("is_special", "12");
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
                    public void onNext(BasicReponse<GoodList> mBaseReponse) {
                        pagenumber = 2;
                        item = 0;
                        mData.clear();
                        mData.addAll(mBaseReponse.getData().getResult().getList());
                        pullToRefreshLayout.finishRefresh();
                        hasMore = pagenumber <= mBaseReponse.getData().getResult().getTotal_page();
                        pullToRefreshLayout.setCanLoadMore(hasMore);
                        // mAdapter is assigned only here, so the notifyDataSetChanged call in
                        // getLoadMore depends on a refresh having succeeded first.
                        mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
                        header_gridview.setAdapter(mAdapter);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Requests page pagenumber and appends the results. loadingMore is raised first so onScroll
     * cannot start an overlapping request, and it is lowered on both outcomes. pagenumber advances
     * only on success, so a failed page is retried on the next attempt.
     */
    public void getLoadMore() {
        Map<String, String> map = new HashMap<>();
        map.put("is_special", "12");
        map.put("page", "" + pagenumber);
        loadingMore = true;
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        loadingMore = false;
                        pullToRefreshLayout.finishLoadMore();
                        showToast(mHttpExceptionBean.getMsg());
                    }
                    @Override
                    public void onNext(BasicReponse<GoodList> mBaseReponse) {
                        mData.addAll(mBaseReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        loadingMore = false;
                        pullToRefreshLayout.finishLoadMore();
                        pagenumber++;
                        // For example, with total_page 2, loading page 2 makes pagenumber 3; 3 <=
                        // 2 is false, so load-more turns off.
                        hasMore = pagenumber <= mBaseReponse.getData().getResult().getTotal_page();
                        pullToRefreshLayout.setCanLoadMore(hasMore);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void initListening() {
        header_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added to this grid, so position indexes mData directly.
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position).getGoods_id()));
            }
        });
        header_gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (firstVisibleItem > 6) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }

                // Triggers when the first visible position is 10 short of the list size; for
                // example, 30 items trigger at position 20. item stops repeated triggers at that
                // same position until a refresh resets it to 0.
                if (firstVisibleItem == (mData.size() - 10) && item != firstVisibleItem && hasMore && !loadingMore) {
                    //加载更多功能的代码
                    item = firstVisibleItem;
                    getLoadMore();
                }
            }
        });
    }

    private int item = 0;
    private boolean hasMore;
    private boolean loadingMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the root view returned by the base class, so they point at the views
        // of this instance.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so no handler may touch those views after this point.
        ButterKnife.unbind(this);
    }

    @OnClick({
            R.id.img_back_top,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            //返回顶部
            case R.id.img_back_top:
                header_gridview.setSelection(0);
                break;
        }
    }

}
