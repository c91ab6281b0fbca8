/*
 * Lists the current user's crowdfunding orders in a pull-to-refresh list that pages through
 * getRaise 20 items at a time. initView binds the views, attaches the adapter to the backing list,
 * and starts the first load. Refresh replaces the list with page 1, and load-more appends page
 * pageNumber. Whether load-more stays enabled depends on the server's hasMore flag, not on a page
 * count.
 */
package com.daltalix.spellgroup.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.GroupListAdapter;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.Order;
import com.daltalix.spellgroup.reponse.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class MyCrowdFundingActivity extends BaseActivity {
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.test_list_view)
    ListView mListView;
    @Bind(R.id.tv_nomessage)
    TextView tv_nomessage;
    private GroupListAdapter mAdapter;
    /**
     * The page size is kept as a string because it goes straight into the request map, where
     * appending an empty string leaves it unchanged.
     */
    private String pagesize = "20";
    /**
     * The next page for load-more. Each successful refresh resets it to 2, and each successful
     * load-more raises it by one.
     */
    private int pageNumber = 1;
    /**
     * The backing list shared with mAdapter. It is cleared and refilled in place, never replaced.
     */
    private List<Order> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lucky);
        // Views are bound in initView, not here, so the bound fields stay null until initView
        // runs.
        initVisibilityBack(View.VISIBLE);
        setTitle("为我点赞");
        initBack();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initApi();
        mAdapter = new GroupListAdapter(mContext, list);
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
        showLoadingDialog();
        getRefreshData();
    }


    @Override
    public void initListening() {
    }

    private void getRefreshData() {
        Map<String, String> map = new HashMap<>();
        // user_id is read from getUser_2 on every request, so a user must be available before any
        // load starts.
        map.put("user_id", getUser_2().getUser_id());
        map.put("page", "1");
        map.put("pagesize", pagesize + "");
        Subscription subscription = mApiWrapper.getRaise(map).subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<PageData<List<Order>>>>() {
            @Override
            public void onError(BaseReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                ptrClassicFrameLayout.refreshComplete();
                showToast(mHttpExceptionBean.getMsg());

            }

            @Override
            public void onNext(BaseReponse<PageData<List<Order>>> response) {


                ptrClassicFrameLayout.refreshComplete();
                // Load-more follows the server's hasMore flag for this page. The empty message is
                // updated only here, so it reflects page 1 alone.
                ptrClassicFrameLayout.setLoadMoreEnable(response.getResult().hasMore());
                pageNumber = 2;
                list.clear();
                list.addAll(response.getResult().getItems());
                mAdapter.notifyDataSetChanged();
                tv_nomessage.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

            }
        }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Requests page pageNumber and appends its items. pageNumber rises only on success, so a
     * failed load is retried with the same page. For example, after a refresh pageNumber is 2, and
     * one successful load-more makes it 3.
     */
    private void getMoreData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", getUser_2().getUser_id());
        map.put("pagesize", pagesize + "");
        map.put("page", pageNumber + "");
        Subscription subscription = mApiWrapper.getRaise(map).subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<PageData<List<Order>>>>() {
            @Override
            public void onError(BaseReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                ptrClassicFrameLayout.loadMoreComplete(true);
                showToast(mHttpExceptionBean.getMsg());

            }

            @Override
            public void onNext(BaseReponse<PageData<List<Order>>> response) {


                ptrClassicFrameLayout.loadMoreComplete(true);
                list.addAll(response.getResult().getItems());
                mAdapter.notifyDataSetChanged();
                // Both the load-more footer and any refresh header are finished before load-more
                // is re-evaluated from hasMore.
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(response.getResult().hasMore());
                pageNumber++;
            }
        }));
        mCompositeSubscription.add(subscription);
    }


    @Override
    protected void onDestroy() {
        // Unbinds before calling super.onDestroy, so the bound view fields are cleared as part of
        // destruction.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
