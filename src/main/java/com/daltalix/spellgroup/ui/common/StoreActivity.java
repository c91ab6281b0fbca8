/*
 * Shows one store's page: its header details, coupons that can be claimed, running group deals and
 * a paged, sortable goods grid, plus title-bar actions for sharing, chatting and following the
 * store. initView reads the store id from the intent, and initData starts the store detail, coupon
 * and first goods-page requests from a worker thread. Each network result is saved in a field and,
 * for the first load, handed to mHandler as a message whose code picks the UI method to run; a
 * successful store detail request also chains the group-list request. After that, the scroll
 * listener fades the title bar and pages in more goods, tab changes on mTitleCheck re-query the
 * first page with a sort, and onDestroy clears pending messages.
 */
package com.daltalix.spellgroup.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.HorizontalListViewAdapter.HorGroupAdapter;
import com.daltalix.spellgroup.adapter.home.HomeCouponAdapter;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.model.base.HomeCouponModel;
import com.daltalix.spellgroup.model.coupon.StoreCouponModel;
import com.daltalix.spellgroup.model.good.StoreGoupListModel;
import com.daltalix.spellgroup.model.good.StoreInfoModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.ui.my.order.PromListActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.BitmapUtil;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.ShareUtil;
import com.daltalix.spellgroup.view.listView.HorizontalListView;
import com.daltalix.spellgroup.view.MyGridView;
import com.daltalix.spellgroup.view.SegmentButton;
import com.daltalix.spellgroup.view.TitleView;
import com.daltalix.spellgroup.view.hor.HorScrollViewCopy;
import com.umeng.socialize.UMShareAPI;
import com.wkp.sticklayout_lib.widget.StickLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.http.message.BasicNameValuePair;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

