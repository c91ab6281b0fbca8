/*
 * Shows one order, fetched by its order number, keeps the on-screen actions in line with the
 * server's flags, and lists recommended goods below the order. onResume and pull-to-refresh call
 * getOrderDetail. On success it runs showViews to fill the header and the bottom bar, then
 * getRefreshData to load page one of goods from the order's category, and loadMore pages on from
 * there. Each action button sends a request keyed by order_id and the stored token, then reloads
 * the detail so the buttons match the new state. Paying asks the server for channel parameters in
 * setPay, and putBuy passes them to WeChat or to Alipay, whose result comes back through mHandler.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.MyApplication;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.PromListAdapter;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.common.Result;
import com.daltalix.spellgroup.model.Order.ButtonModel;
import com.daltalix.spellgroup.model.Order.ExpressModel;
import com.daltalix.spellgroup.model.Order.OrderDetialModel;
import com.daltalix.spellgroup.model.Order.PayAgainModel;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.adapter.GroupHeadBean;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.common.StoreActivity;
import com.daltalix.spellgroup.ui.my.refund.DeliveryDetailsActivity;
import com.daltalix.spellgroup.ui.my.refund.RefundDetailsActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.SystemUtils;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.daltalix.spellgroup.view.MyRecyclerView;
import com.daltalix.spellgroup.view.SegmentButton;
import com.daltalix.spellgroup.widget.SureOrCancelDialog;
import com.daltalix.spellgroup.widget.SureOrCancelDialogCopy;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * Acts as click listener for the bottom-bar views registered in initListenings. The header views
 * reach the same onClick through the binder's forwarding.
 */
