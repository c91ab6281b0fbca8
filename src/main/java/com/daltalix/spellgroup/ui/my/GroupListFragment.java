/*
 * Lists the user's Order records of one kind, chosen by the "type" argument, with pull-to-refresh
 * and load-more. initView binds the views inside the inflated content view, and initData reads the
 * argument, attaches the adapter to the shared list and starts loading. getRefreshData fetches
 * page 1 and replaces the list, getMoreData appends the page held in pageNumber, and the server's
 * hasMore flag switches load-more on or off after each response. Two refreshable layouts take
 * turns: the list frame when there are rows and the empty-state layout when there are none, and
 * pulling either one reloads page 1.
 */
package com.daltalix.spellgroup.ui.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.GroupListAdapter;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseFragment;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.Order;
import com.daltalix.spellgroup.reponse.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class GroupListFragment extends BaseFragment {

    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.test_list_view)
    ListView mListView;
    @Bind(R.id.ll_no_data)
    PtrClassicFrameLayout tv_nomessage;
    private String type;
    private GroupListAdapter mAdapter;
    /**
     * Page size sent with every request, kept as a string because the request map holds strings.
     */
    private String pagesize = "20";
    /**
     * Page to request on the next load-more; set to 2 after page 1 arrives and incremented after
     * each later page.
     */
    private int pageNumber = 1;
    private List<Order> list = new ArrayList<>();

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    public void initView() {
        // Views are looked up inside mContentView; initData uses these fields, so this binding has
        // to be in place first.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void initData() {
        // getArguments() must hold a "type" string, which is passed unchanged as the type
        // parameter of every request.
        type = getArguments().getString("type");
        initApi();
        mAdapter = new GroupListAdapter(mContext, list);
        mListView.setAdapter(mAdapter);
        // After 150 ms, the list frame starts an automatic refresh with its indicator shown.
        tv_nomessage.postDelayed(() -> ptrClassicFrameLayout.autoRefresh(true), 150);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefreshData();
            }
        });

        // The empty-state layout gets the same handler, so pulling on it while the list is empty
        // retries page 1; it never offers load-more.
        tv_nomessage.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefreshData();
            }
        });
        tv_nomessage.setLoadMoreEnable(false);
        ptrClassicFrameLayout.setOnLoadMoreListener(() -> getMoreData());
        // Also requests page 1 right away, without waiting for the delayed auto refresh.
        getRefreshData();
    }


    private void getRefreshData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", getUser().getUser_id());
        map.put("type", type);
        map.put("page", "1");
        map.put("pagesize", "" + pagesize);
        Subscription subscription = mApiWrapper.getUserPromList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<PageData<List<Order>>>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        tv_nomessage.refreshComplete();
                        ptrClassicFrameLayout.refreshComplete();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(final BaseReponse<PageData<List<Order>>> response) {
                        // Either layout may have started this request, so the empty-state
                        // indicator is stopped here and the list frame's below.
                        tv_nomessage.refreshComplete();
                        ptrClassicFrameLayout.setLoadMoreEnable(response.getResult().hasMore());
                        pageNumber = 2;
                        list.clear();
                        list.addAll(response.getResult().getItems());
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        // An empty result hides the list frame and shows the empty-state layout;
                        // any rows reverse that.
                        ptrClassicFrameLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        tv_nomessage.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 加载更多
     */
    private void getMoreData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", getUser().getUser_id());
        map.put("type", type);
        map.put("pagesize", "" + pagesize);//页大小
        map.put("page", "" + pageNumber);//页码
        Subscription subscription = mApiWrapper.getUserPromList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<PageData<List<Order>>>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // The load-more indicator is finished on failure too; pageNumber is not
                        // advanced, so the next load-more asks for the same page.
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<PageData<List<Order>>> response) {
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        list.addAll(response.getResult().getItems());
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.setLoadMoreEnable(response.getResult().hasMore());
                        // Incremented after appending, so it names the page after the last one
                        // received.
                        pageNumber++;
                    }
                }));
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void initListening() {

    }
}
