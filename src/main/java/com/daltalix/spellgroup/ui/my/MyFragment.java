/*
 * Shows the user's profile tab: a pull-to-refresh grid of goods whose first row is a header
 * holding the avatar, nickname, order-count badges and shortcut buttons. onCreateView inflates the
 * layout, and initDatas adds the header, attaches the adapter over mData and loads page 1; after
 * that the refresh listener drives getRefresh and getLoadMore, which share mData and pagenumber.
 * Header clicks arrive through ButterKnife at onViewClicked, which gates most navigation behind
 * checkLogined. Each onResume rereads the stored user, fetches order counts through mobileLogin
 * when someone is logged in, and redraws the header with initUI. A local receiver for "put_chat"
 * is registered in initListening and released in onPause, with flag guarding the pair.
 */
package com.daltalix.spellgroup.ui.my;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicFragment;
import com.daltalix.spellgroup.model.Order.OrderCountModel;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.User;
import com.daltalix.spellgroup.ui.chat.BroadCastManager;
import com.daltalix.spellgroup.ui.chat.EaseConversationListActiviity;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.common.CommonWebViewActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.my.order.MyOrderActivity;
import com.daltalix.spellgroup.ui.my.setting.SettingActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

public class MyFragment extends BasicFragment {
    /**
     * These header views are filled by findViewById in setHead, not by ButterKnife, so they stay
     * null until initDatas has run.
     */
    ImageView mIvHead;
    TextView mTvNickname;
    TextView mTvMyMessage;
    TextView mTvMyCoupon;
    TextView mTvMyCollect;
    TextView mTvMyFoot;
    TextView mTvOrderPayNum;
    TextView mTvOrderDelviNum;
    TextView mTvOrderConsigneeNum;
    TextView mTvOrderRefundNum;
    private TextView mTvOrderShareNum;
    RelativeLayout mRlOrderTip;
    ImageView mTvOrderPay;
    ImageView mTvOrderDelvi;
    ImageView mTvOrderConsignee;
    TextView mTvOrderEvaluateNum;
    ImageView mTvOrderRefund;
    ImageView mTvOrderEvaluate;
    ImageView mIvHelp;
    RelativeLayout mRlHelp;
    ImageView mIvAddress;
    RelativeLayout mRlAddress;
    ImageView mIvSetting;
    ImageView mIvProgrem;
    RelativeLayout mRlProgrem;
    private User user;
    private PullToRefreshLayout mRefreshLayout;
    private RelativeLayout mRlNoInternet;
    /**
     * Backing list handed to the adapter by reference; getRefresh replaces its contents,
     * getLoadMore appends to it, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<BaseGoodsModle> mData = new ArrayList<>();
    /**
     * Number of the next page to request. A successful refresh sets it to 2 and each successful
     * load-more adds 1, so it always points one past the last page loaded.
     */
    private int pagenumber = 1;
    private HeaderGridView mHeaderGridview;
    private GoodsGridViewGoodsAdapter mAdapter;

