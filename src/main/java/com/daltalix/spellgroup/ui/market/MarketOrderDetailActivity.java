/*
 * Shows one market order, lets the buyer act on it, and starts payment for it. Each onResume and
 * each pull-to-refresh calls getOrderDetail. Its response goes to showViews, which fills the
 * header views bound by ButterKnife, chooses which bottom buttons and payment rows appear, starts
 * the countdown, and stores the order in mOrderDetailModle for the click handlers to read later.
 * Most taps go through onClick, which either opens another screen or calls a request method; the
 * confirm, remind, cancel and extend requests reload the order on success. mHandler runs on the
 * main thread and carries both the one-second countdown ticks and the Alipay result posted from a
 * worker thread.
 */
package com.daltalix.spellgroup.ui.market;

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
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.adapter.GroupHeadBean;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.my.order.EvaluateCommitActivity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.ui.my.order.RefundActivity;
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

import rx.Subscription;

/**
 * Implementing View.OnClickListener lets the buttons registered in initListenings and the header
 * views wired by the ButterKnife binder share one dispatcher keyed on view ID.
 */
public class MarketOrderDetailActivity extends BasicActivity implements View.OnClickListener {

    private static final int TIMER = 0x10;
    @Bind(R.id.tv_consignee)
    TextView mTvConsignee;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.l_address)
    LinearLayout mLAddress;
    @Bind(R.id.relative_detail_address)
    LinearLayout mRelativeDetailAddress;
    @Bind(R.id.iv_store_logo)
    ImageView mIvStoreLogo;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.iv_goods_photo)
    ImageView mIvGoodsPhoto;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.tv_goods_style)
    TextView mTvGoodsStyle;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.iv_icon_header)
    ImageView mIvIconHeader;
    private ArrayList<BaseGoodsModle> mData = new ArrayList<>();
    private GoodsGridViewGoodsAdapter mAdapter;
    private String mUrl;
    PullToRefreshLayout mActivityScrollview;
    private String mCat_id;
    private View header;
    private int need;
    private long endTime;
    @Bind(R.id.tv_detail_prom)
    TextView mTvDetailProm;
    @Bind(R.id.rl_look_prom)
    LinearLayout mRlLookProm;
    @Bind(R.id.tv_contact)
    TextView mTvContact;
    @Bind(R.id.tv_call)
    TextView mTvCall;
    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.tv_detail_pay_wechat)
    TextView mTvDetailPayWechat;
    @Bind(R.id.iv_detail_pay_wechat)
    ImageView mIvDetailPayWechat;
    @Bind(R.id.relative_we_chat)
    RelativeLayout mRelativeWeChat;
    @Bind(R.id.imageView2)
    ImageView mImageView2;
    @Bind(R.id.iv_detail_zfb)
    ImageView mIvDetailZfb;
    @Bind(R.id.relative_zfb)
    RelativeLayout mRelativeZfb;
    @Bind(R.id.linear_pay_style)
    LinearLayout mLinearPayStyle;
    @Bind(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @Bind(R.id.bt_copy)
    TextView mBtCopy;
    @Bind(R.id.tv_pay_name)
    TextView mTvPayName;
    @Bind(R.id.ll_pay)
    LinearLayout mLlPay;
    @Bind(R.id.tv_add_time)
    TextView mTvAddTime;
    @Bind(R.id.ll_time)
    LinearLayout mLlTime;
    @Bind(R.id.tv_prom_time)
    TextView mTvPromTime;
    @Bind(R.id.linear_prom_time)
    LinearLayout mLinearPromTime;
    @Bind(R.id.tv_shipping_name)
    TextView mTvShippingName;
    @Bind(R.id.linear_shipping_name)
    LinearLayout mLinearShippingName;
    @Bind(R.id.tv_delivery_time)
    TextView mTvDeliveryTime;
    @Bind(R.id.ll_delivery_time)
    LinearLayout mLlDeliveryTime;
    @Bind(R.id.tv_shipping_code)
    TextView mTvShippingCode;
    @Bind(R.id.ll_shipping_code)
    LinearLayout mLlShippingCode;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.ll_status)
    LinearLayout mLlStatus;
    @Bind(R.id.tv_logistics_detail)
    TextView mTvLogisticsDetail;
    @Bind(R.id.tv_logistics_detail_time)
    TextView mTvLogisticsDetailTime;
    @Bind(R.id.ll_logistics)
    LinearLayout mLlLogistics;
    @Bind(R.id.rl_store)
    RelativeLayout mRlStore;
    @Bind(R.id.ll_goods)
    LinearLayout mLlGoods;
    @Bind(R.id.tv_group_tip)
    TextView mTvGroupTip;
    @Bind(R.id.my_recycler_view)
    MyRecyclerView mMyRecyclerView;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_time_tip)
    TextView mTvTimeTip;
    @Bind(R.id.linear_remain_time)
    LinearLayout mLinearRemainTime;
    private PromListAdapter mMAdapter;
    /**
     * Holds the last order returned by getOrderDetail and is null until the first response
     * arrives. Several onClick branches dereference it, so those buttons depend on an order having
     * loaded.
     */
    private OrderDetialModel.ResultBean mOrderDetailModle;
    private IWXAPI api;
    /**
     * Holds the payment code sent to the server, which putBuy also uses to pick the SDK:
     * "weixin_app", "alipayapp", or empty before any choice. intPayList can preset it, and taps on
     * the two payment rows overwrite it.
     */
    private String mPayType = "";
    /**
     * Holds the order number from the launching intent's "order_id" extra. Each request sends it
     * as "order_sn", and the screens opened from here receive it as "order_id" or "order_sn".
     */
    private String order_id;
    View mStatusBar;
    ImageView mIvLeft;
    TextView mTvTitle;
    ImageView mIvRight2;
    ImageView mIvRight;
    TextView mTvRight;
    SegmentButton mSbDistance;
    ImageView mIvStoreTitle;
    TextView mTvStoreTitle;
    LinearLayout mLlStoreTitle;
    RelativeLayout mRelative;
    LinearLayout mTitleLayout;
    HeaderGridView mHeaderGridview;
    TextView mTvDelayed;
    TextView mTvGoPay;
    TextView mFindDelivery;
    private TextView mTvEvaluate;
    private TextView mTvAgainEvaluate;
    TextView mRemind;
    TextView mTvDetail;
    TextView mTvConfirmGoods;
    LinearLayout mLinearReceive;
    LinearLayout mRelativeBottom;
    private int pageNumber = 1;
    private String pagesize = "30";

    /**
     * Reads the order number and the_raise extra, registers the WeChat API under the app's ID, and
     * attaches the group-member adapter. mMyRecyclerView and mActivityScrollview are assigned in
     * initView, so initView must already have run by the time these lines execute, or they throw a
     * NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detile);
        setTitle("订单详情");

        // The back arrow sets result code 1 with the launching intent before finishing, so a
        // caller that started this screen for a result receives code 1.
        findViewById(R.id.iv_left).setOnClickListener(view -> {
            setResult(1,getIntent());
            finish();
        });
        findViewById(R.id.iv_right2).setVisibility(View.GONE);
        order_id = getIntent().getStringExtra("order_id");
        mThe_raise = getIntent().getStringExtra("the_raise");
        initVisibilityBack(0);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(MyApplication.WXappId);
        // mHeadList is given to the adapter once here and refilled in place by initHeader. The
        // same list instance must be kept for notifyDataSetChanged to show new members.
        mMAdapter = new PromListAdapter(this, mHeadList);
        mMyRecyclerView.setAdapter(mMAdapter);
        // Only pull-down refresh is used; load-more is turned off, and the refresh listener is set
        // in initView.
        mActivityScrollview.setCanLoadMore(false);
    }

    private String code = "weixin";

    @Override
    public void initListening() {
    }

    private TextView mTvZitiTip;
    private TextView mTvShopType;
    /**
     * The handler is created while the activity is constructed, so it uses the main looper and its
     * handleMessage can touch views. what 1 carries the Alipay result string from putBuy; what 3
     * is a tick with no payload, driving the countdown.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, including the countdown ticks whose obj is null, writes obj into the
            // shared Result.sResult before the switch.
            Result.sResult = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    // The Alipay result is read back through Result.getResult(). Null shows one
                    // toast. An empty string counts as success and reloads the order so the new
                    // status and buttons appear. One exact message string gets its own toast, and
                    // any other non-empty string gets a third.
                    if (Result.getResult() != null) {
                        if (Result.getResult().length() <= 0) {
                            showToast("支付成功");
                            getOrderDetail();
                        } else if (Result.getResult().equals("操作已经取消。")) {
                            showToast("操作已经取消");
                        } else {
                            showToast("请安装支付宝客户端");
                        }
                    } else {
                        showToast("支付失败");
                    }

                    break;
                case 3:
                    // Recomputes the remaining time as tipsTime minus the current clock in whole
                    // seconds. Example: with tipsTime 90 seconds ahead, the label is redrawn and
                    // the next tick is queued one second later. Once the difference reaches zero
                    // or below, no tick is queued, the loop ends, and the label keeps its last
                    // text.
                    Map<String, String> timeMap = SystemUtils.updateTextView(tipsTime);
                    long timeNow = System.currentTimeMillis() / 1000;
                    long time = tipsTime - timeNow;
                    if (time > 0) {
                        String day = timeMap.get("str_day");//天
                        String hour = timeMap.get("str_hour");//小时
                        String minute = timeMap.get("str_minute");//分钟
                        String second = timeMap.get("str_second");//秒
                        String timer = "剩余" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒";
                        mTvTime.setText(timer);
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                    }

                    break;
            }
        }
    };

    private void initTitle() {
        mSbDistance.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the title-bar and bottom-bar views by ID, inflates the order header into the grid
     * view, and binds the annotated fields against that header. ButterKnife.bind must come after
     * the inflate, because the binder looks up every annotated ID inside header.
     */
    @Override
    public void initView() {
        // The clipboard manager is fetched once and captured by the copy listener set on bt_copy
        // below.
        final ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initApi();
        mStatusBar = this.findViewById(R.id.status_bar);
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
        initTitle();     //头部


        mHeaderGridview = (HeaderGridView) findViewById(R.id.header_gridview);

        header = LayoutInflater.from(mContext).inflate(R.layout.headerview_order_detail_market, mHeaderGridview, false);

        header.setVisibility(View.VISIBLE);
        mHeaderGridview.addHeaderView(header);
        ButterKnife.bind(this, header);
        header.findViewById(R.id.rl_look).setVisibility(View.GONE);
        mTvZitiTip = ((TextView) header.findViewById(R.id.tv_ziti_tip));
        mTvShopType = ((TextView) header.findViewById(R.id.tv_shop_type));
        mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
        mHeaderGridview.setAdapter(mAdapter);
        mShipPrice = ((TextView) header.findViewById(R.id.ship_price));
        // Copies the trimmed text currently shown in mTvOrderSn, which is the order number that
        // showViews last displayed.
        header.findViewById(R.id.bt_copy).setOnClickListener(view -> {
            final ClipData mClipData = ClipData.newPlainText("Label", mTvOrderSn.getText().toString().trim());
            mClipboardManager.setPrimaryClip(mClipData);
            showToast("订单号已复制到剪切板");
        });

        // Removing pending what-3 messages before reloading ends the current countdown chain.
        // initTip then starts a fresh one from the new tips, so skipping this would leave two tick
        // chains, each redrawing the label every second.
        mActivityScrollview.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                mHandler.removeMessages(3);
                getOrderDetail();
            }

            @Override
            public void loadMore() {
            }
        });
        initListenings();
    }

    /**
     * Reloads the order on every resume, so returning from the payment, refund, review or delivery
     * screens shows the current status without a manual pull.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail();
    }

    /**
     * Registers the activity as the listener for the bottom-bar buttons and a few header views
     * that the ButterKnife binder does not wire. Their clicks reach the same onClick as the bound
     * ones.
     */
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

        mHeaderGridview.setOnItemClickListener((adapterView, view, i, l) -> {
        });
    }

    /**
     * Requests the order by order_sn, using the token saved under "market_token". On success it
     * stops the refresh spinner and renders the result only when that result is non-null. On error
     * it stops the spinner and shows the server message. The subscription is added to
     * mCompositeSubscription so onDestroy can cancel it.
     */
    private void getOrderDetail() {

        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "market_token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.getMarketOrderDetail(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<OrderDetialModel>>() {
                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        mActivityScrollview.finishRefresh();
                        showToast(mBaseReponse.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<OrderDetialModel> orderModelBaseReponse) {
                        mActivityScrollview.finishRefresh();
                        if(orderModelBaseReponse.getData().getResult() != null) {
                            showViews(orderModelBaseReponse.getData().getResult());
                            mCat_id = orderModelBaseReponse.getData().getResult().getCat_id();
                        }
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private TextView mShipPrice;

    /**
     * Order matters here: initBottom sets mRelativeBottom from buttonShow first, and the
     * service-button block below may override that. Example: a service button with a title and
     * type 1 forces the bar visible with only the apply-refund entry, even when buttonShow is
     * false. With no title, or no service button, visibility falls back to buttonShow.
     */
    private void showViews(OrderDetialModel.ResultBean result) {
        initBottom(result.getButton());
        intPayList(result.getPay_list());
        if(result.getDetail_order_service_button() != null) {
            if (result.getDetail_order_service_button().getTitle() != null && !TextUtils.isEmpty(result.getDetail_order_service_button().getTitle())) {
                mRelativeBottom.setVisibility(View.VISIBLE);
                mTvRefundDetail.setText(result.getDetail_order_service_button().getTitle());
                //1，可以提交售后
                if (result.getDetail_order_service_button().getType() == 1) {
                    mTvApplyRefund.setVisibility(View.VISIBLE);
                    mTvRefundDetail.setVisibility(View.GONE);
                    //2，查看售后详情
                } else {
                    mTvApplyRefund.setVisibility(View.GONE);
                    mTvRefundDetail.setVisibility(View.VISIBLE);
                }
            } else {
                if (result.getButton().getButtonShow() == true) {
                    mRelativeBottom.setVisibility(View.VISIBLE);
                } else {
                    mRelativeBottom.setVisibility(View.GONE);
                }
            }
        }else {
            if (result.getButton().getButtonShow() == true) {
                mRelativeBottom.setVisibility(View.VISIBLE);
            } else {
                mRelativeBottom.setVisibility(View.GONE);
            }
        }
        initTip(result.getTips());
        mTvOrderStatus.setText(result.getStatus_info());
        mTvConsignee.setText(result.getShipping_info().getConsignee());
        mShipPrice.setText("(" + result.getShipping_free() + ")");
        if (result.getShipping_info().getMobile() != null) {
            mTvPhone.setText(result.getShipping_info().getMobile());
        } else {
            mTvPhone.setText("");
        }
        mTvAddress.setText(result.getShipping_info().getAddress());
        GildeUtils.loadImage(result.getList_img(), this, mIvGoodsPhoto, DiskCacheStrategy.ALL);

        GildeUtils.loadImage(result.getStore_logo(), this, mIvStoreLogo, DiskCacheStrategy.ALL);

        mTvStoreName.setText(result.getStore_name());

        mTvGoodsName.setText(result.getGoods_name());
        mTvGoodsStyle.setText(result.getSpec_key_name());
        mTvNumber.setText("x" + result.getGoods_num());
        // The group row appears only when the group has at least one member. initHeader is called
        // only in that case, so it can rely on a non-null, non-empty list.
        if (result.getGroup() != null && result.getGroup().getList() != null && result.getGroup().getList().size() > 0) {
            mRlLookProm.setVisibility(View.VISIBLE);
            mTvDetailProm.setText(result.getGroup().getButton_title());
            initHeader(result.getGroup());
            // mUrl is assigned only for a non-blank group URL. onClick opens it in the browser
            // instead of the group detail screen whenever it is non-null.
            if (result.getGroup().getUrl() != null && !TextUtils.isEmpty(result.getGroup().getUrl().trim())) {
                mUrl = result.getGroup().getUrl();
            }

        } else {
            mRlLookProm.setVisibility(View.GONE);
        }
        mTvTotalPrice.setText(result.getOrder_amount());
        // The total and the pay-money label both show order_amount. The pay-money row's visibility
        // comes from initBottom's is_pay_order flag.
        mTvPayMoney.setText("￥" + result.getOrder_amount());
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

        // The order is stored before the checks below so they and the later onClick branches read
        // the same object.
        mOrderDetailModle = result;
        if (mOrderDetailModle.getInvitation_num() != null && !TextUtils.isEmpty(mOrderDetailModle.getInvitation_num())) {
            mTvZitiTip.setVisibility(View.VISIBLE);
            mTvZitiTip.setText("确认订单成功，等待买家自提，自提码" + mOrderDetailModle.getInvitation_num());
        } else {
            mTvZitiTip.setVisibility(View.GONE);
        }
        // The shop-type label appears only when shipping_id is exactly the string "2".
        if (mOrderDetailModle != null && mOrderDetailModle.getShipping_id() != null && !TextUtils.isEmpty(mOrderDetailModle.getShipping_id()) && mOrderDetailModle.getShipping_id().equals("2")) {
            mTvShopType.setVisibility(View.VISIBLE);
        } else {
            mTvShopType.setVisibility(View.GONE);
        }
        // The logistics row is hidden on each render, and the header is set visible again.
        mLlLogistics.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);

    }

    private LinearLayout mLlPayMoney;
    private TextView mTvPayMoney;
    private TextView mTvRefundDetail;
    private TextView mTvApplyRefund;
    private List<OrderDetialModel.ResultBean.PayBean> mPayBeans;

    /**
     * Counts pay_code entries to decide which payment rows appear; a null or empty list hides the
     * whole payment block and both rows. Example: codes alipayapp and weixin_app with mPayType
     * empty give alipy 1 and wechat 1, so both rows show and mPayType becomes weixin_app. Code
     * alipayapp alone shows only that row and leaves mPayType unchanged, so from an empty start
     * the user must tap it before paying.
     */
    private void intPayList(List<OrderDetialModel.ResultBean.PayBean> pay_list) {
        mPayBeans = pay_list;
        int alipy = 0;
        int wechat = 0;
        if (pay_list != null && pay_list.size() > 0) {
            mLinearPayStyle.setVisibility(View.VISIBLE);
            for (OrderDetialModel.ResultBean.PayBean payBean : pay_list) {
                if (payBean.getPay_code().equals("alipayapp"))
                    alipy++;
                if (payBean.getPay_code().equals("weixin_app"))
                    wechat++;
            }
        } else {
            mLinearPayStyle.setVisibility(View.GONE);
        }

        if (alipy > 0)
            mRelativeZfb.setVisibility(View.VISIBLE);
        else
            mRelativeZfb.setVisibility(View.GONE);

        if (wechat > 0) {
            mRelativeWeChat.setVisibility(View.VISIBLE);
            // WeChat becomes the default when it is offered, unless Alipay is selected and still
            // offered. If WeChat is not offered, mPayType keeps its previous value.
            if (alipy == 0 || !"alipayapp".equals(mPayType))
                mPayType = "weixin_app";
        } else
            mRelativeWeChat.setVisibility(View.GONE);
    }

    /**
     * Requests express tracking with type "1" and the token saved under "token". Only the first
     * express entry's text and time are shown. A null or empty express list leaves both labels as
     * they were.
     */
    private void getShipInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_id);
        String token = (String) SPUtils.get(mContext, "token", "");
        map.put("token", token);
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
                        if (response.getData().getResult().getExpress() != null
                                && !response.getData().getResult().getExpress().isEmpty()) {
                            mTvLogisticsDetail.setText(response.getData().getResult().getExpress().get(0).getContext());
                            mTvLogisticsDetailTime.setText(response.getData().getResult().getExpress().get(0).getTime());
                            mTvLogisticsDetailTime.setVisibility(View.VISIBLE);
                        }
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private String mThe_raise;

    private long tipsTime;


    /**
     * Null tips hide the whole remaining-time row. A positive time is saved in tipsTime for the
     * handler and formatted at once, so the label is filled before the first tick; a tick is then
     * queued for one second later. The title alone decides the row's visibility: an empty title
     * hides the row even while a countdown runs.
     */
    private void initTip(OrderDetialModel.ResultBean.TipBean tips) {
        if (tips == null) {
            mLinearRemainTime.setVisibility(View.GONE);
        } else {
            if (tips.getTime() > 0L) {
                tipsTime = tips.getTime();
                Map<String, String> timeMap = SystemUtils.updateTextView(tipsTime);
                String day = timeMap.get("str_day");//天
                String hour = timeMap.get("str_hour");//小时
                String minute = timeMap.get("str_minute");//分钟
                String second = timeMap.get("str_second");//秒
                String timer = "剩余" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒";
                mTvTime.setText(timer);
                // A time already in the past still gives one label update here; the tick that
                // follows finds no time left and stops the chain.
                mHandler.sendEmptyMessageDelayed(3, 1000);
                mTvTime.setVisibility(View.VISIBLE);
            } else {
                mTvTime.setVisibility(View.GONE);
            }
            if (tips.getTitle() != null && !TextUtils.isEmpty(tips.getTitle())) {
                mLinearRemainTime.setVisibility(View.VISIBLE);
                mTvTimeTip.setVisibility(View.VISIBLE);
                mTvTimeTip.setText(tips.getTitle());
            } else {
                mLinearRemainTime.setVisibility(View.GONE);
            }

        }
    }

    private List<GroupHeadBean> mHeadList = new ArrayList<>();

    /**
     * Group status "1" shows a fixed text with need_num inserted, "2" shows a second fixed text,
     * and any other non-null value a third. A null status leaves the label as it was.
     */
    private void initHeader(OrderDetialModel.ResultBean.GroupBean group) {
        if (group.getGroup_status() != null) {
            if (group.getGroup_status().equals("1")) {
                mTvGroupTip.setText("待成团，还差" + group.getNeed_num() + "人");
            } else if (group.getGroup_status().equals("2")) {
                mTvGroupTip.setText("拼团成功");
            } else {
                mTvGroupTip.setText("拼团失败");
            }
        }

        //head bean
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMyRecyclerView.setLayoutManager(linearLayoutManager);
        // A single member is padded with an empty GroupHeadBean, so the horizontal list always
        // shows at least two slots. Example: one member gives [member, blank]. The padding is
        // added to the model's own list, which then has size 2.
        if (group.getList().size() < 2) {
            GroupHeadBean bean = new GroupHeadBean();
            group.getList().add(bean);
        }
        // Clearing and then calling addAll keeps the list instance the adapter holds, and
        // notifyDataSetChanged redraws from it.
        mHeadList.clear();
        mHeadList.addAll(group.getList());
        mMAdapter.notifyDataSetChanged();
    }

    /**
     * Each flag equal to 1 shows its button, and any other value hides it. is_pay_order drives
     * both the pay button and the pay-money row. mFindDelivery is always hidden. A null model
     * leaves every bottom view as it was, and showViews may still override mRelativeBottom
     * afterwards.
     */
    private void initBottom(ButtonModel show_operate_icon) {
        if (show_operate_icon != null) {

            boolean buttonShow = show_operate_icon.getButtonShow();
            if (buttonShow == true) {
                mRelativeBottom.setVisibility(View.VISIBLE);
            } else {
                mRelativeBottom.setVisibility(View.GONE);
            }

            if (show_operate_icon.getIs_extend_goods() == 1) {
                mTvDelayed.setVisibility(View.VISIBLE);
            } else {
                mTvDelayed.setVisibility(View.GONE);
            }
            if (show_operate_icon.getIs_pay_order() == 1) {
                mTvGoPay.setVisibility(View.VISIBLE);
            } else {
                mTvGoPay.setVisibility(View.GONE);
            }
            if (show_operate_icon.getIs_pay_order() == 1) {

                mLlPayMoney.setVisibility(View.VISIBLE);
            } else {
                mLlPayMoney.setVisibility(View.GONE);
            }
            if (show_operate_icon.getIs_append_comment() == 1) {
                mTvAgainEvaluate.setVisibility(View.VISIBLE);
            } else {
                mTvAgainEvaluate.setVisibility(View.GONE);
            }
            if (show_operate_icon.getIs_comment() == 1) {
                mTvEvaluate.setVisibility(View.VISIBLE);
            } else {
                mTvEvaluate.setVisibility(View.GONE);
            }
            if (show_operate_icon.getIs_confirm_goods() == 1) {
                mTvConfirmGoods.setVisibility(View.VISIBLE);
            } else {
                mTvConfirmGoods.setVisibility(View.GONE);
            }
            if (show_operate_icon.getIs_remind_goods() == 1) {
                mRemind.setVisibility(View.VISIBLE);
            } else {
                mRemind.setVisibility(View.GONE);
            }
            mFindDelivery.setVisibility(View.GONE);


            if (show_operate_icon.getIs_cancel_order() == 1) {
                mTvDetail.setVisibility(View.VISIBLE);
            } else {
                mTvDetail.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Dispatches by view ID for both listener sources. The payment rows only record the choice and
     * swap the two check icons; payment itself starts from tv_go_pay. Branches that read
     * mOrderDetailModle assume an order has loaded.
     */
    @Override
    @OnClick({R.id.tv_detail_prom, R.id.rl_look_prom, R.id.tv_contact, R.id.tv_call, R.id.relative_we_chat, R.id.relative_zfb, R.id.ll_logistics, R.id.rl_store})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_we_chat:
                mPayType = "weixin_app";
                mIvDetailPayWechat.setImageResource(R.mipmap.icon_pay_check);
                mIvDetailZfb.setImageResource(R.mipmap.icon_pay_uncheck);
                break;
            case R.id.relative_zfb:
                mPayType = "alipayapp";
                mIvDetailZfb.setImageResource(R.mipmap.icon_pay_check);
                mIvDetailPayWechat.setImageResource(R.mipmap.icon_pay_uncheck);
                break;
            // The again-review button opens the review screen with type "2"; tv_evaluate below
            // uses type "1" with the same order, image, name and goods extras.
            case R.id.tv_again_evaluate:
                Intent intent = new Intent(mContext, EvaluateCommitActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("order_sn", order_id);
                intent.putExtra("img", mOrderDetailModle.getList_img());
                intent.putExtra("name", mOrderDetailModle.getGoods_name());
                intent.putExtra("goods_id", mOrderDetailModle.getGoods_id());
                startActivity(intent);

                break;
            case R.id.tv_delayed:
                showLoadingDialog();
                getIncreaseGoodsTime();
                break;
            // Both refund entries behave the same way. Service type 1 asks in a dialog whether the
            // goods arrived, then opens RefundActivity for request code 99 with "type" 1 for yes
            // and 2 for no. Any other type opens RefundDetailsActivity. A null service button
            // makes the tap do nothing.
            case R.id.tv_refund_detail:
            case R.id.tv_apply_refund:
                if (mOrderDetailModle.getDetail_order_service_button() != null) {
                    if (mOrderDetailModle.getDetail_order_service_button().getType() == 1) {
                        Intent intent1 = new Intent(mContext, RefundActivity.class);
                        intent1.putExtra("time", 1);
                        SureOrCancelDialogCopy sureOrCancelDialogCopy = new SureOrCancelDialogCopy(mContext, "您是否已收货", new SureOrCancelDialogCopy.SureCButtonClick() {
                            @Override
                            public void onSureButtonClick() {
                                intent1.putExtra("type", 1);//1，已收货
                                intent1.putExtra("order_id", order_id);
                                startActivityForResult(intent1, 99);
                            }

                            @Override
                            public void onCancelButtonClick() {
                                intent1.putExtra("type", 2);//2，未收货
                                intent1.putExtra("order_id", order_id);
                                startActivityForResult(intent1, 99);
                            }
                        });
                        sureOrCancelDialogCopy.show();
                    } else {
                        Intent intent1 = new Intent(mContext, RefundDetailsActivity.class);
                        intent1.putExtra("order_id", order_id);
                        startActivity(intent1);
                    }
                }
                break;
            // find_delivery and ll_logistics both open the delivery details screen with type 0 for
            // this order.
            case R.id.find_delivery:
            case R.id.ll_logistics:
                Intent delveryInten = new Intent(mContext, DeliveryDetailsActivity.class);
                delveryInten.putExtra("order_id", order_id);
                delveryInten.putExtra("type", 0);
                startActivity(delveryInten);
                break;
            case R.id.remind:
                remindGoods();
                break;
            // tv_detail cancels the order only after the dialog is confirmed; getCancel reloads
            // the order on success.
            case R.id.tv_detail:
                SureOrCancelDialog followDialog = new SureOrCancelDialog(mContext, "是否取消订单？",
                        () -> {
                            showLoadingDialog();
                            getCancel();
                        });
                followDialog.show();
                break;
            // An empty mPayType means no code was preset or chosen, so a toast asks for a choice
            // instead of sending an empty pay_code.
            case R.id.tv_go_pay:
                if (!TextUtils.isEmpty(mPayType)) {
                    setPay();
                } else {
                    showToast("请选择支付方式");
                }
                break;

            case R.id.tv_evaluate:
                Intent intent2 = new Intent(mContext, EvaluateCommitActivity.class);
                intent2.putExtra("type", "1");
                intent2.putExtra("order_sn", order_id);
                intent2.putExtra("img", mOrderDetailModle.getList_img());
                intent2.putExtra("name", mOrderDetailModle.getGoods_name());
                intent2.putExtra("goods_id", mOrderDetailModle.getGoods_id());
                startActivity(intent2);

                break;
            case R.id.tv_confirm_goods:
                SureOrCancelDialog followDialog2 = new SureOrCancelDialog(mContext, "是否确认收货？",
                        () -> {
                            showLoadingDialog();
                            getConfirm();
                        });
                followDialog2.show();
                break;
            //查看商品
            case R.id.ll_goods:
                // When the the_raise extra is "1", tapping the goods row does nothing.
                if ((mThe_raise != null && mThe_raise.equals("1"))) {
                    break;
                }
                Intent goodsIntent = new Intent(mContext, MarketGoodsActivity.class);
                goodsIntent.putExtra("good_id", mOrderDetailModle.getGoods_id());
                startActivity(goodsIntent);
                break;
            case R.id.rl_look_prom:
            case R.id.tv_detail_prom:
                // A group URL from the last render takes priority; without one, the group detail
                // screen opens by group_id.
                if (mUrl == null) {
                    Intent intentDta = new Intent(mContext, GroupDetialActivity.class);
                    intentDta.putExtra("prom_id", mOrderDetailModle.getGroup_id());
                    startActivity(intentDta);
                } else {
                    Intent intentTo = new Intent(mContext, BrowserActivity.class);
                    intentTo.putExtra("url", mUrl);
                    startActivity(intentTo);
                }
                break;
            // Builds a Store from the order's store id, logo and name, and passes it serialized
            // under "store", with type "0", to the chat screen.
            case R.id.tv_contact:
                Intent intent1 = new Intent(this, ChatActivity.class);
                Bundle bundle = new Bundle();
                Store store = new Store();
                store.setId(mOrderDetailModle.getStore_id());
                store.setStore_logo(mOrderDetailModle.getStore_logo());
                store.setStore_name(mOrderDetailModle.getStore_name());
                bundle.putSerializable("store", store);
                intent1.putExtras(bundle);
                intent1.putExtra("type", "0");

                startActivity(intent1);
                break;
            // ACTION_DIAL only opens the dialer with the store's number filled in; the user still
            // has to place the call.
            case R.id.tv_call:
                SureOrCancelDialog followDialog1 = new SureOrCancelDialog(this, "是否拨打电话？",
                        () -> {
                            Intent intent3 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mOrderDetailModle.getStore_mobile()));
                            startActivity(intent3);
                        });
                followDialog1.show();
                break;
            case R.id.iv_right2:
                startActivity(new Intent(mContext, MainActivity.class));
                break;
        }
    }


    /**
     * Sends the order number, chosen pay code and market token to get payment parameters, then
     * passes the result to putBuy. An error shows the server message and starts no payment.
     */
    private void setPay() {
        HashMap<String, String> data = new HashMap<>();
        data.put("order_sn", order_id);
        data.put("pay_code", mPayType);
        data.put("token", (String)SPUtils.get(mContext, "market_token", ""));
        Subscription subscription = mApiWrapper.getMarketPay(data)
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

    /**
     * Writes type "5" and an empty type_prom to the "charge" preferences with commit, which
     * returns only after the write, before payment starts. "weixin_app" sends a PayReq built from
     * the server fields through the registered WeChat API; any other code runs Alipay's PayTask.
     */
    private void putBuy(PayAgainModel.ResultBean result) {
        final PayAgainModel.ResultBean payDetail = result;
        SharedPreferences sp = getSharedPreferences("charge", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("type", "5");
        editor.putString("type_prom", "");
        editor.commit();
        if (mPayType.equals("weixin_app")) {
            new Thread() {
                public void run() {
                    PayReq req = new PayReq();
                    req.appId = payDetail.getAppid();
                    req.partnerId = payDetail.getPartnerid();
                    req.prepayId = payDetail.getPrepayid();
                    // packageValue is the fixed value this WeChat pay request takes; every other
                    // field comes from the server, with the timestamp converted to a string.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = payDetail.getNoncestr();
                    req.timeStamp = String.valueOf(payDetail.getTimestamp());
                    req.sign = payDetail.getSign();
                    api.sendReq(req);

                }
            }.start();
        } else {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a worker thread. The
            // result string is posted as what 1, so mHandler handles it on the main thread.
            new Thread() {
                public void run() {

                    PayTask alipay = new PayTask(mContext);
                    String result = alipay.pay(payDetail.getAlipay_text(), true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }.start();

        }
    }


    /**
     * Confirms receipt using the market token, and reloads the order on success so the status and
     * bottom buttons update.
     */
    private void getConfirm() {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String)SPUtils.get(mContext, "market_token", ""));
        map.put("order_sn", order_id);
        Subscription subscription = mApiWrapper.getOrderMarketConfirm(map)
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

    /**
     * Sends the remind request with the token saved under "token", then shows the server message
     * and reloads on success.
     */
    private void remindGoods() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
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

    /**
     * Cancels using the token saved under "token". On success it shows the server message and
     * reloads, so the bottom buttons reflect the cancelled state.
     */
    private void getCancel() {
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

    /**
     * Removing every message ends the countdown chain and drops any pending Alipay result before
     * the views are released. Unsubscribing cancels requests still in flight, so their callbacks
     * do not run against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);

        GildeUtils.clearCacheDiskSelf();
        ActivityPageManager.unbindReferences(mContentView);
        ActivityPageManager.getInstance().removeActivity(this);
        GildeUtils.clearCacheDiskSelf();
        mContentView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    /**
     * Extends the receiving time with the token saved under "token". On success it shows the
     * server message and reloads, so the bottom-button flags are fetched again.
     */
    private void getIncreaseGoodsTime() {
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
