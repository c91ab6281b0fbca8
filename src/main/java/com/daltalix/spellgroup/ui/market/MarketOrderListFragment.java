/*
 * Shows a paged list of market orders of one type, with pull-to-refresh and load-more, and lets
 * each row act on its own order. Both refresh paths and load-more fetch from getMarketOrderList
 * into the shared mData list, which the adapter displays, while pagenumber holds the next page to
 * request. Row buttons report through the adapter callback set in initListening, which either
 * opens another screen or calls one of the order-action requests. Each action edits the button
 * flags or status text of the order at that position in place, then redraws the list. Every
 * request's subscription is added to mCompositeSubscription, and initData relies on the views that
 * initView binds.
 */
package com.daltalix.spellgroup.ui.market;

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
import com.daltalix.spellgroup.ui.my.order.EvaluateCommitActivity;
import com.daltalix.spellgroup.ui.my.refund.DeliveryDetailsActivity;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.widget.SureOrCancelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

public class MarketOrderListFragment extends BasicFragment {


    /**
     * Backing list shared with mAdapter. It is only cleared or appended to, never replaced, so
     * notifyDataSetChanged always refers to the same list the adapter holds.
     */
    private List<OrderListModel.ResultBean.ListBean> mData;
    private int pagesize = 30;
    /**
     * Page to request on the next load-more. It is set to 2 after each refresh and raised by one
     * after each successful load-more.
     */
    private int pagenumber = 1;
    /**
     * Order type read from the fragment's arguments and sent with every list request.
     */
    private String type;
    private OrderListCopyAdapter mAdapter;

    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.test_list_view)
    ListView mListView;
    /**
     * Empty-state container bound to ll_no_data. It is itself a pull-to-refresh frame, so the user
     * can still refresh while no orders are shown.
     */
    @Bind(R.id.ll_no_data)
    PtrClassicFrameLayout tv_nomessage;


    public MarketOrderListFragment() {
        mData = new ArrayList<>();
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    public void initView() {
        // Fills the annotated view fields through the generated binder; they stay null until this
        // runs.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void initData() {
        // Needs the fragment to be created with arguments holding a "type" string. Without
        // arguments, getArguments() returns null and this line throws.
        type = getArguments().getString("type");
        initApi();
        // The adapter has to exist before any response arrives, because both list response
        // handlers call notifyDataSetChanged on it.
        mAdapter = new OrderListCopyAdapter(mContext, mData);
        mListView.setAdapter(mAdapter);
        //添加刷新事件
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefreshData();
            }

        });
        // Schedules the list frame's automatic refresh 150 ms later, posted through the
        // empty-state view's message queue.
        tv_nomessage.postDelayed(() -> ptrClassicFrameLayout.autoRefresh(true), 150);

        // Pulling down on the empty-state frame runs the same refresh request, so the list can be
        // reloaded from the empty screen.
        tv_nomessage.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefreshData();
            }

        });
        // Only the list frame offers load-more; the empty-state frame can only refresh.
        tv_nomessage.setLoadMoreEnable(false);
        ptrClassicFrameLayout.setOnLoadMoreListener(() -> getMoreData());

        getRefreshData();
    }

    //下拉刷新数据访问
    private void getRefreshData() {
        // Always asks for page 1, using the token stored under "market_token", or an empty string
        // if none is stored.
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "market_token", ""));
        map.put("type", type);
        map.put("page", "1");
        Subscription subscription = mApiWrapper.getMarketOrderList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<OrderListModel>>() {

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                // Both indicators are stopped because the refresh may have been started from
                // either frame.
                ptrClassicFrameLayout.refreshComplete();
                tv_nomessage.refreshComplete();
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse<OrderListModel> response) {

                // Page 1 has now arrived, so the next load-more asks for page 2.
                pagenumber = 2;

                ptrClassicFrameLayout.refreshComplete();
                mData.clear();
                mData.addAll(response.getData().getResult().getList());
                // The two frames swap places. An empty result shows the empty-state frame and
                // hides the list frame; any rows do the reverse.
                tv_nomessage.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                ptrClassicFrameLayout.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
                tv_nomessage.refreshComplete();
                // The load-more flag is only updated when the page has rows; after an empty result
                // it keeps its previous value while the list frame is hidden. Example: with
                // page_total 3, the check is 2 <= 3, so load-more stays on.
                if (response.getData().getResult().getList() != null && response.getData().getResult().getList().size() > 0) {
                    ptrClassicFrameLayout.setLoadMoreEnable(pagenumber <= response.getData().getResult().getPage_total() ? true : false);
                }
                mAdapter.notifyDataSetChanged();
            }
        }));
        mCompositeSubscription.add(subscription);

    }

    /**
     * Appends the page numbered pagenumber to mData and advances the counter, with the same token
     * and type as the refresh.
     */
    private void getMoreData() {

        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "market_token", ""));
        map.put("type", type);
        map.put("page", pagenumber + "");
        Subscription subscription = mApiWrapper.getMarketOrderList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<OrderListModel>>() {

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                // pagenumber is not raised on error, so the next load-more requests the same page
                // again.
                ptrClassicFrameLayout.loadMoreComplete(true);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse<OrderListModel> response) {
                pagenumber++;
                ptrClassicFrameLayout.loadMoreComplete(true);
                mData.addAll(response.getData().getResult().getList());
                mAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // pagenumber has already been raised, so this compares the page that would be
                // loaded next. Trace with page_total 3: after refresh it is 2, loading page 2
                // makes it 3 and 3 <= 3 keeps load-more on, loading page 3 makes it 4 and turns
                // load-more off.
                ptrClassicFrameLayout.setLoadMoreEnable(pagenumber <= response.getData().getResult().getPage_total() ? true : false);
            }
        }));
        mCompositeSubscription.add(subscription);
    }


    /**
     * 延长收货
     */
    private void getIncreaseGoodsTime(String order_id, int position) {

        // Reads the token stored under "token" and sends it with the order number.
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.getIncreaseGoodsTime(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse response) {

                showToast(response.getMsg());
                // Clears the extend flag of the row at the index captured when the button was
                // clicked, editing it locally without reloading the list.
                mData.get(position).getButton().setIs_extend_goods(0);
                mAdapter.notifyDataSetChanged();
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 确认收货
     */
    private void getConfirm(String order_id, int position) {

        // Uses the token stored under "market_token", like the list requests.
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "market_token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.getOrderMarketConfirm(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse response) {

                showToast(response.getMsg());
                // Clears the confirm flag and replaces the row's status text in place.
                mData.get(position).getButton().setIs_confirm_goods(0);
                mData.get(position).setStatus_info("已完成");
                mAdapter.notifyDataSetChanged();
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消订单
     */
    private void getCancel(String order_id, int position) {

        // Reads the token stored under "token" and sends it with the order number.
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.getCancelOrder(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse response) {

                showToast(response.getMsg());
                // On success both the cancel flag and the pay flag are cleared and the status text
                // is replaced, all on the local row.
                mData.get(position).getButton().setIs_cancel_order(0);
                mData.get(position).getButton().setIs_pay_order(0);
                mData.get(position).setStatus_info("已取消");
                mAdapter.notifyDataSetChanged();
            }
        }));
        mCompositeSubscription.add(subscription);

    }


    /**
     * 催发货
     */
    private void remindGoods(String order_id, int position) {
        Map<String, String> map = new HashMap<>();
        // Reads the token stored under "token"; unlike the other three actions, no loading dialog
        // is shown before this request.
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.remindGoods(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse response) {
                showToast(response.getMsg());
                // Only the remind flag of that row changes.
                mData.get(position).getButton().setIs_remind_goods(0);
                mAdapter.notifyDataSetChanged();
            }
        }));
        mCompositeSubscription.add(subscription);

    }

    @Override
    public void initListening() {
        // Opens the order detail screen, passing the row's order number under the key "order_id".
        mListView.setOnItemClickListener((adapterView, view, position, id) -> skipAct(MarketOrderDetailActivity.class, new BasicNameValuePair("order_id", mData.get(position).getOrder_sn())));
        // The adapter reports the row position and the clicked view. The order number is looked up
        // in mData by that position, and the view id chooses the action.
        mAdapter.setCallBack((position, v) -> {
            String order_id = mData.get(position).getOrder_sn();

            switch (v.getId()) {

                // Builds the same extras as the tv_evaluate case and differs only in "type", which
                // is "2" here and "1" there.
                case R.id.tv_again_evaluate://再此评论
                    Intent evaluate2Intent = new Intent(mContext, EvaluateCommitActivity.class);
                    evaluate2Intent.putExtra("type", "2");
                    evaluate2Intent.putExtra("order_sn", order_id);
                    evaluate2Intent.putExtra("img", mData.get(position).getList_img());
                    evaluate2Intent.putExtra("name", mData.get(position).getGoods_name());
                    evaluate2Intent.putExtra("goods_id", mData.get(position).getGoods_id());
                    startActivity(evaluate2Intent);
                    break;

                case R.id.tv_delayed://延迟收货
                    // The loading dialog is shown before the request starts.
                    showLoadingDialog();
                    getIncreaseGoodsTime(order_id, position);
                    break;

                case R.id.find_delivery://查看物流
                    Intent intent = new Intent(mContext, DeliveryDetailsActivity.class);
                    intent.putExtra("order_id", order_id);
                    // The delivery screen gets "type" as the int 0, whereas the evaluate screens
                    // get "type" as a string.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    break;

                case R.id.remind://催发货
                    remindGoods(order_id, position);
                    break;

                case R.id.tv_detail://取消定单
                    // The cancel request is only sent after the user presses the dialog's confirm
                    // button; dismissing the dialog sends nothing.
                    SureOrCancelDialog cancelDialog = new SureOrCancelDialog(mContext, "是否取消订单？", new SureOrCancelDialog.SureButtonClick() {

                        @Override
                        public void onSureButtonClick() {
                            showLoadingDialog();
                            getCancel(order_id, position);
                        }
                    });
                    cancelDialog.show();
                    break;

                case R.id.tv_go_pay://去支付
                    Intent intent2 = new Intent(mContext, MarketOrderDetailActivity.class);
                    intent2.putExtra("order_id", order_id);
                    // Started with request code 1. onActivityResult only logs, so the list is not
                    // reloaded when this screen returns.
                    startActivityForResult(intent2, 1);
                    break;

                case R.id.tv_evaluate://评论
                    Intent evaluateIntent = new Intent(mContext, EvaluateCommitActivity.class);
                    evaluateIntent.putExtra("type", "1");
                    evaluateIntent.putExtra("order_sn", order_id);
                    evaluateIntent.putExtra("img", mData.get(position).getList_img());
                    evaluateIntent.putExtra("name", mData.get(position).getGoods_name());
                    evaluateIntent.putExtra("goods_id", mData.get(position).getGoods_id());
                    startActivity(evaluateIntent);
                    break;

                case R.id.tv_confirm_goods://确认收货
                    // As with cancelling, the confirm request waits for the dialog's confirm
                    // button.
                    SureOrCancelDialog confirmDialog = new SureOrCancelDialog(mContext, "是否确认收货？", new SureOrCancelDialog.SureButtonClick() {

                        @Override
                        public void onSureButtonClick() {
                            showLoadingDialog();
                            getConfirm(order_id, position);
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
        // Logs the request and result codes and takes no other action.
        Log.e("Log", requestCode + "------" + resultCode);
    }
}
