/*
 * Shows the after-sale (refund or return) details of one order and the actions allowed in its
 * current state. initData posts the order id from the launching intent, together with the stored
 * token, to getRefundInfo on every resume and every pull-to-refresh. initViews copies the result
 * into the views and keeps it in mRefundDetailModle for the click handlers. intStatus turns the
 * status block into the label, countdown, notice, return address and button visibility. A Handler
 * tick decrements mTime each second, and dropping below zero triggers another load. The cancel and
 * platform-intervention actions post their own request and reload on success.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.refund.RefundDetialsModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.adapter.ImageAdapter;
import com.daltalix.spellgroup.ui.common.StoreActivity;
import com.daltalix.spellgroup.ui.my.MoneyGoingActivity;
import com.daltalix.spellgroup.ui.my.order.RefundActivity;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.widget.SureOrCancelDialogCopy;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * View fields are filled by ButterKnife.bind in onCreate. mContext, mApiWrapper,
 * mCompositeSubscription, newMySubscriber and the loading-dialog and toast helpers used below are
 * inherited.
 */
public class RefundDetailsActivity extends BasicActivity {
    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.tv_refund_statue)
    TextView mTvRefundStatue;
    @Bind(R.id.tv_shipments_time_tag)
    TextView mTvShipmentsTimeTag;
    @Bind(R.id.tv_time_day)
    TextView mTvTimeDay;
    @Bind(R.id.tv_time_hour)
    TextView mTvTimeHour;
    @Bind(R.id.tv_time_min)
    TextView mTvTimeMin;
    @Bind(R.id.tv_time_second)
    TextView mTvTimeSecond;
    @Bind(R.id.tv_refund_remind)
    TextView mTvRefundRemind;
    @Bind(R.id.ll_overhang)
    LinearLayout mLlOverhang;
    @Bind(R.id.tv_logistics_name)
    TextView mTvLogisticsName;
    @Bind(R.id.where_money)
    LinearLayout mWhereMoney;
    @Bind(R.id.cancel_refund)
    LinearLayout mCancelRefund;
    @Bind(R.id.delivery_detail)
    LinearLayout mDeliveryDetail;
    @Bind(R.id.contact_the_merchant)
    LinearLayout contact_the_merchant;
    @Bind(R.id.refund_again)
    LinearLayout mRefundAgain;
    @Bind(R.id.go_delivery)
    LinearLayout mGoDelivery;
    @Bind(R.id.refund_appeal)
    LinearLayout mRefundAppeal;
    @Bind(R.id.cancel_platform)
    LinearLayout cancel_platform;
    @Bind(R.id.rel_recode)
    RelativeLayout mRelRecode;
    @Bind(R.id.tv_goods_name_tag)
    TextView mTvGoodsNameTag;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.tv_refund_type_tag)
    TextView mTvRefundTypeTag;
    @Bind(R.id.tv_refund_type)
    TextView mTvRefundType;
    @Bind(R.id.tv_refund_money_tag)
    TextView mTvRefundMoneyTag;
    @Bind(R.id.tv_refund_money)
    TextView mTvRefundMoney;
    @Bind(R.id.tv_refund_reason_tag)
    TextView mTvRefundReasonTag;
    @Bind(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @Bind(R.id.tv_refund_explain)
    TextView mTvRefundExplain;
    @Bind(R.id.id_recyclerview_horizontal)
    RecyclerView mIdRecyclerviewHorizontal;
    @Bind(R.id.tv_refund_time_tag)
    TextView mTvRefundTimeTag;
    @Bind(R.id.tv_refund_time)
    TextView mTvRefundTime;
    @Bind(R.id.tv_refund_num_tag)
    TextView mTvRefundNumTag;
    @Bind(R.id.tv_refund_num)
    TextView mTvRefundNum;
    @Bind(R.id.ll_logistics)
    LinearLayout mLlLogistics;
    @Bind(R.id.tv_logistics_address)
    TextView mTvLogisticsAddress;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout mListViewFrame;
    /**
     * Declared as LinearLayout; it wraps the countdown digits. intStatus shows it only in the
     * countdown branch and hides it in the notice-only branches.
     */
    @Bind(R.id.tv_time_tag)
    LinearLayout mTvTimeTag;
    @Bind(R.id.rl_shop)
    RelativeLayout mRlShop;
    @Bind(R.id.relative)
    RelativeLayout mRelative;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.textView8)
    TextView mTextView8;
    @Bind(R.id.tv_shop)
    TextView mTvShop;

    /**
     * Order id from the intent extra order_id. Requests send it under the key order_sn, and child
     * screens receive it as order_id.
     */
    private String mOrder_id;
    /**
     * Seconds left until the auto_time deadline. intStatus sets it from the server value, each
     * initTime call shows it and then subtracts one, and the tick reloads once it drops below
     * zero.
     */
    private long mTime;
    /**
     * Result of the latest successful load, read by the click handlers. It stays null until the
     * first response arrives.
     */
    private RefundDetialsModel.ResultBean mRefundDetailModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the IDs up in the inflated
        // layout. The pull-to-refresh handler below needs mListViewFrame to be bound already.
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);
        initBack();
        initVisibilityBack(View.VISIBLE);
        setTitle("售后详情");
        // A missing extra leaves mOrder_id null. It is then put into request maps as null, and the
        // record row ignores clicks.
        mOrder_id = getIntent().getStringExtra("order_id");
        initApi();
        // Pull-to-refresh runs the same load as onResume. Either response ends the
        // refresh animation.
        mListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
    }

    @Override
    public void initView() {

    }

    /**
     * Loads on every resume, not only the first, so returning from the cancel, appeal, shipping or
     * re-apply screens shows the current state. onPause has already stopped the countdown, and
     * this load restarts it from a fresh server deadline.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        initData();

    }

    /**
     * Message 0 is the one-second countdown tick. It re-posts itself until zero has been shown,
     * then reloads once the deadline has passed. removeMessages(0) before each load keeps two chains from
     * running at once.
     */
    Handler mHandler = new Handler() {
        // Created with the no-argument constructor while the activity is built on the main thread,
        // so this runs on the UI thread and can write the countdown views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Trace from mTime = 2: intStatus shows 02 and posts a tick. The ticks then
                    // show 01 and 00, leaving mTime at -1. The next tick sees -1 and reloads
                    // instead of re-posting.
                    if (mTime >= 0) {
                        initTime();
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        initData();
                    }
                    break;
            }
        }
    };

    /**
     * On failure this callback only ends the refresh and shows the server message. The tick
     * removed below is not restarted until a later load succeeds with a future deadline.
     */
    private void initData() {
        //取消定时器
        mHandler.removeMessages(0);
        // Request body: the stored login token and the order id under order_sn. The capacity of 16
        // is only an initial size.
        final HashMap<String, String> data = new HashMap<>(16);
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("order_sn", mOrder_id);
        Subscription subscription = mApiWrapper.getRefundInfo(data).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<RefundDetialsModel>>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                mListViewFrame.refreshComplete();
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse<RefundDetialsModel> basicReponse) {

                mListViewFrame.refreshComplete();
                // Assumes a successful response carries getData() and its result. initViews
                // dereferences both the status section and the refund_info section.
                initViews(basicReponse.getData().getResult());

            }
        }));
        mCompositeSubscription.add(subscription);
    }

    private void initViews(RefundDetialsModel.ResultBean resultBean) {
        // Stored before the views are filled, so the click handlers see the same data that is
        // shown.
        mRefundDetailModle = resultBean;
        intStatus(resultBean);
        mTvShop.setText(resultBean.getRefund_info().getStore_name());
        mTvGoodsName.setText(resultBean.getRefund_info().getGoods_name());
        mTvRefundType.setText(resultBean.getRefund_info().getService_type());
        // The amount is shown as sent, with a yuan sign in front; for example 12.50 displays as
        // ￥12.50.
        mTvRefundMoney.setText("￥" + resultBean.getRefund_info().getReturn_money());
        mTvRefundReason.setText(resultBean.getRefund_info().getReason());
        mTvRefundExplain.setText(resultBean.getRefund_info().getDesc());
        // With a null image list the recycler is not touched, so it keeps any adapter from an
        // earlier load.
        if (resultBean.getRefund_info().getProof_imgs() != null) {
            initRecyleView(resultBean.getRefund_info().getProof_imgs());
        }
        mTvRefundTime.setText(resultBean.getRefund_info().getAdd_time());
        mTvRefundNum.setText(resultBean.getRefund_info().getReturn_sn());
    }

    // 根据状态显示倒计时、物流信息和各操作按钮
    private void intStatus(RefundDetialsModel.ResultBean statusBean) {
        //状态签
        if (statusBean.getStatus().getOrder_service_name() != null && !TextUtils.isEmpty(statusBean.getStatus().getOrder_service_name())) {
            mTvRefundStatue.setVisibility(View.VISIBLE);
            mTvRefundStatue.setText(statusBean.getStatus().getOrder_service_name());
        } else {
            mTvRefundStatue.setVisibility(View.GONE);
        }
        // auto_time is treated as epoch seconds: the current time in milliseconds is divided by
        // 1000 before subtracting. A deadline 3600 seconds ahead gives mTime = 3600. A non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        if (statusBean.getRefund_info().getAuto_time() != null && !TextUtils.isEmpty(statusBean.getRefund_info().getAuto_time())) {
            mTime = Long.parseLong(statusBean.getRefund_info().getAuto_time()) - System.currentTimeMillis() / 1000;
            // This branch starts the tick chain and shows mTvRefundRemind, mTvShipmentsTimeTag
            // and mTvTimeTag.
            if (mTime > 0) {
                mLlOverhang.setVisibility(View.VISIBLE);
                mTvRefundRemind.setVisibility(View.VISIBLE);
                mTvShipmentsTimeTag.setVisibility(View.VISIBLE);
                mTvTimeTag.setVisibility(View.VISIBLE);
                //赋值
                mTvRefundRemind.setText(statusBean.getStatus().getTips());
                initTime();
                mHandler.sendEmptyMessageDelayed(0, 1000);
            } else if (statusBean.getStatus().getTips() != null && !TextUtils.isEmpty(statusBean.getStatus().getTips())) {
                // Reached when the deadline has passed or is exactly now (mTime of 0 or less). The
                // notice then shows only the tips text, and the countdown rows are hidden.
                mLlOverhang.setVisibility(View.VISIBLE);
                mTvRefundRemind.setVisibility(View.VISIBLE);
                mTvShipmentsTimeTag.setVisibility(View.GONE);
                mTvTimeTag.setVisibility(View.GONE);
                mTvRefundRemind.setText(statusBean.getStatus().getTips());
            } else {
                // The deadline has passed and there are no tips, so the whole notice block is
                // hidden.
                mLlOverhang.setVisibility(View.GONE);
            }
        } else if (statusBean.getStatus().getTips() != null && !TextUtils.isEmpty(statusBean.getStatus().getTips())) {
            // No auto_time at all: the same notice-only handling as a passed deadline.
            mLlOverhang.setVisibility(View.VISIBLE);
            mTvRefundRemind.setVisibility(View.VISIBLE);
            mTvShipmentsTimeTag.setVisibility(View.GONE);
            mTvTimeTag.setVisibility(View.GONE);
            mTvRefundRemind.setText(statusBean.getStatus().getTips());
        } else {
            mLlOverhang.setVisibility(View.GONE);
        }

        if (statusBean.getRefund_info().getAddress() != null && !TextUtils.isEmpty(statusBean.getRefund_info().getAddress())) {
            mLlLogistics.setVisibility(View.VISIBLE);
            // Shown as the consignee followed by the phone number in parentheses, e.g.
            // Name(phone).
            mTvLogisticsName.setText(statusBean.getRefund_info().getConsignee() + "(" + statusBean.getRefund_info().getMobile() + ")");
            mTvLogisticsAddress.setText(statusBean.getRefund_info().getAddress());
        } else {
            mLlLogistics.setVisibility(View.GONE);
        }
        // getIsCancel is a boolean. The other flags are numbers, and only 1 shows the button; any
        // other value hides it. Visibility is set on every load, so a button disappears as soon as
        // the server stops offering it.
        mCancelRefund.setVisibility(statusBean.getStatus().getService_button().getIsCancel() ? View.VISIBLE : View.GONE);
        mGoDelivery.setVisibility(statusBean.getStatus().getService_button().getIs_send_goods() == 1 ? View.VISIBLE : View.GONE);
        mWhereMoney.setVisibility(statusBean.getStatus().getService_button().getIs_money() == 1 ? View.VISIBLE : View.GONE);
        mDeliveryDetail.setVisibility(statusBean.getStatus().getService_button().getIs_service_shipping_info() == 1 ? View.VISIBLE : View.GONE);
        mRefundAgain.setVisibility(statusBean.getStatus().getService_button().getIs_apply() == 1 ? View.VISIBLE : View.GONE);
        mRefundAppeal.setVisibility(statusBean.getStatus().getService_button().getIs_platform() == 1 ? View.VISIBLE : View.GONE);
        cancel_platform.setVisibility(statusBean.getStatus().getService_button().getIs_cancel_platform() == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Splits mTime into days, hours, minutes and seconds. Example: mTime = 90061 gives day 1
     * (86400 s), hour 1 from the 3661 s left, min 1 from the 61 s left, and s = 1. This is shown
     * as 01 01 01 01, and mTime becomes 90060.
     */
    private void initTime() {
        int day = (int) (mTime / (24 * 60 * 60));
        int hour = (int) ((mTime - day * 24 * 60 * 60) / (60 * 60));
        int min = (int) ((mTime - day * 24 * 60 * 60 - hour * 60 * 60) / (60));
        int s = (int) ((mTime - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60) % 60);
        mTvTimeDay.setText(autoGenericCode(day));
        mTvTimeHour.setText(autoGenericCode(hour));
        mTvTimeMin.setText(autoGenericCode(min));
        mTvTimeSecond.setText(autoGenericCode(s));
        // The decrement happens here rather than in the Handler, so the first call from intStatus
        // also uses up a second, and the tick one second later shows one second less.
        mTime = mTime - 1;
    }


    /**
     * 自动补零
     */
    private String autoGenericCode(int t) {
        // Pads to at least two digits: 5 becomes "05", while a day count of 123 stays "123".
        return String.format("%02d", t);
    }

    @Override
    public void initListening() {

    }

    /**
     * Builds a new horizontal LinearLayoutManager and ImageAdapter for each load's image list
     * rather than updating the previous adapter.
     */
    private void initRecyleView(List<String> listss) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mIdRecyclerviewHorizontal.setLayoutManager(linearLayoutManager);
        ImageAdapter adapter = new ImageAdapter(this, listss);

        mIdRecyclerviewHorizontal.setAdapter(adapter);

    }

    /**
     * The ID list matches the listeners attached at bind time, and each case below is reached by
     * view ID. delivery_detail, refund_appeal and go_delivery read mRefundDetailModle and rely on
     * a load having finished. rl_shop checks for the loaded data first.
     */
    @OnClick({R.id.where_money, R.id.cancel_refund, R.id.delivery_detail, R.id.refund_again, R.id.refund_appeal, R.id.go_delivery, R.id.cancel_platform, R.id.rel_recode, R.id.rl_shop, R.id.contact_the_merchant})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.where_money:
                whereMoney();
                break;
            case R.id.cancel_refund:
                // Confirming shows the loading dialog and posts the cancel request; dismissing
                // does nothing.
                final SureOrCancelDialogCopy sureOrCancelDialogCopys = new SureOrCancelDialogCopy(mContext, "取消退货/退款后，您将无法再次进行退款/退货申请，请确认是否取消。 ", new SureOrCancelDialogCopy.SureCButtonClick() {
                    @Override
                    public void onSureButtonClick() {
                        showLoadingDialog();
                        cancelRefund();
                    }

                    @Override
                    public void onCancelButtonClick() {

                    }
                });

                sureOrCancelDialogCopys.show();
                break;
            case R.id.delivery_detail:
                Intent intents = new Intent(this, ReturnDeliveryDetailsActivity.class);
                intents.putExtra("order_id", mOrder_id);
                intents.putExtra("status", mRefundDetailModle.getStatus().getOrder_service_name());
                startActivity(intents);

                break;
            case R.id.refund_again:
                final Intent refundIntent = new Intent(mContext, RefundActivity.class);
                // The yes/no dialog asks whether the goods were received. Yes sends type 1 and no
                // sends type 2. Both also send time 2 and the order id, and both start the screen
                // with request code 99.
                refundIntent.putExtra("time", 2);
                SureOrCancelDialogCopy sureOrCancelDialogCopy = new SureOrCancelDialogCopy(mContext, "您是否已收货", new SureOrCancelDialogCopy.SureCButtonClick() {
                    @Override
                    public void onSureButtonClick() {
                        refundIntent.putExtra("type", 1);
                        refundIntent.putExtra("order_id", mOrder_id);
                        startActivityForResult(refundIntent, 99);
                    }

                    @Override
                    public void onCancelButtonClick() {
                        refundIntent.putExtra("type", 2);
                        refundIntent.putExtra("order_id", mOrder_id);
                        startActivityForResult(refundIntent, 99);
                    }
                });
                sureOrCancelDialogCopy.show();
                break;
            case R.id.refund_appeal:
                //申请平台介入
                Intent appealIntent = new Intent(mContext, Refund2Activity.class);
                // The appeal screen gets the order number, amount, status name and goods name from
                // the last loaded result.
                appealIntent.putExtra("order_sn", mRefundDetailModle.getRefund_info().getOrder_sn());
                appealIntent.putExtra("order_amount", mRefundDetailModle.getRefund_info().getOrder_amount());
                appealIntent.putExtra("service_title", mRefundDetailModle.getStatus().getOrder_service_name());
                appealIntent.putExtra("goods_name", mRefundDetailModle.getRefund_info().getGoods_name());
                startActivity(appealIntent);
                break;
            case R.id.go_delivery:
                Intent intent = new Intent(mContext, RefundGoodsActivity.class);
                //退款编号
                intent.putExtra("refund_num", mRefundDetailModle.getRefund_info().getOrder_sn());
                intent.putExtra("good_name", mRefundDetailModle.getRefund_info().getGoods_name());
                intent.putExtra("good_price", mRefundDetailModle.getRefund_info().getReturn_money());
                intent.putExtra("order_status", mRefundDetailModle.getStatus().getOrder_service_name());
                intent.putExtra("refund_sn", mRefundDetailModle.getRefund_info().getReturn_sn());
                intent.putExtra("order_name", mRefundDetailModle.getRefund_info().getConsignee());
                intent.putExtra("order_address", mRefundDetailModle.getRefund_info().getAddress());
                startActivity(intent);
                break;
            case R.id.cancel_platform:
                cancel_platform();
                break;
            case R.id.rel_recode:
                // Opens the record list only when the launching intent supplied an order id.
                if (mOrder_id != null) {
                    Intent intentRecode = new Intent(mContext, RefundRecodeActivity.class);
                    intentRecode.putExtra("order_id", mOrder_id);
                    startActivity(intentRecode);
                }
                break;
            case R.id.rl_shop:
                if (mRefundDetailModle!=null&&mRefundDetailModle.getRefund_info()!=null){
                    Intent intentStore=new Intent(mContext, StoreActivity.class);
                    intentStore.putExtra("id",mRefundDetailModle.getRefund_info().getStore_id());
                    intentStore.putExtra("title",mRefundDetailModle.getRefund_info().getStore_name());
                    startActivity(intentStore);
                }
                break;
        }
    }

    /**
     * Stops the countdown before the request. On success it shows the server message and reloads,
     * which restarts any countdown. On failure it only shows the message, and the countdown is not
     * restarted here.
     */
    private void cancel_platform() {
        //取消申请平台介入
        showLoadingDialog();
        mHandler.removeMessages(0);
        final HashMap<String, String> data = new HashMap<>(16);
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("order_sn", mOrder_id);
        Subscription subscription = mApiWrapper.cancelPlatformIntervention(data).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse basicReponse) {
                showToast(basicReponse.getMsg());
                initData();
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    //退款去向
    private void whereMoney() {
        // Needs only the order id, so this works even before the first response has arrived.
        Intent intent = new Intent(mContext, MoneyGoingActivity.class);
        intent.putExtra("order_id", mOrder_id);
        mContext.startActivity(intent);
    }

    //取消售后申请
    private void cancelRefund() {
        // Same request flow as cancel_platform, but against cancelOrderService. It is reached only
        // after the user confirms the dialog in onClick.
        showLoadingDialog();
        mHandler.removeMessages(0);
        final HashMap<String, String> data = new HashMap<>(16);
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("order_sn", mOrder_id);
        Subscription subscription = mApiWrapper.cancelOrderService(data).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse basicReponse) {
                showToast(basicReponse.getMsg());
                initData();
            }
        }));
        mCompositeSubscription.add(subscription);
    }


    /**
     * Drops every pending message and callback, so no tick runs against a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stops the countdown whenever the screen leaves the foreground. onResume reloads and
     * recomputes mTime from the server deadline and the clock, so the countdown does not drift
     * while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