    @Override
    public int onSetLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three views are looked up before initDatas, because initDatas immediately attaches
        // the header, the adapter and the listeners to them.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        mRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.my_scrollview);
        mHeaderGridview = (HeaderGridView) view.findViewById(R.id.my_header_gridview);
        mRlNoInternet = (RelativeLayout) view.findViewById(R.id.rl_no_internet);
        initDatas();
        return view;
    }

    /**
     * setHead runs before any load is started and before onResume can call initUI, since both of
     * those write into the header views that setHead assigns.
     */
    private void initDatas() {
        initApi();
        setHead();
        mAdapter = new GoodsGridViewGoodsAdapter(getActivity(), mData);
        mHeaderGridview.setAdapter(mAdapter);
        // The content is shown and the no-network panel hidden unconditionally; neither getRefresh
        // nor getLoadMore switches them back on error.
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRlNoInternet.setVisibility(View.GONE);
        getRefresh();
        mRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getRefresh();
            }

            @Override
            public void loadMore() {
                getLoadMore();
            }
        });
        mHeaderGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions 0 and 1 belong to the header row, so data starts at position 2.
                // For example, a tap at position 5 opens the goods at mData index 3, and taps on
                // the header row are ignored.
                if (position > 1)
                    skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position - 2).getGoods_id()));
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    private void setHead() {
        // The header is inflated against the grid as parent but not attached, so its layout params
        // fit the grid while addHeaderView controls where it is placed.
        View headers = LayoutInflater.from(mContext).inflate(R.layout.head_my, mHeaderGridview, false);
        mIvHead = (ImageView) headers.findViewById(R.id.iv_head);
        mTvNickname = (TextView) headers.findViewById(R.id.tv_nickname);
        mTvMyMessage = (TextView) headers.findViewById(R.id.tv_my_message);
        mTvMyCoupon = (TextView) headers.findViewById(R.id.tv_my_coupon);
        mTvMyCollect = (TextView) headers.findViewById(R.id.tv_my_collect);
        mTvMyFoot = (TextView) headers.findViewById(R.id.tv_my_foot);
        mRlOrderTip = (RelativeLayout) headers.findViewById(R.id.rl_order_tip);
        mTvOrderPay = (ImageView) headers.findViewById(R.id.tv_order_pay);
        mTvOrderPayNum = (TextView) headers.findViewById(R.id.tv_order_pay_num);
        mTvOrderDelvi = (ImageView) headers.findViewById(R.id.tv_order_delvi);
        mTvOrderDelviNum = (TextView) headers.findViewById(R.id.tv_order_delvi_num);
        mTvOrderConsignee = (ImageView) headers.findViewById(R.id.tv_order_consignee);
        mTvOrderConsigneeNum = (TextView) headers.findViewById(R.id.tv_order_consignee_num);
        mTvOrderEvaluate = (ImageView) headers.findViewById(R.id.tv_order_evaluate);
        mTvOrderEvaluateNum = (TextView) headers.findViewById(R.id.tv_order_evaluate_num);
        mTvOrderRefund = (ImageView) headers.findViewById(R.id.tv_order_refund);
        mTvOrderRefundNum = (TextView) headers.findViewById(R.id.tv_order_refund_num);
        mTvOrderShareNum = (TextView) headers.findViewById(R.id.tv_order_share_num);
        mIvHelp = (ImageView) headers.findViewById(R.id.iv_help);
        mRlHelp = (RelativeLayout) headers.findViewById(R.id.rl_help);
        mIvAddress = (ImageView) headers.findViewById(R.id.iv_address);
        mRlAddress = (RelativeLayout) headers.findViewById(R.id.rl_address);
        mIvProgrem = (ImageView) headers.findViewById(R.id.iv_progrem);
        mRlProgrem = (RelativeLayout) headers.findViewById(R.id.rl_progrem);
        mIvSetting = (ImageView) headers.findViewById(R.id.iv_setting);
        // The header must be added before ButterKnife.bind, because the bind call looks up the
        // clickable ids inside this same view and fails if one is missing.
        mHeaderGridview.addHeaderView(headers);
        // Bound against the header view rather than the fragment root, so ids such as ll_login and
        // tv_order_share are reached only through this call and never through findViewById.
        ButterKnife.bind(this, headers);
    }

    /**
     * 下拉刷新
     * page (number)页数  默认1
     */
    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        Subscription subscription = mApiWrapper.getGoodsList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
            @Override
            public void onNext(BasicReponse<GoodList> responseBasicResponse) {
                // Page 1 has just been loaded, so the next load-more must ask for page 2. The list
                // is cleared here, not before the request, so a failed refresh keeps the old items
                // on screen.
                pagenumber = 2;
                mData.clear();
                mData.addAll(responseBasicResponse.getData().getResult().getList());
                mAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
                // Load-more stays enabled while another page exists. With total_page 3: after the
                // refresh pagenumber is 2 and 3 >= 2 enables it; page 2 makes it 3 and 3 >= 3
                // keeps it; page 3 makes it 4 and 3 >= 4 disables it.
                if (responseBasicResponse.getData().getResult().getTotal_page() >= pagenumber) {
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }

            @Override
            public void onError(BasicReponse mBaseReponse) {
                super.onError(mBaseReponse);
                // The spinner is stopped on failure as well as on success; otherwise the refresh
                // header would stay open after a network error.
                mRefreshLayout.finishRefresh();
                showToast(mBaseReponse.getMsg());
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 上拉加载
     */
    public void getLoadMore() {
        Map<String, String> map = new HashMap<>(16);
        // pagenumber is sent as it stands and raised only in onNext, so a failed request asks for
        // the same page again on the next pull.
        map.put("page", "" + pagenumber);
        Subscription subscription = mApiWrapper.getGoodsList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
            @Override
            public void onNext(BasicReponse<GoodList> responseBasicResponse) {
                pagenumber++;
                mData.addAll(responseBasicResponse.getData().getResult().getList());
                mAdapter.notifyDataSetChanged();
                mRefreshLayout.finishLoadMore();
                if (responseBasicResponse.getData().getResult().getTotal_page() >= pagenumber) {
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }

            @Override
            public void onError(BasicReponse mBaseReponse) {
                super.onError(mBaseReponse);
                // finishLoadMore runs on both paths for the same reason finishRefresh does in
                // getRefresh: to close the footer whatever the outcome.
                mRefreshLayout.finishLoadMore();
                showToast(mBaseReponse.getMsg());
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void initListening() {
        // flag records that the receiver is registered, so onPause unregisters only after a
        // registration and never does so twice.
        flag = true;
        try {
            /**注册监听聊天界面消息要求更改未读数量*/
            IntentFilter filter = new IntentFilter();
            filter.addAction("put_chat");
            mReceiver = new LocalReceiver();
            // If registration throws, the exception is only printed, while flag stays true and
            // mReceiver may already be set; onPause then still attempts the unregister.
            BroadCastManager.getInstance().registerReceiver(mContext, mReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        // The receiver is released on every pause, so it stays registered only while
        // initListening's registration is still in effect.
        if (flag) {
            flag = false;
            BroadCastManager.getInstance().unregisterReceiver(mContext, mReceiver);
        }
        super.onPause();

    }

    private boolean flag;

    @OnClick({R.id.rl_order_tip, R.id.ll_login, R.id.iv_setting, R.id.tv_order_pay, R.id.tv_order_delvi, R.id.tv_order_consignee, R.id.tv_order_evaluate, R.id.tv_order_refund, R.id.tv_order_pay_num, R.id.tv_order_delvi_num, R.id.tv_order_consignee_num, R.id.tv_order_evaluate_num, R.id.tv_order_refund_num, R.id.tv_my_message, R.id.tv_my_coupon, R.id.tv_my_collect, R.id.tv_my_foot, R.id.tv_my_refund, R.id.tv_order_share, R.id.rl_help, R.id.rl_progrem, R.id.rl_address})
    public void onViewClicked(View view) {
        Intent intent;
        // Every branch except ll_login and rl_progrem acts only when checkLogined returns true.
        // The index extra picks the tab in MyOrderActivity: 0 all, 1 pay, 2 share, 3 delivery, 4
        // receipt, 5 evaluate and 7 after-sales. Each order branch also reports an "order_type"
        // event to Umeng with the tab's label.
        switch (view.getId()) {
            case R.id.ll_login:
                // Called only for its side effect; the returned boolean is not needed because this
                // button opens nothing else.
                checkLogined();
                break;
            case R.id.rl_order_tip:
                if (checkLogined()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", "全部订单");
                    MobclickAgent.onEvent(mContext, "order_type", map);
                    intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.tv_order_pay:
                if (checkLogined()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", "待付款");
                    MobclickAgent.onEvent(mContext, "order_type", map);
                    intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.tv_order_delvi:
                if (checkLogined()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", "待发货");
                    MobclickAgent.onEvent(mContext, "order_type", map);
                    intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            case R.id.tv_order_consignee:
                if (checkLogined()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", "待收货");
                    MobclickAgent.onEvent(mContext, "order_type", map);
                    intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("index", 4);
                    startActivity(intent);
                }
                break;
            case R.id.rl_address:

                if (checkLogined()) {
                    skipAct(AddressListActivity.class, new BasicNameValuePair("launch", "1"));
                }
                break;
            case R.id.iv_setting:
                if (checkLogined()) {
                    mContext.skipAct(SettingActivity.class);
                }
                break;
            case R.id.tv_my_message:
                if (checkLogined()) {
                    skipAct(EaseConversationListActiviity.class);
                }
                break;
            case R.id.tv_my_coupon:
                if (checkLogined()) {
                    // getUrl is called once for the null test and again for the value; when it
                    // returns null, the tap does nothing.
                    if (getUrl(2) != null) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("url", getUrl(2));
                        skipAct(BrowserActivity.class, mBundle);
                    }
                }
                break;
            case R.id.tv_my_collect:
                if (checkLogined()) {
                    skipAct(MyCollectionActivity.class);
                }
                break;
            case R.id.tv_my_foot:
                if (checkLogined()) {
                    skipAct(FootprintActivity.class);
                }
                break;
            // The two refund ids share one branch, so both open the after-sales tab at index 7.
            case R.id.tv_my_refund:
            case R.id.tv_order_refund:
                if (checkLogined()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", "售后");
                    MobclickAgent.onEvent(mContext, "order_type", map);
                    intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("index", 7);
                    startActivity(intent);
                }
                break;
            case R.id.tv_order_evaluate:
                if (checkLogined()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", "待评价");
                    MobclickAgent.onEvent(mContext, "order_type", map);
                    intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("index", 5);
                    startActivity(intent);
                }
                break;
            case R.id.tv_order_share:
                if (checkLogined()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", "待分享");
                    MobclickAgent.onEvent(mContext, "order_type", map);
                    intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.rl_help:
                if (checkLogined()) {
                    if (getUrl(1) != null) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("url", getUrl(1));
                        skipAct(CommonWebViewActivity.class, mBundle);
                    }
                }
                break;
            case R.id.rl_progrem:
                // This branch has no login check, and it passes the title and URL as name-value
                // pairs rather than in a Bundle as the coupon and help branches do.
                if (getUrl(3) != null) {
                    skipAct(CommonWebViewActivity.class, new BasicNameValuePair("title", "常见问题"), new BasicNameValuePair("url", getUrl(3)));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header bindings through MyFragment$$ViewBinder.unbind when the view
        // hierarchy is torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reread on every resume, so returning from login, settings or logout updates
        // the header without rebuilding the fragment.
        user = getUser();
        if (user != null) {
            // Order counts are requested only for a logged-in user. initUI runs at once without
            // waiting for the reply, and its logged-out branch hides the badges.
            mobileLogin();
        }
        initUI();
    }

    /**
     * 用 token 获取各类订单数量
     */
    private void mobileLogin() {
        Map<String, String> map = new HashMap<>();
        // The token is read from SharedPreferences through SPUtils, with an empty string as the
        // fallback when none is stored.
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        Subscription subscription = mApiWrapper.getUserInfo(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<OrderCountModel>>() {


            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse<OrderCountModel> response) {
                // The badges are filled only when the result exists and goods_received_count is
                // not negative; otherwise all six are hidden instead of showing stale numbers.
                if (response.getData().getResult() != null && response.getData().getResult().getGoods_received_count() >= 0) {
                    // Each count is turned into a string with "" + value, so initViewTextNews
                    // always gets a non-null numeric string that it can parse.
                    initViewTextNews(mTvOrderDelviNum, "" + response.getData().getResult().getPending_delivery_count());
                    initViewTextNews(mTvOrderConsigneeNum, "" + response.getData().getResult().getGoods_received_count());
                    initViewTextNews(mTvOrderPayNum, "" + response.getData().getResult().getPay_count());
                    initViewTextNews(mTvOrderRefundNum, "" + response.getData().getResult().getOrder_service_count());
                    initViewTextNews(mTvOrderShareNum, "" + response.getData().getResult().getOrder_share_count());
                    initViewTextNews(mTvOrderEvaluateNum, "" + response.getData().getResult().getOrder_comment_count());

                } else {
                    hideView(mTvOrderDelviNum);
                    hideView(mTvOrderConsigneeNum);
                    hideView(mTvOrderPayNum);
                    hideView(mTvOrderRefundNum);
                    hideView(mTvOrderShareNum);
                    hideView(mTvOrderEvaluateNum);
                }
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    private void initUI() {
        user = getUser();
        if (user != null) {
            // The avatar is loaded only when a non-empty head picture is stored; otherwise the
            // image view keeps whatever it showed before.
            if (user.getHead_pic() != null && !user.getHead_pic().equals("")) {
                if (user.getSource_head_pic() != null)
                    GildeUtils.loadCircleImage(user.getHead_pic(), mContext, mIvHead);
                else
                    GildeUtils.loadCircleImage(user.getHead_pic(), mContext, mIvHead);
            }
            mTvNickname.setText(user.getName());
        } else {
            // Logged-out state: default icon, a tap-to-login prompt as the nickname, and every
            // count badge hidden.
            mIvHead.setImageResource(R.mipmap.icon_personal_login);
            mTvNickname.setText("点击登录");
            hideView(mTvOrderDelviNum);
            hideView(mTvOrderConsigneeNum);
            hideView(mTvOrderPayNum);
            hideView(mTvOrderRefundNum);
            hideView(mTvOrderEvaluateNum);
            hideView(mTvOrderShareNum);
        }
    }

    private void hideView(TextView tv) {
        // Clears the text as well as hiding the view, so a later setVisibility(VISIBLE) cannot
        // reveal an old count.
        tv.setText("");
        tv.setVisibility(View.GONE);
    }

    /**
     * Maps a count to badge state: 1 to 99 is shown as is, 100 or more is shown as "...", and 0 or
     * less hides the badge. For example, 42 shows "42", 150 shows "...", and 0 hides it. A
     * non-numeric string would throw NumberFormatException from parseInt.
     */
    private void initViewTextNews(TextView tv, String stJson) {
        if (stJson != null) {
            int news = Integer.parseInt(stJson);
            if (news > 0 && news < 100) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(stJson);
            } else if (news >= 100) {
                tv.setVisibility(View.VISIBLE);
                tv.setText("...");
            } else {
                hideView(tv);
            }
        }

    }

    private LocalReceiver mReceiver;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 1 has an action, which redraws the header through initUI; any
            // other code is ignored.
            switch (msg.what) {
                case 1:
                    initUI();
                    break;
            }
        }
    };

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for each "put_chat" broadcast while registered. When a user is logged in, it
            // asks the Hyphenate chat manager for the unread message total.
            user = getUser();
            if (user != null) {
                EMClient emclient = EMClient.getInstance();
                EMChatManager chatManager = emclient.chatManager();
                chatManager.getUnreadMsgsCount();
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes all pending messages and callbacks so that initUI cannot run through mHandler
        // after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

}