public class OrderDetailActivity extends BasicActivity implements View.OnClickListener {
    private static final int TIMER = 16;
    @Bind(R.id.ll_delivery_time)
    LinearLayout mLlDeliveryTime;
    @Bind(R.id.ll_status)
    LinearLayout mLlStatus;
    @Bind(R.id.ll_shipping_code)
    LinearLayout mLlShippingCode;
    @Bind(R.id.linear_prom_time)
    LinearLayout mLinearPromTime; //拼团时间显示
    @Bind(R.id.tv_logistics_detail_time)
    TextView mTvLogisticsDetailTime;  //物流详情时间
    @Bind(R.id.ll_logistics)
    LinearLayout mLlLogistics;
    ImageView mIvLeft;
    SegmentButton mSbDistance;
    ImageView mIvRight2;
    ImageView mIvRight;
    TextView mTvRight;
    View mStatusBar;
    LinearLayout mLlStoreTitle;
    ImageView mIvStoreTitle;
    TextView mTvStoreTitle;
    TextView mTvTitle;
    LinearLayout mTitleLayout;
    RelativeLayout mRelative;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.tv_logistics_detail)
    TextView mTvLogisticsDetail;

    /**
     * Bottom action buttons. initBottom sets each one's visibility from a server flag, and
     * initListenings routes all of them to onClick.
     */
    TextView mTvDelayed;             //延长收货
    TextView mTvGoPay;              //去支付
    TextView mFindDelivery;          //查看物流
    TextView mRemind;                //提醒发货
    TextView mTvDetail;           //取消订单
    TextView mTvConfirmGoods;     //确认收货
    @Bind(R.id.tv_contact)
    TextView mTvContact;
    @Bind(R.id.tv_call)
    TextView mTvCall;
    //订单编号
    @Bind(R.id.tv_order_sn)
    TextView mTvOrderSn;
    //下单时间
    @Bind(R.id.tv_add_time)
    TextView mTvAddTime;
    @Bind(R.id.ll_time)
    LinearLayout mLlTime;
    //发货时间
    @Bind(R.id.tv_delivery_time)
    TextView mTvDeliveryTime;
    //物流快递名称
    @Bind(R.id.tv_shipping_name)
    TextView mTvShippingName;
    //物流快递单号
    @Bind(R.id.tv_shipping_code)
    TextView mTvShippingCode;
    //拼团时间
    @Bind(R.id.tv_prom_time)
    TextView mTvPromTime;
    @Bind(R.id.tv_pay_name)
    TextView mTvPayName;
    @Bind(R.id.ll_pay)
    LinearLayout mLlPay;

    @Bind(R.id.iv_goods_photo)
    ImageView mIvGoodsPhoto;
    @Bind(R.id.iv_store_logo)
    ImageView mIvStoreLogo;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.tv_goods_style)
    TextView mTvGoodsStyle;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.tv_group_tip)
    TextView mTvGroupTip;
    @Bind(R.id.my_recycler_view)
    MyRecyclerView mMyRecyclerView;
    @Bind(R.id.ll_goods)
    LinearLayout mLlGoods;
    @Bind(R.id.l_address)
    LinearLayout mLAddress;
    @Bind(R.id.relative_detail_address)
    LinearLayout mRelativeDetailAddress;
    //配送地址
    @Bind(R.id.tv_consignee)//收货人名
            TextView mTvConsignee;
    @Bind(R.id.tv_phone)//收货人电话
            TextView mTvPhone;
    @Bind(R.id.tv_address)//收货人地址
            TextView mTvAddress;
    @Bind(R.id.iv_icon_header)
    ImageView mIvIconHeader;
    @Bind(R.id.tv_detail_prom)
    TextView mTvDetailProm;
    @Bind(R.id.rl_look_prom)
    LinearLayout mRlLookProm;
    @Bind(R.id.rl_store)
    RelativeLayout mRlStore;
    LinearLayout mLinearReceive;
    LinearLayout mRelativeBottom;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_time_tip)
    TextView mTvTimeTip;
    @Bind(R.id.relative_zfb)
    RelativeLayout mRelativeZfb;
    @Bind(R.id.tv_detail_pay_wechat)
    TextView mTvDetailPayWechat;
    @Bind(R.id.iv_detail_zfb)
    ImageView mIvDetailZfb;
    @Bind(R.id.iv_detail_pay_wechat)
    ImageView mIvDetailPayWechat;
    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.imageView2)
    ImageView mImageView2;
    @Bind(R.id.relative_we_chat)
    RelativeLayout mRelativeWeChat;
    @Bind(R.id.linear_pay_style)
    LinearLayout mLinearPayStyle;
    @Bind(R.id.linear_shipping_name)
    LinearLayout mLinearShippingName;
    @Bind(R.id.linear_remain_time)
    LinearLayout mLinearRemainTime;
    @Bind(R.id.bt_copy)
    TextView mBtCopy;
    /**
     * Shows the order header as its header view and the recommended goods below it, fed from
     * mData.
     */
    HeaderGridView mHeaderGridview;
    PullToRefreshLayout mActivityScrollview;


    /**
     * Shared with mAdapter, which is built over this same list. The list is only cleared and
     * refilled in place and then the adapter is notified; it is never reassigned.
     */
    private ArrayList<BaseGoodsModle> mData = new ArrayList<>();
    private GoodsGridViewGoodsAdapter mAdapter;
    /**
     * Next page of recommended goods to request. getRefreshData sets it to 2 after loading page 1,
     * and each successful loadMore adds one.
     */
    private int pageNumber = 1;
    private String pagesize = "30";
    /**
     * Order number taken from the intent. Every request in this activity sends it as order_sn, and
     * child screens receive it as order_id.
     */
    private String order_id;
    /**
     * The last order loaded. showViews sets it near its end and the click handlers read it, so
     * those handlers need at least one successful detail load first.
     */
    private OrderDetialModel.ResultBean mOrderDetailModle;
    private String code = "weixin";
    /**
     * Payment channel sent with the pay request. Empty means none is chosen, and the pay button
     * then only shows a toast. intPayList preselects "weixin_app" when WeChat is offered, unless
     * Alipay is selected and still offered, and tapping either pay row overwrites it.
     */
    private String mPayType = "";
    /**
     * Intent extra. The value "1" turns off opening the goods detail from ll_goods.
     */
    private String mThe_raise;
    private IWXAPI api;
    private long endTime;
    private View header;
    private TextView mTvEvaluate;
    private TextView mTvAgainEvaluate;
    private TextView mTvRefundDetail;
    private TextView mTvApplyRefund;
    private int need;
    private String mCat_id;
    /**
     * Shared in place like mData. PromListAdapter is built over this list, and initHeader clears
     * and refills it.
     */
    private List<GroupHeadBean> mHeadList = new ArrayList<>();
    private PromListAdapter mMAdapter;
    /**
     * Group page link, set only when the server sends a non-blank URL. While it is null, a tap on
     * the group opens the native group screen instead.
     */
    private String mUrl;
    private LinearLayout mLlPayMoney;
    private TextView mTvPayMoney;

    /**
     * The handler runs on the main thread, so both the countdown ticks (what 3) and the Alipay
     * result (what 1) update views from there. The payment thread hands its result over as a
     * Message.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Result.sResult = (String) msg.obj;
            switch (msg.what) {
                // 倒计时刷新
                case 3:
                    // tipsTime is in seconds, as the comparison with currentTimeMillis / 1000
                    // shows. The map supplies the day, hour, minute and second parts of the label.
                    Map<String, String> timeMap = SystemUtils.updateTextView(tipsTime);
                    // Each tick schedules the next one a second later, but only while the deadline
                    // is still ahead, so the chain stops by itself. After that, the label keeps
                    // the text from the last tick.
                    if (tipsTime - System.currentTimeMillis() / 1000 > 0) {
                        mTvTime.setText("剩余" + timeMap.get("str_day") + "天" + timeMap.get("str_hour")
                                + "小时" + timeMap.get("str_minute") + "分钟" + timeMap.get("str_second") + "秒");
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
                // 支付宝支付结果
                case 1:
                    // Reads what the handler stored from msg.obj above. An empty string counts as
                    // success. The cancel text counts as cancellation, and any other non-empty
                    // text leads to the prompt to install the Alipay client.
                    String result = Result.getResult();
                    if (result != null) {
                        if (result.length() > 0) {
                            if (result.equals("操作已经取消。")) {
                                showToast("操作已经取消");
                            } else {
                                showToast("请安装支付宝客户端");
                            }
                        } else {
                            showToast("支付成功");
                            // After a success the order is reloaded, so the status, the buttons
                            // and the payment block show the paid order.
                            getOrderDetail();
                        }
                    } else {
                        showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Deadline in epoch seconds. initTip sets it and each countdown tick reads it.
     */
    private long tipsTime;
    private List<OrderDetialModel.ResultBean.PayBean> mPayBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detile);
        setTitle("订单详情");
        // The back arrow returns result code 1 with the launching intent before it finishes the
        // activity.
        findViewById(R.id.iv_left).setOnClickListener(view -> {
            setResult(1, getIntent());
            finish();
        });

        order_id = getIntent().getStringExtra("order_id");
        mThe_raise = getIntent().getStringExtra("the_raise");
        initVisibilityBack(View.VISIBLE);
        // The WeChat API is registered with the app id once here. putBuy later sends the payment
        // request through this same instance.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(MyApplication.WXappId);
        // mMyRecyclerView is only assigned by ButterKnife.bind(this, header) in initView, so this
        // line needs initView to have run before it.
        mMAdapter = new PromListAdapter(this, mHeadList);
        mMyRecyclerView.setAdapter(mMAdapter);
    }


    @Override
    public void initListening() {

    }

    /**
     * title 状态选择
     */
    private void initTitle() {
        // Hides the distance switch and the right icon and shows the title text. It needs the
        // findViewById block in initView to have run first, which is why initView calls it after
        // that block.
        mSbDistance.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 各种控件初始化
     */
    @Override
    public void initView() {
        // Fetched once and captured by the copy lambda below.
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initApi();
        mStatusBar = findViewById(R.id.status_bar);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvRight2 = (ImageView) findViewById(R.id.iv_right2);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mSbDistance = (SegmentButton) findViewById(R.id.sb_distance);
        mIvStoreTitle = (ImageView) findViewById(R.id.iv_store_title);
        mTvStoreTitle = (TextView) findViewById(R.id.tv_store_title);
        mLlStoreTitle = (LinearLayout) findViewById(R.id.ll_store_title);
        mRelative = (RelativeLayout) findViewById(R.id.relative);
        mTitleLayout = (LinearLayout) findViewById(R.id.title_layout);

        mHeaderGridview = (HeaderGridView) findViewById(R.id.header_gridview);
        mActivityScrollview = (PullToRefreshLayout) findViewById(R.id.activity_scrollview);
        mTvDelayed = (TextView) findViewById(R.id.tv_delayed);
        mTvGoPay = (TextView) findViewById(R.id.tv_go_pay);
        mFindDelivery = (TextView) findViewById(R.id.find_delivery);
        mTvEvaluate = (TextView) findViewById(R.id.tv_evaluate);
        mTvAgainEvaluate = (TextView) findViewById(R.id.tv_again_evaluate);
        mRemind = (TextView) findViewById(R.id.remind);
        mTvDetail = (TextView) findViewById(R.id.tv_detail);
        mTvConfirmGoods = (TextView) findViewById(R.id.tv_confirm_goods);
        mLinearReceive = (LinearLayout) findViewById(R.id.linear_receive);
        mRelativeBottom = (LinearLayout) findViewById(R.id.relative_bottom);
        mLlPayMoney = (LinearLayout) findViewById(R.id.ll_pay_money);
        mTvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        mTvRefundDetail = (TextView) findViewById(R.id.tv_refund_detail);
        mTvApplyRefund = (TextView) findViewById(R.id.tv_apply_refund);
        initTitle();
        mHeaderGridview = (HeaderGridView) findViewById(R.id.header_gridview);
        // The header is inflated with the grid as parent but not attached, so that addHeaderView
        // can place it. ButterKnife then binds the @Bind fields and @OnClick taps from this
        // header, not from the activity layout.
        header = LayoutInflater.from(mContext).inflate(R.layout.headerview_order_detail, mHeaderGridview, false);
        header.setVisibility(View.VISIBLE);
        mHeaderGridview.addHeaderView(header);
        ButterKnife.bind(this, header);
        mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
        mHeaderGridview.setAdapter(mAdapter);
        // Copies the order number as it is shown, trimmed. Before the first detail load, that is
        // whatever text the layout holds.
        header.findViewById(R.id.bt_copy).setOnClickListener(view -> {
            ClipData mClipData = ClipData.newPlainText("Label", mTvOrderSn.getText().toString().trim());
            mClipboardManager.setPrimaryClip(mClipData);
            showToast("订单号已复制到剪切板");
        });
        mActivityScrollview.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Stops the running countdown first, so a countdown from the old data does not
                // keep ticking when the reloaded order has no time left.
                mHandler.removeMessages(3);
                getOrderDetail();
            }

            @Override
            public void loadMore() {
                getLoadMore();
            }
        });
        // Called last because mLlGoods is only set once ButterKnife.bind has run on the header.
        initListenings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the payment or refund screens, so
        // the order is reloaded each time.
        getOrderDetail();
    }

    public void initListenings() {
        mTvDelayed.setOnClickListener(this);
        mTvGoPay.setOnClickListener(this);
        mFindDelivery.setOnClickListener(this);
        mRemind.setOnClickListener(this);
        mTvDetail.setOnClickListener(this);
        mTvConfirmGoods.setOnClickListener(this);
        mTvRefundDetail.setOnClickListener(this);
        mTvApplyRefund.setOnClickListener(this);
        mTvAgainEvaluate.setOnClickListener(this);
        mTvEvaluate.setOnClickListener(this);
        mLlGoods.setOnClickListener(this);
        mIvRight2.setOnClickListener(this);
        // Positions 0 and 1 are ignored, and position i maps to mData[i - 2]. For example, a tap
        // on position 2 opens the first recommended item.
        mHeaderGridview.setOnItemClickListener((adapterView, view, i, l) -> {
            if (i > 1) {
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(i - 2).getGoods_id()));
            }
        });

    }

    /**
     * 获取订单详情
     */

    private void getOrderDetail() {
        // On success the chain continues to getRefreshData, which ends the pull-to-refresh. Here
        // finishRefresh is only called when the chain stops early.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.getOrderDetail(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<OrderDetialModel>>() {
                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        mActivityScrollview.finishRefresh();
                    }

                    @Override
                    public void onNext(BasicReponse<OrderDetialModel> orderModelBaseReponse) {
                        // A response with no result only ends the refresh, so the views keep the
                        // previous data.
                        if (orderModelBaseReponse.getData().getResult() != null) {
                            showViews(orderModelBaseReponse.getData().getResult());
                            // The order's category id drives the recommended-goods query that
                            // follows.
                            mCat_id = orderModelBaseReponse.getData().getResult().getCat_id();
                            getRefreshData();
                        } else {
                            mActivityScrollview.finishRefresh();
                        }
                    }
                }));
        // Added to the composite so that onDestroy can cancel it.
        mCompositeSubscription.add(subscription);

    }

    /**
     * 获取推荐商品  下拉刷新时刷新
     */
    private void getRefreshData() {
        // Always reloads page 1 and replaces the contents of mData, which is why pageNumber is
        // reset afterwards.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");

        map.put("cate_id", mCat_id);
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
                        mActivityScrollview.finishRefresh();
                        pageNumber = 2;
                        // Example: total_page 3 gives 3 >= 2, so loading more stays enabled.
                        // total_page 1 turns it off.
                        if (goodListBasicReponse.getData().getResult().getTotal_page() >= pageNumber) {
                            mActivityScrollview.setCanLoadMore(true);
                        } else {
                            mActivityScrollview.setCanLoadMore(false);
                        }
                        mData.clear();
                        mData.addAll(goodListBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        mActivityScrollview.finishRefresh();
                        showToast(mBaseReponse.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 获取推荐商品  加载商品
     */
    public void getLoadMore() {
        Map<String, String> map = new HashMap<>();
        // Requests pageNumber and appends the results. pageNumber only moves on after a successful
        // response, so a failed load asks for the same page next time.
        map.put("page", "" + pageNumber);
        map.put("cate_id", mCat_id);
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
                        mData.addAll(goodListBasicReponse.getData().getResult().getList());

                        mAdapter.notifyDataSetChanged();
                        mActivityScrollview.finishLoadMore();
                        pageNumber++;
                        // Continuing the example with total_page 3: loading page 2 moves
                        // pageNumber to 3 and 3 >= 3 keeps loading on. Page 3 moves it to 4, and 3
                        // >= 4 is false, so loading more is turned off.
                        if (goodListBasicReponse.getData().getResult().getTotal_page() >= pageNumber) {
                            mActivityScrollview.setCanLoadMore(true);
                        } else {
                            mActivityScrollview.setCanLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        mActivityScrollview.finishLoadMore();
                        showToast(mBaseReponse.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void showViews(OrderDetialModel.ResultBean result) {
        // initBottom sets the bottom bar's visibility first. The service-button checks below may
        // then override it, so the order of these calls matters.
        initBottom(result.getButton());

        intPayList(result.getPay_list());
        // A non-blank service title always shows the bottom bar, and its type picks the view: type
        // 1 shows tv_apply_refund, any other value shows tv_refund_detail. The title text is set
        // on tv_refund_detail in both cases.
        if (result.getDetail_order_service_button() != null) {
            if (result.getDetail_order_service_button().getTitle() != null && !TextUtils.isEmpty(result.getDetail_order_service_button().getTitle())) {
                mRelativeBottom.setVisibility(View.VISIBLE);
                mTvRefundDetail.setText(result.getDetail_order_service_button().getTitle());
                if (result.getDetail_order_service_button().getType() == 1) {
                    mTvApplyRefund.setVisibility(View.VISIBLE);
                    mTvRefundDetail.setVisibility(View.GONE);
                } else {
                    mTvApplyRefund.setVisibility(View.GONE);
                    mTvRefundDetail.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a service title, the bar follows the server's buttonShow flag, the same
                // rule initBottom applied.
                if (result.getButton() != null && result.getButton().getButtonShow()) {
                    mRelativeBottom.setVisibility(View.VISIBLE);
                } else {
                    mRelativeBottom.setVisibility(View.GONE);
                }
            }
        } else {
            if (result.getButton() != null && result.getButton().getButtonShow()) {
                mRelativeBottom.setVisibility(View.VISIBLE);
            } else {
                mRelativeBottom.setVisibility(View.GONE);
            }
        }
        initTip(result.getTips());
        mTvOrderStatus.setText(result.getStatus_info());
        //收货人信息
        mTvConsignee.setText(result.getShipping_info().getConsignee());
        mTvPhone.setText(result.getShipping_info().getMobile());
        mTvAddress.setText(result.getShipping_info().getAddress());
        //商品详情
        GildeUtils.loadImage(result.getList_img(), this, mIvGoodsPhoto, DiskCacheStrategy.ALL);
        GildeUtils.loadImage(result.getStore_logo(), this, mIvStoreLogo, DiskCacheStrategy.ALL);
        mTvStoreName.setText(result.getStore_name());
        mTvGoodsName.setText(result.getGoods_name());
        mTvGoodsStyle.setText(result.getSpec_key_name());
        mTvNumber.setText("x" + result.getGoods_num());
        //拼团详情
        if (result.getGroup() != null && result.getGroup().getList() != null && result.getGroup().getList().size() > 0) {
            mRlLookProm.setVisibility(View.VISIBLE);
            mTvDetailProm.setText(result.getGroup().getButton_title());
            initHeader(result.getGroup());
            if (result.getGroup() != null && result.getGroup().getUrl() != null && !TextUtils.isEmpty(result.getGroup().getUrl().trim())) {
                mUrl = result.getGroup().getUrl();

            }
        } else {
            mRlLookProm.setVisibility(View.GONE);
        }
        //付款列表
        mTvTotalPrice.setText(result.getOrder_amount());
        // The same amount fills the header price and, with a currency sign, the bottom pay bar.
        mTvPayMoney.setText("￥" + result.getOrder_amount());
        // Each optional row below is shown only for a non-empty value and is otherwise hidden. A
        // reload therefore resets rows left over from an earlier order state.
        if (!TextUtils.isEmpty(result.getPay_name())) {
            mLlPay.setVisibility(View.VISIBLE);
            mTvPayName.setText(result.getPay_name());
        } else {
            mLlPay.setVisibility(View.GONE);
        }
        mTvOrderSn.setText(result.getOrder_sn());
        if (result.getAdd_time() != null && !TextUtils.isEmpty(result.getAdd_time())) {
            mLlTime.setVisibility(View.VISIBLE);
            mTvAddTime.setText(result.getAdd_time());
        } else {
            mLlTime.setVisibility(View.GONE);
        }
        if (result.getDelivery_time() != null && !TextUtils.isEmpty(result.getDelivery_time())) {
            mLlDeliveryTime.setVisibility(View.VISIBLE);
            mTvDeliveryTime.setText(result.getDelivery_time());
        } else {
            mLlDeliveryTime.setVisibility(View.GONE);
        }
        if (result.getLogistics_name() != null && !TextUtils.isEmpty(result.getLogistics_name())) {
            mLinearShippingName.setVisibility(View.VISIBLE);
            mTvShippingName.setText(result.getLogistics_name());
        } else {
            mLinearShippingName.setVisibility(View.GONE);
        }
        if (result.getLogistics_sn() != null && !TextUtils.isEmpty(result.getLogistics_sn())) {
            mLlShippingCode.setVisibility(View.VISIBLE);
            mTvShippingCode.setText(result.getLogistics_sn());
        } else {
            mLlShippingCode.setVisibility(View.GONE);
        }

        mOrderDetailModle = result;
        //物流信息请求
        if (result.getButton() != null && result.getButton().getIs_shipping_info() == 1) {
            getShipInfo();
            mLlLogistics.setVisibility(View.VISIBLE);
        }

        header.setVisibility(View.VISIBLE);


    }

    /**
     * Shows a row for each channel that appears at least once in the list; duplicates change
     * nothing. A null or empty list hides the payment block and both rows. If WeChat is offered,
     * it becomes the selected channel, unless Alipay is selected and still offered. If only
     * Alipay is offered, mPayType keeps its earlier value, which is empty on first load, so the
     * user must tap Alipay before paying. The check icons are not touched here.
     */
    private void intPayList(List<OrderDetialModel.ResultBean.PayBean> pay_list) {
        mPayBeans = pay_list;
        int alipy = 0;
        int wechat = 0;
        if (pay_list != null && pay_list.size() > 0) {
            mLinearPayStyle.setVisibility(View.VISIBLE);
            for (OrderDetialModel.ResultBean.PayBean payBean : pay_list) {
                // getPay_code is called on every entry, so each entry must carry a pay code. Codes
                // other than the two checked here are not counted.
                if (payBean.getPay_code().equals("alipayapp")) {
                    alipy++;
                }
                if (payBean.getPay_code().equals("weixin_app")) {
                    wechat++;
                }
            }
        } else {
            mLinearPayStyle.setVisibility(View.GONE);
        }
        if (alipy > 0) {
            mRelativeZfb.setVisibility(View.VISIBLE);
        } else {
            mRelativeZfb.setVisibility(View.GONE);
        }
        if (wechat > 0) {
            mRelativeWeChat.setVisibility(View.VISIBLE);
            // Example: if both channels are offered and mPayType is "alipayapp", Alipay stays
            // selected. If both are offered and mPayType is "", it switches to "weixin_app".
            if (alipy == 0 || !"alipayapp".equals(mPayType)) {
                mPayType = "weixin_app";
            }
        } else {
            mRelativeWeChat.setVisibility(View.GONE);
        }
    }

    //物流详情请求
    private void getShipInfo() {
        // Sends the fixed type "1" together with the order number and the token.
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_id);
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("type", "1");
        Subscription subscription = mApiWrapper.getExpressInfo(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<ExpressModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<ExpressModel> response) {
                        // Only the first express entry is shown, with its time. An empty list
                        // leaves the earlier text and visibility as they were.
                        if (response.getData().getResult().getExpress() != null && !response.getData().getResult().getExpress().isEmpty()) {
                            mTvLogisticsDetail.setText(response.getData().getResult().getExpress().get(0).getContext());
                            mTvLogisticsDetailTime.setText(response.getData().getResult().getExpress().get(0).getTime());
                            mTvLogisticsDetailTime.setVisibility(View.VISIBLE);
                        }
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    //提示控制信息
    private void initTip(OrderDetialModel.ResultBean.TipBean tips) {
        // A positive time starts the countdown. The label is set at once, any pending tick is
        // removed so two chains never run together, and the next tick is due in one second. Zero
        // or less only hides the label.
        if (tips.getTime() > 0) {
            tipsTime = tips.getTime();
            Map<String, String> timeMap = SystemUtils.updateTextView(tipsTime);
            mTvTime.setText("剩余" + timeMap.get("str_day") + "天" + timeMap.get("str_hour")
                    + "小时" + timeMap.get("str_minute") + "分钟" + timeMap.get("str_second") + "秒");
            mHandler.removeMessages(3);
            mHandler.sendEmptyMessageDelayed(3, 1000);
            mTvTime.setVisibility(View.VISIBLE);
        } else {
            mTvTime.setVisibility(View.GONE);
        }
        // The remaining-time row depends only on the title. The countdown label is handled
        // separately above.
        if (tips.getTitle() != null && !TextUtils.isEmpty(tips.getTitle())) {
            mLinearRemainTime.setVisibility(View.VISIBLE);
            mTvTimeTip.setVisibility(View.VISIBLE);
            mTvTimeTip.setText(tips.getTitle());
        } else {
            mLinearRemainTime.setVisibility(View.GONE);
        }
    }

    private void initHeader(OrderDetialModel.ResultBean.GroupBean group) {
        // Status "1" shows how many members are still needed, "2" shows success, and any other
        // non-null value shows failure. A null status leaves the previous tip.
        if (group.getGroup_status() != null) {
            if (group.getGroup_status().equals("1")) {
                mTvGroupTip.setText("待成团，还差" + group.getNeed_num() + "人");
            } else if (group.getGroup_status().equals("2")) {
                mTvGroupTip.setText("拼团成功");
            } else {
                mTvGroupTip.setText("拼团失败");
            }
        }
        // A new horizontal layout manager is set on every load.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMyRecyclerView.setLayoutManager(linearLayoutManager);

        //头像凑满两个
        if (group.getList().size() < 2) {
            GroupHeadBean bean = new GroupHeadBean();
            group.getList().add(bean);
        }
        mHeadList.clear();
        mHeadList.addAll(group.getList());
        mMAdapter.notifyDataSetChanged();

    }

    /*底部按钮控制*/
    private void initBottom(ButtonModel show_operate_icon) {

        // A null ButtonModel leaves every button as it was. Each flag shows its button only when
        // it equals 1. find_delivery is always hidden here, and the pay-amount row follows the pay
        // flag.
        if (show_operate_icon != null) {
            boolean buttonShow = show_operate_icon.getButtonShow();
            if (buttonShow) {
                mRelativeBottom.setVisibility(View.VISIBLE);
            } else {
                mRelativeBottom.setVisibility(View.GONE);
            }
            mTvDelayed.setVisibility(show_operate_icon.getIs_extend_goods() == 1 ? View.VISIBLE : View.GONE);//延长收货
            mTvGoPay.setVisibility(show_operate_icon.getIs_pay_order() == 1 ? View.VISIBLE : View.GONE);    //付款
            mLlPayMoney.setVisibility(show_operate_icon.getIs_pay_order() == 1 ? View.VISIBLE : View.GONE);    //付款
            mTvAgainEvaluate.setVisibility(show_operate_icon.getIs_append_comment() == 1 ? View.VISIBLE : View.GONE);
            mTvEvaluate.setVisibility(show_operate_icon.getIs_comment() == 1 ? View.VISIBLE : View.GONE);

            mTvConfirmGoods.setVisibility(show_operate_icon.getIs_confirm_goods() == 1 ? View.VISIBLE : View.GONE);
            mRemind.setVisibility(show_operate_icon.getIs_remind_goods() == 1 ? View.VISIBLE : View.GONE);
            mFindDelivery.setVisibility(View.GONE);
            mTvDetail.setVisibility(show_operate_icon.getIs_cancel_order() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    @Override
    @OnClick({R.id.relative_we_chat, R.id.relative_zfb, R.id.ll_logistics, R.id.rl_store, R.id.rl_look_prom
            , R.id.tv_detail_prom, R.id.tv_contact, R.id.tv_call})
    public void onClick(View view) {
        // The switch on view id covers both the header views forwarded by the binder and the
        // bottom-bar views registered in initListenings. Ids not listed fall to default and do
        // nothing.
        switch (view.getId()) {
            //微信
            case R.id.relative_we_chat:
                // Choosing a channel only changes mPayType and swaps the check icons. Nothing is
                // sent until tv_go_pay is tapped.
                mPayType = "weixin_app";
                mIvDetailPayWechat.setImageResource(R.mipmap.icon_pay_check);
                mIvDetailZfb.setImageResource(R.mipmap.icon_pay_uncheck);
                break;
            //支付宝
            case R.id.relative_zfb:
                mPayType = "alipayapp";
                mIvDetailZfb.setImageResource(R.mipmap.icon_pay_check);
                mIvDetailPayWechat.setImageResource(R.mipmap.icon_pay_uncheck);
                break;
            //追加评论
            case R.id.tv_again_evaluate:
                // Follow-up review sends type "2". The first-review branch sends type "1" with the
                // same extras: order number, image, name and goods id.
                Intent intent = new Intent(mContext, EvaluateCommitActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("order_sn", order_id);
                intent.putExtra("img", mOrderDetailModle.getList_img());
                intent.putExtra("name", mOrderDetailModle.getGoods_name());
                intent.putExtra("goods_id", mOrderDetailModle.getGoods_id());
                startActivity(intent);
                break;
            /*延时收货*/
            case R.id.tv_delayed:
                showLoadingDialog();
                getIncreaseGoodsTime();
                break;
            /*申请退款 / 退款详情*/
            case R.id.tv_refund_detail:
            case R.id.tv_apply_refund:

                // Nothing happens when the order has no service button. Type 1 asks whether the
                // goods have arrived and starts RefundActivity with request code 99, passing type
                // 1 for yes and type 2 for no. Any other type opens the refund details for the
                // order.
                if (mOrderDetailModle.getDetail_order_service_button() != null) {
                    if (mOrderDetailModle.getDetail_order_service_button().getType() == 1) {
                        Intent intent2 = new Intent(mContext, RefundActivity.class);
                        // time is set before the dialog, so the intent carries it whichever answer
                        // is given.
                        intent2.putExtra("time", 1);
                        SureOrCancelDialogCopy sureOrCancelDialogCopy = new SureOrCancelDialogCopy(mContext, "您是否已收货", new SureOrCancelDialogCopy.SureCButtonClick() {
                            @Override
                            public void onSureButtonClick() {
                                intent2.putExtra("type", 1);
                                intent2.putExtra("order_id", order_id);
                                startActivityForResult(intent2, 99);
                            }

                            @Override
                            public void onCancelButtonClick() {
                                intent2.putExtra("type", 2);
                                intent2.putExtra("order_id", order_id);
                                startActivityForResult(intent2, 99);

                            }
                        });
                        sureOrCancelDialogCopy.show();
                    } else {
                        Intent intent3 = new Intent(mContext, RefundDetailsActivity.class);
                        intent3.putExtra("order_id", order_id);
                        startActivity(intent3);
                    }
                }
                break;
            case R.id.ll_logistics:
            // The logistics row and the find_delivery button open the same delivery screen with
            // type 0.
            case R.id.find_delivery: {
                Intent intent1 = new Intent(mContext, DeliveryDetailsActivity.class);
                intent1.putExtra("order_id", order_id);
                intent1.putExtra("type", 0);
                startActivity(intent1);
                break;
            }
            //提醒发货
            case R.id.remind:
                remindGoods();
                break;
            //取消订单
            case R.id.tv_detail:
                // Cancelling, confirming receipt and calling the store each show a confirmation
                // dialog first. The request starts only from its confirm action.
                SureOrCancelDialog followDialog = new SureOrCancelDialog(mContext, "是否取消订单？", () -> {
                    showLoadingDialog();
                    getCancel();
                }
                );
                followDialog.show();

                break;
            //立即付款
            case R.id.tv_go_pay:
                // An empty mPayType blocks payment with a toast. This happens when only Alipay is
                // offered and the user has not tapped it yet.
                if (!TextUtils.isEmpty(mPayType)) {
                    setPay();
                } else {
                    showToast("请选择支付方式");
                }
                break;
            //去评价
            case R.id.tv_evaluate:
                Intent intent2 = new Intent(mContext, EvaluateCommitActivity.class);
                intent2.putExtra("type", "1");
                intent2.putExtra("order_sn", order_id);
                intent2.putExtra("img", mOrderDetailModle.getList_img());
                intent2.putExtra("name", mOrderDetailModle.getGoods_name());
                intent2.putExtra("goods_id", mOrderDetailModle.getGoods_id());
                startActivity(intent2);
                break;
            //确认收货
            case R.id.tv_confirm_goods:
                SureOrCancelDialog followDialog1 = new SureOrCancelDialog(mContext, "是否确认收货？", () -> {
                    showLoadingDialog();
                    getConfirm();
                });
                followDialog1.show();
                break;
            case R.id.rl_store:
                // Opens the store only when the order has been loaded and has a store id.
                if (mOrderDetailModle != null && mOrderDetailModle.getStore_id() != null) {
                    Intent intent3 = new Intent(mContext, StoreActivity.class);
                    intent3.putExtra("id", mOrderDetailModle.getStore_id());
                    startActivity(intent3);
                }
                break;
            case R.id.ll_goods:
                if (mThe_raise != null && mThe_raise.equals("1")) {
                    //拼团模式没有点击事件
                } else {
                    Intent intent1 = new Intent(mContext, GoodsDetailNewActivity.class);
                    intent1.putExtra("good_id", mOrderDetailModle.getGoods_id());
                    startActivity(intent1);
                }
                break;
            //查看拼团
            case R.id.rl_look_prom:
            case R.id.tv_detail_prom:
                //跳转拼团详情
                if (mUrl == null) {
                    Intent intent1 = new Intent(mContext, GroupDetialActivity.class);
                    intent1.putExtra("prom_id", mOrderDetailModle.getGroup_id());
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(mContext, BrowserActivity.class);
                    intent1.putExtra("url", mUrl);
                    startActivity(intent1);
                }

                break;

            //联系商家
            case R.id.tv_contact:
                Intent intent1 = new Intent(this, ChatActivity.class);
                Bundle bundle = new Bundle();
                // The chat screen gets a Store built from the loaded order's id, logo and name,
                // passed as a Serializable in the bundle.
                Store store = new Store();
                store.setId(mOrderDetailModle.getStore_id());
                store.setStore_logo(mOrderDetailModle.getStore_logo());
                store.setStore_name(mOrderDetailModle.getStore_name());
                bundle.putSerializable("store", store);
                intent1.putExtras(bundle);
                intent1.putExtra("type", "0");
                startActivity(intent1);
                break;
            //拨打联系商家电话
            case R.id.tv_call:
                SureOrCancelDialog followDialog2 = new SureOrCancelDialog(this, "是否拨打电话？", () -> {
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // places the call, so no call permission is needed.
                    Intent intent_call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mOrderDetailModle.getStore_mobile()));
                    startActivity(intent_call);
                });
                followDialog2.show();
                break;

            case R.id.iv_right2:
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * Sends the chosen channel as pay_code. The response holds the parameters for that channel and
     * goes straight to putBuy.
     */
    private void setPay() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("order_sn", order_id);
        data.put("pay_code", mPayType);
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        Subscription subscription = mApiWrapper.getPay(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<PayAgainModel>>() {
                    @Override
                    public void onNext(BasicReponse<PayAgainModel> goodsDetailsBasicReponse) {
                        putBuy(goodsDetailsBasicReponse.getData().getResult());
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void putBuy(PayAgainModel.ResultBean result) {

        final PayAgainModel.ResultBean payDetail = result;
        // commit writes synchronously, so "type" and "type_prom" are saved before either payment
        // thread starts.
        SharedPreferences sp = getSharedPreferences("charge", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("type", "5");
        editor.putString("type_prom", "");
        editor.commit();

        // The channel is read again from mPayType when the response arrives. Any value other than
        // "weixin_app" takes the Alipay path.
        if (mPayType.equals("weixin_app")) {
            // Fills a WeChat PayReq from the server's fields, with packageValue fixed. sendReq
            // hands the request to the WeChat app, and no result comes back through mHandler on
            // this path.
            new Thread() {
                @Override
                public void run() {
                    PayReq req = new PayReq();
                    req.appId = payDetail.getAppid();
                    req.partnerId = payDetail.getPartnerid();
                    req.prepayId = payDetail.getPrepayid();
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = payDetail.getNoncestr();
                    req.timeStamp = String.valueOf(payDetail.getTimestamp());
                    req.sign = payDetail.getSign();

                    api.sendReq(req);
                }
            }.start();
        } else {
            new Thread() {
                public void run() {
                    // PayTask.pay blocks until the Alipay flow ends, hence the worker thread. Its
                    // result string is posted as message 1 so the handler can react on the main
                    // thread.
                    PayTask alipay = new PayTask(mContext);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(payDetail.getAlipay_text(), true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    //确认收货
    private void getConfirm() {
        // On success the order is reloaded, so the status and buttons follow the confirmed state.
        // Errors only show the server's message.
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.getOrderConfirm(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse response) {
                        getOrderDetail();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    //提醒发货
    private void remindGoods() {
        // On success shows the server's message and reloads the order. Errors only show the
        // message.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.remindGoods(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse response) {
                        showToast(response.getMsg());
                        getOrderDetail();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    //取消订单
    private void getCancel() {
        // Same pattern as the other actions: a success toast is followed by a detail reload, so
        // the cancelled order's buttons replace the old ones.
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.getCancelOrder(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse response) {
                        showToast(response.getMsg());
                        getOrderDetail();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending countdown tick and any queued Alipay result, so neither touches
        // the views after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        GildeUtils.clearCacheDiskSelf();
        ActivityPageManager.unbindReferences(mContentView);
        ActivityPageManager.getInstance().removeActivity(this);
        GildeUtils.clearCacheDiskSelf();
        mContentView = null;

        // Unsubscribing drops every request still running, so no callback reaches the destroyed
        // views.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    /**
     * 获取 延长时间的请求
     */
    private void getIncreaseGoodsTime() {
        // On success shows the server's message and reloads the order, so the extend button
        // follows the new flags.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.getIncreaseGoodsTime(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse response) {
                        showToast(response.getMsg());
                        getOrderDetail();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }
}
