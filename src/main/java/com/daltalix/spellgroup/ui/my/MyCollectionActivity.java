/*
 * Shows the user's saved goods and saved stores as two tabbed pull-to-refresh lists that page
 * through the collection endpoints. initData connects each list's adapter to a backing list, mData
 * for goods and mStoreData for stores, and requests the first page of both. Refresh handlers
 * reload page 1 and replace the list. Load-more handlers append the next page and advance a page
 * counter. onViewClicked swaps the visible frame and sets mIndex, which the store refresh reads
 * before it touches the shared empty-message view. Removing a goods entry goes through getDelete,
 * which reloads the goods list from page 1 on success.
 */
package com.daltalix.spellgroup.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.CollectionGoodsAdapter;
import com.daltalix.spellgroup.adapter.CollectionStoreAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.model.good.StoreCollerList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.common.StoreActivity;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.listView.MyListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

public class MyCollectionActivity extends BasicActivity {

    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.swipe_target)
    ListView listView;
    @Bind(R.id.tv_message)
    TextView tv_nomessage;
    @Bind(R.id.rl_no_message)
    LinearLayout rl_no_message;
    @Bind(R.id.swipe_target_store)
    MyListview mSwipeTargetStore;
    @Bind(R.id.tv_item_goods)
    TextView mTvItemGoods;
    @Bind(R.id.tv_item_store)
    TextView mTvItemStore;
    @Bind(R.id.list_view_frame_store)
    PtrClassicFrameLayout mListViewFrameStore;

    /**
     * pagenumber is the next goods page to request. A successful refresh sets it to 2, and each
     * successful load-more adds one.
     */
    private int pagesize = 30, pagenumber = 1;
    /**
     * mData and mStoreData are the same list objects handed to the adapters in initData. They are
     * only cleared and refilled in place, and each change is followed by notifyDataSetChanged.
     */
    private List<BaseGoodsModle> mData = new ArrayList<>();
    private CollectionGoodsAdapter mAdapter;
    private List<StoreCollerList.ResultBean.ListBean> mStoreData =new ArrayList<>();
    private CollectionStoreAdapter mAdapter1;
    /**
     * mPagenumber2 is the next store page to request. getStoreData sets it to 2, and
     * getStoreDataMore raises it.
     */
    private int mPagenumber2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_collection);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initVisibilityBack(View.VISIBLE);
        ButterKnife.bind(this);
        setTitle("我的收藏");
        initBack();
        initApi();
        initData();
        // This runs after initData, so the empty view starts with goods wording. onViewClicked
        // replaces the text on each tab switch.
        tv_nomessage.setText("没有收藏商品!");
    }

    @Override
    public void initListening() {
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // The click position is used directly as an index into mData, the list behind the
            // goods adapter.
            skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(i).getGoods_id()));
        });
        mSwipeTargetStore.setOnItemClickListener((adapterView, view, i, l) -> {
            // The store click position is used the same way, as an index into mStoreData.
            skipAct(StoreActivity.class, new BasicNameValuePair("id", mStoreData.get(i).getStore_id()));
        });
    }

    public void initData() {
        mAdapter = new CollectionGoodsAdapter(mContext, mData);
        listView.setAdapter(mAdapter);
        mAdapter1 = new CollectionStoreAdapter(mContext,mStoreData);
        mSwipeTargetStore.setAdapter(mAdapter1);
        // Pulling down on the goods frame reloads page 1 and replaces mData.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(() ->
                getPageData());
        // Both tabs load their first page up front. Switching tabs later shows data that is
        // already loaded and sends no request.
        getData();
        getStoreData();
        // selection 0 removes the goods from the collection, anything else opens its store
        mAdapter.setSelectListen((position, selcet) -> {
            if (selcet == 0) {
                // Removal is by goods id. On success getDelete reloads the goods list from page 1
                // instead of removing the row locally.
                getDelete(mData.get(position).getGoods_id());
            } else {
                Intent intent = new Intent(mContext, StoreActivity.class);
                intent.putExtra("id", mData.get(position).getStore_id());
                startActivity(intent);
            }
        });
        mListViewFrameStore.setOnLoadMoreListener(() ->{
                getStoreDataMore();
        });
        mListViewFrameStore.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getStoreData();
            }
        });
        // Store load-more starts disabled. Only a store response that reports further pages turns
        // it on.
        mListViewFrameStore.setLoadMoreEnable(false);
    }

    /**
     * Reloads the store collection from page 1. It resets mPagenumber2 to 2, replaces mStoreData
     * with the returned list, and enables load-more only while 2 <= page_total. For example,
     * page_total 1 turns load-more off and page_total 3 turns it on.
     */
    private void getStoreData() {
        Map<String,String> map =new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("page", "1");
        Subscription  subscription = mApiWrapper.getStoreCollectList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<StoreCollerList>>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
                // refreshComplete is also called on failure, so the pull-to-refresh header is
                // released either way. mStoreData keeps its previous contents.
                mListViewFrameStore.refreshComplete();
            }

            @Override
            public void onNext(BasicReponse<StoreCollerList> response) {
                mPagenumber2 = 2;
                mStoreData.clear();

                // A null result or list leaves mStoreData empty after the clear, so the empty view
                // can appear.
                if (response.getData().getResult() != null&&response.getData().getResult().getList()!=null&& response.getData().getResult().getList().size() > 0) {
                    mStoreData.addAll(response.getData().getResult().getList());
                }
                mAdapter1.notifyDataSetChanged();
                mListViewFrameStore.refreshComplete();
                // The empty view is shared by both tabs, so here it is updated only while the
                // store tab is selected.
                if (mIndex == 1)
                    rl_no_message.setVisibility(mStoreData.isEmpty() ? View.VISIBLE : View.GONE);
                // When result or list is null, the load-more state is left as it was.
                if (response.getData().getResult() != null && response.getData().getResult().getList() != null)
                    mListViewFrameStore.setLoadMoreEnable(mPagenumber2 <= (response.getData().getResult().getPage_total()));
            }
        }));
        mCompositeSubscription.add(subscription);
    }
    /**
     * Fetches page mPagenumber2 and appends it to mStoreData. The counter is raised before the
     * page_total check: with mPagenumber2 at 2 and page_total 2, it becomes 3 and load-more turns
     * off. On failure the counter is unchanged, so the next load-more asks for the same page.
     */
    private void getStoreDataMore() {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("page", mPagenumber2 + "");
        Subscription subscription = mApiWrapper.getStoreCollectList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<StoreCollerList>>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
                // The load-more footer is finished on failure too, so another load-more can start.
                mListViewFrameStore.loadMoreComplete(true);
            }

            @Override
            public void onNext(BasicReponse<StoreCollerList> response) {
                mPagenumber2++;
                if (response.getData().getResult()!=null && response.getData().getResult().getList()!=null && response.getData().getResult().getList().size() > 0) {
                    mStoreData.addAll(response.getData().getResult().getList());
                }
                mAdapter1.notifyDataSetChanged();
                mListViewFrameStore.loadMoreComplete(true);
                if (response.getData().getResult()!=null && response.getData().getResult().getList() != null)
                    mListViewFrameStore.setLoadMoreEnable(mPagenumber2 <= response.getData().getResult().getPage_total());
            }
        }));
        mCompositeSubscription.add(subscription);

    }

    /**
     * Sends the token and one goods id to removeCollect. The response body is not read, so any
     * onNext is treated as success and triggers a full goods reload.
     */
    private void getDelete(String goods_id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("goods_id", goods_id);
        Subscription subscription = mApiWrapper.removeCollect(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse goodsDetailsBasicReponse) {
                        showToast("取消收藏");
                        getData();
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Refreshes the goods list. It sets pagenumber to 2, replaces mData, keeps load-more enabled
     * while pagenumber <= total_page, and shows the empty view whenever mData ends up empty. Goods
     * responses use getTotal_page, while store responses use getPage_total.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("page", "1");
        Subscription subscription = mApiWrapper.getCollectList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
                ptrClassicFrameLayout.refreshComplete();

            }

            @Override
            public void onNext(BasicReponse<GoodList> response) {

                pagenumber = 2;
                mData.clear();

                // A null result or list leaves mData empty after the clear, and the empty view
                // then shows.
                if (response.getData().getResult() != null&& response.getData().getResult().getList()!=null && response.getData().getResult().getList().size() > 0) {
                    mData.addAll(response.getData().getResult().getList());
                }
                mAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                if (response.getData().getResult() != null && response.getData().getResult().getList() != null)
                    ptrClassicFrameLayout.setLoadMoreEnable(pagenumber <= (response.getData().getResult().getTotal_page()));
                rl_no_message.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);

            }
        }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Appends page pagenumber to mData. A non-null list is added even when it is empty. pagenumber
     * is raised after the add, then compared with total_page. For example, with pagenumber 2 and
     * total_page 3 it becomes 3 and load-more stays on. The next success makes it 4 and turns
     * load-more off. A failure leaves pagenumber unchanged.
     */
    private void getPageData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("page", pagenumber + "");
        Subscription subscription = mApiWrapper.getCollectList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
                ptrClassicFrameLayout.loadMoreComplete(true);

            }

            @Override
            public void onNext(BasicReponse<GoodList> response) {
                if (response.getData().getResult() != null && response.getData().getResult().getList() != null) {
                    mData.addAll(response.getData().getResult().getList());
                }
                mAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
                pagenumber++;
                if (response.getData().getResult() != null && response.getData().getResult().getList() != null)
                    ptrClassicFrameLayout.setLoadMoreEnable(pagenumber <= (response.getData().getResult().getTotal_page()));

            }
        }));
        mCompositeSubscription.add(subscription);
    }
    @OnClick({R.id.tv_item_goods,R.id.tv_item_store})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tv_item_store:
                if (mIndex!=1){
                    mTvItemStore.setTextColor(Color.parseColor("#FF4862"));
                    mTvItemGoods.setTextColor(Color.parseColor("#4C4C4C"));
                    mIndex = 1;
                    mListViewFrameStore.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    // This reads mStoreData as already loaded. A tab switch sends no request.
                    rl_no_message.setVisibility(mStoreData.isEmpty() ? View.VISIBLE : View.GONE);
                    tv_nomessage.setText("您还没有收藏店铺哦！");
                }
                break;
            case R.id.tv_item_goods:
                if (mIndex!=0){
                    mIndex = 0;
                    mTvItemGoods.setTextColor(Color.parseColor("#FF4862"));
                    mTvItemStore.setTextColor(Color.parseColor("#4C4C4C"));
                    mListViewFrameStore.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    rl_no_message.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                    tv_nomessage.setText("您还没有收藏商品哦！");
                }
                break;
        }
    }
    // selected tab: 0 goods, 1 stores
    private int mIndex = 0;
}
