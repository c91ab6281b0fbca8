/*
 * Shows one order, identified by the order_id extra of the launching Intent, and runs the actions
 * offered for it: WeChat or Alipay payment, cancel, confirm, the delayed request, refund,
 * logistics, chat and dialling the store. Every server call runs on a new background thread and
 * posts its parsed response, or message 5 when nothing could be parsed, to MyHandler. MyHandler
 * updates the views on the main thread and dismisses the progress dialog. The page-1 load fills
 * the order, status, address, store and goods views and a grid of like items, and load-more
 * appends later pages to that grid through pageNumber. When the order carries automatic_time, an
 * hourly TIMER message redraws a days-and-hours countdown to it.
 */
package com.daltalix.spellgroup.ui.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.MyApplication;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Address;
import com.daltalix.spellgroup.bean.AlipayOrderResponse;
import com.daltalix.spellgroup.bean.BaseResponse;
import com.daltalix.spellgroup.bean.BuyResponse;
import com.daltalix.spellgroup.bean.DetailOrder;
import com.daltalix.spellgroup.bean.DetailOrderResponse;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.bean.Order;
import com.daltalix.spellgroup.bean.SimpleResponse;
import com.daltalix.spellgroup.bean.Store;
import com.daltalix.spellgroup.chat.ChatActivity;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.common.CommonGridViewAdapter;
import com.daltalix.spellgroup.common.Result;
import com.daltalix.spellgroup.ui.me.LogisticsActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;
import com.daltalix.spellgroup.view.MyGridView;
import com.daltalix.spellgroup.widget.SureOrCancelDialog;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class DetailOrderActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

    /**
     * The handler is created with this activity but holds it only through a weak reference, so
     * messages still queued after the activity is gone are dropped rather than keeping it alive.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * These are the message codes MyHandler switches on. The runnables also post the literals 1
     * for the first page, 2 for a later page and 25 for cancel. The literal 5 signals a failed
     * request and falls to the default branch.
     */
    private static final int NETWORK_CONFIRM = 10;
    private static final int NETWORK_WX = 12;
    private static final int NETWORK_ZFB = 13;
    private static final int NETWORK_DELAYED = 14;
    private static final int TIMER = 16;
    /**
     * This is the page number requested by the next load-more. It is set to 2 once the first page
     * shows an order and is incremented after each later page succeeds.
     */
    private int pageNumber = 1;
    private String pagesize = "30";
    private Store store;
    private Item goods;
    /**
     * Payment channel sent to getCompleteBuy. onClick sets it to "weixin" or "alipay" just before
     * starting the matching runnable, which reads it on its own thread.
     */
    private String code;
    /**
     * Read from the Intent in onCreate and sent with every request. After a successful Alipay
     * order response it is replaced by the order id the server returned.
     */
    private String order_id;
    private String goods_id;

    private DetailOrderActivity activity;
    private IWXAPI api;

    /**
     * Holds order_amount, set in initViewGoodsInfo, and is passed to RefundActivity as the "max"
     * extra.
     */
    private String max;
    private DetailOrder.IsGroup isGroup;
    private String phoneNumber;
    /**
     * This is the same list object the grid adapter was built on. Later pages addAll into it and
     * then notify the adapter, so assigning a different list here would leave the adapter showing
     * the old one.
     */
    private List<Item> likeList;

    @Bind(R.id.swipe_target)
    ScrollView scrollView;
    @Bind(R.id.relative_bottom)
    RelativeLayout relativeLayoutBottom;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.iv_pay_status)
    ImageView ivPayStatus;
    @Bind(R.id.tv_consignee)
    TextView tvConsignee;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_store_logo)
    ImageView ivStoreLogo;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.iv_goods_photo)
    ImageView ivGoodsPhoto;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_style)
    TextView tvGoodsStyle;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_detail_prom)
    TextView tv_detail_prom;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_order_sn)
    TextView tvOrderSn;
    @Bind(R.id.tv_pay_name)
    TextView tvPayName;
    @Bind(R.id.tv_add_time)
    TextView tvAddTime;
    @Bind(R.id.linear_detail_prom)
    LinearLayout linearLayoutDetailProm;
    @Bind(R.id.linear_receive)
    LinearLayout linearLayoutReceive;
    @Bind(R.id.linear_obligation)
    LinearLayout linearLayoutObligation;
    @Bind(R.id.tv_refund)
    TextView tvRefund;
    @Bind(R.id.tv_delayed)
    TextView tvDelayed;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_logistics)
    TextView tvLogistics;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.grid_view)
    MyGridView myGridView;
    @Bind(R.id.iv_detail_pay_wechat)
    ImageView ivWeChat;
    @Bind(R.id.iv_detail_pay_zfb)
    ImageView ivZfb;
    @Bind(R.id.linear_pay_style)
    LinearLayout linearPayStyle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.linear_remain_time)
    LinearLayout linearRemainTime;
    @Bind(R.id.linear_prom_time)
    LinearLayout linearPromTime;
    @Bind(R.id.tv_prom_time)
    TextView tvPromTime;
    @Bind(R.id.linear_shipping_name)
    LinearLayout llShippingName;
    @Bind(R.id.tv_shipping_name)
    TextView tvShippingName;
    @Bind(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;
    @Bind(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @Bind(R.id.ll_shipping_code)
    LinearLayout llShippingCode;
    @Bind(R.id.tv_shipping_code)
    TextView tvShippingCode;

    private SwipeToLoadLayout swipeToLoadLayout;
    private CommonGridViewAdapter mAdapter;
    /**
     * The value is in seconds: it is parsed from automatic_time and compared in updateTextView
     * against the current time in milliseconds divided by 1000.
     */
    private long endTime;//倒计时结束的时间
    /**
     * Computed in initViewStatus as the group's goods_num minus the size of its join list, and
     * shown only for order type "11".
     */
    private int need;//还差多少人

    /**
     * 是否显示“滚动加载”功能
     */
    ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // The bottom of the content is reached when the child's height is at most the scroll
            // offset plus the visible height. For example, a child 2000 high with a view 800 high
            // reaches the bottom at scrollY 1200, since 2000 <= 1200 + 800.
            if (scrollView.getChildAt(0).getHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                if (!ViewCompat.canScrollVertically(scrollView, 1)) {//1为检测是否能向下滑动,-1为检测是否能向上滑动
                    // Puts the swipe layout into its loading-more state once the view is at the
                    // bottom and can no longer scroll down.
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_order);
        ActivityTaskManager.getInstance().putActivity(this);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // ButterKnife.bind has to run after setContentView and before the first use of a bound
        // field, such as scrollView a few lines below.
        ButterKnife.bind(this);
        activity = this;
        // The WeChat API object is created and registered with the app id from MyApplication.
        // wxPay sends its request through it, and the NETWORK_WX branch checks isWXAppInstalled on
        // it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(MyApplication.WXappId);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initBack();
        initProgressDialog();
        scrollView.smoothScrollTo(0, 0);
        // Making the grid non-focusable keeps it from taking focus, which would let the ScrollView
        // jump to it instead of staying at the top.
        myGridView.setFocusable(false);
        // order_id must be read before refresh, because the page-1 thread sends it with the
        // request.
        order_id = getIntent().getStringExtra("order_id");
        scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        refresh();

    }

    @OnClick({R.id.iv_goods_photo, R.id.tv_detail_prom, R.id.tv_refund,
            R.id.tv_contact, R.id.tv_logistics, R.id.tv_confirm, R.id.tv_cancel,
            R.id.tv_pay, R.id.tv_call, R.id.tv_delayed, R.id.relative_we_chat,
            R.id.relative_zfb})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_goods_photo:
                intent = new Intent(DetailOrderActivity.this,
                        DetailPageActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivity(intent);
                break;
            case R.id.tv_detail_prom:
                intent = new Intent(DetailOrderActivity.this,
                        DetailPromActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
            case R.id.tv_refund:
                intent = new Intent(DetailOrderActivity.this,
                        RefundActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("max", max);
                // The refund button stays disabled while RefundActivity is open. onActivityResult
                // enables it again or leaves it disabled when the refund went through.
                tvRefund.setClickable(false);
                startActivityForResult(intent, 99);
                break;
            case R.id.tv_contact:
                intent = new Intent(DetailOrderActivity.this, ChatActivity.class);
                Bundle bundle = new Bundle();
                // Builds a fresh Store with just the fields the chat screen needs. The id comes
                // from the goods' store_id rather than from the store object, and both store and
                // goods must already have been set by a page-1 load.
                Store storeInstance = new Store();
                storeInstance.setMobile(store.getMobile());
                storeInstance.setStore_logo(store.getStore_logo());
                storeInstance.setStore_name(store.getStore_name());
                storeInstance.setIntroduce(store.getIntroduce());
                storeInstance.setId(goods.getStore_id());
                bundle.putSerializable("store", storeInstance);
                intent.putExtras(bundle);
                intent.putExtra("type", "1");
                intent.putExtra("goodsid", goods_id);
                intent.putExtra("goodsname", goods.getGoods_name());
                // The chat extras always describe no group offer, with prom "0" and price "0.00",
                // whatever the order is.
                intent.putExtra("prom", "0");
                intent.putExtra("prom_price", "0.00");
                intent.putExtra("img", goods.getOriginal_img());
                startActivity(intent);
                break;
            case R.id.tv_call:
                SureOrCancelDialog followDialog = new SureOrCancelDialog(DetailOrderActivity.this, "是否拨打电话？",
                        new SureOrCancelDialog.SureButtonClick() {
                            @Override
                            public void onSureButtonClick() {
                                // ACTION_DIAL opens the dialer with the store's number filled in.
                                // The call is placed only if the user confirms in the dialer,
                                // after first confirming in this dialog.
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + phoneNumber));
                                startActivity(dialIntent);
                            }
                        });
                followDialog.show();
                break;
            case R.id.relative_we_chat:
                // Exactly one check icon is meant to be visible. Tapping a row shows its icon and
                // hides the other, and tapping the row already selected changes nothing.
                if (ivWeChat.getVisibility() != View.VISIBLE) {
                    ivWeChat.setVisibility(View.VISIBLE);
                    ivZfb.setVisibility(View.GONE);
                }
                break;
            case R.id.relative_zfb:
                if (ivZfb.getVisibility() != View.VISIBLE) {
                    ivWeChat.setVisibility(View.GONE);
                    ivZfb.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_delayed:
                initProgressDialog();
                activity.progress.show();
                activity.progress.setMessage("正在申请...");
                new Thread(delayedRun).start();
                break;
            case R.id.tv_logistics:
                intent = new Intent(DetailOrderActivity.this, LogisticsActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
            case R.id.tv_confirm:
                initProgressDialog();
                activity.progress.show();
                activity.progress.setMessage("正在确认...");
                new Thread(confirmRun).start();
                break;
            case R.id.tv_cancel:
                initProgressDialog();
                activity.progress.show();
                activity.progress.setMessage("正在申请...");
                // The OK result is set before the cancel request is sent, so the calling screen
                // receives it whenever this activity finishes, including the finish that follows a
                // successful cancel.
                setResult(RESULT_OK);
                new Thread(cancelRun).start();
                break;
            case R.id.tv_pay:
                initProgressDialog();
                activity.progress.show();
                activity.progress.setMessage("正在申请支付...");
                // The channel follows whichever check icon is visible, so the selection made in
                // the relative_we_chat and relative_zfb branches decides which runnable starts.
                if (ivWeChat.getVisibility() == View.VISIBLE) {
                    code = "weixin";
                    new Thread(wxRun).start();
                } else if (ivZfb.getVisibility() == View.VISIBLE) {
                    code = "alipay";
                    new Thread(alipayRun).start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tvRefund.setClickable(true);
        if (resultCode == RESULT_OK) {
            tvRefund.setText("已申请退款");
            tvRefund.setClickable(false);
        }
    }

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

    @Override
    protected void onDestroy() {
        // Removes the scroll listener, then clears every pending handler message, which also ends
        // the hourly TIMER chain, and dismisses the progress dialog before the activity is torn
        // down.
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        handler.removeCallbacksAndMessages(null);
        progress.dismiss();
        super.onDestroy();
    }

    /**
     * Shows the refresh indicator and requests page 1 on a new thread. It is used at start-up, for
     * pull-to-refresh and after a successful confirm or delayed request. The indicator is cleared
     * by message 1 or by the failure branch.
     */
    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // Requests the page held in pageNumber. Message 2 or the failure branch turns the loading
        // indicator off again.
        new Thread(pageRun).start();
    }

    private static class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            // The weak reference is empty once the activity has been collected, and the message is
            // then ignored.
            final DetailOrderActivity detailActivity = (DetailOrderActivity) reference
                    .get();
            if (null != detailActivity) {
                // The progress dialog is dismissed for every message, including each hourly TIMER
                // tick, since every request shares the same dialog.
                detailActivity.progress.dismiss();
                switch (msg.what) {
                    case TIMER:
                        detailActivity.updateTextView(detailActivity.endTime);
                        // Re-posts itself every hour (60*60*1000 = 3,600,000 ms) because only days
                        // and hours are displayed. The chain continues until the TIMER messages
                        // are removed, either on the next load or in onDestroy.
                        detailActivity.handler.sendEmptyMessageDelayed(TIMER, 60*60*1000);
                        break;
                    case 1://加载第一页
                        detailActivity.swipeToLoadLayout.setRefreshing(false);
                        DetailOrderResponse response = (DetailOrderResponse) msg.obj;
                        if (response.isSuccess()) {
                            detailActivity.isGroup = response.getResult().getIsGroup();
                            // Views and pageNumber are only updated when the response contains
                            // both is_order and its order. Without them, the previous content and
                            // pageNumber stay as they were.
                            if (null != response.getResult().getIs_order()) {
                                if (null != response.getResult().getIs_order().getOrder()) {
                                    detailActivity.scrollView.setVisibility(View.VISIBLE);
                                    detailActivity.relativeLayoutBottom.setVisibility(View.VISIBLE);
                                    Order order = response.getResult().getIs_order().getOrder();
                                    detailActivity.initViewStatus(order);
                                    detailActivity.initViewOrder(order);
                                    if (order.getAutomatic_time() != null) {
                                        detailActivity.endTime = Long.parseLong(order.getAutomatic_time());
                                        // Any pending TIMER is removed before a new one is sent,
                                        // so each refresh restarts a single countdown chain
                                        // instead of adding a second one.
                                        detailActivity.handler.removeMessages(TIMER);
                                        detailActivity.handler.sendEmptyMessage(TIMER);
                                    }
                                    if (null != response.getResult().getIs_order().getAddreess()) {
                                        Address address = response.getResult().getIs_order().getAddreess();
                                        detailActivity.initViewAddress(address);
                                    }
                                    if (null != response.getResult().getIs_order().getStore()) {
                                        // store and goods are kept on the activity because the
                                        // chat branch of onClick reads them later.
                                        detailActivity.store = response.getResult().getIs_order().getStore();
                                        detailActivity.initViewStore(detailActivity.store);
                                    }
                                    if (null != response.getResult().getIs_order().getGoods()) {
                                        detailActivity.goods = response.getResult().getIs_order().getGoods();
                                        detailActivity.initViewGoodsInfo(detailActivity.goods, order);
                                    }
                                    if (null != response.getResult().getIs_order().getLike()) {
                                        detailActivity.likeList = response.getResult().getIs_order()
                                                .getLike().getItems();
                                        // A new adapter is built over likeList on every page-1
                                        // load. Later pages add to this same list, so positions in
                                        // the grid match indexes in likeList.
                                        detailActivity.mAdapter = new CommonGridViewAdapter(
                                                detailActivity, detailActivity.likeList);
                                        detailActivity.myGridView.setAdapter(detailActivity.mAdapter);
                                        detailActivity.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                Intent intent = new Intent(detailActivity, DetailPageActivity.class);
                                                intent.putExtra("goods_id", detailActivity.likeList.get(i).getGoods_id());
                                                detailActivity.startActivity(intent);

                                            }
                                        });
                                    }
                                    detailActivity.pageNumber = 2;
                                }
                            }
                        } else {
                            detailActivity.showErrorToast(response.getMsg());
                        }
                        break;
                    case 2: // 加载下一页
                        // The loading indicator is turned off before the response is checked, so
                        // it clears whether or not the page succeeded.
                        detailActivity.swipeToLoadLayout.setLoadingMore(false);
                        DetailOrderResponse pageResponse = (DetailOrderResponse) msg.obj;
                        if (pageResponse.isSuccess()) {
                            if (null != pageResponse.getResult().getIs_order().getLike()) {
                                if (null != pageResponse.getResult().getIs_order().getLike().getItems()) {
                                    List<Item> tempList = pageResponse.getResult().getIs_order()
                                            .getLike().getItems();
                                    // New items are appended only when a first page has already
                                    // created likeList. Otherwise they are dropped, while the page
                                    // number still advances below.
                                    if (null != tempList && null != detailActivity.likeList) {
                                        detailActivity.likeList.addAll(tempList);
                                    }
                                }
                            }
                            if (null != detailActivity.mAdapter) {
                                detailActivity.mAdapter.notifyDataSetChanged();
                            }
                            // Advances on every successful response, even one that brought no
                            // items, so the next load-more asks for the following page.
                            detailActivity.pageNumber++;
                        } else {
                            detailActivity.showErrorToast(pageResponse.getMsg());
                        }
                        break;
                    case NETWORK_CONFIRM:
                        SimpleResponse confirm = (SimpleResponse) msg.obj;
                        if (confirm.isSuccess()) {
                            // A successful confirm reloads the whole order so the status and
                            // buttons match the server. The server's message is shown on both
                            // success and failure.
                            detailActivity.refresh();
                            detailActivity.showErrorToast(confirm.getMsg());
                        } else {
                            detailActivity.showErrorToast(confirm.getMsg());
                        }
                        break;
                    case 25:
                        SimpleResponse base = (SimpleResponse) msg.obj;
                        // A successful cancel closes the screen. The caller has already been given
                        // RESULT_OK when the cancel was tapped.
                        if (base.isSuccess()) {
                            detailActivity.showSuccessTips(base.getMsg());
                            detailActivity.finish();
                        } else {
                            detailActivity.showErrorToast(base.getMsg());
                        }
                        break;
                    case NETWORK_WX:
                        BuyResponse wxresponse = (BuyResponse) msg.obj;
                        if (wxresponse.isSuccess()) {
                            if (detailActivity.api.isWXAppInstalled()) {
                                // The order id is saved under "order_id" in the private "charge"
                                // preferences before payment starts. commit writes it
                                // synchronously, so it is stored before wxPay runs.
                                SharedPreferences.Editor editor = detailActivity.activity.getSharedPreferences(
                                        "charge", Context.MODE_PRIVATE).edit();
                                editor.putString("order_id", detailActivity.order_id);
                                editor.commit();
                                detailActivity.wxPay(wxresponse.getResult());
                                // The screen finishes right after wxPay is called. The payment
                                // thread keeps running because it captured the already-registered
                                // api object.
                                detailActivity.activity.finish();
                            } else {
                                // Without the WeChat client the screen stays open, and the user
                                // can switch to Alipay and pay again.
                                detailActivity.showErrorToast("未安装微信客户端");
                            }
                        } else {
                            detailActivity.showErrorToast(wxresponse.getMsg());
                        }
                        break;
                    case NETWORK_ZFB:
                        AlipayOrderResponse alipayResponse = (AlipayOrderResponse) msg.obj;
                        if (alipayResponse.isSuccess()) {
                            // order_id is overwritten with the id the server returned before
                            // Alipay is started.
                            detailActivity.order_id = alipayResponse.getResult().getOrder_id();
                            detailActivity.zfbPay(alipayResponse.getResult().getPay_detail()
                                    .getAlipay_text());
                        } else {
                            detailActivity.showErrorToast(alipayResponse.getMsg());
                        }
                        break;
                    case NETWORK_DELAYED:
                        BaseResponse delayedResponse = (BaseResponse) msg.obj;
                        if (delayedResponse.isSuccess()) {
                            detailActivity.refresh();
                            detailActivity.showSuccessTips(delayedResponse.getMsg());
                        } else {
                            detailActivity.showErrorToast(delayedResponse.getMsg());
                        }
                        break;
                    default:
                        // Handles message 5, sent by any runnable whose response could not be
                        // parsed or fetched. Both indicators are cleared because the failed
                        // request may have been either a refresh or a load-more.
                        detailActivity.swipeToLoadLayout.setRefreshing(false);
                        detailActivity.swipeToLoadLayout.setLoadingMore(false);
                        detailActivity.showErrorToast();
                        break;
                }
            }
        }
    }

    /**
     * Fetches page 1 with the fixed page size. Exceptions from the request or the parser are
     * printed and leave response null, which turns into message 5; a parsed response goes out as
     * message 1.
     */
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            DetailOrderResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("user_id", getUser_2().getUser_id());
                data.put("order_id", order_id);
                data.put("pagesize", pagesize);
                data.put("page", "1");
                String json = HttpUtil.postMsg(HttpUtil.getData(data),
                        "http://203.0.113.10/api/user/getPromDetail");
                response = JsonParser.getDetailOrderResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != response) {
                handler.sendMessage(handler.obtainMessage(1, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Same request as the page-1 load, but with the current pageNumber, and the result is posted
     * as message 2.
     */
    private Runnable pageRun = new Runnable() {

        @Override
        public void run() {
            DetailOrderResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("user_id", getUser_2().getUser_id());
                data.put("order_id", order_id);
                data.put("pagesize", pagesize);
                data.put("page", pageNumber + "");
                String json = HttpUtil.postMsg(HttpUtil.getData(data),
                        "http://203.0.113.10/api/user/getPromDetail");
                response = JsonParser.getDetailOrderResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != response) {
                handler.sendMessage(handler.obtainMessage(2, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Sends the cancel request for this order. A parsed reply is posted as message 25 and anything
     * else as 5.
     */
    private Runnable cancelRun = new Runnable() {

        @Override
        public void run() {
            SimpleResponse response = null;
            HashMap<String, String> data = new HashMap<>();
            data.put("user_id", getUser_2().getUser_id());
            data.put("order_id", order_id);
            try {
                String json = HttpUtil.postMsg(HttpUtil.getData(data),
                        "http://203.0.113.10/api/user/cancelOrder");
                response = JsonParser.getSimpleResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == response) {
                handler.sendEmptyMessage(5);
            } else {
                handler.sendMessage(handler
                        .obtainMessage(25, response));
            }
        }
    };

    /**
     * Sends the confirm request for this order. The reply goes to the NETWORK_CONFIRM branch, or
     * to 5 when no response was parsed.
     */
    private Runnable confirmRun = new Runnable() {
        @Override
        public void run() {
            SimpleResponse response = null;
            HashMap<String, String> data = new HashMap<>();
            data.put("user_id", getUser_2().getUser_id());
            data.put("order_id", order_id);
            try {
                String json = HttpUtil.postMsg(HttpUtil.getData(data),
                        "http://203.0.113.10/api/user/orderConfirm");
                response = JsonParser.getSimpleResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == response) {
                handler.sendEmptyMessage(5);
            } else {
                handler.sendMessage(handler
                        .obtainMessage(NETWORK_CONFIRM, response));
            }

        }
    };

    /**
     * Posts the getIncreaseGoodsTime reply as NETWORK_DELAYED. On success that branch reloads the
     * order and shows the server's message.
     */
    private Runnable delayedRun = new Runnable() {
        @Override
        public void run() {
            BaseResponse response = null;
            HashMap<String, String> data = new HashMap<>();
            data.put("user_id", getUser_2().getUser_id());
            data.put("order_id", order_id);
            try {
                String json = HttpUtil.postMsg(HttpUtil.getData(data),
                        "http://203.0.113.10/api/user/getIncreaseGoodsTime");
                response = JsonParser.getBaseResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == response) {
                handler.sendEmptyMessage(5);
            } else {
                handler.sendMessage(handler
                        .obtainMessage(NETWORK_DELAYED, response));
            }

        }
    };

    /**
     * Sends only order_id and code, with no user id. It calls the same endpoint as alipayRun and
     * differs only in the parser applied to the reply.
     */
    private Runnable wxRun = new Runnable() {

        @Override
        public void run() {
            BuyResponse response = null;
            HashMap<String, String> data = new HashMap<>();
            data.put("order_id", order_id);
            data.put("code", code);
            try {
                String json = HttpUtil.postMsg(HttpUtil.getData(data),
                        "http://203.0.113.10/api/goods/getCompleteBuy");
                response = JsonParser.getBuyResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == response) {
                handler.sendEmptyMessage(5);
            } else {
                handler.sendMessage(handler.obtainMessage(NETWORK_WX, response));
            }

        }
    };

    /**
     * The reply is parsed as an Alipay order response, whose pay_detail text is later handed to
     * PayTask.
     */
    private Runnable alipayRun = new Runnable() {

        @Override
        public void run() {
            AlipayOrderResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("order_id", order_id);
                data.put("code", code);
                String json = HttpUtil.postMsg(HttpUtil.getData(data),
                        "http://203.0.113.10/api/goods/getCompleteBuy");
                response = JsonParser.getAlipayOrderResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == response) {
                handler.sendEmptyMessage(5);
            } else {
                handler.sendMessage(handler.obtainMessage(NETWORK_ZFB, response));
            }

        }
    };

    /**
     * Copies the server's pay_detail fields into a PayReq and sends it through the registered api.
     * packageValue is the only field not taken from the server.
     */
    public void wxPay(final BuyResponse.CommunityData orderInfo) {
        new Thread() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = orderInfo.getPay_detail().getAppid();
                req.partnerId = orderInfo.getPay_detail().getParentid();
                req.prepayId = orderInfo.getPay_detail().getPrepayid();
                req.packageValue = "Sign=WXPay"; // String 扩展字段，固定值Sign=WXPay
                req.nonceStr = orderInfo.getPay_detail().getNoncestr(); // String 随机字符串
                req.timeStamp = orderInfo.getPay_detail().getTimestamp(); // String 时间戳
                req.sign = orderInfo.getPay_detail().getSign();
                api.sendReq(req);
            }
        }.start();
    }


    /**
     * Receives the Alipay result on the main thread. A null result shows a failure toast and keeps
     * the screen. An empty result counts as success. The cancel text shows a cancelled toast, and
     * any other text asks for the Alipay client to be installed. Every non-null outcome finishes
     * the screen.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Result.sResult = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    String result = Result.getResult();
                    if (null != result) {
                        if (result.length() > 0) {
                            if (result.equals("操作已经取消。")) {
                                Toast.makeText(DetailOrderActivity.this, "操作已经取消。",
                                        Toast.LENGTH_SHORT).show();
                                activity.finish();
                            } else {
                                Toast.makeText(DetailOrderActivity.this, "请安装支付宝客户端！",
                                        Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        } else {
                            Toast.makeText(DetailOrderActivity.this, "支付成功！",
                                    Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    } else {
                        Toast.makeText(DetailOrderActivity.this, "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on its own thread and hands its
     * result string to mHandler as message 1.
     */
    public void zfbPay(final String orderInfo) {
        new Thread() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DetailOrderActivity.this);
                String result = alipay.pay(orderInfo);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * t and the current time are both in seconds. For t - now = 200000, days = 200000 / 86400 = 2
     * and hours = 200000 / 3600 - 48 = 55 - 48 = 7, shown as "02" and "07". Values below 10 are
     * zero-padded. Once the time has passed, both fields show "00" and the countdown row is
     * hidden.
     */
    public void updateTextView(long t) {
        long tsample = System.currentTimeMillis() / 1000;
        String hour, day;
        long time = t - tsample;
        if (time <= 0) {
            tvHour.setText("00");
            tvDay.setText("00");
            linearRemainTime.setVisibility(View.GONE);
        } else {
            long time_day = time / (24 * 60 * 60);
            if (time_day < 10) {
                day = "0" + time_day;
            } else {
                day = time_day + "";
            }

            long time_hour = (time / (60 * 60)) - (24 * time_day);
            if (time_hour < 10) {
                hour = "0" + time_hour;
            }
            else {
                hour = time_hour + "";
            }
            tvHour.setText(hour);
            tvDay.setText(day);

        }
    }

    /**
     * The unit price is total_amount divided by num; for example, 59.8 over 2 gives 29.9. When the
     * quotient is below 1, an extra "0" is written after the currency sign ahead of the formatted
     * value. tvTotalPrice and max both use order_amount, not total_amount.
     */
    @SuppressLint("SetTextI18n")
    private void initViewGoodsInfo(Item goods, Order order) {
        Picasso.with(this).load(goods.getOriginal_img()).into(ivGoodsPhoto);
        goods_id = order.getGoods_id();
        tvGoodsName.setText(goods.getGoods_name());
        tvGoodsStyle.setText(order.getKey_name());
        double total = Double.parseDouble(order.getTotal_amount());
        int n = Integer.parseInt(order.getNum());
        if (total / n < 1) {
            tvPrice.setText("\uffe50" + df.format(total / n));
        } else {
            tvPrice.setText("\uffe5" + df.format(total / n));
        }
        tvNumber.setText("x" + order.getNum());
        max = order.getOrder_amount();
        tvTotalPrice.setText(order.getOrder_amount());
    }

    private void initViewAddress(Address address) {
        tvConsignee.setText(address.getConsignee());
        tvPhone.setText(address.getMobile());
        // The base address and the detailed address are joined with no separator.
        tvAddress.setText(address.getAddress_base() + address.getAddress());
    }

    private void initViewStore(Store store) {
        // The store's mobile number becomes the number the call branch of onClick dials.
        phoneNumber = store.getMobile();
        tvStoreName.setText(store.getStore_name());
        Picasso.with(this).load(store.getStore_logo()).into(ivStoreLogo);
    }

    /**
     * Each optional row is shown only when its value passes a check: a non-empty group success
     * time, a non-blank shipping name, a delivery time longer than 12 characters and a shipping
     * code longer than 1 character. Nothing here hides a row again.
     */
    private void initViewOrder(Order order) {
        tvOrderSn.setText(order.getOrder_sn());
        tvPayName.setText(order.getPay_name());
        tvAddTime.setText(HttpUtil.getDateFromString(order.getAdd_time(), HttpUtil.sdf3));
        if (null != order.getPromInfo() && order.getPromInfo().getSuccessful_time() != null && !order.getPromInfo().getSuccessful_time().equals("")) {
            linearPromTime.setVisibility(View.VISIBLE);
            tvPromTime.setText(HttpUtil.getDateFromString(order.getPromInfo().getSuccessful_time(), HttpUtil.sdf3));
        }
        if (order.getShipping_name() != null && order.getShipping_name().trim().length() > 0) {
            llShippingName.setVisibility(View.VISIBLE);
            tvShippingName.setText(order.getShipping_name());
        }
        if (order.getDelivery_time() != null && order.getDelivery_time().length() > 12) {
            llDeliveryTime.setVisibility(View.VISIBLE);
            tvDeliveryTime.setText(HttpUtil.getDateFromString(order.getDelivery_time(), HttpUtil.sdf3));
        }
        if (order.getShipping_order() != null && order.getShipping_order().length() > 1) {
            llShippingCode.setVisibility(View.VISIBLE);
            tvShippingCode.setText(order.getShipping_order());
        }
    }

    private void initViewStatus(Order order) {
        // need is recomputed only when group info exists. For goods_num "5" with three joined
        // entries, need = 5 - 3 = 2, shown for type "11" as a shortfall of 2 people.
        if (null != order.getPromInfo()) {
            int promNumber = Integer.parseInt(order.getPromInfo().getGoods_num());
            need = promNumber - order.getPromInfo().getJoin_num().size();
        }
        tvState.setText(order.getAnnotation());
        String invitation_num = order.getInvitation_num();
        if (null != order.getOrder_type()) {
            // The order type is compared as a string. A null or unlisted type leaves every view as
            // the layout or the previous load set it.
            switch (order.getOrder_type()) {
                case "1": // 待支付
                    ivPayStatus.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("待支付");
                    linearLayoutDetailProm.setVisibility(View.GONE); // 拼团详情
                    showBottom();
                    linearLayoutObligation.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.VISIBLE);
                    linearLayoutReceive.setVisibility(View.GONE);
                    linearPayStyle.setVisibility(View.VISIBLE);
                    break;
                case "2": // 待发货
                    ivPayStatus.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("待发货 ");
                    linearLayoutDetailProm.setVisibility(View.GONE);

                    hideBottom();
                    linearPayStyle.setVisibility(View.GONE);
                    break;
                // Types "3" and "15" both leave the bottom bar and refund button to judge, which
                // decides from the group and refund fields. Both also show the countdown row.
                case "3": // 已发货
                    ivPayStatus.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("卖家已发货 ");
                    linearLayoutDetailProm.setVisibility(View.VISIBLE);
                    tv_detail_prom.setVisibility(View.GONE);
                    judge(order);
                    linearLayoutObligation.setVisibility(View.GONE);
                    linearPayStyle.setVisibility(View.GONE);
                    linearRemainTime.setVisibility(View.VISIBLE);
                    break;
                case "4": // 交易完成
                    ivPayStatus.setVisibility(View.GONE);
                    tvOrderStatus.setText("交易完成 ");
                    linearLayoutDetailProm.setVisibility(View.VISIBLE);
                    // The group-details link appears for a completed order only when
                    // invitation_num is present.
                    if (null == invitation_num) {
                        tv_detail_prom.setVisibility(View.GONE);
                    } else {
                        tv_detail_prom.setVisibility(View.VISIBLE);
                    }
                    showBottom();
                    judge(order);
                    tvDelayed.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.GONE);
                    tvLogistics.setVisibility(View.VISIBLE);
                    linearLayoutObligation.setVisibility(View.GONE);
                    linearRemainTime.setVisibility(View.GONE);
                    break;
                case "5": // 已取消
                    ivPayStatus.setVisibility(View.GONE);
                    tvOrderStatus.setText("交易已取消 ");
                    linearLayoutDetailProm.setVisibility(View.GONE);
                    hideBottom();
                    break;
                case "6": // 待退款
                    ivPayStatus.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("待退款 ");
                    linearLayoutDetailProm.setVisibility(View.GONE);
                    hideBottom();
                    break;
                case "7": // 已退款
                    ivPayStatus.setVisibility(View.GONE);
                    tvOrderStatus.setText("交易已退款 ");
                    linearLayoutDetailProm.setVisibility(View.GONE); //拼团状态
                    hideBottom();
                    break;
                case "8": // 待退货
                    ivPayStatus.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("待退货 ");
                    linearLayoutDetailProm.setVisibility(View.GONE);
                    hideBottom();
                    break;
                case "9": // 已退货
                    ivPayStatus.setVisibility(View.GONE);
                    tvOrderStatus.setText("已退货 ");
                    linearLayoutDetailProm.setVisibility(View.GONE);
                    hideBottom();
                    break;
                case "13": // 退款
                    ivPayStatus.setVisibility(View.GONE);
                    tvOrderStatus.setText("交易已退款 ");
                    linearLayoutDetailProm.setVisibility(View.GONE);//拼团状态
                    hideBottom();
                    break;
                // Type "10" sets up exactly the same unpaid layout as type "1", with the cancel
                // and pay buttons and the pay-method picker.
                case "10": // 待支付
                    ivPayStatus.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("待支付 ");
                    linearLayoutDetailProm.setVisibility(View.GONE);
                    showBottom();
                    linearLayoutObligation.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.VISIBLE);
                    linearLayoutReceive.setVisibility(View.GONE);
                    linearPayStyle.setVisibility(View.VISIBLE);
                    break;
                case "11": // 类型，为拼团中
                    ivPayStatus.setVisibility(View.GONE);
                    tvOrderStatus.setText("拼团中，差" + need + "人 ");
                    linearLayoutDetailProm.setVisibility(View.VISIBLE);
                    tvRefund.setVisibility(View.GONE);
                    tv_detail_prom.setVisibility(View.VISIBLE);
                    hideBottom();
                    linearPayStyle.setVisibility(View.GONE);
                    break;
                case "12": // 待退款
                    ivPayStatus.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("待退款 ");
                    linearLayoutDetailProm.setVisibility(View.GONE);//拼团状态
                    hideBottom();
                    break;
                case "14": // 类型，为已成团
                    ivPayStatus.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("已成团，待发货 ");
                    linearLayoutDetailProm.setVisibility(View.VISIBLE);
                    tvRefund.setVisibility(View.GONE);
                    tv_detail_prom.setVisibility(View.VISIBLE);
                    hideBottom();
                    break;
                case "15": // 类型，为已发货
                    ivPayStatus.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("卖家已发货 ");
                    linearLayoutDetailProm.setVisibility(View.VISIBLE);
                    tv_detail_prom.setVisibility(View.VISIBLE);
                    judge(order);
                    linearLayoutObligation.setVisibility(View.GONE);
                    linearRemainTime.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The bottom margin and the bottom bar's visibility change together: margin 0 when the bar is
     * gone, dip 51 when it is shown. The cast requires the swipe layout's parent to be a
     * RelativeLayout.
     */
    private void hideBottom() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                swipeToLoadLayout.getLayoutParams();
        params.setMargins(0, 0, 0, dip(DetailOrderActivity.this, 0));
        swipeToLoadLayout.setLayoutParams(params);
        relativeLayoutBottom.setVisibility(View.GONE);
    }

    private void showBottom() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                swipeToLoadLayout.getLayoutParams();
        params.setMargins(0, 0, 0, dip(DetailOrderActivity.this, 51));
        swipeToLoadLayout.setLayoutParams(params);
        relativeLayoutBottom.setVisibility(View.VISIBLE);
    }

    /**
     * With group info, the_raise "1" hides refund, then is_self "1" shows the receive buttons and
     * "2" hides the bottom bar. the_raise "0" always shows the receive buttons. Refund is then
     * hidden if free is above 0, and otherwise follows is_return_or_exchange. Without group info,
     * only the refund text and clickability are set, from is_return_or_exchange: "1" locks the
     * button as applied and "0" offers it again.
     */
    private void judge(Order order) {
        if (null != order.getPromInfo()) {
            if (order.getThe_raise().equals("1")) {
                tvRefund.setVisibility(View.GONE);
                if (order.getPromInfo().getIs_self().equals("1")) {
                    showBottom();
                    linearLayoutReceive.setVisibility(View.VISIBLE); // 确认收货
                } else if (order.getPromInfo().getIs_self().equals("2"))
                    hideBottom();
            } else if (order.getThe_raise().equals("0")) {
                showBottom();
                linearLayoutReceive.setVisibility(View.VISIBLE); // 确认收货
                if (order.getFree() != null && Integer.parseInt(order.getFree()) > 0)
                    tvRefund.setVisibility(View.GONE);
                else if (order.getIs_return_or_exchange().equals("1")) {
                    tvRefund.setText("已申请退款");
                    tvRefund.setClickable(false);
                } else if (order.getIs_return_or_exchange().equals("0")) {
                    tvRefund.setText("申请退款");
                    tvRefund.setClickable(true);
                }
            }
        } else {
            if (order.getIs_return_or_exchange().equals("1")) {
                tvRefund.setText("已申请退款");
                tvRefund.setClickable(false);
            } else if (order.getIs_return_or_exchange().equals("0")) {
                tvRefund.setText("申请退款");
                tvRefund.setClickable(true);
            }
        }
    }
}
