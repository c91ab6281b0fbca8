/*
 * Shows one category of the user's orders, chosen by the "type" argument, in a pull-to-refresh
 * list paged 20 at a time, and lets row buttons cancel, confirm, extend or open an order. Each
 * request runs on a new worker thread from one of five runnables, which post either a response or
 * what 5 to MyHandler, and the handler updates views on its own thread. The order a row action
 * applies to travels through the order_id field, and a successful cancel or confirm reloads page
 * 1.
 */
package com.daltalix.spellgroup.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.BaseResponse;
import com.daltalix.spellgroup.bean.OrderItem;
import com.daltalix.spellgroup.bean.OrderListResponse;
import com.daltalix.spellgroup.bean.SimpleResponse;
import com.daltalix.spellgroup.ui.common.BaseFragment;
import com.daltalix.spellgroup.ui.detail.DetailOrderActivity;
import com.daltalix.spellgroup.ui.me.adapter.OrderListAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class OrderListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Message code for extend-time results; 0xe is 14, matching case 14 in the handler.
     */
    private static final int NETWORK_DELAYED = 0xe;
    @Bind(R.id.swipe_target)
    ListView listView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private View mView;
    /**
     * Captured in onCreateView and used for the adapter and for the intents started from row
     * buttons.
     */
    private Context mContext;
    /**
     * Order category sent with every list request, read from the fragment arguments in
     * onActivityCreated.
     */
    private String type;
    private String pagesize = "20";
    private int pageNumber = 1;
    private List<OrderItem> list;
    private OrderListAdapter adapter;
    /**
     * Becomes true once the views are bound in onCreateView; until then setUserVisibleHint starts
     * no load.
     */
    private boolean isPrepared;
    /**
     * Order targeted by the last row-button press; written on the handler's thread just before
     * cancelRun, confirmRun or delayedRun starts, and read by that thread when building its
     * request.
     */
    private String order_id;
    /**
     * Loads page 1 of the current type and posts what 1, or what 5 if the request threw or parsing
     * returned null.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            OrderListResponse response=null;
            try{
                HashMap<String,String> data = new HashMap<>();
                data.put("user_id",getUser().getUser_id());
                data.put("type",type);
                data.put("page","1");
                data.put("pagesize",pagesize);
                response= JsonParser.getOrderListResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/getUserOrderList"));
            }catch (Exception e){
                e.printStackTrace();
            }
            if(response!=null) {
                handler.sendMessage(handler.obtainMessage(1,response));
            }else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Requests the page in pageNumber and posts what 2; only the handler advances pageNumber.
     */
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            OrderListResponse response=null;
            try{
                HashMap<String,String> data = new HashMap<>();
                data.put("user_id",getUser().getUser_id());
                data.put("type",type);
                data.put("pagesize",pagesize);
                data.put("page",""+pageNumber);
                response= JsonParser.getOrderListResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/getUserOrderList"));
            }catch (Exception e){
                e.printStackTrace();
            }
            if(response!=null) {
                handler.sendMessage(handler.obtainMessage(2,response));
            }else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Cancels the order in order_id and posts the result as what 25.
     */
    private Runnable cancelRun = new Runnable() {
        @Override
        public void run() {
            SimpleResponse response=null;
            HashMap<String,String> data = new HashMap<>();
            data.put("user_id",getUser().getUser_id());
            data.put("order_id", order_id);
            try {
                response = JsonParser.getSimpleResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/cancelOrder"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(response!=null) {
                handler.sendMessage(handler.obtainMessage(25,response));
            }else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Confirms the order in order_id and posts the result as what 3.
     */
    private Runnable confirmRun = new Runnable() {
        @Override
        public void run() {
            SimpleResponse response=null;
            HashMap<String,String> data = new HashMap<>();
            data.put("user_id",getUser().getUser_id());
            data.put("order_id", order_id);
            try {
                response = JsonParser.getSimpleResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/orderConfirm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(response!=null) {
                handler.sendMessage(handler.obtainMessage(3,response));
            }else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Sends order_id to the getIncreaseGoodsTime endpoint and posts the plain BaseResponse under
     * NETWORK_DELAYED.
     */
    private Runnable delayedRun = new Runnable() {
        @Override
        public void run() {
            BaseResponse response=null;
            HashMap<String,String> data = new HashMap<>();
            data.put("user_id",getUser().getUser_id());
            data.put("order_id",order_id);
            try {
                response=JsonParser.getBaseResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/getIncreaseGoodsTime"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(response!=null){
                handler.sendMessage(handler.obtainMessage(NETWORK_DELAYED,response));
            }else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Built during field initialization, so it handles messages on the thread that constructed the
     * fragment.
     */
    private MyHandler handler = new MyHandler(getActivity());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // Inflated without a parent, so the root's layout params are not taken from a container.
        mView = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, mView);
        isPrepared = true;
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with arguments holding "type"; a null getArguments() here
        // would throw.
        type = getArguments().getString("type");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Turns on the load-more spinner by hand when scrolling stops with the last row fully
        // reached.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && (view.getLastVisiblePosition() == view.getCount() - 1)
                        && !ViewCompat.canScrollVertically(view, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Reads the list field, which is the adapter's backing list, so the tapped position maps
        // straight to its order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),DetailOrderActivity.class);
                intent.putExtra("order_id",list.get(position).getOrder_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads page 1 whenever the hint changes after views exist, whether the fragment is becoming
     * visible or hidden, and without showing the refresh spinner.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isPrepared){
            new Thread(run).start();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reloads page 1 with the spinner on every resume, so returning from an order's detail or
     * logistics screen fetches the list again.
     */
    @Override
    public void onResume() {
        refresh();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Shows the spinner first; the handler's case 1 or default branch turns it off again.
     */
    private void refresh(){
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    /**
     * Hides spinners when the fragment pauses; requests still in flight deliver to the handler as
     * usual.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * The spinner is cleared by case 2 or the default branch when the request ends.
     */
    @Override
    public void onLoadMore() {
        new Thread(pageRun).start();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // ButterKnife.unbind in onDestroy nulls the bound views, so results arriving after
            // that are dropped.
            if (swipeToLoadLayout == null) {
                return;
            }
            switch (msg.what){
                // Replaces list and adapter with page 1, discarding appended pages; a success with
                // no result or no items only stops the spinner.
                case 1: {
                    swipeToLoadLayout.setRefreshing(false);
                    OrderListResponse response = (OrderListResponse) msg.obj;
                    if (response.isSuccess()) {
                        if (response.getResult() != null) {
                            // set adapter
                            if (response.getResult().getItems() != null) {
                                list = response.getResult().getItems();
                                adapter = new OrderListAdapter(mContext, list);
                                // Row buttons report the tapped view and the row position;
                                // order_id is stored before any request thread starts because the
                                // runnables read it from the field.
                                adapter.setCallBack(new OrderListAdapter.CallBack() {
                                    @Override
                                    public void callBackListener(final int position, View v) {
                                        order_id = list.get(position).getOrder_id();
                                        switch (v.getId()){
                                            // The branch is chosen by the id of the tapped view
                                            // inside the row; ids not listed do nothing.
                                            case R.id.tv_detail_prom :
                                                // 取消订单
                                                new Thread(cancelRun).start();
                                                break;
                                            case R.id.tv_confirm:
                                                new Thread(confirmRun).start();
                                                break;
                                            case R.id.tv_logistics: {
                                                Intent intent = new Intent(mContext, LogisticsActivity.class);
                                                intent.putExtra("order_id", list.get(position).getOrder_id());
                                                startActivity(intent);
                                            }
                                            break;
                                            case R.id.tv_delayed:
                                                new Thread(delayedRun).start();
                                                break;
                                            // Opens the same detail screen as tapping the row
                                            // itself.
                                            case R.id.tv_detail_order: {
                                                // 去付款: the order's page, where 立即支付 is
                                                Intent intent = new Intent(mContext, DetailOrderActivity.class);
                                                intent.putExtra("order_id", list.get(position).getOrder_id());
                                                startActivity(intent);
                                            }
                                            break;
                                        }
                                    }
                                });
                                listView.setAdapter(adapter);
                                // Next load-more asks for page 2; after two successful appends it
                                // would ask for page 4.
                                pageNumber=2;
                            }
                        }
                    } else {
                        // show error toast
                        showErrorToast(response.getMsg());
                    }
                    break;
                }
                // Appends only after page 1 has set up list and adapter; otherwise the items are
                // dropped and pageNumber is left as is.
                case 2: {
                    swipeToLoadLayout.setLoadingMore(false);
                    OrderListResponse pageResponse = (OrderListResponse) msg.obj;
                    if (pageResponse.isSuccess()) {
                        if (pageResponse.getResult() != null && pageResponse.getResult().getItems() != null
                                && list != null && adapter != null) {
                            List<OrderItem> tempList = pageResponse.getResult().getItems();
                            list.addAll(tempList);
                            adapter.notifyDataSetChanged();
                            // Advances only after a successful append, so a failed page is
                            // requested again next time.
                            pageNumber++;
                        }
                    } else {
                        // show error toast
                        showErrorToast(pageResponse.getMsg());
                    }
                    break;
                }
                // Extend-time result; only a message is shown and the list is not reloaded.
                case 14:{
                    BaseResponse delayedResponse = (BaseResponse)msg.obj;
                    if(delayedResponse.isSuccess()){
                        showSuccessTips(delayedResponse.getMsg());
                    }else{
                        showErrorToast(delayedResponse.getMsg());
                    }
                }
                break;
                // Cancel result; on success page 1 is requested again, which replaces the adapter
                // and resets pageNumber to 2 once it arrives.
                case 25: {
                    SimpleResponse base = (SimpleResponse) msg.obj;
                    if (base.isSuccess()) {
                        // refresh
                        refresh();
                        showSuccessTips(base.getMsg());
                    } else {
                        showErrorToast(base.getMsg());
                    }
                }
                break;
                // Confirm result, handled the same way as the cancel result.
                case 3: {
                    SimpleResponse confirm = (SimpleResponse) msg.obj;
                    if (confirm.isSuccess()) {
                        // refresh
                        refresh();
                        showSuccessTips(confirm.getMsg());
                    } else {
                        showErrorToast(confirm.getMsg());
                    }
                }
                break;
                // Covers what 5 from any failed request; the toast is skipped once the fragment is
                // no longer attached to an activity.
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if(getActivity()!=null) {
                        showErrorToast();
                    }
                    break;
            }
        }
    }
}
