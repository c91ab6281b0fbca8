/*
 * Login screen for the market section, using a phone number and an SMS code. onCreate leaves at
 * once for the market list when a saved login flag is set. Otherwise it binds views, finishes any
 * market screens still in the activity stack, and wires the clear icons on both inputs. A
 * successful code request starts a 60-second countdown: MyHandler messages relabel tvCode once per
 * second and re-enable it at the end. A successful login stores a flag, a token and a nickname
 * through SPUtils and opens MarketMenuListActivity. Leaving through the close button or the back
 * key posts a NOLOGIN event on EventBus.
 */
package com.daltalix.spellgroup.ui.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.common.BaseEvent;
import com.daltalix.spellgroup.model.user.LoginModle;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.WebViewActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

@SuppressLint("Registered")
public class MarketLoginActivity extends BasicActivity{
    /**
     * Length of the resend countdown in seconds. startTime copies it into CURRENTDELAYTIME, and
     * the "(60)" label in getCode matches it.
     */
    private final int DELAYTIME = 60;
    private final int REQUEST_CODE_LOGIN = 1000;
    /**
     * MyHandler holds this activity only through a weak reference, and onDestroy removes its
     * pending messages.
     */
    private MyHandler handler = new MyHandler(this);

    private String nicename;
    private String head_pic;
    private String oauth;
    private String otherid;
    private String unionid;

    /**
     * Seconds left before a new code can be requested. MyHandler decrements it once per tick, and
     * cancelTime runs once it reaches 0.
     */
    private int CURRENTDELAYTIME;

    @Bind(R.id.et_mobile_login_activity)
    EditText etMobile;
    @Bind(R.id.et_code_login_activity)
    EditText etCode;
    @Bind(R.id.tv_code_login_activity)
    TextView tvCode;
    @Bind(R.id.iv_code_del)
    ImageView iv_code_del;
    @Bind(R.id.iv_tel_del)
    ImageView iv_tel_del;
    @Bind(R.id.cb_agree)
    CheckBox cb_agree;

    /**
     * The generated binder routes all four views here, and the switch picks the action by view id.
     */
    @OnClick({R.id.btn_login_login_activity,R.id.tv_code_login_activity, R.id.l_yhxy, R.id.btn_register_activity})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_login_login_activity:
                // The checks run in order: agreement box ticked, then trimmed phone length of at
                // least 11, then trimmed code length of at least 4. The first failure shows a
                // toast and sends no request. For example, a 10-digit number is rejected even when
                // the box is ticked. trim removes only outer spaces, so inner spaces still count
                // toward the length.
                if (!cb_agree.isChecked()) {
                    showToast("请阅读并同意用户协议");
                    break;
                }
                if (etMobile.getText().toString().trim().length() < 11) {
                        showToast("请输入正确的手机号！");
                        break;
                    }
                if (etCode.getText().toString().trim().length() < 4) {
                        showToast("请输入正确的验证码！");
                        break;
                    }
                // Logs a "login" analytics event whose single attribute records the login method,
                // before the request goes out.
                HashMap<String, String> map = new HashMap<>();
                map.put("name", "手机号");
                MobclickAgent.onEvent(mContext, "login", map);
                hideKeyboard();

