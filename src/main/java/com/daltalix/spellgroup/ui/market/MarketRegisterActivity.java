/*
 * Runs the supermarket member sign-up screen: the user enters a mobile number, requests an SMS
 * code, fills in contact and store details, picks a province, city and district in a bottom-sheet
 * selector, and submits. At start a background thread loads the region tree into listArea, and the
 * selector walks that tree using position1 and position2 as the chosen province and city indexes.
 * Sending a code starts a Handler countdown that disables the code label until it ends. A
 * successful registration saves the returned token, nickname and a login flag to preferences, then
 * opens the menu list screen and closes this one.
 */
package com.daltalix.spellgroup.ui.market;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.daltalix.spellgroup.model.market.MarketBean;
import com.daltalix.spellgroup.reponse.AreaList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.address.AddressSelector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * Description: 超市会员注册
 *
 */
public class MarketRegisterActivity extends BasicActivity {
    @Bind(R.id.et_login_mobile)
    EditText mEtLoginMobile;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_psw)
    EditText mEtPsw;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_psw)
    TextView mTvPsw;
    @Bind(R.id.tv_market_tel)
    EditText mTvMarketTel;
    @Bind(R.id.tv_market_name)
    EditText mTvMarketName;
    @Bind(R.id.tv_address_detail)
    EditText mTvAddressDetail;
    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.relative)
    RelativeLayout mRelative;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;

    /**
     * Three-level region tree: provinces, whose getChildren give cities, whose getChildren give
     * districts; assigned by mRunnable on a worker thread.
     */
    ArrayList<AreaList> listArea;
    /**
     * Index of the chosen province in listArea; position2 is the chosen city's index inside that
     * province's children.
     */
    private int position1;
    private int position2;
    /**
     * Seconds left in the resend countdown, counted down by the handler from DELAYTIME.
     */
    private int CURRENTDELAYTIME;
    private boolean mOpenDialog;
    private String province;
    private String cityName;
    private String district;
    /**
     * The three region ids are what register sends; submitting is blocked while any of them is
     * empty.
     */
    private String province_id;
    private String cityName_id;
    private String district_id;
    private final int DELAYTIME = 60;
    private MyHandler handler = new MyHandler(this);

    /////////HANDLER//////////
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        /**
         * Only what == 1 is handled, one countdown tick per second.
         */
        @Override
        public void handleMessage(Message msg) {
            // The activity is reached through a weak reference; onDestroy removes any pending
            // tick, so nothing re-posts it after the screen is gone.
            MarketRegisterActivity outer = (MarketRegisterActivity) reference.get();
            if (outer != null) {
                switch (msg.what) {
                    case 1:
                        // Once the count reaches zero, the label is restored and no further tick
                        // is posted, which ends the loop.
                        if (CURRENTDELAYTIME <= 0) {
                            outer.cancelTime();
                            return;
                        }
                        // Example: startTime sets 60, so the first tick shows (59), the next shows
                        // (58), and so on down to (0); the tick after that, about 61 seconds in,
                        // resets the label.
                        CURRENTDELAYTIME--;
                        mTvPsw.setText("(" + CURRENTDELAYTIME + ")重新获取");
                        handler.sendEmptyMessageDelayed(1, 1000);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the region list off the main thread; listArea stays unset until run finishes.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            listArea = getListAddress();
        }
    };

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }


    /**
     * The layout must be set and views bound before mTvTitle and mIvLeft are used below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_market);
        ButterKnife.bind(this);
        mTvTitle.setText("超市会员注册");
        initApi();
        initBack();
        mIvLeft.setVisibility(View.VISIBLE);
//获取数据
        new Thread(mRunnable).start();

    }

    /**
     * The three bound ids all route here, and the view's id picks the action.
     */
    @OnClick({R.id.tv_address, R.id.btn_login_login_activity, R.id.tv_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                initViewPopupWindow(mContext);
                // The address label stays unclickable while the sheet is open, so a second tap
                // cannot stack another dialog; the dismiss listener turns it back on.
                mTvAddress.setClickable(false);

                break;
            case R.id.btn_login_login_activity:
                // Checks run in a fixed order, and only the first empty field produces a toast, so
                // the user fixes one field per tap.
                if (TextUtils.isEmpty(mEtLoginMobile.getText().toString().trim())) {
                    showToast("请输入注册手机号");
                } else if (TextUtils.isEmpty(mEtPsw.getText().toString().trim())) {
                    showToast("请输入短信验证码");
                } else if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    showToast("请输入联系人");
                } else if (TextUtils.isEmpty(mTvMarketTel.getText().toString().trim())) {
                    showToast("请输入联系方式");
                } else if (TextUtils.isEmpty(mTvMarketName.getText().toString().trim())) {

                    showToast("请输入超市名称");
                } else if (TextUtils.isEmpty(mTvAddressDetail.getText().toString().trim())) {
                    showToast("请输入详细收货地址");
                } else if (TextUtils.isEmpty(province_id) || TextUtils.isEmpty(cityName_id) || TextUtils.isEmpty(district_id)) {
                    showToast("地区不能为空！");

                } else {
                    register();
                }
                break;
            case R.id.tv_psw:
                // A code is requested only for a non-empty mobile number, sent under the key
                // mobile.
                if (TextUtils.isEmpty(mEtLoginMobile.getText().toString().trim())) {
                    showToast("请输入登录手机号码！");
                } else {
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", mEtLoginMobile.getText().toString().trim());
                    Subscription subscribe = mApiWrapper.sendCode(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                        @Override
                        public void onError(BasicReponse e) {
                            super.onError(e);
                            showToast(e.getMsg());
                        }

                        @Override
                        public void onNext(BasicReponse basicReponse) {
                            // The countdown starts only after the server accepts the request; on
                            // error the label stays clickable so the user can retry.
                            startTime();
                            mTvPsw.setClickable(false);
                            mTvPsw.setText("(60)" + "重新获取");
                            mTvPsw.setTextColor(Color.parseColor("#999999"));
                        }
                    }));
                    mCompositeSubscription.add(subscribe);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 注册请求
     */
    private void register() {
        // The request carries every validated field plus the three region ids, each text value
        // trimmed the same way as during validation.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mEtLoginMobile.getText().toString().trim());
        map.put("code", mEtPsw.getText().toString().trim());
        map.put("contacts", mEtName.getText().toString().trim());
        map.put("contacts_info", mTvMarketTel.getText().toString().trim());
        map.put("chaoshi_name", mTvMarketName.getText().toString().trim());
        map.put("province", province_id);
        map.put("city", cityName_id);
        map.put("district", district_id);
        map.put("chaoshi_address", mTvAddressDetail.getText().toString().trim());
        // Subscriptions go into mCompositeSubscription together with the code request's.
        Subscription subscribe = mApiWrapper.registerMarket(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<MarketBean>>() {
            @Override
            public void onError(BasicReponse e) {
                super.onError(e);
                showToast(e.getMsg());
            }

            @Override
            public void onNext(BasicReponse<MarketBean> basicReponse) {
                // The token, nickname and login flag are saved before leaving, so the next screen
                // can read the signed-in state; finish removes this screen from the back stack.
                SPUtils.put(mContext, "market_token", basicReponse.getData().getResult().getToken());
                SPUtils.put(mContext, "market_name", basicReponse.getData().getResult().getNickname());
                SPUtils.put(mContext, "market_is_login", true);
                skipAct(MarketMenuListActivity.class);
                finish();
            }
        }));
        mCompositeSubscription.add(subscribe);

    }

    /**
     * Each call inflates a new sheet and selector, starting from the province level of listArea.
     */
    private void initViewPopupWindow(Activity mContext) {
        mOpenDialog = true;
        //加载布局
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.widget_dialog_address, null);


        final BottomSheetDialog menuWindow = new BottomSheetDialog(mContext, R.style.MyDialogActivityStyle);
        menuWindow.setCanceledOnTouchOutside(true);
        menuWindow.setContentView(mMenuView);
        AddressSelector addressSelector = (AddressSelector) mMenuView.findViewById(R.id.address);
        addressSelector.setListTextSize(15);
        ImageView iv_return = (ImageView) mMenuView.findViewById(R.id.iv_return);

        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });

        // Three tabs correspond to province, city and district; setCities swaps the list shown for
        // the current level.
        addressSelector.setTabAmount(3);
        addressSelector.setCities(listArea);
        addressSelector.setOnItemClickListener((addressSelector1, city, tabPosition, positions) -> {

            switch (tabPosition) {

                case 0:
                    // Choosing a province clears the city and district ids, so an earlier deeper
                    // choice cannot carry over to a different province.
                    position1 = positions;
                    addressSelector1.setCities(listArea.get(positions).getChildren());
                    province = listArea.get(positions).getRegion_name();
                    province_id = listArea.get(positions).getRegion_id();
                    cityName_id = null;
                    district_id = null;

                    break;
                case 1:
                    position2 = positions;
                    // The city level is read through position1, so it always belongs to the
                    // province chosen on tab 0.
                    addressSelector1.setCities(listArea.get(position1).getChildren().get(position2).getChildren());
                    cityName = listArea.get(position1).getChildren().get(position2).getRegion_name();
                    cityName_id = listArea.get(position1).getChildren().get(position2).getRegion_id();
                    district_id = null;

                    break;


                case 2:
                    // The label shows province, city and district names separated by spaces; with
                    // the district chosen the sheet closes and all three ids are set.
                    mTvAddress.setText(listArea.get(position1).getRegion_name() + " "
                            + listArea.get(position1).getChildren().get(position2).getRegion_name() + " "
                            + city.getCityName());
                    district_id = listArea.get(position1).getChildren().get(position2).getChildren().get(positions).getRegion_id();
                    district = city.getCityName();
                    menuWindow.dismiss();


                    break;
                default:
                    break;
            }

        });
        addressSelector.setOnTabSelectedListener(
                new AddressSelector.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(AddressSelector addressSelector,
                                              AddressSelector.Tab tab) {
                        // Going back to an earlier tab reloads that level's list from the stored
                        // indexes without clearing any id.
                        switch (tab.getIndex()) {
                            case 0:
                                addressSelector.setCities(listArea);
                                break;
                            case 1:
                                addressSelector.setCities(listArea.get(position1).getChildren());
                                break;
                            case 2:
                                addressSelector.setCities(listArea.get(position1).getChildren().get(position2).getChildren());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onTabReselected(AddressSelector addressSelector,
                                                AddressSelector.Tab tab) {

                    }
                });


        // Runs on any dismissal, whether from the return icon, a touch outside, or a district
        // pick.
        menuWindow.setOnDismissListener(dialogInterface -> {
            mTvAddress.setClickable(true);
            mOpenDialog = false;
        });
        menuWindow.show();

    }

    /**
     * Starting value and first tick one second later; the label already shows (60) from the
     * request's success callback.
     */
    private void startTime() {
        CURRENTDELAYTIME = DELAYTIME;
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Restores the clickable label, its colour and its original text after the countdown.
     */
    private void cancelTime() {
        mTvPsw.setClickable(true);
        mTvPsw.setTextColor(Color.parseColor("#4C4C4C"));
        mTvPsw.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        // Clears pending ticks before teardown so the countdown does not run after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
