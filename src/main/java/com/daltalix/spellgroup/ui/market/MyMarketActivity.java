/*
 * Market account page that shows the stored market name and badges for order counts in four
 * states. Its rows open the order list at a chosen tab or the market info page, and a button logs
 * out. onCreate prepares the API wrapper, inflates the layout and binds the views before any field
 * is used. Each onResume re-reads the name from preferences and requests the counts with the
 * stored market token, showing a badge only when its count is above zero. All bound clicks arrive
 * at onViewClicked, which maps the view id to an order-list index or an action.
 */
package com.daltalix.spellgroup.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.market.MarketOrderInfo;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class MyMarketActivity extends BasicActivity {

    /**
     * These fields are filled by the generated binder during ButterKnife.bind and are null before
     * that call.
     */
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.rl_order_tip)
    RelativeLayout rlOrderTip;
    @Bind(R.id.rl_pay)
    RelativeLayout rlPay;
    @Bind(R.id.rl_fahuo)
    RelativeLayout rlFahuo;
    @Bind(R.id.rl_shouhuo)
    RelativeLayout rlShouhuo;
    @Bind(R.id.rl_ziti)
    RelativeLayout rlZiti;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.relative)
    RelativeLayout relative;
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.iv_ziti)
    ImageView ivZiti;
    @Bind(R.id.tv_ziti)
    TextView tvZiti;
    @Bind(R.id.iv_address)
    ImageView ivAddress;
    /**
     * The tv_order_pay, tv_order_delvi and tv_order_consignee fields are typed ImageView, so the
     * layout must place image views at those ids or the binder's cast fails.
     */
    @Bind(R.id.tv_order_pay)
    ImageView tvOrderPay;
    @Bind(R.id.tv_order_pay_num)
    TextView tvOrderPayNum;
    @Bind(R.id.tv_order_delvi)
    ImageView tvOrderDelvi;
    @Bind(R.id.tv_order_delvi_num)
    TextView tvOrderDelviNum;
    @Bind(R.id.tv_order_consignee)
    ImageView tvOrderConsignee;
    @Bind(R.id.tv_order_consignee_num)
    TextView tvOrderConsigneeNum;
    @Bind(R.id.tv_ziti_num)
    TextView tvZitiNum;

    /**
     * Left empty; view setup happens in onCreate instead.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initListening() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a name saved on another screen appears when the user returns
        // here; if nothing is stored, the default is the empty string.
        mTvNickname.setText( (String)SPUtils.get(mContext, "market_name", ""));
        // Counts are requested again on each resume, so the badges reflect orders handled on other
        // screens.
        getOrderNum();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything can use mApiWrapper, and getOrderNum only runs from onResume, which
        // comes after onCreate.
        initApi();
        setContentView(R.layout.activity_market_my);
        // Must follow setContentView, because the binder searches the inflated view hierarchy; the
        // next lines already use bound fields.
        ButterKnife.bind(this);
        setTitle("我的超市");
        initBack();
        mTvNickname.setText((String) SPUtils.get(mContext, "market_name", ""));
        // Locks this page to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Sends the saved market token, which is the empty string after logout or when none was ever
     * stored. The reply's result carries the four counts, which map to badges as follows: confirm
     * to pay, goods received to consignee, pending delivery to delvi, and self mention to ziti.
     */
    private void getOrderNum() {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "market_token", ""));
        Subscription subscription = mApiWrapper.getMarketOrderInfo(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<MarketOrderInfo>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // Runs the base error handling first and then shows the message from the
                        // error response as a toast.
                        showToast(mHttpExceptionBean.getMsg());
                    }
                    @Override
                    public void onNext(BasicReponse<MarketOrderInfo> response) {
                        MarketOrderInfo.ResultBean result = response.getData().getResult();
                        // All four counts follow one rule. A value above zero makes its badge
                        // visible with the number as text, for example confirm_count 3 shows "3".
                        // A value of zero or below sets GONE, so the badge also takes no layout
                        // space.
                        if (result.getConfirm_count() > 0){
                            tvOrderPayNum.setVisibility(View.VISIBLE);
                            tvOrderPayNum.setText(result.getConfirm_count() + "");
                        }else {
                            tvOrderPayNum.setVisibility(View.GONE);
                        }
                        if (result.getGoods_received_count() > 0){
                            tvOrderConsigneeNum.setVisibility(View.VISIBLE);
                            tvOrderConsigneeNum.setText(result.getGoods_received_count() + "");
                        }else {
                            tvOrderConsigneeNum.setVisibility(View.GONE);
                        }
                        if (result.getPending_delivery_count()  > 0){
                            tvOrderDelviNum.setVisibility(View.VISIBLE);
                            tvOrderDelviNum.setText(result.getPending_delivery_count() + "");
                        }else {
                            tvOrderDelviNum.setVisibility(View.GONE);
                        }

                        if (result.getSelf_mention_count()  > 0){
                            tvZitiNum.setVisibility(View.VISIBLE);
                            tvZitiNum.setText(result.getSelf_mention_count() + "");
                        }else {
                            tvZitiNum.setVisibility(View.GONE);
                        }



                    }
                }));
        // The subscription is handed to the base class's composite subscription rather than kept
        // in a field.
        mCompositeSubscription.add(subscription);
    }

    /**
     * These seven ids match exactly the views given click listeners in the generated binder.
     */
    @OnClick({R.id.rl_order_tip, R.id.rl_pay, R.id.rl_fahuo, R.id.rl_shouhuo, R.id.rl_ziti, R.id.rl_address, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Rows map to order-list indices 0 through 4 in this order: order tip, pay, fahuo,
            // shouhuo, ziti. sktOrder passes the index on unchanged.
            case R.id.rl_order_tip:
                sktOrder(0);
                break;
            case R.id.rl_pay:
                sktOrder(1);
                break;
            case R.id.rl_fahuo:
                sktOrder(2);
                break;
            case R.id.rl_shouhuo:
                sktOrder(3);
                break;
            case R.id.rl_ziti:
                sktOrder(4);
                break;
            case R.id.rl_address:
                skipAct(MarketInfoActivity.class);
                break;
            case R.id.btn_logout:
                // Clears the login flag and the token; any later getOrderNum would send an empty
                // token.
                SPUtils.put(mContext, "market_is_login", false);
                SPUtils.put(mContext, "market_token", "");
                // Close every open page except the main page and this one
                for (Activity activity : ActivityPageManager.getInstance().getAllActivity()) {
                    // Both empty branches keep their activity open, and instanceof also keeps any
                    // subclass of these two classes.
                    if (activity instanceof MainActivity) {

                    } else if (activity instanceof MyMarketActivity) {

                    } else {
                        activity.finish();
                    }
                }
                // Finishes this page after the loop has skipped it, leaving the main page in
                // place.
                finish();

                break;
        }
    }

    /**
     * Opens MarketOrderActivity with the chosen tab stored under the extra key "index".
     */
    private void sktOrder(int index){
        Intent intent = new Intent(mContext, MarketOrderActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }
}
