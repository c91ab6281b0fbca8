/*
 * Checkout screen for one goods item. It loads order data for the goods named in the intent, shows
 * the store, goods, address, coupon and prices, and lets the user change the quantity or, for
 * group buys, the group size and the number of free slots. It then places the order and hands it
 * to the WeChat or Alipay app. Network calls run on plain threads in three Runnables that post
 * their parsed result, or an empty failure message, to MyHandler, which updates the views on the
 * main thread. Fields such as amount, pNumber, fNumber, money, couponId and address_id are shared
 * between the click handlers, MyHandler and the worker threads, and are read at the moment a
 * request is built.
 */
package com.daltalix.spellgroup.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daltalix.spellgroup.MyApplication;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Address;
import com.daltalix.spellgroup.bean.AlipayOrderResponse;
import com.daltalix.spellgroup.bean.BuyResponse;
import com.daltalix.spellgroup.bean.Coupon;
import com.daltalix.spellgroup.bean.GoodsDetail;
import com.daltalix.spellgroup.bean.PayResponse;
import com.daltalix.spellgroup.bean.Store;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.common.Result;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DetailPayActivity extends BaseActivity implements BDLocationListener {
    @Bind(R.id.relative_add)
    RelativeLayout addAddressLayout;//新增收货地址布局
    @Bind(R.id.relative_detail_address)
    RelativeLayout detailAddressLayout;//收获地址
    @Bind(R.id.tv_consignee)
    TextView tvName;//用户名
    @Bind(R.id.tv_phone)
    TextView tvPhone;//手机号码
    @Bind(R.id.tv_address)
    TextView tvAddress;//用户地址
    @Bind(R.id.tv_call)
    TextView tvTotalPrice;//店铺合计（全场包邮）
    @Bind(R.id.tv_free_price)
    TextView tvFreePrice;//每人再付
    @Bind(R.id.tv_normal_price)
    TextView tvNormalPrice;//正常拼团价格
    @Bind(R.id.tv_detail_pay_shop_name)
    TextView tvStoreName;//店铺名称
    @Bind(R.id.iv_detail_pay_shop_icon)
    ImageView ivStoreLogo;//店铺LOGO
    @Bind(R.id.iv_goods_photo)
    ImageView ivGoodsImg;//商品图片
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;//商品标题
    @Bind(R.id.tv_goods_style)
    TextView tvGoodsPrice;//商品价格
    @Bind(R.id.tv_prom_number)
    TextView tvPromNumber;//拼购人数
    @Bind(R.id.tv_prom_limit)
    TextView tvPromLimit;//拼购人数上限
    @Bind(R.id.tv_free_number)
    TextView tvFreeNumber;//免单人数
    @Bind(R.id.tv_free_limit)
    TextView tvFreeLimit;//免单人数上限
    @Bind(R.id.iv_detail_pay_wechat)
    ImageView ivWeChat;//微信选择按钮
    @Bind(R.id.iv_detail_pay_zfb)
    ImageView ivZfb;//支付宝选择按钮
    @Bind(R.id.btn_pay)
    Button btnPay;//支付按钮
    @Bind(R.id.linear_single_price)
    LinearLayout linearLayoutSinglePrice;//单独购买
    @Bind(R.id.linear_price)
    LinearLayout linearLayoutPrice;//正常拼团
    @Bind(R.id.tv_single_price)
    TextView tvSinglePrice;//合计
    @Bind(R.id.scroll_view)
    ScrollView scrollView;//整个布局
    @Bind(R.id.relative_bottom)
    RelativeLayout relativeLayoutBottom;//按钮布局
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;// 优惠券选择
    @Bind(R.id.tv_coupon_money)
    TextView tvCouponMoney;// 优惠券金额
    @Bind(R.id.relative_number)
    RelativeLayout relativeLayoutNumber;
    @Bind(R.id.ll_set)
    LinearLayout llSet;
    @Bind(R.id.tv_total_number)
    TextView tvTotalNumber;//购买总数

    /**
     * Subtracted from every payable amount shown. It is reset to 0 when a load reports no coupon,
     * and replaced by initViewCoupon.
     */
    private double money;//优惠券金额
    /**
     * Sent with an order only when non-null, and then always together with coupon_list_id. Both
     * come from the server's coupon or from the UseCouponActivity result.
     */
    private String couponId;
    private String coupon_list_id;
    private IWXAPI api;//微信支付
    /**
     * Same object as this, assigned in onCreate; MyHandler and the coupon click read it.
     */
    private DetailPayActivity activity;
    /**
     * True until the first goods load. That load shows the quantity from the intent, and later
     * loads show the current amount instead.
     */
    private boolean once = true;
    /**
     * The server's address is applied only on the first successful load, so reloads caused by
     * quantity changes do not overwrite an address picked in DetailAddressActivity.
     */
    private boolean isFirst = true;
    /**
     * Set to weixin or alipay immediately before the matching order thread starts, and sent as the
     * code parameter.
     */
    private String code;//支付方式
    private double shopPrice;//店铺价格
    private double promPrice;//活动价格
    private String type;//价格类型
    private String goods_id;//商品ID
    private String prom;//拼购人数
    private String num;//购买数量
    /**
     * Parsed from num in onCreate. The quantity buttons keep it between 1 and the store count, and
     * every load and order request sends it as num.
     */
    private int amount;//购买数量
    private String spec_key;//商品规格key
    private int limit;//拼购人数
    private String address_id;//收货地址ID
    private String store_id;//店铺id
    /**
     * Read from the intent only when type is 0. It is then sent with both the load request and the
     * order request.
     */
    private String order_id;//当前支付取消订单ID
    /**
     * Order id returned by the Alipay order request. The Alipay result handler opens the order
     * detail only once this is non-null.
     */
    private String orderids;
    /**
     * Store stock count from the last load. The increase button parses it as the upper bound for
     * amount.
     */
    private String count;
    /**
     * Stays 0.0 until the first location fix arrives. Group orders send whatever value is current
     * when the request is built.
     */
    private double mLongitude = 0.0;
    private double mLatitude = 0.0;
    private LocationClient mLocClient;
    /**
     * pNumber is the group size, kept between 2 and 20. fNumber is the number of free slots, kept
     * between 0 and the limit shown in tvFreeLimit.
     */
    private int pNumber;
    private int fNumber;
    private static final int ADDRESS_REQUEST = 1005;//收货地址请求码
    private static final int COUPON_REQUEST = 1006;//优惠券请求码
    private static final int NETWORK_WX = 12;//微信支付
    private static final int NETWORK_ZFB = 13;//支付宝支付

    private Timer timer;
    private TimerTask task;
    /**
     * Counts down from DELAYTIME once per timer tick. Ticks at 0 to 4 seconds take it from 5 to 0,
     * and the tick at 5 seconds calls cancelTime, so the pay button stays locked about five
     * seconds.
     */
    private int CURRENTDELAYTIME;
    private final int DELAYTIME = 5;
    /**
     * Set first in onDestroy. MyHandler then drops every message, so late network results and
     * timer ticks never touch unbound views.
     */
    private boolean destroyed;

    /**
     * Loads the order preview on a background thread and sends the current amount as num, so each
     * quantity change fetches prices for the new count. Any exception, including a parse failure,
     * leaves payResponse null, and MyHandler's default branch handles the resulting message 5.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            PayResponse payResponse = null;
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("goods_id", goods_id);
                map.put("user_id", getUser_2().getUser_id());
                map.put("store_id", store_id);
                map.put("type", type);
                map.put("num", amount + "");
                if (spec_key != null) {
                    map.put("spec_key", spec_key);
                }
                // type comes from the intent and must be non-null, since equals is called on it.
                // Only type 0 adds the order_id.
                if (type.equals("0")) {
                    map.put("order_id", order_id);
                }
                String json = HttpUtil.postMsg(HttpUtil.getData(map), "http://203.0.113.10/api/goods/getOrder");
                payResponse = JsonParser.getPayResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (payResponse != null) {
                handler.sendMessage(handler.obtainMessage(1, payResponse));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Places a WeChat order with the same base fields as the preview, plus the address, an
     * optional coupon and the payment code. Type 1 adds the current location with the chosen free
     * and group counts; type 0 adds order_id instead.
     */
    private Runnable wxRun = new Runnable() {
        @Override
        public void run() {
            BuyResponse buyResponse = null;
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("goods_id", goods_id);
                map.put("user_id", getUser_2().getUser_id());
                map.put("store_id", store_id);
                map.put("type", type);
                map.put("address_id", address_id);
                // A null couponId means no coupon is applied, so neither coupon id is sent.
                if (couponId != null) {
                    map.put("coupon_id", couponId);
                    map.put("coupon_list_id", coupon_list_id);
                }
                if (spec_key != null) {
                    map.put("spec_key", spec_key);
                }
                map.put("code", code);
                map.put("num", amount + "");
                if ("1".equals(type)) {
                    map.put("latitude", mLatitude + "");
                    map.put("longitude", mLongitude + "");
                    map.put("free", fNumber + "");
                    map.put("prom", pNumber + "");
                } else if ("0".equals(type)) {
                    map.put("order_id", order_id);
                }
                String json = HttpUtil.postMsg(HttpUtil.getData(map), "http://203.0.113.10/api/goods/getBuy");
                buyResponse = JsonParser.getBuyResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success posts NETWORK_WX. A null response, from a network or parse failure, posts 5
            // like the preview does.
            if (buyResponse != null) {
                handler.sendMessage(handler.obtainMessage(NETWORK_WX, buyResponse));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Same request as wxRun, sent after code is set to alipay. The reply is parsed as an Alipay
     * order response and posted as NETWORK_ZFB.
     */
    private Runnable alipayRun = new Runnable() {
        @Override
        public void run() {
            AlipayOrderResponse buyResponse = null;
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("goods_id", goods_id);
                map.put("user_id", getUser_2().getUser_id());
                map.put("store_id", store_id);
                map.put("type", type);
                map.put("address_id", address_id);
                if (couponId != null) {
                    map.put("coupon_id", couponId);
                    map.put("coupon_list_id", coupon_list_id);
                }
                if (spec_key != null) {
                    map.put("spec_key", spec_key);
                }
                map.put("code", code);
                map.put("num", amount + "");
                if ("1".equals(type)) {
                    map.put("latitude", mLatitude + "");
                    map.put("longitude", mLongitude + "");
                    map.put("free", fNumber + "");
                    map.put("prom", pNumber + "");
                } else if ("0".equals(type)) {
                    map.put("order_id", order_id);
                }
                String json = HttpUtil.postMsg(HttpUtil.getData(map), "http://203.0.113.10/api/goods/getBuy");
                buyResponse = JsonParser.getAlipayOrderResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (buyResponse != null) {
                handler.sendMessage(handler.obtainMessage(NETWORK_ZFB, buyResponse));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Created during field initialisation, which runs on the main thread, so this Handler takes
     * the main looper and handleMessage runs where views may be touched.
     */
    private MyHandler handler = new MyHandler(DetailPayActivity.this);

    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Checked before progress.dismiss because after onDestroy the views are unbound.
            if (destroyed) {
                return;
            }
            // Every message dismisses the loading dialog, timer ticks included.
            progress.dismiss();
            switch (msg.what) {
                case 1:
                    PayResponse response = (PayResponse) msg.obj;
                    if (response.isSuccess()) {
                        if (response.getResult() != null) {
                            // The coupon is read only when the result has a count block. When no
                            // coupon comes back, money and both coupon ids are cleared, so later
                            // price calculations and order requests use no coupon.
                            if (response.getResult().getCount() != null) {
                                count = response.getResult().getCount().getStore_count();
                                if (response.getResult().getCoupon() != null) {
                                    Coupon coupon = response.getResult().getCoupon();
                                    initViewCoupon(coupon);
                                } else {
                                    tvCoupon.setText("暂无优惠券可用！");
                                    tvCouponMoney.setVisibility(View.GONE);
                                    money = 0;
                                    couponId = null;
                                    coupon_list_id = null;
                                }
                            }
                            // Goods are applied after the coupon, so the prices computed in
                            // initViewGoods use the money value just set, and they overwrite the
                            // single price that initViewCoupon derived from the previous load's
                            // price.
                            if (response.getResult().getGoods() != null) {
                                GoodsDetail detail = response.getResult().getGoods();
                                initViewGoods(detail);
                                if (response.getResult().getGoods().getStore() != null) {
                                    Store store = response.getResult().getGoods().getStore();
                                    initViewStore(store);
                                    // The scroll view and bottom bar become visible only after a
                                    // load that includes a store.
                                    scrollView.setVisibility(View.VISIBLE);
                                    relativeLayoutBottom.setVisibility(View.VISIBLE);
                                }
                            }
                            if (isFirst) {
                                if (response.getResult().getUser() != null) {
                                    Address user = response.getResult().getUser();
                                    addAddressLayout.setVisibility(View.GONE);
                                    detailAddressLayout.setVisibility(View.VISIBLE);
                                    initViewUser(user);
                                } else {
                                    addAddressLayout.setVisibility(View.VISIBLE);
                                    detailAddressLayout.setVisibility(View.GONE);
                                }
                                isFirst = false;
                            }
                        }
                    } else {
                        showErrorToast(response.getMsg());
                    }
                    break;
                case NETWORK_WX:
                    BuyResponse wxresponse = (BuyResponse) msg.obj;
                    // The order id is committed synchronously to the charge preferences before
                    // wxPay sends the request. If the WeChat app is missing, nothing is stored and
                    // no payment starts.
                    if (wxresponse.isSuccess()) {
                        if (api.isWXAppInstalled()) {
                            SharedPreferences sp = activity.getSharedPreferences("charge",
                                    MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("order_id", wxresponse.getResult().getOrder_id());
                            editor.commit();
                            wxPay(wxresponse.getResult());
                        } else {
                            showErrorToast("未安装微信客户端");
                        }
                    } else {
                        showErrorToast(wxresponse.getMsg());
                    }
                    break;
                case NETWORK_ZFB:
                    AlipayOrderResponse alipay = (AlipayOrderResponse) msg.obj;
                    if (alipay.isSuccess()) {
                        // Keeping the order id here is what lets the Alipay result handler open
                        // the order detail afterwards.
                        orderids = alipay.getResult().getOrder_id();
                        zfbPay(alipay.getResult().getPay_detail().getAlipay_text());
                    } else {
                        showErrorToast(alipay.getMsg());
                    }
                    break;
                // Timer tick from startTime. When the count reaches 0, the next tick cancels the
                // task and restores the pay button.
                case 0x19:
                    if(activity.CURRENTDELAYTIME<=0){
                        activity.cancelTime();
                    }else{
                        activity.CURRENTDELAYTIME--;
                    }
                    break;
                // Reached by message 5, which any of the three request threads posts when its call
                // or parse fails.
                default:
                    showErrorToast();
                    break;
            }

        }
    }

    /**
     * Receives the Alipay result from zfbPay. Result.sResult is set first because
     * Result.getResult() is called with no argument right after. A null result reports failure. An
     * empty result reports success and opens the order. The cancel text is shown and also opens
     * the order. Any other text asks the user to install the client.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Result.sResult = (String) msg.obj;
            switch (msg.what) {
                case 1: {
                    String ret = Result.getResult();
                    if (ret == null) {
                        Toast.makeText(DetailPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    } else {
                        if (ret.length() <= 0) {
                            Toast.makeText(DetailPayActivity.this, "支付成功！", Toast.LENGTH_SHORT)
                                    .show();
                            if (orderids != null) {
                                launch();
                            }
                        } else {
                            if (ret.equals("操作已经取消。")) {
                                Toast.makeText(DetailPayActivity.this, ret, Toast.LENGTH_SHORT)
                                        .show();
                                if (orderids != null) {
                                    launch();
                                }
                            } else {
                                Toast.makeText(DetailPayActivity.this, "请安装支付宝客户端！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Order matters here: ButterKnife.bind runs before startThread, because the load's result
     * writes to the bound views. The timer exists before any pay click can schedule on it. num
     * must parse as an int and type must be non-null, or creation throws. For type 1, prom must
     * also parse.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pay);
        ActivityTaskManager.getInstance().putActivity(this);
        activity = this;
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(MyApplication.WXappId);
        initLoction();
        initBack();
        ButterKnife.bind(this);
        timer = new Timer();
        type = getIntent().getStringExtra("type");
        goods_id = getIntent().getStringExtra("goods_id");
        store_id = getIntent().getStringExtra("store_id");
        spec_key = getIntent().getStringExtra("spec_key");
        num = getIntent().getStringExtra("num");
        amount = Integer.parseInt(num);
        if (type.equals("1")) {
            prom = getIntent().getStringExtra("prom");
            limit = Integer.parseInt(prom);
        } else if (type.equals("0")) {
            order_id = getIntent().getStringExtra("order_id");
        }
        // The first load fills count, prices and the address; until it succeeds, pay has no
        // address_id and shows the address prompt.
        startThread();
    }

    /**
     * Shows the loading dialog and starts a new load thread. Each quantity change calls it again,
     * and results reach MyHandler case 1 in the order they arrive.
     */
    private void startThread() {
        initProgressDialog();
        progress.show();
        progress.setMessage("正在加载...");
        new Thread(run).start();
    }

    @OnClick({R.id.relative_detail_address, R.id.relative_add, R.id.relative_we_chat,
            R.id.relative_zfb, R.id.iv_reduce_number, R.id.iv_increase_number,
            R.id.relative_coupon, R.id.iv_prom_reduce, R.id.iv_prom_increase,
            R.id.iv_free_reduce, R.id.iv_free_increase, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_detail_address:
            case R.id.relative_add:
                // Both address rows open the same picker, and the chosen address comes back
                // through onActivityResult with ADDRESS_REQUEST.
                Intent intent1 = new Intent(this, DetailAddressActivity.class);
                intent1.putExtra("launch", "0");
                startActivityForResult(intent1, ADDRESS_REQUEST);
                break;
            case R.id.relative_we_chat:
                // The two marks are kept mutually exclusive, and whichever is visible when pay is
                // pressed decides the payment code.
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
            case R.id.iv_reduce_number:
                // amount never drops below 1. The reload lets the server recompute prices and
                // coupons for the new count.
                if (amount != 1) {
                    amount--;
                    tvTotalNumber.setText(amount + "");
                    startThread();
                }
                break;
            case R.id.iv_increase_number:
                // The store count is the upper bound. Here the reload starts before the label is
                // updated, the reverse of the reduce branch, but both read amount after the
                // change.
                int countNumber = Integer.parseInt(count);
                if (amount < countNumber) {
                    amount++;
                    startThread();
                    tvTotalNumber.setText(amount + "");
                }
                break;
            case R.id.relative_coupon:
                Intent intent = new Intent(activity, UseCouponActivity.class);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("type", type);
                intent.putExtra("store_id", store_id);
                intent.putExtra("num", amount + "");
                startActivityForResult(intent, COUPON_REQUEST);
                break;
            case R.id.iv_prom_reduce:
                // The lower bound for group size is 2. The free-slot limit follows from pNumber:
                // 2–3 allows 1, 4–5 allows 2, 6–7 allows 3, 8–9 allows 4, and 10 or more allows 5.
                // A smaller group only lowers fNumber to the new limit, except in the 2–3 range,
                // where fNumber is set to exactly 1.
                if (pNumber != 2) {
                    pNumber--;
                    tvPromNumber.setText(pNumber + "");
                    // The shop total shows promPrice alone, whatever the group size. Values below
                    // 1 get a literal 0 after the currency sign, ahead of df's output.
                    if (promPrice < 1) {
                        tvTotalPrice.setText("店铺合计：￥0" + df.format(promPrice) + "（全场包邮）");
                    } else {
                        tvTotalPrice.setText("店铺合计：￥" + df.format(promPrice) + "（全场包邮）");
                    }
                    if (pNumber <= 3) {
                        fNumber = 1;
                        tvFreeNumber.setText("1");
                        tvFreeLimit.setText("/1");
                    } else if (pNumber > 3 && pNumber <= 5) {
                        tvFreeLimit.setText("/2");
                        if (fNumber > 2) {
                            fNumber = 2;
                            tvFreeNumber.setText("2");
                        }
                    } else if (pNumber > 5 && pNumber <= 7) {
                        if (fNumber > 3) {
                            fNumber = 3;
                            tvFreeNumber.setText("3");
                        }
                        tvFreeLimit.setText("/3");
                    } else if (pNumber > 7 && pNumber <= 9) {
                        if (fNumber > 4) {
                            fNumber = 4;
                            tvFreeNumber.setText("4");
                        }
                        tvFreeLimit.setText("/4");
                    } else {
                        if (fNumber > 5) {
                            fNumber = 5;
                            tvFreeNumber.setText("5");
                        }
                        tvFreeLimit.setText("/5");
                    }
                    // Each paying member covers the free slots, minus the coupon. For example,
                    // promPrice 10, pNumber 5, fNumber 2 and money 0 give 10*5/3 = 16.67.
                    if (promPrice * pNumber / (pNumber - fNumber) - money < 1) {
                        tvFreePrice.setText("￥0" + df.format(promPrice * pNumber / (pNumber - fNumber) - money));
                    } else {
                        tvFreePrice.setText("￥" + df.format(promPrice * pNumber / (pNumber - fNumber) - money));
                    }
                }
                break;
            case R.id.iv_prom_increase:
                // The upper bound for group size is 20. The free-limit table and the per-member
                // price below are the same as in the reduce branch.
                if (pNumber != 20) {
                    pNumber++;
                    tvPromNumber.setText(pNumber + "");
                    if (promPrice < 1) {
                        tvTotalPrice.setText("店铺合计：￥0" + df.format(promPrice) + "（全场包邮）");
                    } else {
                        tvTotalPrice.setText("店铺合计：￥" + df.format(promPrice) + "（全场包邮）");
                    }
                    if (pNumber <= 3) {
                        fNumber = 1;
                        tvFreeNumber.setText("1");
                        tvFreeLimit.setText("/1");
                    } else if (pNumber > 3 && pNumber <= 5) {
                        tvFreeLimit.setText("/2");
                        if (fNumber > 2) {
                            fNumber = 2;
                            tvFreeNumber.setText("2");
                        }
                    } else if (pNumber > 5 && pNumber <= 7) {
                        if (fNumber > 3) {
                            fNumber = 3;
                            tvFreeNumber.setText("3");
                        }
                        tvFreeLimit.setText("/3");
                    } else if (pNumber > 7 && pNumber <= 9) {
                        if (fNumber > 4) {
                            fNumber = 4;
                            tvFreeNumber.setText("4");
                        }
                        tvFreeLimit.setText("/4");
                    } else {
                        if (fNumber > 5) {
                            fNumber = 5;
                            tvFreeNumber.setText("5");
                        }
                        tvFreeLimit.setText("/5");
                    }
                    if (promPrice * pNumber / (pNumber - fNumber) - money < 1) {
                        tvFreePrice.setText("￥0" + df.format(promPrice * pNumber / (pNumber - fNumber) - money));
                    } else {
                        tvFreePrice.setText("￥" + df.format(promPrice * pNumber / (pNumber - fNumber) - money));
                    }
                }
                break;
            case R.id.iv_free_reduce:
                // fNumber may reach 0. Then each member pays promPrice minus money, for example
                // 10*4/4 - 0 = 10.
                if (fNumber != 0) {
                    fNumber--;
                    tvFreeNumber.setText(fNumber + "");
                    if (promPrice * pNumber / (pNumber - fNumber) - money < 1) {
                        tvFreePrice.setText("￥0" + df.format(promPrice * pNumber / (pNumber - fNumber) - money));
                    } else {
                        tvFreePrice.setText("￥" + df.format(promPrice * pNumber / (pNumber - fNumber) - money));
                    }
                }
                break;
            case R.id.iv_free_increase:
                // The upper bound is read back from the limit label by dropping its leading slash,
                // so "/3" gives 3. That label, set by the group buttons and initViewGoods, is the
                // only record of the limit.
                if (fNumber != Integer.parseInt(tvFreeLimit.getText().toString().substring(1))) {
                    fNumber++;
                    tvFreeNumber.setText(fNumber + "");
                    if (promPrice * pNumber / (pNumber - fNumber) - money < 1) {
                        tvFreePrice.setText("￥0" + df.format(promPrice * pNumber / (pNumber - fNumber) - money));
                    } else {
                        tvFreePrice.setText("￥" + df.format(promPrice * pNumber / (pNumber - fNumber) - money));
                    }
                }
                break;
            case R.id.btn_pay:
                // address_id is null until initViewUser runs, either from the first load or from
                // the address picker.
                if (address_id == null) {
                    showErrorToast("请编辑您的收货地址");
                } else {
                    // The button is locked and relabelled before the order thread starts.
                    // startTime's countdown restores it after about five seconds, whatever the
                    // order result.
                    startTime();
                    btnPay.setClickable(false);
                    if (ivWeChat.getVisibility() == View.VISIBLE) {
                        code = "weixin";
                        new Thread(wxRun).start();
                    } else if (ivZfb.getVisibility() == View.VISIBLE) {
                        code = "alipay";
                        new Thread(alipayRun).start();
                    }
                }
                break;
        }
    }

    /**
     * Only RESULT_OK with data is handled, so backing out of a picker leaves the current address
     * or coupon unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ADDRESS_REQUEST:
                    Address addressItem = (Address) data.getSerializableExtra("addressItem");
                    // Sets address_id, which unlocks paying, and switches from the add-address
                    // prompt to the address details.
                    initViewUser(addressItem);
                    addAddressLayout.setVisibility(View.GONE);
                    detailAddressLayout.setVisibility(View.VISIBLE);
                    break;
                case COUPON_REQUEST:
                    Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
                    couponId = coupon.getId();
                    coupon_list_id = coupon.getCoupon_list_id();
                    // Recomputes only the single-buy total; the per-member group price updates on
                    // the next group or free-slot click.
                    initViewCoupon(coupon);
                    break;
            }
        }
    }

    //初始化百度定位
    public void initLoction() {
        // The scan span of 1000000 ms is about 16.7 minutes, so after the first fix the location
        // refreshes rarely. Coordinates arrive in bd09ll and are stored unchanged.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000000);   //设置发起定位请求的间隔时间为1000000ms
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix is ignored and the previous coordinates, or 0.0, remain.
        if (bdLocation != null) {
            mLongitude = bdLocation.getLongitude();
            mLatitude = bdLocation.getLatitude();
        }
    }

    /**
     * The shown address joins the base part and the detail part with no separator.
     */
    private void initViewUser(Address user) {
        address_id = user.getAddress_id();
        tvName.setText(user.getConsignee());
        tvPhone.setText(user.getMobile());
        StringBuffer sbf = new StringBuffer();
        sbf.append(user.getAddress_base()).append(user.getAddress());
        tvAddress.setText(sbf.toString());
    }

    private void initViewStore(Store store) {
        tvStoreName.setText(store.getStore_name());
        Picasso.with(this).load(store.getStore_logo()).into(ivStoreLogo);
    }

    /**
     * Fills the goods section and derives every price from promPrice or shopPrice times amount.
     * promPrice and shopPrice change only when the server sends a non-null value, so otherwise the
     * previous figure remains. The layout depends on type: type 1 with prom 0 shows the group
     * layout, other type 1 and type 0 show the single-buy layout, and type 2 prices with
     * shopPrice.
     */
    private void initViewGoods(GoodsDetail detail) {
        tvGoodsName.setText(detail.getGoods_name());
        if (detail.getOriginal_img() != null) {
            Picasso.with(activity).load(detail.getOriginal_img()).into(ivGoodsImg);
        }
        if (detail.getProm_price() != null) {
            promPrice = Double.parseDouble(detail.getProm_price());
        }
        if (once) {
            tvTotalNumber.setText(num);
            once = false;
        } else {
            tvTotalNumber.setText(amount + "");
        }
        // amount is re-read from the label just set. On the first load this turns the intent's num
        // into amount again; later it is unchanged.
        amount = Integer.parseInt(tvTotalNumber.getText().toString());
        if (type.equals("1")) {
            tvGoodsPrice.setText("￥" + detail.getProm_price() + "/件");
            // getProm must be non-null here. The group layout is reset on every load to 2 members
            // and 1 free slot, so a reload discards the user's group choices. With promPrice 10
            // and money 3, each member is shown 10*2/1 - 3 = 17.
            if (detail.getProm().equals("0")) {
                tvPromLimit.setText("/20");
                tvPromNumber.setText("2");
                tvFreeLimit.setText("/1");
                tvFreeNumber.setText("1");
                pNumber = Integer.parseInt(tvPromNumber.getText().toString());
                fNumber = Integer.parseInt(tvFreeNumber.getText().toString());
                if (promPrice * pNumber / (pNumber - fNumber) - money < 1) {
                    tvFreePrice.setText("￥0" + df.format(promPrice * pNumber / (pNumber - fNumber) - money));
                } else {
                    tvFreePrice.setText("￥" + df.format(promPrice * pNumber / (pNumber - fNumber) - money));
                }
                if (promPrice < 1) {
                    tvTotalPrice.setText("店铺合计：￥0" + df.format(promPrice) + "（全场包邮）");
                } else {
                    tvTotalPrice.setText("店铺合计：￥" + df.format(promPrice) + "（全场包邮）");
                }
                tvNormalPrice.setText("正常拼团价格：￥" + detail.getProm_price());
                linearLayoutPrice.setVisibility(View.VISIBLE);
                linearLayoutSinglePrice.setVisibility(View.GONE);
                relativeLayoutNumber.setVisibility(View.GONE);
                llSet.setVisibility(View.VISIBLE);
            } else {
                // A the_raise value of 1 hides the quantity row, so amount can't be changed.
                if (detail.getThe_raise().equals("1")) {
                    relativeLayoutNumber.setVisibility(View.GONE);
                } else {
                    relativeLayoutNumber.setVisibility(View.VISIBLE);
                }
                // The shop total ignores the coupon, while the single-buy total subtracts it. With
                // promPrice 12.5, amount 2 and money 5, the totals are 25 and 20.
                if (promPrice * amount < 1) {
                    tvTotalPrice.setText("店铺合计：￥0" + df.format(promPrice * amount) + "（全场包邮）");
                } else {
                    tvTotalPrice.setText("店铺合计：￥" + df.format(promPrice * amount) + "（全场包邮）");
                }
                if (promPrice * amount - money < 1) {
                    tvSinglePrice.setText("￥0" + df.format(promPrice * amount - money));
                } else {
                    tvSinglePrice.setText("￥" + df.format(promPrice * amount - money));
                }
                linearLayoutPrice.setVisibility(View.GONE);
                linearLayoutSinglePrice.setVisibility(View.VISIBLE);
                llSet.setVisibility(View.GONE);
            }
        } else if (type.equals("2")) {
            // The label prints the raw string, while the totals use shopPrice, which keeps its
            // previous value if the string is null.
            tvGoodsPrice.setText("￥" + detail.getShop_price() + "/件");
            if (detail.getShop_price() != null) {
                shopPrice = Double.parseDouble(detail.getShop_price());
            }
            if (shopPrice * amount < 1) {
                tvTotalPrice.setText("店铺合计：￥0" + df.format(shopPrice * amount) + "（全场包邮）");
            } else {
                tvTotalPrice.setText("店铺合计：￥" + df.format(shopPrice * amount) + "（全场包邮）");
            }
            if (shopPrice * amount - money < 1) {
                tvSinglePrice.setText("￥0" + df.format(shopPrice * amount - money));
            } else {
                tvSinglePrice.setText("￥" + df.format(shopPrice * amount - money));
            }
            linearLayoutPrice.setVisibility(View.GONE);
            linearLayoutSinglePrice.setVisibility(View.VISIBLE);
            relativeLayoutNumber.setVisibility(View.VISIBLE);
            llSet.setVisibility(View.GONE);
        } else {
            // For other types, the quantity row is hidden when the_raise is 1 or prom is 0.
            if (detail.getThe_raise().equals("1") || detail.getProm().equals("0")) {
                relativeLayoutNumber.setVisibility(View.GONE);
            } else {
                relativeLayoutNumber.setVisibility(View.VISIBLE);
            }
            if (promPrice * amount < 1) {
                tvTotalPrice.setText("店铺合计：￥0" + df.format(promPrice * amount) + "（全场包邮）");
            } else {
                tvTotalPrice.setText("店铺合计：￥" + df.format(promPrice * amount) + "（全场包邮）");
            }
            if (promPrice * amount - money < 1) {
                tvSinglePrice.setText("￥0" + df.format(promPrice * amount - money));
            } else {
                tvSinglePrice.setText("￥" + df.format(promPrice * amount - money));
            }
            llSet.setVisibility(View.GONE);
            linearLayoutPrice.setVisibility(View.GONE);
            linearLayoutSinglePrice.setVisibility(View.VISIBLE);
            tvGoodsPrice.setText("￥" + detail.getProm_price() + "/件");
        }
    }

    /**
     * money is parsed from the coupon's money string, so that string must be numeric. The label
     * concatenates the double, so a money of 5 shows as 5.0. The price basis matches
     * initViewGoods: shopPrice for type 2, otherwise promPrice.
     */
    private void initViewCoupon(Coupon coupon) {
        money = Double.parseDouble(coupon.getMoney());
        couponId = coupon.getId();
        coupon_list_id = coupon.getCoupon_list_id();
        tvCoupon.setText("满" + coupon.getCondition() + "立减" + money + "元");
        tvCouponMoney.setText("-" + coupon.getMoney() + "元");
        double price = type.equals("2") ? shopPrice : promPrice;
        if (price * amount - money < 1) {
            tvSinglePrice.setText("￥0" + df.format(price * amount - money));
        } else {
            tvSinglePrice.setText("￥" + df.format(price * amount - money));
        }
    }

    @Override
    protected void onDestroy() {
        // destroyed is set first, so messages already queued are dropped before they reach unbound
        // views. Cancelling the timer stops further ticks, and the location client is stopped
        // before unbinding.
        destroyed = true;
        timer.cancel();
        mLocClient.stop();
        ButterKnife.unbind(this);
        progress.dismiss();
        super.onDestroy();
    }

    /**
     * Builds a WeChat PayReq from the server's pay_detail, with a fixed package value, and sends
     * it from a new thread.
     */
    public void wxPay(final BuyResponse.CommunityData orderInfo) {
        new Thread() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = orderInfo.getPay_detail().getAppid();
                req.partnerId = orderInfo.getPay_detail().getParentid();
                req.prepayId = orderInfo.getPay_detail().getPrepayid();
                req.packageValue = "Sign=" + "WXPay";
                req.nonceStr = orderInfo.getPay_detail().getNoncestr();
                req.timeStamp = orderInfo.getPay_detail().getTimestamp();
                req.sign = orderInfo.getPay_detail().getSign();
                api.sendReq(req);
            }
        }.start();
    }

    /**
     * 支付宝客户端支付
     * 1.处理支付
     */
    public void zfbPay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread, and its
        // raw result string is posted to mHandler as message 1.
        new Thread() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(DetailPayActivity.this);
                String result = payTask.pay(orderInfo);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Opens the order detail for orderids, the id saved from the Alipay order reply.
     */
    private void launch() {
        Intent intent = new Intent(this, DetailOrderActivity.class);
        intent.putExtra("order_id", orderids);
        startActivity(intent);
    }

    /**
     * 5秒倒计时
     */
    private void startTime() {
        // Resets the countdown and schedules a tick every second, the first one immediately. Each
        // tick is turned into message 0x19 so that the count and the button are changed only on
        // the main thread.
        CURRENTDELAYTIME = DELAYTIME;
        btnPay.setText("正在申请支付");
        task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0x19);
            }
        };
        timer.schedule(task, 0, 1000);
    }

    /**
     * Skipped while the activity is finishing. Otherwise it stops the tick task and gives the pay
     * button back its clickability and normal label.
     */
    private void cancelTime() {
        if (!activity.isFinishing()) {
            if (task != null) {
                task.cancel();
            }
            btnPay.setClickable(true);
            btnPay.setText("立即支付");
        }
    }
}
