/*
 * Shows a header with a banner, a list of raise goods and rolling notices, above a paged grid of
 * hot goods for the current user. initView calls initData, which inflates the header once, adds it
 * to the grid and wires pull-to-refresh. It then calls getHotGoods, which requests getTheRaise.
 * Only when that reply arrives does initHeadView fill the header and start getRolling and
 * getRefresh, so the grid's first page waits on the header request. getRefresh, getLoadMore and
 * the scroll listener share mData, pagenumber, item and loadingMore.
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
import com.daltalix.spellgroup.adapter.ListViewThumbUpForMeAdapter;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.ClassificationGoods;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.reponse.PageData;
import com.daltalix.spellgroup.reponse.Rolling;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.VerticalSwitchTextView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * 为我点赞
 */
public class ThumbUpForMeActivity extends BaseActivity{


    @Bind(R.id.header_gridview)
    HeaderGridView header_gridview;
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    private GridViewGoodsAdapter mAdapter;
    View headerView;
    @Bind(R.id.img_back_top)
    ImageView img_back_top;
    /**
     * Sent as the pagesize parameter by both getRefresh and getLoadMore, so each page holds up to
     * 30 goods.
     */
    private int pagesize = 30;
    /**
     * The next page for getLoadMore. It is set to 2 after page 1 loads and incremented after each
     * successful load-more.
     */
    private int pagenumber = 1;
    private ArrayList<Good> mData = new ArrayList<>();
    /**
     * The firstVisibleItem that last started a scroll-triggered load. It is reset to 0 on refresh
     * so the same position can fire again.
     */
    private int item = 0;
    /**
     * Guards getLoadMore against overlapping requests from pull-up and scrolling. It is cleared on
     * both success and error.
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
        initVisibilityBack(android.view.View.VISIBLE);
        initBack();
        setTitle("为我点赞");
        initApi();
        // initData must run before getHotGoods. The header reply is handled by initHeadView, which
        // looks up child views inside the headerView that initData inflates.
        initData();

        showLoadingDialog();
        getHotGoods();

    }

    public void initData() {
        // The header is inflated and added once for the life of the activity. Later header replies
        // and getRolling fill in the views inside it.
        headerView = LayoutInflater.from(this).inflate(R.layout.headerview_thumb_up_forme,header_gridview, false);
        header_gridview.addHeaderView(headerView);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A pull-down refresh reloads only page 1 of the grid. It does not reload the
                // header's banner, raise list or notices.
                getRefresh();
            }

            @Override
            public void loadMore() {
                getLoadMore();
            }
        });
    }

    private void getRefresh() {
        Map<String, String> map = new HashMap();
        map.put("pagesize", "" + pagesize);
        map.put("page","1");
        map.put("userid",getUserID());
        Subscription subscription = mApiWrapper.getHotGoods(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<PageData<List<Good>>>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        pullToRefreshLayout.finishRefresh();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<PageData<List<Good>>> response) {
                        // Page 1 is loaded, so the next load-more asks for page 2. hasMore from
                        // the reply decides whether pull-up stays enabled.
                        pagenumber=2;
                        item = 0;
                        mData.clear();
                        mData.addAll(response.getResult().getItems());
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.setCanLoadMore(response.getResult().hasMore());
                        // Each refresh builds a new adapter over mData instead of notifying the
                        // old one.
                        mAdapter = new GridViewGoodsAdapter(mContext, mData);
                        header_gridview.setAdapter(mAdapter);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void getHotGoods() {
        Map<String, String> map = new HashMap();
        map.put("userid",getUserID());
        Subscription subscription = mApiWrapper.getTheRaise(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<ClassificationGoods>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<ClassificationGoods> classificationGoodsBaseReponse) {
                        // The header data is what starts the grid's first page and the rolling
                        // notices, inside initHeadView.
                        initHeadView(classificationGoodsBaseReponse.getResult());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    public void getLoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "" + pagesize);
        // The requested page is pagenumber, which is 2 right after a refresh.
        map.put("page", "" + pagenumber);
        map.put("userid",getUserID());
        Subscription subscription = mApiWrapper.getHotGoods(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<PageData<List<Good>>>>() {

                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // On failure pagenumber is unchanged and the can-load-more flag is left as
                        // it was, so pulling up again requests the same page.
                        loadingMore = false;
                        pullToRefreshLayout.finishLoadMore();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<PageData<List<Good>>> goodsAllReponse) {
                        loadingMore = false;
                        mData.addAll(goodsAllReponse.getResult().getItems());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        pullToRefreshLayout.finishLoadMore();
                        pullToRefreshLayout.setCanLoadMore(goodsAllReponse.getResult().hasMore());
                        // pagenumber advances only after a page arrives. After a refresh, the
                        // first load-more fetches page 2, and the next one fetches page 3.
                        pagenumber++;
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void initHeadView(ClassificationGoods result) {
        // These views are looked up inside the header that initData inflated.
        ImageView iv_area_activity = (ImageView) headerView.findViewById(R.id.iv_area_activity);
        GildeUtils.loadImage(result.getBanner().getAd_code(),this, iv_area_activity, DiskCacheStrategy.ALL);
        MyListView listView = (MyListView) headerView.findViewById(R.id.listview);
        // The list is captured for the click listener. Its positions map directly to raisegoods
        // indices because that list has no header rows.
        final List<Good> raisegoods = result.getRaisegoods();
        ListViewThumbUpForMeAdapter adapter = new ListViewThumbUpForMeAdapter(mContext ,raisegoods);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id",raisegoods.get(position).getGoods_id()));
            }
        });
        // The rolling notices and page 1 of the grid are requested together, after the header
        // content is set.
        showLoadingDialog();
        getRolling();
        getRefresh();
    }
    private void getRolling() {
        Map<String, String> map = new HashMap();
        Subscription subscription = mApiWrapper.getRolling(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<List<Rolling>>>() {

                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<List<Rolling>> noticeBeanBaseResponse) {
                        // headerView is already set here, because the request that leads to
                        // getRolling starts only after initData.
                        VerticalSwitchTextView vertical_switch_textview = (VerticalSwitchTextView) headerView.findViewById(R.id.vertical_switch_textview1);
                        List<Rolling> notice = noticeBeanBaseResponse.getResult();
                        ArrayList<String> arrayList=new ArrayList<String>();
                        for (int i = 0; i < notice.size() ; i++){
                            Rolling rollingBean = notice.get(i);
                            String goods_name = rollingBean.getGoods_name();
                            String nickName = rollingBean.getNickname();
                            String mobile = rollingBean.getMobile();
                            String text="恭喜";
                            // Each notice reads "恭喜", then the mobile, or the nickname when mobile
                            // is null. It ends with "成功获得了 ", the goods name and the fixed suffix
                            // "5秒前".
                            if(mobile!=null){
                                text=text+mobile;
                            }else{
                                text=text+nickName;
                            }
                            text=text+"成功获得了 "+goods_name+" "+"5秒前";
                            arrayList.add(text);
                        }
                        // The view takes the whole list of built notice strings at once.
                        vertical_switch_textview.setTextContent(arrayList);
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
                // The back-to-top button shows only while the first visible item is past position
                // 6.
                if (firstVisibleItem > 6) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }
                // Loads the next page when the first visible item is 10 before the end of mData.
                // For example, 30 loaded goods trigger at 20. item blocks repeats at that
                // position, and loadingMore blocks overlap with pull-up.
                if (firstVisibleItem == mData.size() - 10) {
                    if (item != firstVisibleItem) {
                        item = firstVisibleItem;
                        getLoadMore();
                    }
                    Log.e("Log", "----" + firstVisibleItem + "----" + visibleItemCount + "-----------" + totalItemCount + "--------");
                }
            }
        });
        header_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are not goods. Position 2 is mData index 0.
                if (position > 1) {
                    skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position - 2).getGoods_id()));
                }
            }
        });
    }

    @OnClick({R.id.img_back_top})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back_top:
                // Scrolls the grid back to position 0, which shows the header again.
                header_gridview.setSelection(0);
                break;
        }

    }

}
