/*
 * Shows an order-confirmation screen for one item and carries the purchase through payment.
 * initView reads the item, quantity, limit and order class from the launching intent and requests
 * buy info; its success stores the result, requests coupons and fills the header, price, address
 * and payment rows. Coupon totals are computed from unit price times quantity, less the chosen
 * merchant coupon and then the chosen platform coupon; quantity clicks and the coupon and address
 * pickers, whose results come back through onActivityResult, all redraw through initCouponView.
 * The pay button submits the order with address, pay code and coupon codes, then putBuy hands the
 * returned payment data to the WeChat or Alipay SDK on a worker thread, and Alipay's result
 * returns through mHandler to choose the next screen.
 */
package com.daltalix.spellgroup.ui.common;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.common.Result;
import com.daltalix.spellgroup.model.Order.PayModel;
import com.daltalix.spellgroup.model.Order.PayOrderModel;
import com.daltalix.spellgroup.model.base.BaseCouponModel;
import com.daltalix.spellgroup.model.coupon.GoodCouponModel;
import com.daltalix.spellgroup.model.user.AddressModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.my.AddressListActivity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;
import com.daltalix.spellgroup.ui.my.order.PayResultActivity;
import com.daltalix.spellgroup.util.CouponUtils;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.dialog.CanclePayDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 购物流程的支付界面
 */
public class GoodsPayDetailsActivity extends BasicActivity {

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
    TextView tv_total_number;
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
    @Bind(R.id.tv_coupon_store)
    TextView tv_coupon_store;
    @Bind(R.id.tv_coupon_pqd)
    TextView tv_coupon_pqd;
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


    /**
     * Created and registered in initView; putBuy sends the WeChat pay request through it.
     */
    private IWXAPI api;

    /**
     * Sent unchanged as is_group with both the buy-info and the submit-order requests.
     */
    private String type;
    private String goods_id;
    private String prom_id;
    private String spec_key;
    /**
     * Purchase quantity, parsed from the "num" extra; the minus button keeps it from dropping
     * below 1 and the plus button stops at mLimitNum.
     */
    private int num;
    private int mLimitNum;

    /**
     * Defaults to the WeChat code; it becomes "alipayapp" when the user taps the Alipay row or
     * when the pay list offers Alipay but not WeChat. It is sent as pay_code and picks the SDK
     * branch in putBuy.
     */
    private String payType = "weixin_app";
    private PayOrderModel.ResultBean mResultBean1;

    private PayOrderModel.ResultBean.GoodsInfoBean goods;
    private PayOrderModel.ResultBean.MerchantInfoBean mMerchant_info;

    /**
     * Stays null until an address is loaded, and the pay button refuses to submit while it is null
     * or empty.
     */
    private String address_id;

    /**
     * order_id and group_id come from the submit response and are used by the result screens that
     * launch and mHandler open.
     */
    private String order_id;
    private String order_class;
    private String group_id;
    /**
     * True while the leave-confirmation dialog is showing, so a back press does not open a second
     * one.
     */
    private boolean mOpenDialog;
    private int mPayType;

    /**
     * Null until the coupon request succeeds; both coupon rows ignore clicks until then, so
     * onActivityResult can rely on it.
     */
    private GoodCouponModel mCouponModel;
    /**
     * Unit price for the chosen spec, set by initData; every total here is payPrice * num.
     */
    private double payPrice;
    private BaseCouponModel mPlatformModel;
    /**
     * mMerchantNum and mPlatformNum count coupons that meet their condition; they are computed
     * only after the user returns from a picker without choosing a coupon, and are otherwise 0.
     */
    private int mMerchantNum;
    private int mPlatformNum;
    private BaseCouponModel mMerchantModel;
    private String merchantCouponStr;
    private String platformCouponStr;

