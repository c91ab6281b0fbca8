/*
 * Shows the save-money screen: a header grid of is_special 11 goods under an optional ad image,
 * with pull-to-refresh and paging. Each refresh runs in order: initHeader fetches type 3 ads and
 * keeps the first ad's code as mUrl, then getRefresh reloads page one, rebuilds the header and
 * installs a new adapter over mData. Load more, from a pull-up or from scrolling near the end,
 * appends the page held in pagenumber and advances it. mData is shared by the adapter, the
 * item-click handler and the preload check.
 */
package com.daltalix.spellgroup.ui.home;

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
import com.daltalix.spellgroup.model.AdPicModel;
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
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * 省钱大法
 */
public class SaveMoneyActivity extends BasicActivity {

    @Bind(R.id.header_gridview)
    HeaderGridView header_gridview;
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.img_back_top)
    ImageView img_back_top;
    private GoodsGridViewGoodsAdapter mAdapter;
    private int pagesize = 30;
    /**
     * Next page for getLoadMore; each refresh resets it to 2.
     */
    private int pagenumber = 1;
    private ArrayList<BaseGoodsModle> mData = new ArrayList<>();
    View headerView;
    /**
     * Code of the first ad from the last non-empty ad response; it stays null, or keeps its
     * earlier value, when a response has no ads.
     */
    String mUrl;
    /**
     * Last firstVisibleItem that triggered a preload, so resting on that position does not request
     * again.
     */
    private int item = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_special_nine);
    }

    @Override
    public void initView() {
        // Views are bound against mContentView before initData, whose callbacks use the bound grid
        // and layout.
        ButterKnife.bind(this, this.mContentView);
        initVisibilityBack(0);
        initBack();
        setTitle("省钱大法");
        initApi();
        initData();

    }

    public void initData() {
        initHeader();
        // A pull-down reruns initHeader, so the ad and the goods both reload.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                initHeader();
            }

            @Override
            public void loadMore() {
                getLoadMore();
            }
        });
        showLoadingDialog();
    }

    private void initHeader() {
        Map<String, String> map = new HashMap();
        map.put("type", "3");
        Subscription subscription = mApiWrapper.getAdPic(map)
                .subscribe(newMySubscriber(
                        new SimpleMyCallBack<BasicReponse<AdPicModel>>() {
                            @Override
                            public void onError(BasicReponse mHttpExceptionBean) {
                                super.onError(mHttpExceptionBean);
                                showToast(mHttpExceptionBean.getMsg());
                                getRefresh();
                            }

                            @Override
                            public void onNext(BasicReponse<AdPicModel> adListModle) {
                                // With no ads, mUrl is left as it was, so initHeadView hides the
                                // image only if no ad has ever arrived.
                                if (adListModle.getData().getResult().getList() != null
                                        && adListModle.getData().getResult().getList().size() > 0) {
                                    mUrl=adListModle.getData().getResult().getList().get(0).getAd_code();
                                }
                                // Goods load after the ad request returns; onError loads them too.
                                getRefresh();
                            }
                        }));
        mCompositeSubscription.add(subscription);

    }

    private void getRefresh() {
        Map<String, String> map = new HashMap();
        map.put("is_special", "11");
        map.put("page", "1");
        Subscription subscription = mApiWrapper.getGoodsList(map).subscribe(newMySubscriber(
                new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        pullToRefreshLayout.finishRefresh();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> goodListModle) {
                        // Page 1 has just loaded, so the next load more asks for page 2; load more
                        // stays on only while pagenumber is at most total_page.
                        pagenumber = 2;
                        // Clearing first makes a refresh replace the goods rather than append to
                        // them.
                        mData.clear();
                        mData.addAll(goodListModle.getData().getResult().getList());
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.setCanLoadMore(pagenumber <= goodListModle.getData().getResult().getTotal_page());
                        // The header is rebuilt from mUrl and a fresh adapter is set on every
                        // refresh; mAdapter is created only here, so getLoadMore checks it for
                        // null when a page arrives before the first refresh.
                        initHeadView();
                        mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
                        header_gridview.setAdapter(mAdapter);

                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Appends the page in pagenumber; e.g. pagenumber 2 with total_page 2 appends page 2, moves
     * pagenumber to 3 and turns load more off, since 3 <= 2 fails.
     */
    public void getLoadMore() {
        Map<String, String> map = new HashMap();
        map.put("is_special", "11");
        map.put("page", pagenumber + "");
        Subscription subscription = mApiWrapper.getGoodsList(map).subscribe(newMySubscriber(
                new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        pullToRefreshLayout.finishLoadMore();
                        // A failure switches load more off without advancing pagenumber.
                        pullToRefreshLayout.setCanLoadMore(false);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> goodListModle) {
                        mData.addAll(goodListModle.getData().getResult().getList());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        pagenumber++;
                        pullToRefreshLayout.finishLoadMore();
                        pullToRefreshLayout.setCanLoadMore(pagenumber <= goodListModle.getData().getResult().getTotal_page());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void initHeadView() {
        // Removing the old header first keeps a single header across refreshes; headerView holds
        // the reference needed for that removal.
        if (header_gridview.getHeaderViewCount() > 0) {
            header_gridview.removeHeaderView(headerView);
        }
        headerView = LayoutInflater.from(this).inflate(R.layout.headerview_image, header_gridview, false);
        ImageView iv_area_activity = (ImageView) headerView.findViewById(R.id.iv_area_activity);
        // Without an ad code the image view is hidden, while the header itself is still added.
        if (mUrl != null) {
            GildeUtils.loadImage(mUrl, this, iv_area_activity, DiskCacheStrategy.ALL);
        } else {
            iv_area_activity.setVisibility(View.GONE);
        }
        header_gridview.addHeaderView(headerView);
    }

    @Override
    public void initListening() {
        header_gridview.setOnItemClickListener((adapterView, view, position, id) -> {
            // The first two positions come before the goods, so the goods index is position minus
            // two: position 2 opens mData.get(0).
            if (position > 1) {
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position - 2).getGoods_id()));
            }
        });
        header_gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // Past item 6 the back-to-top image shows; otherwise it hides.
                if (firstVisibleItem > 6) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }

                //预加载更多
                if (firstVisibleItem == mData.size() - 10 && item != firstVisibleItem) {
                    item = firstVisibleItem;
                    getLoadMore();
                }

            }
        });
    }

    /**
     * 返回到顶部
     */
    @OnClick(R.id.img_back_top)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_top://回到顶部
                // Jumps the grid straight back to position 0, where the header sits.
                header_gridview.setSelection(0);
                break;
            default:
                break;
        }
    }

}