                // mobileLogin does not show the dialog itself, so it is shown here first.
                showLoadingDialog();
                mobileLogin();
                break;
            case R.id.tv_code_login_activity:
                // Only the phone length is checked before a code is sent; the agreement box is not
                // required at this step.
                if (etMobile.getText().toString().trim().length() < 11) {
                    showToast("请输入正确的手机号");
                    break;
                }
                showLoadingDialog();
                getCode();
                break;
            case R.id.l_yhxy:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "用户协议");
                // Uses the configured agreement address from getUrl(6) when it is non-empty, and
                // otherwise falls back to a fixed address.
                if (getUrl(6) != null && !TextUtils.isEmpty(getUrl(6))) {
                    intent2.putExtra("url", getUrl(6));
                } else {
                    intent2.putExtra("url", "https://wx.shop.example/login/protocol");
                }
                startActivity(intent2);
                break;
            case R.id.btn_register_activity:
                // This screen finishes when registration opens, so going back from registration
                // does not return here.
                skipAct(MarketRegisterActivity.class);
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_market);
        // When the saved flag is true, the market list is started and this activity finishes.
        // finish only schedules the close, so the setup below still runs on this instance.
        if ((boolean) SPUtils.get(mContext,"market_is_login",false)){
            skipAct(MarketMenuListActivity.class);
            finish();
        }
        // Binding has to come after setContentView so the views can be found in the inflated
        // layout. It also has to come before initHead, which uses the bound fields.
        ButterKnife.bind(this);
        initVisibilityBack(View.GONE);
        initACT();
        // Asks the share library to require authorization when it fetches user info;
        // onActivityResult forwards results to the same library.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);


        initBack();
        setTitle("超市采购商品");
        initApi();
        initHead();

    }

    // Close any market screens that are still open
    private void initACT() {
        // Walks every activity tracked by ActivityPageManager and finishes each one of the listed
        // market types, so no earlier market screen stays underneath this login.
        List<Activity> mList = ActivityPageManager.getInstance().getAllActivity();

        for (Activity act: mList
                ) {

            if (act instanceof MarketPayDetailsActivity||act instanceof MarketGoodsActivity|| act instanceof MarketInfoActivity|| act instanceof MarketMenuListActivity||act instanceof MarketGoodsActivity||act instanceof MarketOrderActivity||act instanceof MarketOrderDetailActivity||act instanceof MyMarketActivity||act instanceof ShipWayActivity||act instanceof ShipWayMarketActivity){

                act.finish();
            }
        }
    }

    private void initHead() {
        // Any text change shows the clear icon, including deletions down to empty. Only a click on
        // the icon hides it again.
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                iv_tel_del.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                iv_code_del.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_code_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires the watcher above, which makes the icon visible again, so
                // hiding it has to come after this call.
                etCode.setText("");
                iv_code_del.setVisibility(View.GONE);
            }
        });
        iv_tel_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMobile.setText("");
                iv_tel_del.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {
        // Posts NOLOGIN before finishing, so subscribers learn that login was abandoned.
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            initEvenbus();
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // super closes the screen first, and then the same NOLOGIN event is posted as for the
        // close button.
        super.onBackPressed();
        initEvenbus();
    }

    private void initEvenbus() {
        // Posted on the default EventBus, so any registered subscriber for BaseEvent receives it.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.NOLOGIN));
    }


    /**
     * Sends the trimmed phone number as "mobile". On error the server message is shown and tvCode
     * stays clickable. On success the countdown starts and tvCode is locked.
     */
    private void getCode() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString().trim());
        Subscription subscription = mApiWrapper.sendCode(params)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);

                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse normalModle) {

                        // startTime queues the first tick one second later. The label is set to 60
                        // here, so the first tick shows 59.
                        startTime();
                        tvCode.setClickable(false);
                        tvCode.setText("(60)重新获取");
                        tvCode.setTextColor(Color.parseColor("#999999"));


                    }
                }));
        // The subscription is kept in mCompositeSubscription together with this screen's other
        // requests.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Sends the trimmed phone and code. On success it saves the session and replaces this screen
     * with the market list; on error it only shows the server message.
     */
    private void mobileLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString().trim());
        params.put("code", etCode.getText().toString().trim());
        Subscription subscription = mApiWrapper.goMarketLogin(params)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<LoginModle>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);


                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<LoginModle> normalModle) {
                        // onCreate reads market_is_login on the next visit to skip this screen.
                        // The token and nickname come from the same response.
                        SPUtils.put(mContext,"market_is_login",true);
                        SPUtils.put(mContext,"market_token",normalModle.getData().getResult().getToken());
                        SPUtils.put(mContext,"market_name",normalModle.getData().getResult().getNickname());

                        skipAct(MarketMenuListActivity.class);
                        finish();

                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Resets the count to 60 and queues message 1 one second later. Each tick re-queues itself
     * until the count reaches 0.
     */
    private void startTime() {
        CURRENTDELAYTIME = DELAYTIME;
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Puts tvCode back in its idle state: clickable, darker text and the original label.
     */
    private void cancelTime() {
        tvCode.setClickable(true);
        tvCode.setTextColor(Color.parseColor("#4C4C4C"));
        tvCode.setText("获取验证码");
    }

    // Counts down the resend timer once per second
    private class MyHandler extends Handler {
        /**
         * A weak reference lets a destroyed activity be collected even while a delayed message is
         * still queued.
         */
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // When the activity is gone, the message is dropped and nothing is re-queued, so the
            // countdown stops.
            MarketLoginActivity activity = (MarketLoginActivity) reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // Trace: after startTime the count is 60. Tick 1 shows 59, and tick 60
                        // shows 0 and queues again. Tick 61 then sees 0 and calls cancelTime, so
                        // the button returns about 61 seconds after the code was sent.
                        if (CURRENTDELAYTIME <= 0) {
                            activity.cancelTime();
                        } else {
                            CURRENTDELAYTIME--;
                            tvCode.setText("(" + CURRENTDELAYTIME + ")重新获取");
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                        break;
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library, which handles the results of its own
        // authorization flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending message and callback, so no countdown tick runs
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
