/*
 * Shows one tab of the user's orders. The tab index from the arguments becomes a server order
 * type, and pages fetched with that type and the stored token fill mData, which
 * OrderListCopyAdapter displays. A refresh asks for page 1 and replaces mData; load-more asks for
 * pagenumber and appends, advancing the page and the load-more flag only on success. Row button
 * taps come back through the adapter's callback and either open another screen or call an order
 * endpoint. A successful call updates that row's flags and status in mData and redraws without
 * refetching. initListening needs the adapter that initData creates.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.OrderAdapter.OrderListCopyAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicFragment;
import com.daltalix.spellgroup.model.Order.OrderListModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.my.refund.DeliveryDetailsActivity;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.widget.SureOrCancelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

public class OrderListFragment extends BasicFragment {
    private int pagesize = 30;
    private OrderListCopyAdapter mAdapter;
    /**
     * Next page that load-more requests: a successful refresh sets it to 2, and each successful
     * load-more adds 1.
     */
    private int pagenumber = 1;
    /**
     * Shared with the adapter; every response handler and tap handler indexes it by list position.
     */
    private List<OrderListModel.ResultBean.ListBean> mData = new ArrayList<>();
    /**
     * Holds the tab index read from the arguments until initData replaces it with the server order
     * type.
     */
    private String type;
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.test_list_view)
    ListView mListView;
    /**
     * Empty-state frame with its own refresh handler, so pulling on it retries an empty list.
     */
    @Bind(R.id.ll_no_data)
    PtrClassicFrameLayout tv_nomessage;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void initData() {
        // Indexes 0 to 7 map to server types, for example tab 1 is sent as 3 and tab 3 as 1. A
        // value outside 0 to 7 matches no case and is sent as read.
        type = getArguments().getString("type");
        // tab index -> order type sent to the server
        switch (type) {
            case "0":
                type = "0";
                break;
            case "1":
                type = "3";
                break;
            case "2":
                type = "6";
                break;
            case "3":
                type = "1";
                break;
            case "4":
                type = "2";
                break;
            case "5":
                type = "7";
                break;
            case "6":
                type = "4";
                break;
            case "7":
                type = "5";
                break;
        }
        initApi();
        mAdapter = new OrderListCopyAdapter(mContext, mData);
        mListView.setAdapter(mAdapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefreshData();
            }
        });
        // Posted with a 150 ms delay, so the list frame's automatic refresh runs later on the UI
        // thread rather than inside initData.
        tv_nomessage.postDelayed(() -> ptrClassicFrameLayout.autoRefresh(true), 150);
        tv_nomessage.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefreshData();
            }
        });
        // The empty-state frame supports only pull-to-refresh; paging always runs through the list
        // frame.
        tv_nomessage.setLoadMoreEnable(false);
        ptrClassicFrameLayout.setOnLoadMoreListener(() -> getMoreData());
        getRefreshData();

    }

    /**
     * Fetches page 1 and replaces mData. Both frames' refresh indicators are stopped on success
     * and on error, because either frame may have started the refresh.
     */
    private void getRefreshData() {
        Map<String, String> map = new HashMap<>();
        // The token falls back to an empty string, so a missing token is still sent under the
        // token key.
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("type", type);
        map.put("page", "1");
        mCompositeSubscription.add(mApiWrapper.getOrderList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<OrderListModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        ptrClassicFrameLayout.refreshComplete();
                        tv_nomessage.refreshComplete();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<OrderListModel> response) {
                        // Page 1 is now shown, so the next load-more asks for page 2.
                        pagenumber = 2;
                        ptrClassicFrameLayout.refreshComplete();
                        tv_nomessage.refreshComplete();
                        if (response.getData().getResult().getList() != null&&  response.getData().getResult().getList().size()>0) {
                            // Load-more is re-evaluated only when the page has rows; an empty
                            // first page leaves the previous setting. For example, with page_total
                            // 3, pagenumber 2 is at most 3, so load-more turns on.
                            ptrClassicFrameLayout.setLoadMoreEnable(pagenumber <= response.getData().getResult().getPage_total() ? true : false);
                        }
                        // Cleared only inside a successful response, so a failed refresh keeps the
                        // rows already shown.
                        mData.clear();
                        if (response.getData().getResult().getList() != null) {
                            mData.addAll(response.getData().getResult().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        // Exactly one of the two frames is visible, chosen by whether mData ended
                        // up empty.
                        tv_nomessage.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                        ptrClassicFrameLayout.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);


                    }
                })));
    }

    /**
     * Requests page pagenumber and appends the rows to mData. On error pagenumber is left
     * unchanged, so the next load-more asks for the same page again.
     */
    private void getMoreData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("type", type);
        map.put("page", pagenumber + "");
        mCompositeSubscription.add(mApiWrapper.getOrderList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<OrderListModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // Ends the load-more indicator on failure as well, so another attempt can
                        // start.
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<OrderListModel> response) {
                        // For example, with page_total 3: pagenumber 2 becomes 3 and load-more
                        // stays on; the next success makes it 4, which is past 3, so load-more
                        // turns off.
                        pagenumber++;
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        if (response.getData().getResult().getList() != null) {
                            mData.addAll(response.getData().getResult().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.setLoadMoreEnable(pagenumber <= response.getData().getResult().getPage_total() ? true : false);

                    }
                })));
    }

    //延长收货时间
    private void getIncreaseGoodsTime(String order_id,int position) {
        // Sends the order number as order_sn. On success it clears the row's extend-goods flag and
        // redraws from mData without refetching.
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn",order_id);
        mCompositeSubscription.add(mApiWrapper.getIncreaseGoodsTime(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse response) {
                        showToast(response.getMsg());
                        mData.get(position).getButton().setIs_extend_goods(0);
                        mAdapter.notifyDataSetChanged();

                    }
                })));
    }

    //确认收货，订单状态改为已完成
    private void getConfirm(String order_id,int position) {
        // On success both the confirm-goods flag and the status text change in mData, so the row
        // shows its new state without a refresh.
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn",order_id);
        mCompositeSubscription.add(mApiWrapper.getOrderConfirm(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse response) {
                        showToast(response.getMsg());
                        mData.get(position).getButton().setIs_confirm_goods(0);
                        mData.get(position).setStatus_info("已完成");
                        mAdapter.notifyDataSetChanged();

                    }
                })));
    }

    //用户手动取消订单
    private void getCancel(String order_id,int position) {
        // A successful cancel clears both the cancel and the pay flags and sets the status text to
        // cancelled.
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn",order_id);
        mCompositeSubscription.add(mApiWrapper.getCancelOrder(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse response) {
                        showToast(response.getMsg());
                        mData.get(position).getButton().setIs_cancel_order(0);
                        mData.get(position).getButton().setIs_pay_order(0);
                        mData.get(position).setStatus_info("已取消");
                        mAdapter.notifyDataSetChanged();

                    }
                })));
    }

    /**
     * Same request shape as the other actions, but it is the only one of the four started without
     * a loading dialog; success clears the remind-goods flag.
     */
    private void remindGoods(String order_id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn",order_id);
        mCompositeSubscription.add(mApiWrapper.remindGoods(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse response) {
                        showToast(response.getMsg());
                        mData.get(position).getButton().setIs_remind_goods(0);
                        mAdapter.notifyDataSetChanged();

                    }
                })));
    }


    @Override
    public void initListening() {
        // A row tap opens OrderDetailActivity, passing the order's order_sn under the key
        // order_id.
        mListView.setOnItemClickListener((adapterView, view, i, l) -> skipAct(OrderDetailActivity.class, new BasicNameValuePair("order_id", mData.get(i).getOrder_sn())));
        // Dispatches on the tapped view's id. order_id is the row's order_sn, read from mData at
        // tap time.
        mAdapter.setCallBack((position, v) -> {
            String order_id=mData.get(position).getOrder_sn();
            switch (v.getId()) {
                // The evaluate and re-evaluate cases open EvaluateCommitActivity with the same
                // extras and differ only in type: 1 for a first evaluation, 2 for a repeat.
                case R.id.tv_again_evaluate: //再次评价
                    Intent intentagain = new Intent(mContext,EvaluateCommitActivity.class);
                    intentagain.putExtra("type", "2");
                    intentagain.putExtra("order_sn",order_id);
                    intentagain.putExtra("img",mData.get(position).getList_img());
                    intentagain.putExtra("name",mData.get(position).getGoods_name());
                    intentagain.putExtra("goods_id",mData.get(position).getGoods_id());
                    startActivity(intentagain);
                    break;
                // Delay, cancel and confirm show a loading dialog before their request starts.
                case R.id.tv_delayed: //延长收货
                    showLoadingDialog();
                    getIncreaseGoodsTime(order_id,position);
                    break;
                // Here type is passed as the int 0, while the evaluation screens receive type as a
                // string.
                case R.id.find_delivery: //查看物流
                    Intent intent = new Intent(mContext,DeliveryDetailsActivity.class);
                    intent.putExtra("order_id",order_id);
                    intent.putExtra("type",0);
                    startActivity(intent);
                    break;
                case R.id.remind: //提醒发货
                    remindGoods(order_id, position);
                    break;
                // Cancel and confirm first ask in a SureOrCancelDialog and call the endpoint only
                // from its sure button.
                case R.id.tv_detail: //取消订单
                    SureOrCancelDialog cancelDialog= new SureOrCancelDialog(mContext, "是否取消订单？", new SureOrCancelDialog.SureButtonClick() {
                        @Override
                        public void onSureButtonClick() {
                            showLoadingDialog();
                            getCancel(order_id,position);
                        }
                    });
                    cancelDialog.show();

                    break;
                // Payment goes through the order detail screen, started for a result with request
                // code 1.
                case R.id.tv_go_pay: //付款
                    Intent intentpay = new Intent(mContext, OrderDetailActivity.class);
                    intentpay.putExtra("order_id",order_id);
                    startActivityForResult(intentpay,1);
                    break;
                case R.id.tv_evaluate: //评价
                    Intent intentEvaluate = new Intent(mContext,EvaluateCommitActivity.class);
                    intentEvaluate.putExtra("type", "1");
                    intentEvaluate.putExtra("order_sn", order_id);
                    intentEvaluate.putExtra("img",mData.get(position).getList_img());
                    intentEvaluate.putExtra("name",mData.get(position).getGoods_name());
                    intentEvaluate.putExtra("goods_id",mData.get(position).getGoods_id());
                    startActivity(intentEvaluate);
                    break;
                case R.id.tv_confirm_goods: //确认收货
                    SureOrCancelDialog confirmDialog= new SureOrCancelDialog(mContext, "是否确认收货？", new SureOrCancelDialog.SureButtonClick() {
                        @Override
                        public void onSureButtonClick() {
                            showLoadingDialog();
                            getConfirm(order_id,position);
                        }
                    });
                    confirmDialog.show();
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Log",requestCode+"------"+resultCode);
    }
}
