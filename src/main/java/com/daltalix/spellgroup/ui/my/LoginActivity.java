/*
 * Drives the login screen, either phone number plus SMS code or third-party sign-in through the
 * social SDK for WeChat, QQ and Weibo. Both paths end in the same server login call. On success
 * that call stores the token and profile in preferences and the user manager, registers for push,
 * signs into the chat service, posts ISLOGIN and finishes with result 1000. QQ needs an extra
 * step: a background thread fetches the unionid and hands the reply to MyHandler, which then
 * starts the third-party login. The same handler runs the 60-second resend countdown, and closing
 * or backing out posts NOLOGIN.
 */
package com.daltalix.spellgroup.ui.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.common.BaseEvent;
import com.daltalix.spellgroup.model.user.LoginModle;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.QQUnid;
import com.daltalix.spellgroup.reponse.User;
import com.daltalix.spellgroup.ui.common.WebViewActivity;
import com.daltalix.spellgroup.util.Base64Utils;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.SPUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 *     功能：登录
 *
 */
public class LoginActivity extends BasicActivity {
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

    @Bind(R.id.iv_xl_login_activity)
    ImageView iv_xl_login_activity;

    /**
     * Seconds the resend-code button stays locked after a code is sent; startTime copies it into
     * CURRENTDELAYTIME.
     */
    private final int DELAYTIME = 60;

    /**
     * Remaining countdown seconds, checked against zero and then decremented once per handler tick
     * on message 1.
     */
    private int CURRENTDELAYTIME;

    /**
     * The third-party profile fields are filled in the social SDK's onComplete and read later by
     * getThirdLogin; for QQ, unionid is overwritten once the background lookup returns.
     */
    private String unionid;

    /**
     * Only the QQ branch fills this, and runUnionid sends it to look up the unionid.
     */
    private String access_token;

    private String head_pic;

    private String nicename;

    private String otherid;

    private String oauth;

    /**
     * Passed to setResult on success, so the caller sees 1000 as the result code, not as a request
     * code.
     */
    private final int REQUEST_CODE_LOGIN=1000;

    /**
     * Runs on a plain thread started by getQqUnionid because the HTTP post blocks. It never
     * touches views: it posts message 2 with the raw reply, or message 3 when the call threw or
     * returned null, and MyHandler handles either on the main thread.
     */
    private Runnable runUnionid = new Runnable() {
        @Override
        public void run() {
            String result = null;
            try{
                Map<String, String> mapData = new HashMap<>();
                mapData.put("access_token", access_token);
                mapData.put("unionid", "1");

                result = com.daltalix.spellgroup.util.HttpUtil.postMsg("access_token="+access_token+"&unionid="+"1", "https://graph.qq.com/oauth2.0/me");
            }catch (Exception e){
                e.printStackTrace();
            }

            if(result != null){
                handler.sendMessage(
                        handler.obtainMessage(2, result));
            }else{
                handler.sendEmptyMessage(3);
            }
        }
    };

