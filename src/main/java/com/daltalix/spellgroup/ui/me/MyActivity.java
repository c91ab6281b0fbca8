/*
 * Shows a personal-center screen with an avatar, a name, an exit button and count badges on four
 * order-status rows, plus rows that open other screens. onResume reads the stored user and sets up
 * the logged-in or logged-out layout through initView. Only when a user exists does it start run
 * on a new thread, which posts the user id to the refresh endpoint. The task sends MyHandler
 * either the parsed response as message 1 or a failure signal as message 5, and MyHandler fills or
 * hides the badges on the main thread. onClick routes taps by view id, and the exit confirmation
 * clears the session and calls initView again.
 */
package com.daltalix.spellgroup.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.User;
import com.daltalix.spellgroup.bean.UserResponse;
import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.ui.chat.EaseConversationListActiviity;
import com.daltalix.spellgroup.ui.common.CommonWebViewActivity;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.detail.DetailAddressActivity;
import com.daltalix.spellgroup.util.GlideCircleTransform;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.widget.SureOrCancelDialog;
import com.tencent.android.tpush.XGPushManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 功能：个人中心
 */
public class MyActivity extends BaseActivity {
    @Bind(R.id.small)
    ImageView ivSmall;
    @Bind(R.id.name)
    TextView tvName;
    @Bind(R.id.btn_exit_activity_my)
    Button btnExit;
    /**
     * Runs off the main thread, so it must not touch views and reports only through handler. Any
     * exception from the request or the parsing is swallowed and leaves userResponse null, which
     * becomes message 5.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            UserResponse userResponse = null;
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                // getUser_2() is read again here on the worker thread, not taken from onResume, so
                // the user may have changed between the two reads.
                map.put("user_id", getUser_2().getUser_id());
                // This is a blocking network call, which is why the task runs on its own thread
                // rather than inside onResume.
                String response = HttpUtil.postMsg(HttpUtil.getData(map), "http://203.0.113.10/api/user/getRefresh");
                userResponse = JsonParser.getUserResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (userResponse != null) {
                handler.sendMessage(handler.obtainMessage(1, userResponse));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Created during field initialization, so it is tied to the main thread's Looper and
     * handleMessage may update views. Message 1 carries a UserResponse in obj, and message 5 means
     * the refresh failed.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_my_news, R.id.tv_coupon, R.id.relative_all_order_my_activity, R.id.relative_group, R
            .id.relative_delivery, R.id.relative_receive, R.id.relative_obligation, R.id
            .relative_after_refund, R.id.my_crowd_funding, R.id.relative_collection_activity_my, R.id
            .relative_address_activity_my, R.id.relative_problem, R.id.btn_exit_activity_my, R.id.relative_head_my_activity,
            R.id.tv_my_lucky, R.id.tv_my_group})
    public void onClick(View v) {
        // Each id in this switch must also appear in the @OnClick array to receive taps. Most
        // branches open a screen only when checkLogined returns true.
        switch (v.getId()) {
            case R.id.tv_coupon:
                if (checkLogined()) {
                    launchActivity(CouponActivity.class);
                }

                break;
            case R.id.relative_all_order_my_activity:
                if (checkLogined()) {
                    launchActivity(MyOrderActivity.class);
                }
                break;
            case R.id.relative_group:
                if (checkLogined()) {
                    // The four order-status rows open the same screen and differ only in the
                    // "index" extra, its tab: 1 拼团中, 2 待发货, 3 待收货, 4 待付款. The
                    // all-orders row sends no extra.
                    Intent intent = new Intent(MyActivity.this, MyOrderActivity.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.relative_delivery:
                if (checkLogined()) {
                    Intent intent = new Intent(MyActivity.this, MyOrderActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.relative_receive:
                if (checkLogined()) {
                    Intent intent = new Intent(MyActivity.this, MyOrderActivity.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            case R.id.relative_obligation:
                if (checkLogined()) {
                    Intent intent = new Intent(MyActivity.this, MyOrderActivity.class);
                    intent.putExtra("index", 4);
                    startActivity(intent);
                }
                break;
            case R.id.relative_after_refund:
                if (checkLogined()) {
                    launchActivity(AfterSalesOrRefundActivity.class);
                }
                break;
            case R.id.my_crowd_funding:
                if (checkLogined()) {
                    launchActivity(MyCrowdFundingActivity.class);
                }
                break;
            case R.id.relative_collection_activity_my:
                if (checkLogined()) {
                    launchActivity(MyCollectionActivity.class);
                }
                break;
            case R.id.relative_address_activity_my:
                if (checkLogined()) {
                    // The address screen receives launch as the string "1", unlike the int index
                    // extras used for the order rows.
                    Intent intent = new Intent(MyActivity.this, DetailAddressActivity.class);
                    intent.putExtra("launch", "1");
                    startActivity(intent);
                }
                break;
            case R.id.relative_problem:
                // The FAQ is the web page the current my page opens.
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("title", "常见问题")
                        .putExtra("url", Api.BASE_URL + "page/problem"));
                break;
            case R.id.btn_exit_activity_my:
                // Nothing happens until the user confirms, so cancelling leaves the session
                // intact.
                SureOrCancelDialog followDialog = new SureOrCancelDialog(this, "是否退出？", new SureOrCancelDialog.SureButtonClick() {
                    @Override
                    public void onSureButtonClick() {
                        // On confirm the chat client logs out, push is re-registered with the
                        // account string "*" and the stored user is cleared. The user is then read
                        // back, so initView shows whatever remains stored, or the logged-out
                        // defaults when nothing does.
                        EMClient.getInstance().logout(true);
                        XGPushManager.registerPush(MyActivity.this,"*");
                        getMyApplication().getMyUserManager().clean();
                        User user = getUser_2();
                        initView(user);
                    }
                });
                followDialog.show();
                break;
            case R.id.relative_head_my_activity:
                // Only checkLogined's own effect is wanted here: its result is ignored and nothing
                // is launched.
                checkLogined();
                break;
            case R.id.tv_my_news:
                if (checkLogined()) {
                    launchActivity(EaseConversationListActiviity.class);
                }

                break;
            case R.id.tv_my_lucky:
                if (checkLogined()) {
                    launchActivity(MyLuckyActivity.class);
                }
                break;

            case R.id.tv_my_group:
                if (checkLogined()) {
                    launchActivity(MyGroupActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts clazz with no extras; rows that need extras build their Intent inline instead.
     */
    private void launchActivity(Class<?> clazz) {
        Intent intent = new Intent(MyActivity.this, clazz);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the badges are refreshed each time the screen
        // becomes visible again, not only on first creation.
        User user = getUser_2();
        initView(user);
        if (user != null) {
            new Thread(run).start();
        }
    }