public class StoreActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Message codes for mHandler, one per first-load result. Code 4 is used as a literal for the
     * group-list refresh tick and must stay distinct from these.
     */
    private static final int STORE_COUPON = 0;

    private static final int STORE_INFO = 1;

    private static final int GOODS_LIST = 2;

    private static final int STORE_GOUP = 3;

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;


    @Bind(R.id.ll_store_title)
    LinearLayout mLlStoreTitle;

    @Bind(R.id.sb_distance)
    SegmentButton mSbDistance;

    @Bind(R.id.tv_store_title)
    TextView mTvStoreTitle;

    @Bind(R.id.rl_store_group)
    RelativeLayout mRlStoreGroup;
    @Bind(R.id.hlv_store_group)
    HorizontalListView mHlvStoreGroup;
    @Bind(R.id.iv_store_title)
    ImageView mIvStoreTitle;
    @Bind(R.id.rl_group_tip)
    RelativeLayout mRlGroupTip;
    private GoodsGridViewGoodsAdapter mGoodsGridViewGoodsAdapter;
    @Bind(R.id.iv_right2)
    ImageView mIvRight2;

    @Bind(R.id.iv_shop_head)
    ImageView mIvShopHead;

    @Bind(R.id.ll_head)
    LinearLayout mLlHead;

    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;

    @Bind(R.id.tv_store_sales)
    TextView mTvStoreSales;

    @Bind(R.id.header_gridview)
    MyGridView mHeaderGridview;

    @Bind(R.id.ll_price)
    LinearLayout mLlPrice;

    @Bind(R.id.sl)
    StickLayout mSl;
    @Bind(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @Bind(R.id.hlv_coupon)
    GridView mHlvCoupon;


    @Bind(R.id.relative)
    RelativeLayout mRelative;

    private HorGroupAdapter mHorGroupAdapter;

    private HomeCouponAdapter mHorCouponCardAdapter;
    private List<BaseGoodsModle> mGoodsModles;

    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.ll_collect)
    LinearLayout mLlCollect;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.ll_contact)
    LinearLayout mLlContact;
    @Bind(R.id.tv_collect)
    TextView mTvCollect;
    @Bind(R.id.view_lines)
    View mViewLines;
    @Bind(R.id.status_bar)
    View mStatusBar;
    private int mScreenHeigth;
    @Bind(R.id.sc)
    HorScrollViewCopy mSc;

    /**
     * pagenumber is the next page that getLoadMore asks for: each refresh resets it to 2 and each
     * successful load-more increments it.
     */
    private int pagesize = 30;
    private int pagenumber = 1;
    private String is_desc_price = "0";
    private String is_desc_sales = "is_desc_sales";
    private String sales_type = "0";
    private String hot_type;

    @Bind(R.id.iv_left)
    ImageView mIvLeft;

    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.title_check)
    TitleView mTitleCheck;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    /**
     * mIsDfualt and mIndex hold the last tab choice from mTitleCheck; getRefresh and getLoadMore
     * turn them into sort parameters.
     */
    private boolean mIsDfualt;
    private int mIndex = 0;
    //获取商家传递过来的id
    private String storeId;
    /**
     * Results of the first-load requests. Each is written in a request callback and read later by
     * the matching init method, so those methods assume it is already set.
     */
    private StoreCouponModel.ResultBean mCouponModels;
    private StoreInfoModel.ResultBean mStoreInfo;
    /**
     * Gate for pagination: it is set from total_page after each page loads and cleared while a
     * load-more request is in flight.
     */
    private boolean mIsLoadMore = false;
    private GoodList.ResultBean mGoodList;
    private int mGoodNum;
    private String is_hot;
    /**
     * mGoupList backs the group adapter and only grows; mGoupList1 is the latest server list, and
     * the item click handler indexes into it.
     */
    private List<StoreGoupListModel.ResultBean.ListBean> mGoupList = new ArrayList<>();
    private List<HomeCouponModel> mCouponModels1;
    /**
     * Set by getRefresh to whether the last refresh was the unsorted first load. getLoadMore then
     * leaves out sort parameters, so later pages follow the first page's order.
     */
    private boolean mIsfirst;
    private List<StoreGoupListModel.ResultBean.ListBean> mGoupList1;
    private int item = 0;

    /**
     * Starts the store detail, coupon and default goods requests. initData runs this on a new
     * thread, so each first-load result reaches the UI through an mHandler message.
     */
    private Runnable run = () -> {
        getStoreDetial();
        initDatas();
        getRefresh(true);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // Binding must happen before initAdapter, because initAdapter dereferences mHlvCoupon and
        // mHeaderGridview.
        ButterKnife.bind(this);
        initAdapter();
    }


    //适配器绑定
    private void initAdapter() {
        // Creates the empty backing lists shared with the adapters. Later code fills these same
        // list objects and calls notifyDataSetChanged, so they must not be replaced. The coupon
        // adapter is attached to its grid only when coupons arrive.
        mHlvCoupon.setFocusable(false);
        mCouponModels1 = new ArrayList<>();
        mGoodsModles = new ArrayList<>();

        mHorCouponCardAdapter = new HomeCouponAdapter(this, mCouponModels1);
        mGoodsGridViewGoodsAdapter = new GoodsGridViewGoodsAdapter(mContext, mGoodsModles);
        mHeaderGridview.setAdapter(mGoodsGridViewGoodsAdapter);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenHeigth = dm.heightPixels;
    }

    /**
     * One handler for the five clickable views, chosen by id. Contact and follow need a login and
     * loaded store detail, and do nothing otherwise; the group tip opens the store's deal list by
     * storeId.
     */
    @OnClick({R.id.iv_right, R.id.ll_contact, R.id.ll_collect, R.id.rl_group_tip, R.id.iv_right2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                shareUM(v);
                break;
            case R.id.ll_contact:
                if (checkLogined() && mStoreInfo != null) {
                    //联系商家,判断是否登陆了，然后跳转到聊天页面
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    Store storeInstance = new Store();
                    storeInstance.setMobile(mStoreInfo.getMobile());
                    storeInstance.setStore_logo(mStoreInfo.getStore_logo());
                    storeInstance.setStore_name(mStoreInfo.getStore_name());
                    storeInstance.setIntroduce(mStoreInfo.getIntroduce());
                    storeInstance.setId(mStoreInfo.getStore_id());
                    bundle.putSerializable("store", storeInstance);
                    intent.putExtras(bundle);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }

                break;
            case R.id.ll_collect:
                //已登陆的情况下：未收藏则收藏，已经收藏了则是取消收藏
                if (checkLogined() && mStoreInfo != null) {
                    // is_store_coller 1 means the store is already followed. In that case
                    // setStoreColler sends the cancel request; otherwise cancelStoreColler sends
                    // the add request.
                    if (mStoreInfo.getIs_store_coller() == 1) {
                        setStoreColler();
                    } else {
                        cancelStoreColler();
                    }
                }
                break;
            case R.id.rl_group_tip:
                //跳到当前店铺正在拼团的展示界面
                Intent intent = new Intent(mContext, PromListActivity.class);
                intent.putExtra("id", storeId);
                startActivity(intent);
                break;
            case R.id.iv_right2:
                //关闭除首页外的所有页面
                Stack<Activity> allActivity = ActivityPageManager.getInstance().getAllActivity();
                for (int i = 0; i < allActivity.size(); i++) {
                    if (!allActivity.get(i).getLocalClassName().equals("ui.MainActivity")) {
                        allActivity.get(i).finish();
                    }
                }
                MainActivity activity = (MainActivity) ActivityPageManager.getInstance().getActivity(MainActivity.class);
                break;
        }
    }


    /**
     * Reads the store id and title from the intent, sets up the back button, starts loading and
     * registers listeners. The store title strip is made visible but fully transparent so the
     * scroll listener can fade it in; the distance segment button is hidden.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void initView() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        storeId = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        setTitle(title);
        initVisibilityBack(0);
        initBack();
        initApi();
        initData();
        initListenings();
        mSbDistance.setVisibility(View.GONE);
        mLlStoreTitle.setVisibility(View.VISIBLE);
        mLlStoreTitle.setAlpha(0);
    }

    /**
     * Registers the scroll, tab and group-item listeners. mHeight of 500 is the scroll distance in
     * pixels over which the title strip fades in.
     */
    private void initListenings() {
        int mHeight = 500;
        Log.i("wxk", "" + mHeight);
        //根据滚动距离渐变标题栏，接近底部时加载更多
        mSl.setOnScrollChangeListener((v, currentView, position, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The load-more threshold is the grid's measured height minus 4000. For a 6000 px
            // grid, more goods load once scrollY passes 2000. If the grid is shorter than 4000 px
            // the threshold is negative, so any scroll triggers a load while mIsLoadMore is true.
            int height = mHeaderGridview.getMeasuredHeight() - 4000;
            // Alpha stays 0 up to 250, then rises linearly to 1 at 500: scrollY 375 gives (375 -
            // 250) / 250 = 0.5.
            if (scrollY <= mHeight / 2) {
                mLlStoreTitle.setAlpha(0);
            } else if (scrollY > mHeight / 2 && scrollY <= mHeight) {
                float scale = ((float) (scrollY - mHeight / 2)) / (mHeight / 2);
                //toolBar的透明度
                mLlStoreTitle.setAlpha(scale);
            } else {
                mLlStoreTitle.setAlpha(1);
            }

            if (scrollY > height && mIsLoadMore) {
                // Cleared before the request so that further scroll events cannot fire a second
                // load for the same page.
                mIsLoadMore = false;
                getLoadMore();
            }
        });

        mTitleCheck.setitemCheckListening(new TitleView.OnItemCheckListen() {
            @Override
            public void checkIndex(int position, boolean isDefault) {
                //首先滚到grideview的位置
                mSl.scrollToView(mHeaderGridview);
                mIsDfualt = isDefault;
                mIndex = position;
                getRefresh(false);
            }
        });
        mHlvStoreGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                //点击之后跳转到拼团详情
                Intent intent = new Intent(mContext, GroupDetialActivity.class);
                // Looks the deal up by position in mGoupList1, the last fetched list, rather than
                // in the adapter's accumulated mGoupList.
                intent.putExtra("prom_id", mGoupList1.get(i).getGroup_id());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Runs the request starters on a new thread, so this returns at once with the loading
        // dialog showing.
        showLoadingDialog();
        new Thread(run).start();
    }

    /**
     * Reached through STORE_GOUP. When there are deals, it shows the group section, appends them
     * to mGoupList, attaches a fresh adapter and starts the one-second refresh tick. A null or
     * empty list hides the tip, the section and its divider.
     */
    private void initGroup() {
        if (mGoupList1 != null && !mGoupList1.isEmpty()) {
            //如果不为空，则进行展示
            mRlGroupTip.setVisibility(View.VISIBLE);
            mRlStoreGroup.setVisibility(View.VISIBLE);
            mGoupList.addAll(mGoupList1);
            mHorGroupAdapter = new HorGroupAdapter(mContext, mGoupList);
            mHlvStoreGroup.setAdapter(mHorGroupAdapter);
            // Starts the tick handled as code 4 in mHandler, which redraws the group list every
            // second until onDestroy clears messages.
            mHandler.sendEmptyMessageDelayed(4, 1000);
            mViewLines.setVisibility(View.VISIBLE);
        } else {
            mRlGroupTip.setVisibility(View.GONE);
            mRlStoreGroup.setVisibility(View.GONE);
            mViewLines.setVisibility(View.GONE);
        }

    }

    /**
     * Needs mStoreInfo set, which holds because STORE_INFO is posted only after it is assigned.
     * Each part is filled only when its value is non-null, so missing values keep the layout's
     * defaults.
     */
    private void initStoreInfo() {
        //店铺头像、名字、销量
        if (mStoreInfo.getStore_logo() != null) {
            GildeUtils.loadImage(mStoreInfo.getStore_logo(), mContext, mIvShopHead, DiskCacheStrategy.ALL);
            GildeUtils.loadImage(mStoreInfo.getStore_logo(), mContext, mIvStoreTitle, DiskCacheStrategy.ALL);
        }
        if (mStoreInfo.getStore_name() != null) {
            mTvStoreName.setText(mStoreInfo.getStore_name());
            mTvStoreTitle.setText(mStoreInfo.getStore_name());
        }
        if (mStoreInfo.getSales() != null) {
            mTvStoreSales.setText("已拼：" + mStoreInfo.getSales() + "件");
        }
        initColler();
    }

    /**
     * Follow state 1 shows the followed label and icon; any other value, or a null store, shows
     * the follow prompt.
     */
    private void initColler() {
        if (mStoreInfo != null && mStoreInfo.getIs_store_coller() == 1) {
            mTvCollect.setText("已收藏");
            mIvCollect.setImageResource(R.mipmap.icon_goos_collected);
        } else {
            mTvCollect.setText("收藏");
            mIvCollect.setImageResource(R.mipmap.icon_goods_collect);
        }
    }

    /**
     * Needs mCouponModels set. Appends the merchant coupons, attaches the adapter and a
     * claim-on-tap listener, then widens the grid to fit them; no coupons hides the section.
     */
    private void initCouponList() {
        //优惠券
        if (mCouponModels.getMerchant() != null && mCouponModels.getMerchant().size() > 0) {
            mCouponModels1.addAll(mCouponModels.getMerchant());
            mHlvCoupon.setAdapter(mHorCouponCardAdapter);
            mHlvCoupon.setOnItemClickListener((parent, view, i, id) -> getCoupon(mCouponModels1.get(i).getCoupon_id(), i));
            setHorizontalGridView(mCouponModels1.size(), mHlvCoupon);
            mRlCoupon.setVisibility(View.VISIBLE);
        } else {
            mRlCoupon.setVisibility(View.GONE);
        }
    }

    //按条目数设置横向GridView的宽度和列数
    private void setHorizontalGridView(int itemCount, GridView gridView) {
        // Scales a 332-unit item from a 750-unit-wide design to the screen and lays all items in
        // one row. On a 1080 px screen, maps = 1.44 and the item width is 478.08; three items give
        // a grid 1434 px wide with three 478 px columns.
        int size = itemCount;
        int width = BitmapUtil.getScreenWidth(mContext);
        float maps = width / 750f;
        float itemwidth = 332 * maps;


        // The cast truncates after multiplying, so the total width can differ by a pixel from
        // itemCount columns of the truncated width.
        int _2itemw = (int) (size * itemwidth);
        int _1itemw = (int) (itemwidth);
        // gridView的布局参数
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                _2itemw, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(gridParams);
        gridView.setColumnWidth(_1itemw);
        gridView.setHorizontalSpacing(0);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
    }

    private void initGoodsListAdapter() {
        // Replaces the grid contents with the first page, in the same list the adapter holds. The
        // click listener reads mGoodsModles at tap time, so items added later by getLoadMore
        // resolve too.
        mGoodsModles.clear();
        mGoodsModles.addAll(mGoodList.getList());
        mGoodsGridViewGoodsAdapter.notifyDataSetChanged();
        mHeaderGridview.setOnItemClickListener((adapterView, view, i, id) ->
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mGoodsModles.get(i).getGoods_id())));
    }

    //请求数据的过程
    private void initDatas() {
        // Coupon request. The token read from SPUtils defaults to an empty string when none is
        // stored, and it is sent either way.
        Map<String, String> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("token", (String) SPUtils.get(mContext, "token",""));
        Subscription subscription = mApiWrapper.getStoreCoupon(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<StoreCouponModel>>() {
                    @Override
                    public void onNext(BasicReponse<StoreCouponModel> response) {
                        // Only stores the result; the UI work runs when mHandler handles
                        // STORE_COUPON.
                        mCouponModels = response.getData().getResult();
                        mHandler.sendEmptyMessageDelayed(STORE_COUPON, 0);
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        showToast(mBaseReponse.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void getStoreDetial() {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", storeId);
        // Unlike the other requests, the token is added only when a non-empty one is stored.
        if (((String) SPUtils.get(mContext, "token","")) != null && !TextUtils.isEmpty((String) SPUtils.get(mContext, "token",""))) {
            map.put("token", (String) SPUtils.get(mContext, "token",""));
        }
        Subscription subscription = mApiWrapper.getStoreDetial(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<StoreInfoModel>>() {
                    @Override
                    public void onNext(BasicReponse<StoreInfoModel> response) {
                        mStoreInfo = response.getData().getResult();
                        mHandler.sendEmptyMessageDelayed(STORE_INFO, 0);
                        // The group list is requested only after store detail succeeds; if detail
                        // fails, the group section is never filled.
                        getPromList();
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        showToast(mBaseReponse.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void getPromList() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token",""));
        data.put("store_id", storeId);
        Subscription subscription = mApiWrapper.getStoreGroupList(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<StoreGoupListModel>>() {
                    @Override
                    public void onNext(BasicReponse<StoreGoupListModel> goodsDetailsBasicReponse) {
                        mGoupList1 = goodsDetailsBasicReponse.getData().getResult().getList();
                        mHandler.sendEmptyMessageDelayed(STORE_GOUP, 0);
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
     * Sends the add-follow request; on success it marks the store as followed and redraws the
     * follow button.
     */
    private void cancelStoreColler() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token",""));
        data.put("store_id", storeId);
        Subscription subscription = mApiWrapper.addStoreCollect(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse goodsDetailsBasicReponse) {
                        showToast("收藏成功");
                        mStoreInfo.setIs_store_coller(1);
                        initColler();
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
     * Sends the cancel-follow request; on success it clears the follow flag and redraws the
     * button.
     */
    private void setStoreColler() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token",""));
        data.put("store_id", storeId);
        Subscription subscription = mApiWrapper.cancelStoreCollect(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse goodsDetailsBasicReponse) {
                        showToast("取消收藏");
                        mStoreInfo.setIs_store_coller(0);
                        initColler();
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
     * Bound to the main thread's looper, since the no-argument Handler takes the looper of the
     * thread that constructs the activity. Codes 0 to 3 call the matching init method; code 4
     * re-posts itself every 1000 ms while a group adapter exists.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STORE_COUPON:
                    //初始化优惠券
                    initCouponList();
                    break;
                case STORE_INFO:
                    //初始化店铺信息
                    initStoreInfo();
                    break;
                case STORE_GOUP:
                    //店铺拼团列表请求完成，开始加载拼团列表
                    initGroup();
                    break;
                case GOODS_LIST:
                    initGoodsListAdapter();
                    break;
                case 4:
                    //每秒刷新一次拼团列表
                    Log.i("wxk_case", "4");
                    if (mHorGroupAdapter != null) {
                        mHorGroupAdapter.notifyDataSetChanged();
                        mHandler.sendEmptyMessageDelayed(4, 1000);
                    }
                    break;
            }
        }
    };


    //头部刷新
    private void getRefresh(boolean isDefualt) {
        // Loads page 1. When isDefualt is true (the first load), no sort parameters are sent and
        // the result goes through mHandler after 300 ms. When it is false, mIndex and mIsDfualt
        // set the sort and the grid refreshes at once.
        mIsfirst = isDefualt;
        Map<String, String> map = new HashMap<>();
        map.put("page", 1 + "");
        //第一次进入时不带排序参数
        if (!isDefualt) {
            // Tab 0 adds no parameter and tab 1 asks for hot items. Tab 2 sends is_desc_sales 2
            // when isDefault was true and 1 otherwise. Any higher tab sends is_desc_price 1 when
            // true and 2 otherwise, so the two flags map the same direction to opposite codes.
            if (mIndex == 0) {

            } else if (mIndex == 1) {
                map.put("is_hot", 1 + "");
            } else if (mIndex == 2) {
                map.put("is_desc_sales", mIsDfualt ? 2 + "" : 1 + "");
            } else {
                int is_desc_price = mIsDfualt ? 1 : 2;
                map.put("is_desc_price", is_desc_price + "");
            }
        }
        map.put("store_id", storeId);
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> pageDataBaseReponse) {
                        // Resets paging after any refresh and re-enables load-more only when more
                        // than one page exists.
                        pagenumber = 2;
                        mGoodList = pageDataBaseReponse.getData().getResult();
                        //判断是否还有下一页
                        mIsLoadMore = pageDataBaseReponse.getData().getResult().getTotal_page() > 1 ? true : false;

                        if (isDefualt) {
                            //初始化加载
                            mHandler.sendEmptyMessageDelayed(GOODS_LIST, 300);
                        } else {
                            initGoodsListAdapter();
                        }
                        mGoodNum = pageDataBaseReponse.getData().getResult().getTotal();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    //加载更多
    public void getLoadMore() {
        // Fetches pagenumber with the same sort as the last refresh and appends the results. With
        // total_page 3: after a refresh pagenumber is 2. Loading page 2 keeps mIsLoadMore true (3
        // > 2) and moves pagenumber to 3. Loading page 3 sets it false (3 > 3 fails).
        Map<String, String> map = new HashMap<>();
        map.put("page", pagenumber + "");
        if (!mIsfirst) {
            if (mIndex == 0) {

            } else if (mIndex == 1) {
                map.put("is_hot", 1 + "");
            } else if (mIndex == 2) {
                map.put("is_desc_sales", mIsDfualt ? 2 + "" : 1 + "");
            } else {
                int is_desc_price = mIsDfualt ? 1 : 2;
                map.put("is_desc_price", is_desc_price + "");
            }
        }
        map.put("store_id", storeId);
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                        //请求失败，允许再次加载更多
                        mIsLoadMore = true;
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> pageDataBaseReponse) {
                        mGoodsModles.addAll(pageDataBaseReponse.getData().getResult().getList());
                        mGoodsGridViewGoodsAdapter.notifyDataSetChanged();
                        //数据加载完成之后再，进行加载更多操作
                        mIsLoadMore = pageDataBaseReponse.getData().getResult().getTotal_page() > pagenumber ? true : false;
                        pagenumber++;
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Claims one coupon. position is the tapped index in mCouponModels1, and success sets its
     * received flag there so the card redraws as claimed.
     */
    public void getCoupon(String coupon_id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token",""));
        map.put("coupon_id", coupon_id);
        final Subscription subscription = mApiWrapper.pullCoupon(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse goodsDetailsBasicReponse) {
                        showToast("领取成功");
                        mCouponModels1.get(position).setIs_receive(1);
                        mHorCouponCardAdapter.notifyDataSetChanged();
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
     * Listeners are registered in initListenings, called from initView.
     */
    @Override
    public void initListening() {

    }

    /**
     * Forwards results to the share SDK before the default handling, so share flows that return
     * through an activity result can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EasyPermissions calls this once every permission requested with this code is granted, so the
     * share resumes from the title share button.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void shareUMAfterPermission() {
        shareUM(mIvRight);
    }

    /**
     * Does nothing until store detail with share data has loaded. With both storage permissions it
     * opens the share panel with the store's introduction, name, share link and image. Otherwise
     * it asks for them, and a grant reruns it through shareUMAfterPermission.
     */
    private void shareUM(View v) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (mStoreInfo == null || mStoreInfo.getShare() == null) {
            return;
        }
        if (EasyPermissions.hasPermissions(this, perms)) {
            ShareUtil.intShare(mContext, v, mStoreInfo.getIntroduce(), mStoreInfo.getStore_name(), mStoreInfo.getShare().getShare_url(), mStoreInfo.getShare().getShare_img(), null);
        } else {
            EasyPermissions.requestPermissions(this, "分享图片需要获取您的存储权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only the share request code shows the refusal toast.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了分享所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removing all messages stops the code 4 tick and drops any first-load message not yet
     * handled, so no init method runs after the views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
