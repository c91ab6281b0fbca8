/*
 * Runs an order-confirmation screen for buying one market item. initView reads goods_id and the
 * starting quantity from the intent, getData fetches goods, merchant, default address, shipping
 * ways and pay methods, and initData fills the views from that response. Quantity changes from the
 * +/- buttons or from typed text, as well as shipping-way taps, all end in initPrc, which
 * recomputes freight and the total. Submitting goes through setPay; putBuy then passes the
 * server's pay data to the WeChat API or to Alipay's PayTask on a worker thread, and the Alipay
 * result returns through mHandler. A self-pickup point chosen in ShipWayMarketActivity comes back
 * through onActivityResult.
 */
package com.daltalix.spellgroup.ui.market;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.daltalix.spellgroup.adapter.OrderAdapter.ShipWayAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.common.Result;
import com.daltalix.spellgroup.model.Order.PayModel;
import com.daltalix.spellgroup.model.market.MarketPayDetail;
import com.daltalix.spellgroup.model.market.ShipAddress;
import com.daltalix.spellgroup.model.user.AddressModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.dialog.CanclePayDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class MarketPayDetailsActivity extends BasicActivity {
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.tv_store_name)
    TextView tv_store_name;
    @Bind(R.id.iv_goods_img)
    ImageView iv_goods_img;
    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;
    @Bind(R.id.tv_spec_goods_price)
    TextView tv_spec_goods_price;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_total_number)
    EditText tv_total_number;
    @Bind(R.id.iv_reduce)
    ImageView iv_reduce;
    @Bind(R.id.iv_increase)
    ImageView iv_increase;
    @Bind(R.id.tv_consignee)
    TextView tv_consignee;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.iv_detail_pay_wechat)
    ImageView iv_detail_pay_wechat;
    @Bind(R.id.iv_detail_zfb)
    ImageView iv_detail_zfb;
    @Bind(R.id.l_address)
    LinearLayout l_address;
    @Bind(R.id.tv_no_address)
    LinearLayout tv_no_address;
    @Bind(R.id.relative_detail_address)
    RelativeLayout relative_detail_address;
    @Bind(R.id.tv_pay_price)
    TextView tv_pay_price;
    @Bind(R.id.ship_price)
    TextView ship_price;
    @Bind(R.id.l_price1)
    LinearLayout l_price1;
    @Bind(R.id.tv_have_address)
    LinearLayout tv_have_address;
    @Bind(R.id.tv_buy_num)
    TextView tv_buy_num;
    @Bind(R.id.relative_we_chat)
    RelativeLayout relative_we_chat;
    @Bind(R.id.relative_zfb)
    RelativeLayout relative_zfb;
    @Bind(R.id.lv_ship)
    MyListView lv_ship;
    private String goods_id;
    /**
     * Sent as pay_code. Defaults to WeChat and switches to "alipayapp" when the user taps that
     * row, or when the server offers Alipay but no WeChat.
     */
    private String payType = "weixin_app";
    /**
     * True while the cancel-confirm dialog is showing, so onKeyDown does not open a second one.
     */
    private boolean mOpenDialog;
    private String order_id, group_id;
    private int mPayType;
    private IWXAPI api;
    /**
     * Current purchase quantity. It is changed by the +/- buttons and by parsing the text field,
     * and it is sent as goods_number both when loading and when submitting.
     */
    private int num;
    private String address_id;
    /**
     * Stays 0 until a +/- button changes the quantity; initData fills the header views only while
     * it is 0.
     */
    private int typenum = 0;
    private double payPrice;
    private double pqdCouponMoney = 0;
    /**
     * Whole getData response. It is null until onNext, which makes initPrc a no-op before the data
     * arrives.
     */
    private MarketPayDetail.ResultBean mResultBean1;
    private MarketPayDetail.ResultBean.GoodsInfoBean goods;
    private MarketPayDetail.ResultBean.MerchantInfoBean mMerchant_info;
    private List<ShipAddress> shipping_way_address;
    private String shipping_id = "1";
    private String seft_id = "1";
    /**
     * Index into shipData of the selected shipping way. Index 0 is the default and is priced from
     * mShipFree rather than from the list.
     */
    private int shippingPosition = 0;
    @Bind(R.id.tv_right)
    TextView tvRight;
    /**
     * Minimum quantity, fixed to the starting quantity from the intent; reduce stops at it and
     * submit refuses anything below it.
     */
    private int mLimitNum;

    /**
     * The default address's getShipping_free value parsed as a float, used as the freight whenever
     * way 0 is selected; it stays 0 if there is no default address.
     */
    private float mShipFree;
    /**
     * The same list instance the adapter renders, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<MarketPayDetail.ResultBean.ShippingWayListBean> shipData = new ArrayList<>();
    private ShipWayAdapter shipWayAdapter;
    /**
     * Self-pickup point returned from ShipWayMarketActivity; submitting requires it whenever the
     * selected way has shipping_id 2.
     */
    private MarketPayDetail.ResultBean.SelfPointBean mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_pay_details);
        // Binding must come before anything below touches tvRight, tv_total_number or lv_ship,
        // because those fields are null until then.
        ButterKnife.bind(this);
        initVisibilityBack(View.VISIBLE);
        setTitle("确认订单");
        tvRight.setText("配送区域");
        tvRight.setVisibility(View.VISIBLE);
        // Opens ShipWayActivity with the shipping_way_address list from the last response; before
        // the data loads, that extra is null.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ShipWayActivity.class);
                i.putExtra("data", (Serializable) shipping_way_address);
                startActivity(i);
            }
        });

        tv_total_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so num keeps its previous value while the user clears the
                // field to type a new one.
                if (tv_total_number.getText().toString().trim().length() > 0) {
                    String num1 = tv_total_number.getText().toString().trim();
                    try {
                        // Values below mLimitNum are accepted here; the minimum is enforced only
                        // on submit.
                        num = Integer.parseInt(num1);
                    } catch (NumberFormatException e) {
                        // Text that is not a decimal int, or is out of int range, is replaced by
                        // the last good num; that setText re-enters this watcher, which then
                        // parses cleanly.
                        tv_total_number.setText(num + "");
                        return;
                    }
                    // initPrc does nothing until the response has loaded, so typing before then
                    // only updates num.
                    initPrc();
                }
            }
        });

        shipWayAdapter = new ShipWayAdapter(mContext, shipData);
        lv_ship.setAdapter(shipWayAdapter);
        lv_ship.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks exactly one entry as selected so the adapter shows a single checked way.
                for (int i = 0; i < shipData.size(); i++) {
                    shipData.get(i).setSelect(i == position);
                }

                // shipping_id 2 needs a pickup point, so the self-point list is sent to
                // ShipWayMarketActivity and the choice comes back under ADDRESS_REQUEST. The
                // selection below still changes even if the user backs out without choosing.
                if (shipData.get(position).getShipping_id() == 2) {
                    Intent intent = new Intent(mContext, ShipWayMarketActivity.class);
                    intent.putExtra("launch", "0");
                    intent.putExtra("data", (Serializable) mResultBean1.getSelf_point());
                    startActivityForResult(intent, ADDRESS_REQUEST);
                }
                shippingPosition = position;
                shipWayAdapter.notifyDataSetChanged();
                initPrc();
            }
        });

    }

    /**
     * Total is unit price times num plus freight, rounded half up to 2 decimals. For example,
     * shop_price "12.5", num 3 and way 1 with list freight 6 give "运费￥6.0" and "￥43.5".
     */
    private void initPrc() {
        if (mResultBean1 != null) {
            // Reads the response's own list rather than shipData; after initData both hold the
            // same entries in the same order.
            float freight = mResultBean1.getShipping_way_list().get(shippingPosition).getShipping_price();
            if (shippingPosition == 0) {
                // Way 0 ignores its list price and uses mShipFree from the default address
                // instead.
                freight = mShipFree;
            }
            // goods is set in initData during the same onNext that sets mResultBean1, so it is
            // non-null here; shop_price must parse as a float.
            float allPrice = Float.parseFloat(goods.getShop_price()) * num + freight;
            allPrice = new BigDecimal(allPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            ship_price.setText("运费￥" + freight);
            tv_pay_price.setText("￥" + allPrice + "");
            tv_buy_num.setText("x" + num);

        }

    }

    /**
     * Expects the intent extras goods_id and num; num must be a decimal integer string or parseInt
     * throws.
     */
    public void initView() {
        // The API object is registered with the app id here, before putBuy can send a pay request
        // through it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(MyApplication.WXappId);
        Intent intent = getIntent();
        goods_id = intent.getStringExtra("goods_id");
        num = Integer.parseInt(intent.getStringExtra("num"));
        // The starting quantity doubles as the minimum the user may buy.
        mLimitNum = num;
        showLoadingDialog();
        initApi();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_number", "" + num);
        map.put("goods_id", goods_id);
        map.put("time", "5656363");
        map.put("sign", "56656565");
        // Uses the token stored under market_token, or an empty string if none is stored.
        map.put("token", ((String) SPUtils.get(mContext, "market_token", "")));
        Subscription subscription = mApiWrapper.getMarketBuyInfo(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<MarketPayDetail>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());

                    }

                    @Override
                    public void onNext(BasicReponse<MarketPayDetail> userResultBasicReponse) {
                        // Both fields are set before initData, which reads mResultBean1 and takes
                        // element 0 of its shipping-way list, so the response must carry at least
                        // one way.
                        mResultBean1 = userResultBasicReponse.getData().getResult();
                        shipping_way_address = userResultBasicReponse.getData().getResult().getShipping_way_address();

                        initData();
                    }
                }));
        mCompositeSubscription.add(subscription);

    }


    private void initData() {
        // clear followed by addAll keeps the adapter's list instance; the first way is
        // pre-selected to match shippingPosition 0.
        shipData.clear();
        shipData.addAll(mResultBean1.getShipping_way_list());
        shipData.get(0).setSelect(true);
        shipWayAdapter.notifyDataSetChanged();
        goods = mResultBean1.getGoods_info();
        mMerchant_info = mResultBean1.getMerchant_info();
        if (typenum == 0) {
            GildeUtils.loadImage(mMerchant_info.getStore_logo(), mContext, iv_logo, DiskCacheStrategy.ALL);
            GildeUtils.loadImage(goods.getOriginal(), mContext, iv_goods_img, DiskCacheStrategy.ALL);
            tv_store_name.setText(mMerchant_info.getStore_name());
            tv_goods_name.setText(goods.getGoods_name());
            tv_price.setText(goods.getShop_price() + "");
            tv_buy_num.setText(num + "");
            AddressModel address = mResultBean1.getDefault_address_info();
            if (address != null) {
                // Must parse as a float. Without a default address, mShipFree keeps its previous
                // value.
                mShipFree = Float.parseFloat(address.getShipping_free());
            }
            // The address block shows only when the default address has a getChaoshi_address
            // value; otherwise the no-address view is shown and address_id stays unset.
            if (address != null && address.getChaoshi_address() != null) {
                tv_have_address.setVisibility(View.VISIBLE);
                tv_no_address.setVisibility(View.GONE);
                initAddress(address);
            } else {
                tv_have_address.setVisibility(View.GONE);
                tv_no_address.setVisibility(View.VISIBLE);
            }
            initPrice();
        }
        // Counts matching pay codes to decide which rows to show. If only alipayapp is offered,
        // payType and the check icons switch to it. If the list is null or empty, both rows are
        // hidden and payType keeps its current value.
        if (mResultBean1.getPay_list() != null && mResultBean1.getPay_list().size() > 0) {

            int aliPay = 0;
            int wx_pay = 0;
            for (MarketPayDetail.ResultBean.PayListBean payListBean : mResultBean1.getPay_list()) {
                if (payListBean.getPay_code().equals("weixin_app")) {
                    wx_pay++;
                }
                if (payListBean.getPay_code().equals("alipayapp")) {
                    aliPay++;
                }
            }
            if (aliPay > 0) {
                relative_zfb.setVisibility(View.VISIBLE);
            } else {
                relative_zfb.setVisibility(View.GONE);
            }
            if (wx_pay > 0) {
                relative_we_chat.setVisibility(View.VISIBLE);
            } else {
                relative_we_chat.setVisibility(View.GONE);
                if (aliPay > 0) {
                    payType = "alipayapp";
                    iv_detail_pay_wechat.setImageResource(R.mipmap.icon_pay_uncheck);
                    iv_detail_zfb.setImageResource(R.mipmap.icon_pay_check);
                }
            }
        } else {
            relative_we_chat.setVisibility(View.GONE);
            relative_zfb.setVisibility(View.GONE);
        }

        l_price1.setVisibility(View.VISIBLE);
    }

    private void initAddress(AddressModel address) {
        address_id = address.getAddress_id();
        tv_consignee.setText(address.getContacts());
        tv_phone.setText(address.getContacts_info());
        String content = address.getChaoshi_address();
        tv_address.setText(content);
    }


    /**
     * Single handler for every view bound with a click; it branches on the view id.
     */
    @OnClick({R.id.iv_left, R.id.iv_reduce, R.id.iv_increase, R.id.relative_detail_address, R.id.relative_we_chat, R.id.relative_zfb, R.id.tv_open_group})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                initConfirmPop();
                break;
            case R.id.iv_reduce:
                // Example: a starting num of 2 gives mLimitNum 2. Reduce at 2 only shows the
                // minimum-quantity toast, while reduce at 3 goes to 2.
                if (num > mLimitNum) {
                    --num;
                    typenum = 1;
                } else {
                    showToast("购买数量不能小于最低购买数量");
                }

                // initPrice still runs when the decrease is refused, so the field is rewritten
                // with the unchanged num.
                initPrice();
                break;
            case R.id.iv_increase:

                // No upper bound is applied to increases here.
                ++num;
                typenum = 1;
                initPrice();
                break;

            case R.id.relative_we_chat:
                payType = "weixin_app";
                iv_detail_pay_wechat.setImageResource(R.mipmap.icon_pay_check);
                iv_detail_zfb.setImageResource(R.mipmap.icon_pay_uncheck);
                break;
            case R.id.relative_zfb:
                payType = "alipayapp";
                iv_detail_pay_wechat.setImageResource(R.mipmap.icon_pay_uncheck);
                iv_detail_zfb.setImageResource(R.mipmap.icon_pay_check);
                break;
            case R.id.tv_open_group:
                // Guards against a typed quantity below the minimum, and against a self-pickup way
                // with no chosen point, which setPay would otherwise dereference.
                if (num < mLimitNum) {
                    showToast("购买数量不能小于最低购买数量");
                } else if (shipData.get(shippingPosition).getShipping_id() == 2 && mAddress == null) {
                    showToast("请选择自提地址");
                } else {
                    setPay();
                }
                break;

        }
    }

    /**
     * Writes num into the text field and recalculates. The setText fires the TextWatcher, which
     * calls initPrc again with the same num, so the total is computed twice with the same result.
     */
    private void initPrice() {
        if (goods != null) {
            tv_total_number.setText(num + "");
            initPrc();
        }
    }




    /**
     * Shows a dialog whose confirm button finishes the activity. The dismiss listener clears
     * mOpenDialog however the dialog closes.
     */
    private void initConfirmPop() {
        mOpenDialog = true;
        CanclePayDialog followDialog = new CanclePayDialog(mContext, "是否取消收藏？",
                new CanclePayDialog.SureButtonClick() {
                    @Override
                    public void onSureButtonClick() {
                        finish();
                    }
                });
        followDialog.show();
        followDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mOpenDialog = false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted to ask for confirmation instead of leaving. While the dialog is
        // already up, false is returned without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOpenDialog) {
                return false;
            } else {
                initConfirmPop();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void initListening() {

    }


    /**
     * Submits goods_id, token, quantity, pay code and shipping way. self_point_id is added only
     * for shipping_id 2, where onClick has already required mAddress.
     */
    private void setPay() {
        showLoadingDialog();
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("goods_id", goods_id);
        data.put("token", (String) SPUtils.get(mContext, "market_token", ""));
        data.put("goods_number", "" + num);
        data.put("sign", "21211212");
        data.put("pay_code", payType);
        data.put("shipping_id", shipData.get(shippingPosition).getShipping_id() + "");
        if (shipData.get(shippingPosition).getShipping_id() == 2) {
            data.put("self_point_id", mAddress.getSelf_point_id());
        }
        Subscription subscription = mApiWrapper.getMarketSubmitOrder(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<PayModel>>() {
                    @Override
                    public void onNext(BasicReponse<PayModel> goodsDetailsBasicReponse) {
                        hideLoadingDialog();
                        // putBuy reads order_sn, group_id and pay_code from this response.
                        putBuy(goodsDetailsBasicReponse.getData().getResult());
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        hideLoadingDialog();
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());

                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void putBuy(PayModel.ResultBean result) {

        order_id = result.getOrder_sn();
        group_id = result.getGroup_id();
        final PayModel.ResultBean.PayCodeBean payDetail = result.getPay_code();
        // Any payType other than weixin_app takes the Alipay path.
        if (payType.equals("weixin_app")) {
            // order_id and isMarket are written to the charge preferences with a synchronous
            // commit before the WeChat request is sent.
            SharedPreferences share = getSharedPreferences("charge",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putString("order_id", order_id);
            editor.putBoolean("isMarket", true);
            editor.commit();
            // The request is built and sent through api on a new thread.
            new Thread() {
                public void run() {
                    PayReq req = new PayReq();
                    req.appId = payDetail.getAppid();
                    req.partnerId = payDetail.getPartnerid();
                    req.prepayId = payDetail.getPrepayid();
                    // Fixed package value used by WeChat app payments; every other field is copied
                    // from the server's pay_code data.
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
                    // PayTask.pay blocks until the Alipay flow ends, so it runs off the main
                    // thread; the second argument lets the SDK show its loading view.
                    PayTask alipay = new PayTask(MarketPayDetailsActivity.this);
                    //调用支付接口，获取支付结果
                    String orderInfo = payDetail.getAlipay_text();
                    String result = alipay.pay(orderInfo, true);

                    // The result string is passed back to the main thread through mHandler with
                    // what set to 1.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                }
            }.start();
        }
    }




    /**
     * Created as a field while the activity is constructed on the main thread, so it uses the main
     * looper and handleMessage can update views.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The raw result is stored in the static Result.sResult before Result.getResult
            // interprets it; only what 1 is handled.
            Result.sResult = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    String result = Result.getResult();
                    // An empty interpreted result counts as success, the exact cancel message
                    // opens the order's detail page, any other text asks for the Alipay client to
                    // be installed, and null reports failure.
                    if (result != null) {
                        if (result.length() <= 0) {
                            showToast("支付成功");
                            launch();
                        } else if (result.equals("操作已经取消。")) {
                            showToast("操作已经取消");
                            Intent intent = new Intent(MarketPayDetailsActivity.this,
                                    MarketOrderDetailActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast("请安装支付宝客户端");
                        }
                    } else {
                        showToast("支付失败");
                    }
                    break;
            }

        }
    };

    /**
     * Opens the order detail with order_id, group_id as prom_id and type 10, then finishes so that
     * back does not return to the paid checkout.
     */
    private void launch() {
        Intent intent = new Intent(this, MarketOrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("prom_id", group_id);
        mPayType = 10;
        intent.putExtra("order_id", order_id);
        intent.putExtra("type", mPayType);
        startActivity(intent);
        finish();
    }

    /**
     * Request code for the pickup-point picker, matched in onActivityResult.
     */
    public static final int ADDRESS_REQUEST = 1005;
    public static final int COUPON_REQUEST = 1006;
    public static final int PQD_COUPON_REQUEST = 1007;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an intent are handled, and resultCode is not checked, so any
        // returned intent is read for addressItem.
        if (data != null) {
            switch (requestCode) {
                case ADDRESS_REQUEST:
                    // addressItem must be a SelfPointBean. It is attached to every shipping_id 2
                    // entry so the adapter can display the chosen point.
                    mAddress = (MarketPayDetail.ResultBean.SelfPointBean) data.getSerializableExtra("addressItem");
                    seft_id = mAddress.getSelf_point_id();
                    for (MarketPayDetail.ResultBean.ShippingWayListBean shipDatum : shipData) {
                        if (shipDatum.getShipping_id() == 2) {
                            shipDatum.setSelfPointBean(mAddress);
                        }
                    }
                    shipWayAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