    /**
     * 登陆成功或退出登陆之后刷新UI
     */
    private void initView(User user) {
        // A null or empty head_pic skips the Glide load and leaves whatever image ivSmall already
        // shows. The badges are not touched in this branch, because the refresh result sets them.
        if (user != null) {
            if ((user.getHead_pic() != null) && (!user.getHead_pic().equals(""))) {
                Glide.with(this).load(user.getHead_pic()).transform(new GlideCircleTransform(this)).into(ivSmall);
            }
            tvName.setText(user.getName());
            //退出按钮
            btnExit.setVisibility(View.VISIBLE);

        } else {
            //头像默认
            ivSmall.setImageResource(R.mipmap.xc_yhtx);
            //姓名默认
            tvName.setText("未登录");
            //退出按钮
            btnExit.setVisibility(View.GONE);

            // Badges are cleared only in the logged-out branch, since no refresh is started
            // without a user to fill or hide them.
            hideView(tvNewsGroup);
            hideView(tvNewsDelivery);
            hideView(tvNewsReceive);
            hideView(tvNewsObligation);
        }
    }

    @Bind(R.id.tv_news_group)
    TextView tvNewsGroup;
    @Bind(R.id.tv_news_delivery)
    TextView tvNewsDelivery;
    @Bind(R.id.tv_news_receive)
    TextView tvNewsReceive;
    @Bind(R.id.tv_news_obligation)
    TextView tvNewsObligation;
    @Bind(R.id.tv_news_after_refund)
    TextView tvNewsAfterRefund;

    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UserResponse userResponse = (UserResponse) msg.obj;
                    // The user may have logged out while the request was in flight. A late reply
                    // is then dropped, so it cannot bring back the badges that initView just hid.
                    if (getUser_2() == null) {
                        break;
                    }
                    if (userResponse.isSuccess()) {
                        // A successful reply with no result hides all four badges. getUserdetails
                        // is assumed non-null whenever result is present.
                        if (userResponse.getResult() != null) {
                            User user = userResponse.getResult();
                            initViewTextNews(tvNewsGroup, user.getUserdetails().getIn_prom());
                            initViewTextNews(tvNewsDelivery, user.getUserdetails().getDaifahuo());
                            initViewTextNews(tvNewsReceive, user.getUserdetails().getDaishouhuo());
                            initViewTextNews(tvNewsObligation, user.getUserdetails().getDaifukuan());
                        } else {
                            hideView(tvNewsGroup);
                            hideView(tvNewsDelivery);
                            hideView(tvNewsReceive);
                            hideView(tvNewsObligation);
                        }

                    } else {
                        // On a server-side failure the server's message is shown and the badges
                        // keep their previous state.
                        showErrorToast(userResponse.getMsg());
                    }
                    break;
                // Any code other than 1, including 5 from the task, shows the generic error toast.
                case 5:
                default:
                    showErrorToast();
                    break;
            }
        }
    }

    /**
     * strNews must be null or an integer string: null leaves the badge unchanged, and anything
     * parseInt rejects throws NumberFormatException. For example, "7" shows 7, "100" or "250"
     * shows "...", and "0" or "-3" hides the badge.
     */
    private void initViewTextNews(TextView tv, String strNews) {
        if (strNews != null) {
            int news = Integer.parseInt(strNews);
            if (news > 0 && news < 100) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(strNews);
            } else if (news >= 100) {
                tv.setVisibility(View.VISIBLE);
                tv.setText("...");
            } else {
                hideView(tv);
            }
        }
    }

    /**
     * Empties the text before hiding, so a hidden badge keeps no stale count.
     */
    private void hideView(TextView tv) {
        tv.setText("");
        tv.setVisibility(View.GONE);
    }
}
