/*
 * Shows one group-buy order: the goods photo, group size and price, a countdown to the end time,
 * the members who have joined, and below that a paged grid of other goods with pull-to-refresh and
 * load-more. Loading starts from an order id or invitation code in the launch intent, or from a
 * push-click payload in onStart. A background Runnable posts the request, and MyHandler applies
 * the parsed DetailOrderResponse on the main thread. MyHandler fills the views and stores order
 * state (need, is_self, free, ids) that onClick later reads to choose where the bottom button
 * leads. A self-rescheduling TIMER message redraws the countdown every second until onDestroy
 * clears the handler. A bottom popup shares the goods through the UMeng share API and copies the
 * invitation code.
 */
package com.daltalix.spellgroup.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.DetailOrderResponse;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.bean.Join;
import com.daltalix.spellgroup.bean.Order;
import com.daltalix.spellgroup.bean.ResultBean;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.common.CommonGridViewAdapter;
import com.daltalix.spellgroup.ui.common.WebViewActivity;
import com.daltalix.spellgroup.ui.detail.adapter.JoinNumberListViewAdapter;
import com.daltalix.spellgroup.ui.detail.adapter.PromDetailAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.JsonUtil;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;
import com.daltalix.spellgroup.view.FreeRuleDialog;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.MyRecyclerView;
import com.daltalix.spellgroup.view.layout.SelectPicPopupWindow;
import com.squareup.picasso.Picasso;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailPromActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {
    @Bind(R.id.iv_order_photo)
    ImageView ivPhoto;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_prom)
    TextView tvProm;
    @Bind(R.id.tv_price)
    TextView tvPromPrice;
    @Bind(R.id.my_recycler_view)
    MyRecyclerView myRecyclerView;

    private PromDetailAdapter mAdapter;
    /**
     * Members from the latest response. initViewMyRecyclerView pads this list with empty Join
     * placeholders up to promNumber, and SpacesItemDecoration reads its size to find the last
     * item.
     */
    private List<Join> joins;
    /**
     * Goods shown in the grid. A first-page response replaces it, and each later page is appended
     * to it.
     */
    private List<Item> list;
    private CommonGridViewAdapter adapter;
    /**
     * The running MainActivity, taken from the task manager. The "more groups" button uses it to
     * switch tabs.
     */
    private MainActivity mActivity;
    @Bind(R.id.lv_join_number)
    MyListView listView;
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_need)
    TextView tvNeed;
    @Bind(R.id.linear_need)
    LinearLayout linearLayoutNeed;
    @Bind(R.id.tv_need_bottom)
    TextView tvNeedBottom;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    /**
     * Content of the share popup. It is inflated again each time the popup opens.
     */
    private View mMenuView;
    @Bind(R.id.tv_full)
    TextView tvFull;
    @Bind(R.id.tv_free_single_rule)
    TextView tvFreeRule;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    /**
     * Rules text from the order, passed to FreeRuleDialog. It is null until a response has been
     * applied.
     */
    private String content;
    /**
     * Message code for countdown ticks. It must differ from 1 (first page), 2 (next page) and 5
     * (failure).
     */
    private static final int TIMER = 16;
    private Item goodsInfo;
    private String shareUrl;
    private String spec_key;
    private String prom;
    private Order order;

    /**
     * Next page for pageRun to request. It is set to 2 once the first page of goods arrives and
     * goes up by one per appended page.
     */
    private int pageNumber = 1;
    private String goods_id;
    private String store_id;
    @Bind(R.id.grid_view)
    GridView gridView;

    private String pagesize = "20";
    @Bind(R.id.swipe_target)
    ScrollView scrollView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.relative_bottom)
    RelativeLayout relativeLayoutBottom;

    /**
     * Members still missing, equal to promNumber minus the joiners that have a name. 0 means the
     * group is full, and onClick uses it to pick a branch.
     */
    private int need;
    /**
     * Group size, parsed from promInfo's goods_num.
     */
    private int promNumber;
    /**
     * End time in seconds since the epoch, compared with System.currentTimeMillis()/1000. While it
     * is 0 the countdown shows 00:00:00.
     */
    private long endTime = 0;
    private String order_id;
    /**
     * True until the first order is applied, so the spacing decoration is added only once. Each
     * added decoration would add its offsets again.
     */
    private boolean once = true;
    /**
     * Null when the response has no is_self; onClick then lets the user join. The toasts treat "1"
     * as the group leader and any other non-null value as a member who has already joined.
     */
    private String is_self;
    private String prom_id;
    private String invitation_num;
    /**
     * Invitation code returned by the server, shown and copied in the share popup. It is kept
     * apart from invitation_num, which comes from the launch intent.
     */
    private String mIinvitationNum;
    /**
     * Count of free places, kept as the server's string and parsed with Integer.parseInt. Null or
     * a value below 1 means no free place.
     */
    private String free;


    /**
     * Fires on every scroll of scrollView and starts load-more only when the content's bottom edge
     * has come into view.
     */
    ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        public void onScrollChanged() {
            if (scrollView.getChildAt(0).getHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                // 检查子 View 的高度 和 scrollY + 当前 ScrollView 的高度.
                // scrollY 包含顶部 padding 的值.
                // 如果 scrollY + 当前 ScrollView 的高度 不小于子 View 的高度，
                // 说明从顶部到底部滚动了和子 View 高度一样的距离
                // 所以说明 ScrollView 已经到达底部.
                boolean b = ViewCompat.canScrollVertically(scrollView, 1);
                // canScrollVertically with direction 1 is false only when no further downward
                // scroll is possible, so the height test alone cannot trigger load-more.
                if(!b){
                    swipeToLoadLayout.setLoadingMore(true);
                }

            }
        }
    };

    /**
     * setContentView must come before ButterKnife.bind so the views exist. The activity is
     * registered with the task manager before MainActivity is looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_prom);
        ActivityTaskManager.getInstance().putActivity(this);
        ButterKnife.bind(this);

        mActivity = (MainActivity) ActivityTaskManager.getInstance().getActivity(
                MainActivity.class);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);


        scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);


        initBack();
        scrollView.smoothScrollTo(0, 20);
        gridView.setFocusable(false);
        Intent intent = getIntent();

        order_id = intent.getStringExtra("order_id");
        invitation_num = intent.getStringExtra("invitation_num");
        // Nothing is fetched without an order id or an invitation code. The progress dialog is
        // created here, and MyHandler dismisses it on its first message.
        if (order_id != null || invitation_num != null) {
            initProgressDialog();
            progress.show();
            progress.setMessage("正在加载...");
            new Thread(run).start();
        }

    }

    /**
     * When the activity was opened from a push notification, XGPushManager returns the click
     * result. Its custom content is JSON parsed into ResultBean, and types "1" and "2" carry an
     * order id. Loading it overwrites any order_id that came from the intent.
     */
    @Override
    protected void onStart() {
        super.onStart();
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            String content = click.getCustomContent();
            ResultBean json = JsonUtil.getObject(content, ResultBean.class);
            if (json.getType().equals("2") || json.getType().equals("1")) {
                order_id = json.getId();
                initProgressDialog();
                progress.show();
                progress.setMessage("正在加载...");
                new Thread(run).start();
            }
        }
    }


    @OnClick({R.id.tv_more_prom, R.id.tv_need_bottom, R.id.iv_share, R.id.tv_free_single_rule, R.id.tv_group_introduce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showBottomPopupWin(view);
                break;
            case R.id.tv_free_single_rule:
                // content is whatever the last response set, so it is null if no order has loaded
                // yet.
                FreeRuleDialog freeRuleDialog = new FreeRuleDialog(this, content);
                freeRuleDialog.show();
                break;
            case R.id.tv_group_introduce:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "拼团介绍");
                intent2.putExtra("url", "http://shop.example/api/goods/get_prom_details");
                startActivity(intent2);
                break;

            case R.id.tv_more_prom:
                // Switches MainActivity to tab index 2 and closes every other activity so that tab
                // is on screen.
                mActivity.selectpage(2);
                ActivityTaskManager.getInstance().closeOtherAllActivity(MainActivity.class);
                break;
            // A user who is already in the group (is_self non-null) only gets a toast while places
            // remain, and nothing happens once the group is full. Otherwise the code navigates: a
            // full group opens the goods page so the user can start a new group.
            case R.id.tv_need_bottom:
                if (is_self != null) {
                    if (is_self.equals("1")) {
                        if (need > 0) {
                            showErrorToast("团长不能参加自己开的团！");
                        }
                    } else {
                        if (need > 0) {
                            showErrorToast("您已参团，请不要重复参加");
                        }
                    }
                } else {
                    Intent intent = new Intent();

                    if (need > 0) {
                        // The goods page with prom_id is used when the_raise is not "1" and no
                        // free place exists. Example: the_raise "0" and free null gives
                        // DetailPageActivity. The same order with free "2" gives DetailPayActivity
                        // with type "0" and num "1".
                        if (!order.getThe_raise().equals("1") && (free == null || Integer.parseInt(free) < 1)) {
                            intent.setClass(this, DetailPageActivity.class);
                            intent.putExtra("goods_id", goods_id);
                            intent.putExtra("prom_id", order_id);
                        } else {
                            intent.setClass(this, DetailPayActivity.class);
                            intent.putExtra("goods_id", goods_id);
                            intent.putExtra("store_id", store_id);
                            intent.putExtra("spec_key", spec_key);
                            intent.putExtra("type", "0");
                            intent.putExtra("order_id", order_id);
                            intent.putExtra("num", "1");

                        }
                    } else {
                        intent.setClass(this, DetailPageActivity.class);
                        intent.putExtra("goods_id", goods_id);

                    }

                    startActivity(intent);
                }

                break;
        }

    }

    // 显示底部分享面板
    public void showBottomPopupWin(View v) {
        // A new popup and view tree are built on each call, so the texts show the values stored by
        // the latest response.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_bottom_share_popupwindow, null);

        TextView tvNeed = (TextView) mMenuView.findViewById(R.id.tv_need_share);
        tvNeed.setText("" + need);

        // 微信好友
        LinearLayout linearWx = (LinearLayout) mMenuView.findViewById(R.id.linear_wx_share);
        linearWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every platform button shares the same data: the goods remark as text, the goods
                // name as title, and shareUrl as target. It all comes from the last applied order,
                // so goodsInfo must already be set.
                getShare(DetailPromActivity.this, goodsInfo.getGoods_remark(), goodsInfo.getGoods_name(), shareUrl, SHARE_MEDIA.WEIXIN);
            }
        });

        LinearLayout linearFriendsCircle = (LinearLayout) mMenuView.findViewById(R.id.linear_friends_circle_share);
        linearFriendsCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShare(DetailPromActivity.this, goodsInfo.getGoods_remark(), goodsInfo.getGoods_name(), shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        LinearLayout linearQQFriends = (LinearLayout) mMenuView.findViewById(R.id.linear_qq_friends);
        linearQQFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShare(DetailPromActivity.this, goodsInfo.getGoods_remark(), goodsInfo.getGoods_name(), shareUrl, SHARE_MEDIA.QQ);
            }
        });
        LinearLayout linearQQZone = (LinearLayout) mMenuView.findViewById(R.id.linear_qq_zone);
        linearQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShare(DetailPromActivity.this, goodsInfo.getGoods_remark(), goodsInfo.getGoods_name(), shareUrl, SHARE_MEDIA.QZONE);
            }
        });
        LinearLayout linearXL = (LinearLayout) mMenuView.findViewById(R.id.linear__xl_share);
        linearXL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShare(DetailPromActivity.this, goodsInfo.getGoods_remark(), goodsInfo.getGoods_name(), shareUrl, SHARE_MEDIA.SINA);
            }
        });

        Button btnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel_share);
        final TextView tvJoinCode = (TextView) mMenuView.findViewById(R.id.tv_join_code);
        tvJoinCode.setText(mIinvitationNum);
        Button btnCopy = (Button) mMenuView.findViewById(R.id.btn_copy);
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tvJoinCode.getText().toString());
                showSuccessTips("复制成功");
            }
        });
        //创建SelectPicPopupWindow
        final SelectPicPopupWindow menuWindow = new SelectPicPopupWindow(this, mMenuView);
        //设置SelectPicPopupWindow弹出窗体动画效果
        menuWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        // Dims the activity's window to 40% while the popup is open. poponDismissListener sets it
        // back to 1 on dismiss, including dismiss through the cancel button.
        backgroundAlpha(0.4f);
        ColorDrawable dw = new ColorDrawable(0);
        menuWindow.setBackgroundDrawable(dw);

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 监听关闭事件

        menuWindow.setOnDismissListener(new poponDismissListener());


        //取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });
        // The popup covers the whole screen and is anchored to the bottom, so the share panel
        // slides up from the bottom edge.
        menuWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        menuWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow显示位置（从底部弹出）
        menuWindow.showAtLocation(ivShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results from the sharing apps back to UMShareAPI so its share flow can finish
        // when the user returns here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Window alpha ranges from 0 (transparent) to 1 (opaque). It only takes effect when
     * setAttributes is called again with the changed params.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Restores full opacity when the share popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * 分享商品到指定平台
     */
    public void getShare(final BaseActivity context, String content, String
            title, String url, SHARE_MEDIA platform) {

        // The share image is the goods' original image address, wrapped in UMImage. The callback
        // methods are empty, so success, failure and cancel all leave the screen as it is.
        UMImage image = new UMImage(context, goodsInfo.getOriginal_img());
        new ShareAction(context).setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        }).withTitle(title)
                .withText(content)
                .withTargetUrl(url)
                .withMedia(image)
                .share();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears the refresh and load-more indicators so they are not still showing when the user
        // comes back.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    /**
     * Requests page 1 off the main thread and prefers order_id over invitation_num. Any exception
     * or a null parse ends in message 5; success posts the response as message 1.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            DetailOrderResponse response = null;
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                if (order_id != null) {
                    map.put("order_id", order_id);
                } else {
                    map.put("invitation_num", invitation_num);
                }
                map.put("user_id", getUser_2().getUser_id());
                map.put("pagesize", pagesize);
                map.put("page", "1");
                String data = HttpUtil.getData(map);
                // Blocking network call, which is why this runs on a separate Thread rather than
                // in the handler.
                String res = HttpUtil.postMsg(data, "http://203.0.113.10/api/user/getPromDetail");
                response = JsonParser.getDetailOrderResponse(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(1, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Same request as run, but for pageNumber, and it posts message 2. Unlike run, invitation_num
     * wins when both keys are set. If neither is set, the map carries no id at all.
     */
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            DetailOrderResponse response = null;
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                if (order_id != null && invitation_num == null) {
                    map.put("order_id", order_id);
                } else if (invitation_num != null) {
                    map.put("invitation_num", invitation_num);
                }
                map.put("user_id", getUser_2().getUser_id());
                map.put("pagesize", pagesize);
                map.put("page", pageNumber + "");
                String data = HttpUtil.getData(map);
                String res = HttpUtil.postMsg(data, "http://203.0.113.10/api/user/getPromDetail");
                response = JsonParser.getDetailOrderResponse(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(2, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * A refresh reloads page 1 through run, so the order section and the first page of goods are
     * both rebuilt.
     */
    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onLoadMore() {
        new Thread(pageRun).start();
    }

    /**
     * The click listener reads the same list object the adapter shows. Items appended later
     * through message 2 therefore open the right goods id.
     */
    private void initViewGoods(final List<Item> list) {
        adapter = new CommonGridViewAdapter(this, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(DetailPromActivity.this,
                        DetailPageActivity.class);
                intent.putExtra("goods_id", list.get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Example: free "3" and goods_num "5" give "5人团免3" and show the rule link. A free value of "0"
     * or null gives "5人团" and hides the link.
     */
    private void initViewGoodsInfo(Item goodsInfo, Order.PromInfo promInfo, Order order) {
        Picasso.with(this).load(goodsInfo.getOriginal_img()).into(ivPhoto);
        tvGoodsName.setText(goodsInfo.getGoods_name());
        if (free != null) {
            int freeNumber = Integer.parseInt(free);
            if (freeNumber >= 1) {
                tvProm.setText(promInfo.getGoods_num() + "人团免" + freeNumber);
                tvFreeRule.setVisibility(View.VISIBLE);
            } else {
                tvProm.setText(promInfo.getGoods_num() + "人团");
                tvFreeRule.setVisibility(View.GONE);
            }
        } else {
            tvProm.setText(promInfo.getGoods_num() + "人团");
            tvFreeRule.setVisibility(View.GONE);
        }
        tvPromPrice.setText("￥" + order.getOrder_amount());
    }

    /**
     * Builds a horizontal member strip and replaces mAdapter on each call. It needs joins and
     * promNumber from the current response.
     */
    private void initViewMyRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        // 不足成团人数时用空位补齐
        if (joins.size() < promNumber) {
            int n = promNumber - joins.size();
            while (n > 0) {
                Join join = new Join();
                joins.add(join);
                n--;
            }
        }
        mAdapter = new PromDetailAdapter(this, joins);

        // 添加自定义分割线
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.view_padding);
        // Without this check every refresh would add another SpacesItemDecoration and widen the
        // gaps.
        if (once) {
            myRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        }
        myRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Example with space 10: the first item gets 20 on the left and 10 on the right, middle items
     * get 10 on the right, and the last gets 20 on the right. The last index comes from
     * joins.size(), placeholders included.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            if (parent.getChildPosition(view) == 0) {
                outRect.left = space * 2;
                outRect.right = space;
            } else if (parent.getChildPosition(view) == joins.size() - 1) {
                outRect.right = space * 2;
            } else {
                outRect.right = space;
            }

        }
    }

    /**
     * times is in seconds since the epoch. Example: 3725 seconds left shows 01:02:05. Hours are
     * not wrapped at 24, so 90000 seconds shows hour "25". A full group (need 0) swaps the timer
     * row for the end label before the digits are written.
     */
    public void updateTextView(long times) {
        if (need == 0) {
            tvEnd.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.GONE);
        }
        String str_hour, str_minute, str_second;
        long time_hour, time_minute, time_second;
        long time_left;
        long curtimes=System.currentTimeMillis() / 1000;
        time_left = times - curtimes;
        // An end time already passed, or an end time of 0, shows all zeros rather than negative
        // values.
        if (time_left <= 0) {
            tvHour.setText("00");
            tvMinute.setText("00");
            tvSecond.setText("00");
        } else {
            time_second = time_left % 60;
            if (time_second < 10)
                str_second = "0" + time_second;
            else
                str_second = time_second + "";

            time_minute = time_left % 3600 / 60;
            if (time_minute < 10)
                str_minute = "0" + time_minute;
            else
                str_minute = time_minute + "";

            time_hour = time_left / 3600;
            if (time_hour < 10)
                str_hour = "0" + time_hour;
            else
                str_hour = time_hour + "";

            tvHour.setText(str_hour);
            tvMinute.setText(str_minute);
            tvSecond.setText(str_second);
        }
    }

    /**
     * Created as a field while the activity is being constructed on the main thread. Its messages,
     * including those sent from the loader threads, are therefore handled on the main thread.
     */
    private MyHandler handler = new MyHandler(this);

    private class MyHandler extends Handler {

        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }


        @Override
        public void handleMessage(Message msg) {
            // ButterKnife.unbind in onDestroy nulls swipeToLoadLayout. A response that arrives
            // after that is dropped here rather than touching released views.
            if (swipeToLoadLayout == null) {
                return;
            }
            // Dismissed on every message, countdown ticks included, so the dialog closes whichever
            // result comes first.
            progress.dismiss();
            switch (msg.what) {
                case 1:
                    swipeToLoadLayout.setRefreshing(false);
                    DetailOrderResponse response = (DetailOrderResponse) msg.obj;
                    if (response.isSuccess()) {
                        // Without a result or isGroup, no view is shown or changed.
                        if (response.getResult() != null && response.getResult().getIsGroup() != null) {
                            scrollView.setVisibility(View.VISIBLE);
                            relativeLayoutBottom.setVisibility(View.VISIBLE);
                            if (response.getResult().getIsGroup().getOrder() != null) {
                                // These fields are cached for onClick, the share popup and paging.
                                // order_id is replaced by the server's id, so later refreshes
                                // request by order id.
                                order = response.getResult().getIsGroup().getOrder();
                                order_id = response.getResult().getIsGroup().getOrder().getOrder_id();
                                content = response.getResult().getIsGroup().getOrder().getRules().getText();
                                goodsInfo = response.getResult().getIsGroup().getOrder().getGoodsInfo();
                                shareUrl = response.getResult().getIsGroup().getOrder().getShare_url();
                                free = response.getResult().getIsGroup().getOrder().getFree();
                                Order.PromInfo promInfo = response.getResult().getIsGroup().getOrder().getPromInfo();
                                initViewGoodsInfo(goodsInfo, promInfo, response.getResult().getIsGroup().getOrder());
                                goods_id = goodsInfo.getGoods_id();
                                store_id = goodsInfo.getStore().getId();
                                spec_key = response.getResult().getIsGroup().getOrder().getSpec_key().getSpec_key();
                                prom = promInfo.getGoods_num();
                                prom_id = promInfo.getId();
                                mIinvitationNum = response.getResult().getIsGroup().getOrder().getInvitation_num();
                                // Removing pending ticks first keeps a single countdown chain.
                                // Each refresh would otherwise start another chain and redraw
                                // several times a second.
                                handler.removeMessages(TIMER);
                                handler.sendEmptyMessage(TIMER);
                                joins = promInfo.getJoin_num();
                                // Only joiners with a name are counted and listed, and their
                                // fields are copied into new Join objects. joins keeps every entry
                                // for the member strip.
                                List<Join> list = new ArrayList<Join>();
                                for (int i = 0; i < joins.size(); i++) {
                                    Join join = new Join();
                                    Join joinSingle = joins.get(i);
                                    if (joinSingle.getName() != null) {
                                        join.setUser_id(joinSingle.getUser_id());
                                        join.setHead_pic(joinSingle.getHead_pic());
                                        join.setAddtime(joinSingle.getAddtime());
                                        join.setName(joinSingle.getName());
                                        join.setIs_free(joinSingle.getIs_free());
                                        list.add(join);
                                    }

                                }
                                // Example: goods_num "5" with 3 named joiners gives need 2.
                                promNumber = Integer.parseInt(promInfo.getGoods_num());
                                need = promNumber - list.size();
                                tvNeed.setText(need + "");
                                listView.setAdapter(new JoinNumberListViewAdapter(DetailPromActivity.this, list));
                                setPullLvHeight(listView);
                                // Must come after promNumber is set, since the placeholder padding
                                // depends on it.
                                initViewMyRecyclerView();
                                once = false;

                                // If end_time is absent, endTime keeps the previous value (0 on
                                // first load).
                                if (promInfo.getEnd_time() != null) {
                                    endTime = Long.parseLong(promInfo.getEnd_time());
                                }

                                is_self = promInfo.getIs_self();
                                if (is_self != null) {
                                    String id = response.getResult().getIsGroup().getOrder().getProm_id();
                                    String url = "http://shop.example/api/goods/zhuanpan/id/" + id;

                                    if (is_self.equals("1")) {
                                        if (list.size() < promNumber) {
                                            tvNeedBottom.setText("还差" + (promNumber - list.size()) + "人拼团成功");
                                        } else {
                                            tvNeedBottom.setText("拼团成功");
                                            linearLayoutNeed.setVisibility(View.GONE);
                                            tvFull.setVisibility(View.VISIBLE);
                                            tvFull.setText("拼团成功");

                                            //拼团成功30秒内打开时跳转到看谁免单页面
                                            long timeDif = promInfo.getSuccessful_time() == null ? Long.MAX_VALUE : System.currentTimeMillis() / 1000 - Integer.parseInt(promInfo.getSuccessful_time());
                                            if (timeDif < 30 && free != null && Integer.parseInt(response.getResult().getIsGroup().getOrder().getFree()) > 0) {
                                                Intent intent = new Intent(DetailPromActivity.this, WebViewActivity.class);
                                                intent.putExtra("url", url);
                                                intent.putExtra("title", "看谁免单");
                                                startActivity(intent);
                                            }
                                        }
                                    } else {
                                        if (list.size() < promNumber) {
                                            tvNeedBottom.setText("还差" + (promNumber - list.size()) + "人拼团成功");
                                        } else {
                                            tvNeedBottom.setText("拼团成功");
                                            linearLayoutNeed.setVisibility(View.GONE);
                                            tvFull.setVisibility(View.VISIBLE);
                                            tvFull.setText("拼团成功");

                                            //拼团成功30秒内打开时跳转到看谁免单页面
                                            long timeDif = promInfo.getSuccessful_time() == null ? Long.MAX_VALUE : System.currentTimeMillis() / 1000 - Integer.parseInt(promInfo.getSuccessful_time());
                                            if (timeDif < 30 && free != null && Integer.parseInt(response.getResult().getIsGroup().getOrder().getFree()) > 0) {
                                                Intent intent = new Intent(DetailPromActivity.this, WebViewActivity.class);
                                                intent.putExtra("url", url);
                                                intent.putExtra("title", "看谁免单");
                                                startActivity(intent);
                                            }
                                        }

                                    }
                                } else {
                                    // The user is not in this group: an open group offers to join,
                                    // and a full one offers to start a new group.
                                    if (list.size() < promNumber) {
                                        tvNeedBottom.setText("我要参团");
                                    } else {
                                        tvNeedBottom.setText("我也开个团");
                                        linearLayoutNeed.setVisibility(View.GONE);
                                        tvFull.setVisibility(View.VISIBLE);
                                    }

                                }

                            }
                            // First page of goods. The next load-more asks for page 2.
                            if (response.getResult().getIsGroup().getGoods() != null && response.getResult().getIsGroup().getGoods().getItems() != null) {
                                list = response.getResult().getIsGroup().getGoods().getItems();
                                initViewGoods(list);
                                pageNumber = 2;
                            }
                        }

                    } else {
                        showErrorToast(response.getMsg());
                    }
                    break;
                // Each tick schedules the next one a second later, so the loop runs until
                // onDestroy clears the handler's messages.
                case TIMER:
                    updateTextView(endTime);
                    this.sendEmptyMessageDelayed(TIMER, 1000);
                    break;
                case 2:
                    swipeToLoadLayout.setLoadingMore(false);

                    DetailOrderResponse pageResponse = (DetailOrderResponse) msg.obj;
                    if (pageResponse.isSuccess()) {
                        List<Item> tempList = pageResponse.getResult().getIsGroup().getGoods().getItems();
                        // If the first response had no goods, the grid gets its adapter here over
                        // a new empty list before items are appended.
                        if (list == null) {
                            list = new ArrayList<Item>();
                            initViewGoods(list);
                        }
                        list.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        pageNumber++;
                    } else {
                        showErrorToast(pageResponse.getMsg());

                    }
                    break;
                // Message 5 and any other code land here. A load by invitation code reports a
                // wrong code rather than the generic error.
                default:
                    if (invitation_num != null) {
                        showErrorToast("参团码错误");
                    } else {
                        showErrorToast();
                    }
                    break;
            }
        }
    }

    /**
     * The handler is cleared before unbind so no pending tick writes to views after they are
     * released. unbind nulls the fields that handleMessage checks.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        progress.dismiss();
        super.onDestroy();
    }


}