    /**
     * Request codes that onActivityResult uses to tell the address picker from the two coupon
     * pickers.
     */
    public static final int ADDRESS_REQUEST = 1005;
    public static final int COUPON_REQUEST = 1006;
    public static final int PQD_COUPON_REQUEST = 1007;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_pay_details);
        // Binding must follow setContentView, because the generated binder looks every id up in
        // the inflated layout.
        ButterKnife.bind(this);
        initVisibilityBack(View.VISIBLE);
        setTitle("确认订单");


    }

    /**
     * Integer.parseInt throws when "num" or "limit_num" is missing or not a decimal string, so the
     * launching screen must supply both.
     */
    @Override
    public void initView() {
        // Registering the app id before any payment lets the later WeChat pay request go through
        // this instance.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(MyApplication.WXappId);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        goods_id = intent.getStringExtra("goods_id");
        num = Integer.parseInt(intent.getStringExtra("num"));
        spec_key = intent.getStringExtra("spec_key");
        prom_id = intent.getStringExtra("prom_id");
        order_class = intent.getStringExtra("order_class");
        mLimitNum = Integer.parseInt(intent.getStringExtra("limit_num"));
        showLoadingDialog();
        initApi();
        getData();


    }

    /**
     * Stays 0 until the first quantity change; initData fills the header, unit price and default
     * address only while it is 0.
     */
    private int typenum = 0;
    private double pqdCouponMoney = 0;

    /**
     * Requests the buy info for the current goods, spec and quantity; group_id is added only when
     * a prom_id was passed in.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("order_class", order_class);
        map.put("is_group", type);
        map.put("goods_number", num + "");
        map.put("goods_id", goods_id);
        map.put("spec_key", spec_key);
        if (prom_id != null) {
            map.put("group_id", prom_id);
        }
        map.put("time", "5656363");
        map.put("sign", "56656565");
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        Subscription subscription = mApiWrapper.getBuyInfo(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<PayOrderModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<PayOrderModel> basicReponse) {
                        mResultBean1 = basicReponse.getData().getResult();
                        initCoupons();
                        initData();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Requests the coupons available for this goods item; on success initCouponData picks the
     * default merchant and platform coupons against the current subtotal.
     */
    private void initCoupons() {
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(mContext, "token", ""));
        params.put("goods_id", goods_id);
        Subscription couponsSubscription = mApiWrapper.getPayCoupon(params)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodCouponModel>>() {
                    @Override
                    public void onNext(BasicReponse<GoodCouponModel> goodsDetailsBasicReponse) {
                        mCouponModel = goodsDetailsBasicReponse.getData();
                        initCouponData();
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }
                }));
        mCompositeSubscription.add(couponsSubscription);
    }

    /**
     * order_class must be non-null here, since equals is called on it; "1" prices the item at its
     * normal price and any other class at its promotion price.
     */
    private void initData() {
        goods = mResultBean1.getGoods_info();
        mMerchant_info = mResultBean1.getMerchant_info();
        if (typenum == 0) {
            //设置头部店铺信息
            GildeUtils.loadImage(mMerchant_info.getStore_logo(), mContext, iv_logo, DiskCacheStrategy.ALL);
            GildeUtils.loadImage(goods.getOriginal(), mContext, iv_goods_img, DiskCacheStrategy.ALL);
            tv_store_name.setText(mMerchant_info.getStore_name());
            tv_goods_name.setText(goods.getGoods_name());
            tv_spec_goods_price.setText(goods.getGoods_price().getKey_name());
            //加载当前商品价格
            if (order_class.equals("1")) {
                // Double.parseDouble throws on a null or non-numeric price string; for "12"
                // payPrice becomes 12.0 and tv_price shows "12.0".
                payPrice = Double.parseDouble(goods.getGoods_price().getPrice());
            } else {
                payPrice = Double.parseDouble(goods.getGoods_price().getProm_price());
            }
            tv_price.setText(payPrice + "");

            // The address panel is used only when both the address object and its detail line
            // exist; otherwise the no-address panel shows and address_id stays null, which blocks
            // payment.
            AddressModel address = mResultBean1.getDefault_address_info();
            if (address != null && address.getAddress() != null) {
                tv_have_address.setVisibility(View.VISIBLE);
                tv_no_address.setVisibility(View.GONE);
                initAddress(address);
            } else {
                tv_have_address.setVisibility(View.GONE);
                tv_no_address.setVisibility(View.VISIBLE);
            }
        }

        //设置支付方式
        if (mResultBean1.getPay_list() != null && mResultBean1.getPay_list().size() > 0) {
            int aa = 0;//判断支付宝是否存在
            int bb = 0;//判断微信支付是否存在
            for (PayOrderModel.ResultBean.PayListBean payListBean : mResultBean1.getPay_list()) {
                if (payListBean.getPay_code().equals("weixin_app")) {
                    bb++;
                }
                if (payListBean.getPay_code().equals("alipayapp")) {
                    aa++;
                }

            }
            if (aa > 0) {
                relative_zfb.setVisibility(View.VISIBLE);
            } else {
                relative_zfb.setVisibility(View.GONE);
            }
            if (bb > 0) {
                relative_we_chat.setVisibility(View.VISIBLE);
            } else {
                relative_we_chat.setVisibility(View.GONE);
                if (aa > 0) {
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

    /**
     * 加载地址信息
     */
    private void initAddress(AddressModel address) {
        //地址信息
        address_id = address.getAddress_id();
        // address_id is set before the text fields, and that is what allows the pay button to
        // submit.
        tv_consignee.setText(address.getConsignee());
        tv_phone.setText(address.getMobile());
        String DistrictString = address.getAddress_base();
        @SuppressWarnings("ConstantConditions") String detailedAddress = address.getAddress();
        // Base and detail parts are joined with no separator; base "District A" and detail "Road
        // 1" show as "District ARoad 1".
        DistrictString += detailedAddress;
        tv_address.setText(DistrictString);
    }

    @Override
    public void initListening() {


    }

    /**
     * All nine views bound for clicks arrive here, and the switch tells them apart by view id.
     */
    @OnClick({R.id.iv_left, R.id.relative_detail_address, R.id.iv_reduce, R.id.iv_increase, R.id.rl_coupon,
            R.id.relative_we_chat, R.id.relative_zfb, R.id.tv_open_group, R.id.rl_pqd_coupon})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_left:
                initConfirmPop();
                break;
            case R.id.relative_detail_address://额外的添加地址信息
                Intent intent4 = new Intent(this, AddressListActivity.class);
                intent4.putExtra("launch", "0");
                startActivityForResult(intent4, ADDRESS_REQUEST);
                break;
            // A quantity of 1 is left unchanged, but coupons are still recomputed, which resets
            // any coupon the user picked.
            case R.id.iv_reduce:
                if (num != 1) {
                    num--;

                    typenum = 1;
                }
                initCouponData();


                break;
            // With mLimitNum 3 and num 3 the toast shows and nothing changes; otherwise num goes
            // up and default coupons are recomputed for the new subtotal.
            case R.id.iv_increase:
                if (num >= mLimitNum) {
                    showToast("购买数量不能大于限购数量");

                } else {
                    num++;

                    typenum = 1;
                    initCouponData();
                }
                break;
            // The merchant picker gets the full subtotal; for a payPrice of 12.5 and num 2 it
            // receives 25.0, along with the merchant coupon list and store info.
            case R.id.rl_coupon://商家优惠券
                if (mCouponModel == null) {
                    break;
                }
                double price = payPrice * num;
                Intent couponIntent = new Intent(this, CouponActivity.class);
                couponIntent.putExtra("coupon_type", "2");
                couponIntent.putExtra("price", price);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("coupon", (Serializable) mCouponModel.getResult().getMerchant());
                bundle1.putSerializable("merchant_info", mResultBean1.getMerchant_info());
                couponIntent.putExtras(bundle1);
                startActivityForResult(couponIntent, COUPON_REQUEST);
                break;
            // The platform picker gets the subtotal less the chosen merchant coupon; 25.0 with a 5
            // off merchant coupon passes 20.0.
            case R.id.rl_pqd_coupon://拼群号优惠券
                if (mCouponModel == null) {
                    break;
                }
                Intent couponIntent1 = new Intent(this, CouponActivity.class);
                couponIntent1.putExtra("coupon_type", "1");
                double price1 = payPrice * num;
                if (mMerchantModel != null)
                    price1 -= (double) (mMerchantModel.getMoney());
                couponIntent1.putExtra("price", price1);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("coupon", (Serializable) mCouponModel.getResult().getPlatform());
                couponIntent1.putExtras(bundle2);
                startActivityForResult(couponIntent1, PQD_COUPON_REQUEST);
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
            // Submitting needs an address; the loading dialog is shown before the request starts.
            case R.id.tv_open_group://点击立即支付
                if (address_id == null || address_id.equals("")) {
                    showToast("请选择收货地址");
                } else {
                    showLoadingDialog();
                    setPay();
                }


                break;
        }
    }

    /**
     * The flag is set before the dialog shows and cleared by the dismiss listener; confirming
     * finishes the activity.
     */
    private void initConfirmPop() {
        mOpenDialog = true;
        CanclePayDialog followDialog = new CanclePayDialog(mContext, "是否取消收藏？", new CanclePayDialog.SureButtonClick() {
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

    /**
     * A back press opens the confirmation dialog and is consumed so the activity stays open; if
     * the dialog is already open, false is returned and no second dialog is created.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {//KEYCODE_BACK对应实体手机（有物理按键盘）的返回按键
            if (mOpenDialog) {
                result = false;
            } else {
                initConfirmPop();
                result = true;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Replaces both current coupons with the defaults CouponUtils picks for the subtotal; a key
     * absent from the map leaves that coupon null and sets its fallback text.
     */
    private void initCouponData() {
        double priceTotal = num * payPrice;
        Map<String, BaseCouponModel> couponModelMap = CouponUtils.getDefaultCoupon(mCouponModel, priceTotal);
        mMerchantModel = couponModelMap.get("merchantModel");
        if (mMerchantModel == null) {
            merchantCouponStr = "当前没有可用优惠券";
        }
        mPlatformModel = couponModelMap.get("platformModel");
        if (mPlatformModel == null) {
            platformCouponStr = "当前没有可用优惠券";
        }
        initCouponView(priceTotal);
    }

    /**
     * Subtracts the merchant coupon, then the platform coupon, from the given subtotal; 25 less 5
     * and 3 leaves 17, shown as "￥" plus getDouble(17).
     */
    private void initCouponView(double priceTotal) {
        if (mMerchantModel != null) {
            priceTotal -= mMerchantModel.getMoney();
            tv_coupon_store.setText("- " + mMerchantModel.getMoney() + "元");
            tv_coupon_store.setTextColor(Color.parseColor("#FF4862"));
        } else {
            // With no coupon chosen, a positive count shows as a "you have N coupons" hint;
            // otherwise the stored fallback string is shown in grey.
            if (mMerchantNum > 0) {
                tv_coupon_store.setText("您有" + mMerchantNum + "张优惠券可用");
                tv_coupon_store.setTextColor(Color.parseColor("#FF4862"));
            } else {
                tv_coupon_store.setText(merchantCouponStr);
                tv_coupon_store.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }
        if (mPlatformModel != null) {
            priceTotal -= mPlatformModel.getMoney();
            tv_coupon_pqd.setText("- " + mPlatformModel.getMoney() + "元");
            tv_coupon_pqd.setTextColor(Color.parseColor("#FF4862"));
        } else {
            if (mPlatformNum > 0) {
                tv_coupon_pqd.setText("您有" + mPlatformNum + "张优惠券可用");
                tv_coupon_pqd.setTextColor(Color.parseColor("#FF4862"));
            } else {
                tv_coupon_pqd.setText(platformCouponStr);
                tv_coupon_pqd.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }
        // For totals below 1 an extra "0" follows the currency sign ahead of getDouble's output.
        if (priceTotal < 1) {
            tv_pay_price.setText("￥0" + getDouble(priceTotal));
        } else {
            tv_pay_price.setText("￥" + getDouble(priceTotal));
        }
        // The same quantity drives both the stepper counter and the "x" label.
        tv_total_number.setText(num + "");
        tv_buy_num.setText("x" + num);
    }

    /**
     * Submits the order with the current quantity, address and pay code; the coupon codes are sent
     * only for coupons that are set, and success passes the payment data to putBuy.
     */
    private void setPay() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("goods_id", goods_id);
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("order_class", order_class);
        data.put("spec_key", spec_key);
        data.put("goods_number", num + "");
        data.put("is_group", type + "");
        if (prom_id != null)
            data.put("group_id", prom_id);
        data.put("sign", "21211212");
        data.put("address_id", address_id);

        data.put("pay_code", payType);
        if (mPlatformModel != null) {
            data.put("p_coupon_code", mPlatformModel.getCoupon_code());// 平台优惠券编号
        }
        if (mMerchantModel != null) {
            data.put("m_coupon_code", mMerchantModel.getCoupon_code());// 店铺优惠券编号
        }

        Subscription subscription = mApiWrapper.getSubmitOrder(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<PayModel>>() {
                    @Override
                    public void onNext(BasicReponse<PayModel> basicReponse) {
                        putBuy(basicReponse.getData().getResult());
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
     * Both branches use payDetail from the submit response; the WeChat branch reads its signed
     * fields and the Alipay branch its order string.
     */
    private void putBuy(PayModel.ResultBean resultBeen) {
        order_id = resultBeen.getOrder_sn();
        group_id = resultBeen.getGroup_id();
        final PayModel.ResultBean.PayCodeBean payDetail = resultBeen.getPay_code();
        if (payType.equals("weixin_app")) {
            // The order ids and class are committed synchronously to the "charge" preferences so
            // they outlive this activity; nothing in this file reads them back.
            SharedPreferences sp = getSharedPreferences("charge", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("order_id", order_id);
            editor.putString("group_id", group_id);
            editor.putString("type", order_class);
            editor.putString("type_prom", order_class);
            editor.commit();
            // The request is built from the server's fields; packageValue is the fixed
            // "Sign=WXPay" and the numeric timestamp is sent as a string.
            new Thread() {
                @Override
                public void run() {
                    PayReq payReq = new PayReq();
                    payReq.appId = payDetail.getAppid();
                    payReq.partnerId = payDetail.getPartnerid();
                    payReq.prepayId = payDetail.getPrepayid();
                    payReq.packageValue = "Sign=WXPay";
                    payReq.nonceStr = payDetail.getNoncestr();
                    payReq.timeStamp = String.valueOf(payDetail.getTimestamp());
                    payReq.sign = payDetail.getSign();


                    api.sendReq(payReq);
                }
            }.start();
        } else {
            // PayTask.pay blocks until the user leaves the Alipay flow, so it runs off the main
            // thread and posts its result to mHandler with what = 1.
            new Thread() {
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(GoodsPayDetailsActivity.this);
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

    /**
     * Class "1" opens PayResultActivity with type 10 and the group id from the submit response.
     * Class "2" opens the group page of the group from the submit response (for a new group, the one
     * just opened). Any other class opens nothing, but
     * the page still finishes.
     */
    private void launch() {


        if (order_class.equals("1")) {
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("prom_id", group_id);
            mPayType = 10;
            intent.putExtra("order_id", order_id);
            intent.putExtra("type", mPayType);// 单独购买
            startActivity(intent);

        } else if (order_class.equals("2")) {
            Intent mIntent = new Intent(mContext, GroupDetialActivity.class);
            mIntent.putExtra("prom_id", group_id);

            startActivity(mIntent);

        }
        // The page finishes whatever the order class, so back does not return to an order that has
        // been paid.
        finish();

    }

    /**
     * Created with the activity on the main thread, so handleMessage can touch views and start
     * activities.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The raw result is stored in Result.sResult first, and Result.getResult then reads it
            // to produce info.
            Result.sResult = (String) msg.obj;
            switch (msg.what) {
                case 1:

                    String info = Result.getResult();
                    // An empty info means success and runs launch; the exact cancel text opens
                    // this order's detail and finishes; any other text gives the install-Alipay
                    // toast; null gives the payment-failed toast.
                    if (info != null) {
                        if (info.length() <= 0) {

                            showToast("支付成功");
                            launch();
                        } else if (info.equals("操作已经取消。")) {
                            showToast("操作已经取消");
                            Intent intent = new Intent(GoodsPayDetailsActivity.this, OrderDetailActivity.class);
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
     * Results without data are ignored, so a picker closed without returning an intent leaves the
     * current state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            switch (requestCode) {
                // The chosen address replaces the shown one and sets address_id, and the
                // has-address panel is forced visible.
                case ADDRESS_REQUEST:
                    AddressModel item = (AddressModel) data.getSerializableExtra("addressItem");
                    initAddress(item);
                    tv_have_address.setVisibility(View.VISIBLE);
                    tv_no_address.setVisibility(View.GONE);
                    break;
                // With no merchant coupon chosen, the hint counts coupons whose condition fits the
                // subtotal; a subtotal of 25 with conditions 20 and 30 gives mMerchantNum 1.
                case COUPON_REQUEST:
                    //商家优惠券
                    mMerchantNum = 0;
                    mMerchantModel = (BaseCouponModel) data.getSerializableExtra("coupon");
                    if (mMerchantModel == null) {
                        merchantCouponStr = "不使用优惠券";
                        for (BaseCouponModel couponModel : mCouponModel.getResult().getMerchant()) {
                            double mon = couponModel.getCondition_money();
                            double payPrice2 = payPrice * num;
                            if (payPrice2 >= mon) {
                                mMerchantNum++;
                            }
                        }
                    }
                    // A new merchant choice changes the amount the platform coupon applies to, so
                    // initTwoCoupon picks the platform coupon again.
                    initTwoCoupon();
                    break;
                case PQD_COUPON_REQUEST://拼群号优惠券
                    mPlatformNum = 0;
                    mPlatformModel = (BaseCouponModel) data.getSerializableExtra("coupon");
                    if (mPlatformModel == null) {
                        platformCouponStr = "不使用优惠券";
                        // The platform count uses the subtotal after the merchant coupon; 25 less
                        // 5 counts platform coupons with a condition of 20 or less.
                        double priceTotal3 = payPrice * num;
                        if (mMerchantModel != null)
                            priceTotal3 -= mMerchantModel.getMoney();
                        for (BaseCouponModel couponModel : mCouponModel.getResult().getPlatform()) {
                            double mon = couponModel.getCondition_money();
                            if (mon <= priceTotal3) {
                                mPlatformNum++;
                            }
                        }
                    }
                    initOneCoupon();
                    break;
            }


        }

    }

    /**
     * Picks the best platform coupon for the subtotal less any merchant coupon (25 less 5 gives
     * 20), then redraws from the full subtotal, because initCouponView subtracts both coupons
     * itself.
     */
    private void initTwoCoupon() {
        if (mMerchantModel != null) {
            mPlatformModel = CouponUtils.getBestCoupon(mCouponModel.getResult().getPlatform(), payPrice * num - mMerchantModel.getMoney());
        } else {
            mPlatformModel = CouponUtils.getBestCoupon(mCouponModel.getResult().getPlatform(), payPrice * num);
        }
        if (mPlatformModel == null) {
            platformCouponStr = "没有可用优惠券";
        }
        initCouponView(payPrice * num);
    }

    /**
     * Keeps the platform coupon the user chose and only redraws the totals and coupon labels.
     */
    private void initOneCoupon() {
        initCouponView(payPrice * num);
    }

    /**
     * Only delegates to the superclass; this class releases nothing more here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
