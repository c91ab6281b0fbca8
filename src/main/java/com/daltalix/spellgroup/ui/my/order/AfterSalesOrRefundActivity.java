/*
 * Shows orders from getReturn_goods_list in a pull-to-refresh list that loads more pages on
 * demand, with AfterListAdapter drawing the rows. It reuses the activity_my_lucky layout, so the
 * same three view ids are bound. initView binds the views, shares list with the adapter, routes
 * the pull and load-more triggers, shows a loading dialog and starts the first refresh.
 * initListening opens OrderDetailActivity for a tapped row. A refresh replaces the rows with page
 * 1, and a load-more appends the page held in pageNumber.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.Order;
import com.daltalix.spellgroup.reponse.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

public class AfterSalesOrRefundActivity extends BaseActivity {
    private String pagesize = "20";
    /**
     * The page getMoreData will request next: 2 after a successful refresh, then one higher after
     * each successful load-more.
     */
    private int pageNumber = 1;
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.test_list_view)
    ListView mListView;
    @Bind(R.id.tv_nomessage)
    TextView tv_nomessage;

    /**
     * Shared by reference with AfterListAdapter and only ever cleared or appended to, so the
     * adapter and the click handler see the same rows.
     */
    private List<Order> list = new ArrayList<>();
    private AfterListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lucky);
        initVisibilityBack(View.VISIBLE);
        setTitle("退款/售后");
        initBack();
    }

    @Override
    public void initView() {
        initApi();
        ButterKnife.bind(this);
        mAdapter = new AfterListAdapter(mContext, list);
        mListView.setAdapter(mAdapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefreshData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getMoreData();
            }
        });
        // The dialog is raised only for this first load. Later pulls show the frame's own
        // indicator.
        showLoadingDialog();
        getRefreshData();

    }

    @Override
    public void initListening() {
       mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The row position is used as an index into list, the same list the adapter draws
               // from, so the tapped row's order id is the one passed on.
               skipAct(OrderDetailActivity.class,new BasicNameValuePair("order_id",list.get(position).getOrder_id()));
           }
       });
    }

    private void getRefreshData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", getUser_2().getUser_id());
        map.put("page", "1");
        map.put("pagesize", pagesize + "");

        Subscription subscribe = mApiWrapper.getReturn_goods_list(map)
                .subscribe(new MySubscriber<>(new SimpleMyCallBack<BaseReponse<PageData<List<Order>>>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // Stops the pull indicator even on failure. The rows and pageNumber stay
                        // untouched.
                        ptrClassicFrameLayout.refreshComplete();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<PageData<List<Order>>> reponse) {
                        ptrClassicFrameLayout.refreshComplete();
                        // Load-more is only offered while the result says more pages exist.
                        ptrClassicFrameLayout.setLoadMoreEnable(reponse.getResult().hasMore());
                        pageNumber = 2;
                        // Clearing before adding drops rows from earlier load-mores, so after a
                        // refresh the list holds exactly page 1.
                        list.clear();
                        list.addAll(reponse.getResult().getItems());
                        mAdapter.notifyDataSetChanged();
                        // The empty-state text appears only when the refreshed page returned no
                        // orders.
                        tv_nomessage.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

                    }
                }));
        mCompositeSubscription.add(subscribe);

    }

    /**
     * For example, after one refresh and one load-more, pageNumber is 3, so this call asks for
     * page 3 with a page size of 20.
     */
    private void getMoreData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", getUser_2().getUser_id());
        map.put("pagesize", pagesize + "");
        map.put("page", pageNumber + "");
        Subscription subscribe = mApiWrapper.getReturn_goods_list(map).

                subscribe(new MySubscriber<>(new SimpleMyCallBack<BaseReponse<PageData<List<Order>>>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        // A failure keeps pageNumber as it is, so the next load-more asks for the
                        // same page again.
                        showToast(mHttpExceptionBean.getMsg());

                    }

                    @Override
                    public void onNext(BaseReponse<PageData<List<Order>>> reponse) {
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        list.addAll(reponse.getResult().getItems());
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.setLoadMoreEnable(reponse.getResult().hasMore());
                        // Advanced only after the page has been appended.
                        pageNumber++;

                    }
                }));
        mCompositeSubscription.add(subscribe);
    }
}