    /**
     * Created as a field initializer while the activity is built, so it is tied to the main looper
     * and delivers countdown ticks and the QQ lookup result on the UI thread.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initVisibilityBack(View.GONE);

        // Set before any click can reach authorization, so every getPlatformInfo call there uses
        // this config, which requires authorization when fetching user info.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        setTitle("登录");
        initApi();
        initHead();

    }


    private void initHead() {

       //控制新浪微博登录按钮
        if(getUrl(5)!=null&&!TextUtils.isEmpty(getUrl(5))){
            iv_xl_login_activity.setVisibility(View.VISIBLE);
        }else{
            iv_xl_login_activity.setVisibility(View.GONE);
        }

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit, including one that empties the field, shows the clear icon; only the
                // icon's own click hides it again.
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

                // Clearing the text fires the watcher above, which shows the icon, so the hide
                // must come after setText or the icon would stay visible.
                etCode.setText("");
                iv_code_del.setVisibility(View.GONE);
            }
        });

        iv_tel_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as for the code field: setText first, then hide, since the watcher
                // re-shows the icon on every change.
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
        // Posts NOLOGIN before finishing so listeners learn the screen closed without a login.
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            initEvenbus();
            finish();

        });
    }

    @Override
    public void onBackPressed() {
        // Back also posts NOLOGIN, after the default handling has begun finishing; the success
        // paths call finish directly and post only ISLOGIN.
        super.onBackPressed();

        initEvenbus();


    }

    private void initEvenbus() {

        EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.NOLOGIN));
    }

    @OnClick({R.id.btn_login_login_activity,R.id.tv_code_login_activity,R.id.l_yhxy,R.id.iv_xl_login_activity,R.id.iv_wx_login_activity,
            R.id.iv_qq_login_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_login_activity:
                // Checks run in a fixed order: agreement, then phone length, then code length. The
                // first failure shows its toast and skips the request. Lengths count trimmed text,
                // so " 1380013800 " (10 digits) is rejected while any 11 or more characters pass.
                if(!cb_agree.isChecked()){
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
                HashMap<String, String> haspMaploginMobile = new HashMap<>();
                haspMaploginMobile.put("name","手机号");
                // Reports the chosen login method to the analytics agent before the request goes
                // out.
                MobclickAgent.onEvent(mContext,"login",haspMaploginMobile);

                // The keyboard is hidden and the loading dialog shown here; mobileLogin itself
                // does not show the dialog.
                hideKeyboard();
                showLoadingDialog();
                mobileLogin();
                break;

            // Only the phone length is checked before a code is requested; the agreement box is
            // not required for this.
            case R.id.tv_code_login_activity:
                if (etMobile.getText().toString().trim().length() < 11) {
                    showToast("请输入正确的手机号");
                    break;
                }
                showLoadingDialog();
                getCode();
                break;
            case R.id.l_yhxy:

                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                // The agreement page address comes from getUrl(6) when that is non-empty,
                // otherwise from the fixed fallback.
                if(getUrl(6)!=null&&!TextUtils.isEmpty(getUrl(6))){
                    intent.putExtra("url", getUrl(6));
                }else{
                    intent.putExtra("url", "https://app.example/login/protocol");
                }

                startActivity(intent);


                break;
            case R.id.iv_xl_login_activity:

                if(!cb_agree.isChecked()){
                    showToast("请阅读并同意用户协议");
                    break;
                }
                // Each social button runs the same steps: agreement check, installed-app check by
                // package name, analytics event, then authorization for its platform.
                if(isWxInstall(mContext,"com.sina.weibo")){
                    HashMap<String, String> haspMaploginSina = new HashMap<>();
                    haspMaploginSina.put("name","新浪微博");
                    MobclickAgent.onEvent(mContext,"login",haspMaploginSina);
                    authorization(SHARE_MEDIA.SINA);

                }else {
                    showToast("您还没有安装新浪微博");
                }


                break;
            case R.id.iv_wx_login_activity:

                if(!cb_agree.isChecked()){
                    showToast("请阅读并同意用户协议");
                    break;
                }
                if(isWxInstall(mContext,"com.tencent.mm")){
                    HashMap<String, String> haspMaploginWX = new HashMap<>();
                    haspMaploginWX.put("name","微信");
                    MobclickAgent.onEvent(mContext,"login",haspMaploginWX);
                    authorization(SHARE_MEDIA.WEIXIN);

                }else {
                    showToast("您还没有安装微信");
                }
                break;
            case R.id.iv_qq_login_activity:

                if(!cb_agree.isChecked()){
                    showToast("请阅读并同意用户协议");
                    break;
                }
                if(isWxInstall(mContext,"com.tencent.mobileqq")){
                    HashMap<String, String> haspMaploginQQ = new HashMap<>();
                    haspMaploginQQ.put("name","QQ");
                    MobclickAgent.onEvent(mContext,"login",haspMaploginQQ);
                    authorization(SHARE_MEDIA.QQ);

                }else {
                    showToast("您还没有安装QQ");
                }
                break;

        }
    }







    /**
     * Asks the social SDK for the user's profile on the given platform; the result arrives in this
     * listener, which depends on onActivityResult forwarding to the SDK.
     */
    private void authorization(SHARE_MEDIA share_media) {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("login", "onStart 授权开始");
                showLoadingDialog();

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                Log.d("login", "onComplete 授权完成");
                // A null map counts as failure. A non-null map is read per platform with different
                // keys: WeChat and QQ give openid and unionid, while Weibo gives id.
                if (data != null) {

                    if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                        nicename = data.get("screen_name");
                        otherid = data.get("openid");
                        unionid = data.get("unionid");
                        head_pic = data.get("profile_image_url");
                        oauth = "weixin";
                        // WeChat already carries a unionid, so the server login starts at once
                        // with type 2.
                        getThirdLogin(2);

                    } else if (platform.equals(SHARE_MEDIA.QQ)) {
                        nicename = data.get("screen_name");
                        otherid = data.get("openid");
                        unionid = data.get("unionid");
                        head_pic = data.get("profile_image_url");
                        // QQ also keeps the access token: getQqUnionid fetches the unionid in the
                        // background, and the type 3 login starts from MyHandler once that reply
                        // arrives.
                        access_token = data.get("access_token");
                        oauth = "qq";
                        getQqUnionid();
                    } else if (platform.equals(SHARE_MEDIA.SINA)) {
                        nicename = data.get("screen_name");
                        otherid = data.get("id");
                        head_pic = data.get("profile_image_url");
                        oauth = "weibo";
                        // Weibo's id goes into otherid, which getThirdLogin sends as the unionid
                        // with type 4.
                        getThirdLogin(4);
                    }
                } else {
                    hideLoadingDialog();
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();

                }


            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d("login", "onError 授权失败");
                hideLoadingDialog();
                Toast.makeText(getApplicationContext(), "登录错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("login", "onCancel 授权取消");
                hideLoadingDialog();
                Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 获取验证码
     */
    private void getCode() {
        // Sends the trimmed phone number. On success the button is locked and the countdown
        // started; on error only the server message is shown and the button stays usable.
        showLoadingDialog();
        Map<String, String> mapData = new HashMap<>();
        mapData.put("mobile", etMobile.getText().toString().trim());

        Subscription subscription = mApiWrapper.sendCode(mapData)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse basicReponse) {
                        // startTime schedules the first tick one second from now, so the label is
                        // set to the full 60 here to cover that first second.
                        startTime();
                        tvCode.setClickable(false);
                        tvCode.setText("(60)重新获取");
                        tvCode.setTextColor(Color.parseColor("#999999"));
                    }
                }));
        // Added to the activity's composite so it is grouped with its other subscriptions.
        mCompositeSubscription.add(subscription);


    }

    /**
     * 用户输入手机号 验证码登录
     */
    private void mobileLogin() {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("mobile", etMobile.getText().toString().trim());
        // Type 1 marks the phone-plus-code login; the third-party path sends 2, 3 or 4 in the same
        // field to the same goLogin call.
        mapData.put("type", "1");
        mapData.put("sms_code", etCode.getText().toString().trim());
        Subscription subscription = mApiWrapper.goLogin(mapData)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<LoginModle>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);

                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<LoginModle> loginModleBasicReponse) {
                        // Registers for push twice: once under "*" and once under the id that
                        // Base64Utils.getUidFromBase64 derives from user_md5.
                        XGPushManager.registerPush(mContext,"*");
                        XGPushManager.registerPush(mContext,Base64Utils.getUidFromBase64(loginModleBasicReponse.getData().getResult().getUser_md5()));
                        // Stores token, user_id (the raw user_md5 value, not the derived id),
                        // user_img and user_name; the User object below holds the derived id
                        // instead.
                        SPUtils.put(mContext, "token", loginModleBasicReponse.getData().getResult().getToken());
                        SPUtils.put(mContext, "user_id", loginModleBasicReponse.getData().getResult().getUser_md5());
                        SPUtils.put(mContext, "user_img", loginModleBasicReponse.getData().getResult().getHead_pic());
                        SPUtils.put(mContext, "user_name", loginModleBasicReponse.getData().getResult().getNickname());
                        User user = new User();
                        user.setName(loginModleBasicReponse.getData().getResult().getNickname());
                        user.setHead_pic(loginModleBasicReponse.getData().getResult().getHead_pic());
                        user.setUser_id(Base64Utils.getUidFromBase64(loginModleBasicReponse.getData().getResult().getUser_md5()));
                        getMyApplication().getMyUserManager().storeUserInfo(user);

                        Log.i("login",Base64Utils.getUidFromBase64(loginModleBasicReponse.getData().getResult().getUser_md5()));

                        // The chat login is asynchronous; the activity posts ISLOGIN and finishes
                        // without waiting for it.
                        hxLogin(user);
                        setResult(REQUEST_CODE_LOGIN);
                        EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.ISLOGIN));
                        mContext.finish();
                    }
                }));
        mCompositeSubscription.add(subscription);


    }

    /**
     * 拿取第三方登录信息 登录和注册
     *
     * @param type
     */
    private void getThirdLogin(int type) {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("type", type+"");
        mapData.put("head_pic", head_pic);
        mapData.put("nickname", nicename);
        /*第三方固定括号内的顺序  2微信 3QQ 4微博*/
        if (type == 4) {
            // For Weibo the platform id goes in unionid and no openid is sent; WeChat and QQ send
            // both.
            mapData.put("unionid", otherid);
        } else {
            mapData.put("unionid", unionid);
            mapData.put("openid", otherid);
        }


        Subscription subscription = mApiWrapper.goLogin(mapData)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<LoginModle>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }



                    @Override
                    public void onNext(BasicReponse<LoginModle> loginModleBasicReponse) {
                        // The dialog shown here is hidden only from the push registration's
                        // onSuccess; onFail just logs.
                        showLoadingDialog();

                        XGPushManager.registerPush(mContext,Base64Utils.getUidFromBase64(loginModleBasicReponse.getData().getResult().getUser_md5()),new XGIOperateCallback()
                        {
                            @Override
                            public void onSuccess(Object data, int flag)
                            {
                                hideLoadingDialog();
                            }

                            @Override
                            public void onFail(Object data, int errCode, String msg)
                            {
                                Log.i("xg","失败");
                            }
                        });
                        // This log runs right after the push call is made, before its callback
                        // reports any result.
                        Log.i("xg","成功了");
                        SPUtils.put(mContext, "token", loginModleBasicReponse.getData().getResult().getToken());
                        SPUtils.put(mContext, "user_id", loginModleBasicReponse.getData().getResult().getUser_md5());
                        SPUtils.put(mContext, "user_img", loginModleBasicReponse.getData().getResult().getHead_pic());
                        SPUtils.put(mContext, "user_name", loginModleBasicReponse.getData().getResult().getNickname());

                        User user = new User();
                        user.setName(loginModleBasicReponse.getData().getResult().getNickname());
                        user.setHead_pic(loginModleBasicReponse.getData().getResult().getHead_pic());
                        user.setUser_id(Base64Utils.getUidFromBase64(loginModleBasicReponse.getData().getResult().getUser_md5()));
                        getMyApplication().getMyUserManager().storeUserInfo(user);
                        hxLogin(user);
                        // From here on the flow matches the phone login: chat login, result 1000,
                        // ISLOGIN, finish.
                        setResult(REQUEST_CODE_LOGIN);

                        EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.ISLOGIN));
                        mContext.finish();
                    }
                }));
        mCompositeSubscription.add(subscription);


    }






    private void getQqUnionid(){
        // Each call starts a new thread running the shared runUnionid.
        new Thread(runUnionid).start();
    }

    /**
     * As an inner class it reads and writes the outer instance's fields directly, besides the
     * weakly held activity. Message 1 is a countdown tick, 2 carries the QQ lookup reply and 3
     * reports that lookup's failure.
     */
    private class MyHandler extends Handler{
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected the message is dropped; onDestroy also clears
            // pending messages.
            LoginActivity activity = (LoginActivity) reference.get();
            if(activity != null){
                switch (msg.what) {
                    case 1:

                        // Trace from startTime: 60 becomes 59 on the first tick and shows (59).
                        // The tick that turns 1 into 0 still shows (0) and schedules one more.
                        // That final tick sees 0 and restores the button, about 61 seconds after
                        // sending.
                        if (CURRENTDELAYTIME <= 0) {
                            activity.cancelTime();
                            break;
                        }
                        CURRENTDELAYTIME--;
                        tvCode.setText("(" + CURRENTDELAYTIME + ")重新获取");
                        handler.sendEmptyMessageDelayed(1, 1000);
                        break;

                    case 2:
                        String response = (String) msg.obj;
                        // The reply comes wrapped as a callback call, so spaces, the leading
                        // "callback(" and the trailing ");" are stripped to leave JSON, e.g.
                        // callback( {"a":"b"} ); becomes {"a":"b"}. An empty reply falls through
                        // with no login and no toast.
                        if(response != null && !response.equals("")){
                            response = response.replaceAll(" ", "");
                            response = response.replaceAll("callback\\(", "");
                            response = response.replaceAll("\\);", "");

                            Gson gson = new Gson();
                            QQUnid qqUnid = gson.fromJson(response, QQUnid.class);
                            unionid = qqUnid.getUnionid();
                            //登录
                            activity.getThirdLogin(3);
                        }
                        break;

                    case 3:
                        activity.hideLoadingDialog();
                        Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
                        break;

                }
            }



        }
    }

    private void startTime() {
        // Resets to the full 60 each time, so sending a new code restarts the countdown.
        CURRENTDELAYTIME = DELAYTIME;
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private void cancelTime() {
        // Restores the clickable state, colour and label that getCode's success replaced.
        tvCode.setClickable(true);
        tvCode.setTextColor(Color.parseColor("#4C4C4C"));
        tvCode.setText("获取验证码");
    }


    /**
     * 登录聊天服务器，密码为用户id加后缀的MD5码
     *
     * @param user
     */
    private void hxLogin(User user) {
        // call method in SDK
        try {
            // The chat password is the MD5 of the user id plus a fixed suffix, so the same id
            // always yields the same password; a hashing exception is only printed and skips the
            // chat login.
            String hxpwd = HttpUtil.getMD5(user.getUser_id()+"pinquduo");

            EMClient.getInstance().login(user.getUser_id(), hxpwd, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Groups and conversations are loaded only after a successful chat login;
                    // failure is only logged.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.d("main", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    Log.d("main", "登录聊天服务器失败！");
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }



    // 判断手机是否安装了微信，新浪微博客户端
    public static boolean isWxInstall(Context context,String pageString) {
        // Scans the full installed list with flag 0 and compares exact package names; a null list,
        // or no match, returns false.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(pageString)) {
                    return true;
                }
            }
        }
        return false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Forwarded to the share API so an authorization started in authorization can deliver
            // its result to the listener there.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null){
            // Removing every pending message stops countdown ticks and any queued QQ result from
            // running after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }


}
