/*
 * Runs the settings screen, which shows the app version, the cache size and the stored token, and
 * offers entries for message settings, feedback, rating, about, cache clearing and logout.
 * onCreate inflates and binds the layout before filling in the version and cache labels, and
 * onResume refreshes the token text. Clearing the cache reports its result through the handler one
 * second later. Logout goes through a confirmation dialog, then the chat SDK logout, then the
 * server logout call, and only a server success clears local user data. The token is stored in
 * SPUtils under "token", is read by onResume and logout, and is emptied on successful logout.
 */
package com.daltalix.spellgroup.ui.my.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.AppUtils;
import com.daltalix.spellgroup.util.DataCleanManager;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.ItemLinearLayout;
import com.daltalix.spellgroup.widget.SureOrCancelDialog;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * The generated binder assigns these fields directly, so they must stay non-private and their
 * types must match the views in activity_setting.
 */
public class SettingActivity extends BasicActivity {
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
    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Bind(R.id.il_suggest)
    ItemLinearLayout mIlSuggest;
    @Bind(R.id.il_message)
    ItemLinearLayout mIlMessage;
    @Bind(R.id.il_clean)
    ItemLinearLayout mIlClean;
    @Bind(R.id.il_comment)
    ItemLinearLayout mIlComment;
    @Bind(R.id.il_about)
    ItemLinearLayout mIlAbout;
    @Bind(R.id.btn_logout)
    Button mBtnLogout;
    @Bind(R.id.tv_token)
    TextView mTvToken;

    /**
     * Receives the cache-clearing result. A what of 1 means success and 2 means failure; any other
     * value is ignored. The Handler uses the looper of the thread that constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoadingDialog();
                    // The size label is set to a fixed value here rather than measured again after
                    // cleaning.
                    mIlClean.setRightText("0.0KB");
                    showToast("清除成功");
                    break;
                case 2:
                    hideLoadingDialog();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Left empty because all setup happens in onCreate.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the required lookups fail. Binding must run
        // before initCache, which writes to mTvVersion and mIlClean.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initVisibilityBack(View.VISIBLE);
        setTitle("设置");
        initApi();
        initCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is shown unless the user object is null and the id is empty at the same time;
        // for example, a null user with id "42" still shows it. A missing key shows empty text.
        if (!(getUser_2() == null && "".equals(getUserID()))) {
            mTvToken.setText((String) SPUtils.get(mContext, "token", ""));
        }
    }

    private void initCache() {
        mTvVersion.setText("版本号 v" + getVersionName());
        // The size covers the app's internal cache directory. If measuring fails, the label keeps
        // its layout text.
        File file = new File(getCacheDir().getPath());
        try {
            mIlClean.setRightText(DataCleanManager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These ids must match the set the binder attaches listeners to; an id added here only takes
     * effect once the binder also attaches a listener for it.
     */
    @OnClick({R.id.il_message, R.id.iv_left, R.id.btn_logout, R.id.il_suggest, R.id.il_clean, R.id.il_comment, R.id.il_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.il_message://消息设置
                skipAct(SetMessageActivity.class);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_logout://退出登录
                logout();
                break;
            case R.id.il_suggest://意见反馈
                skipAct(IdeaListActivity.class);
                break;
            case R.id.il_clean://清除缓存
                // Cleaning runs at once on the main thread while the loading dialog is up. The
                // result is posted with a one-second delay, so the dialog stays visible at least
                // that long: 1 on success, 2 if an exception was thrown.
                Message msg = new Message();
                showLoadingDialog();
                try {
                    DataCleanManager.cleanInternalCache(getApplicationContext());
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 2;
                }
                handler.sendMessageDelayed(msg, 1000);
                break;
            case R.id.il_comment://赏个好评
                // Opens the app detail page for the app's own package id.
                AppUtils.launchAppDetail("com.daltalix.spellgroup", "", mContext);
                break;
            case R.id.il_about://关于我们
                skipAct(AboutActivity.class);
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Nothing happens unless the user confirms the dialog.
        SureOrCancelDialog followDialog = new SureOrCancelDialog(mContext, "是否退出？", new SureOrCancelDialog.IOnSureClickListener() {
            @Override
            public void onSureclick() {
                // The chat SDK logs out first. The server logout is only requested after it
                // succeeds; if it fails, a toast is shown and no local data changes.
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        // 调用接口退出登录
                        Map<String, String> map = new HashMap<>();
                        // The token is read here, before onNext empties it.
                        map.put("token", (String) SPUtils.get(mContext, "token", ""));
                        Subscription subscription = mApiWrapper.logout(map)
                                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                                    @Override
                                    public void onError(BasicReponse mHttpExceptionBean) {
                                        // A server error only shows its message, and local user
                                        // data and the token are left as they are, although the
                                        // chat SDK logout has already succeeded.
                                        super.onError(mHttpExceptionBean);
                                        showToast(mHttpExceptionBean.getMsg());
                                    }

                                    // Local cleanup order: push registration is set to "*", the
                                    // user manager is cleaned, the token is emptied, the chat SDK
                                    // logout runs again without a callback, and the screen closes.
                                    @Override
                                    public void onNext(BasicReponse response) {
                                        // 信鸽推送账号设为*
                                        XGPushManager.registerPush(mContext, "*");
                                        getMyApplication().getMyUserManager().clean();
                                        SPUtils.put(mContext, "token", "");
                                        EMClient.getInstance().logout(true);//环信退出登录
                                        finish();
                                    }
                                }));
                        // The request is kept in mCompositeSubscription with the activity's other
                        // subscriptions.
                        mCompositeSubscription.add(subscription);
                    }

                    @Override
                    public void onProgress(int arg0, String arg1) {
                    }

                    @Override
                    public void onError(int arg0, String arg1) {
                        Toast.makeText(mContext, "退出失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Showing the dialog returns at once. All the logout work runs later from its confirm
        // callback.
        followDialog.show();
    }


}
