/*
 * Shows one product's detail page. onCreate reads the goods id and optional promotion extras and
 * requests the detail; once it arrives, a background thread fires the group-buy, coupon and
 * specification requests. Every result reaches the UI through a Handler keyed by message codes 1
 * to 7. A two-page scroll container, with a fading title bar and a segment toggle, switches
 * between the top summary and the bottom detail page. Buying opens a specification popup where
 * initSpc matches the chosen spec items against price keys to derive spec_key, price, stock and
 * completeness before the pay page starts. Shared fields such as isProm, order_class, prom_id and
 * mCouponPosition carry state between clicks, popups, network callbacks and permission retries.
 */
package com.daltalix.spellgroup.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.GoodsDetailsGroupListAdapter;
import com.daltalix.spellgroup.adapter.GoodsDetailsImgsAdapterCopy;
import com.daltalix.spellgroup.adapter.HorizontalListViewAdapter.HGroupAdapter;
import com.daltalix.spellgroup.adapter.HorizontalListViewAdapter.HShopRecommendAdapter;
import com.daltalix.spellgroup.adapter.PropertyAdapter;
import com.daltalix.spellgroup.adapter.newAdapter.CouponListAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BanderModel;
import com.daltalix.spellgroup.model.base.BaseCouponModel;
import com.daltalix.spellgroup.model.base.GoupModel;
import com.daltalix.spellgroup.model.base.Label;
import com.daltalix.spellgroup.model.coupon.CouponShareModel;
import com.daltalix.spellgroup.model.coupon.GoodCouponModel;
import com.daltalix.spellgroup.model.good.GoodSpecModel;
import com.daltalix.spellgroup.model.good.GoodsCollerModel;
import com.daltalix.spellgroup.model.good.GoodsDetialModle;
import com.daltalix.spellgroup.model.good.GoodsEvaluateModel;
import com.daltalix.spellgroup.model.good.GoupListModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.reponse.GoodCsolumn;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.ui.goods.GoodsEvaluateListActivity;
import com.daltalix.spellgroup.ui.my.setting.GroupStepActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.NetWorkUtil;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.ShareUtil;
import com.daltalix.spellgroup.util.ShareWXUtil;
import com.daltalix.spellgroup.view.FlowLayout;
import com.daltalix.spellgroup.view.Graph.GradationScrollView;
import com.daltalix.spellgroup.view.Graph.ScrollViewContainer;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.MyViewGroup;
import com.daltalix.spellgroup.view.RecyclerImageView;
import com.daltalix.spellgroup.view.SegmentButton;
import com.daltalix.spellgroup.view.listView.HorizontalListView;
import com.daltalix.spellgroup.widget.SelectPicPopupWindow;
import com.daltalix.spellgroup.widget.SureOrCancelShare2Dialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.http.message.BasicNameValuePair;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

/**
 * Implements the scroll listener so the top page's scroll position can fade the title bar.
 * Implements the permission callbacks for the storage permission that sharing asks for.
 */
public class GoodsDetailNewActivity extends BasicActivity implements GradationScrollView.ScrollViewListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes 1 and 2 match the literal codes that shareUM and getCouponPer pass to
     * requestPermissions and that onRequestPermissionsResult tests.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKERS = 2;
    public static final int REQUST_CODE_DETIAL = 1001;
    /**
     * Top page of the two-page container; its scroll offset drives onScrollChanged once the banner
     * has been measured.
     */
    @Bind(R.id.tv_scroll_top)
    GradationScrollView mTvScrollTop;
    /**
     * Two-page container. setViewHeight is called after each section fills so it can remeasure,
     * and setShowBottom switches pages.
     */
    @Bind(R.id.sv_container)
    ScrollViewContainer mSvContainer;
    @Bind(R.id.scroll_buttom)
    ScrollView mScrollButtom;
    @Bind(R.id.banner_main_default)
    BGABanner mBannerMainDefault;
    @Bind(R.id.ck_collection)
    CheckBox mCkCollection;
    @Bind(R.id.rl_img)
    RelativeLayout mRlImg;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @Bind(R.id.tv_goods_old_price)
    TextView mTvGoodsOldPrice;
    @Bind(R.id.tv_goods_sales)
    TextView mTvGoodsSales;
    @Bind(R.id.tv_group_num)
    TextView mTvGroupNum;
    @Bind(R.id.tv_act)
    TextView mTvact;
    @Bind(R.id.tv_bug_tag)
    TextView mTvBugTag;
    @Bind(R.id.lv_img)
    MyListView mLvImg;
    @Bind(R.id.iv_shop_head)
    ImageView mIvShopHead;
    @Bind(R.id.iv_quailt_shop)
    ImageView mIvQuailtShop;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_sales_num)
    TextView mTvSalesNum;
    @Bind(R.id.ll_goods_collect)
    LinearLayout mLlGoodsCollect;
    @Bind(R.id.ll_store_collect)
    LinearLayout mLlStoreCollect;
    @Bind(R.id.ll_shop)
    LinearLayout mLlShop;
    @Bind(R.id.ll_contact)
    LinearLayout mLlContact;
    @Bind(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @Bind(R.id.rl_store_recommend)
    RelativeLayout mRlStoreRecommend;
    @Bind(R.id.ll_no_goods)
    LinearLayout mLlNoGoods;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.tv_home)
    TextView mTvHome;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.sb_distance)
    SegmentButton mSbDistance;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.iv_right2)
    ImageView mIvRight2;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.relative)
    RelativeLayout mRelative;
    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    @Bind(R.id.iv_goods_collect)
    ImageView mIvGoodsCollect;
    @Bind(R.id.tv_goods_collect)
    TextView mTvGoodsCollect;
    @Bind(R.id.tv_store_collect)
    TextView mTvStoreCollect;
    @Bind(R.id.iv_store_collect)
    ImageView mIvStoreCollect;
    @Bind(R.id.h_shop_recommend)
    HorizontalListView mHShopRecommend;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.fl_security)
    FlowLayout mFlSecurity;
    @Bind(R.id.iv_store_title)
    ImageView mIvStoreTitle;
    @Bind(R.id.tv_store_title)
    TextView mTvStoreTitle;
    @Bind(R.id.ll_store_title)
    LinearLayout mLlStoreTitle;
    @Bind(R.id.tv_coupon_list)
    TextView mTvCouponList;
    @Bind(R.id.iv_coupon)
    ImageView mIvCoupon;
    @Bind(R.id.tv_left_top)
    ImageView mTvLeftTop;
    @Bind(R.id.tv_right_top)
    ImageView mTvRightTop;
    @Bind(R.id.tv_right_bot)
    ImageView mTvRightBot;
    @Bind(R.id.tv_left_bot)
    ImageView mTvLeftBot;
    @Bind(R.id.iv_bot)
    ImageView mIvBot;
    @Bind(R.id.myviewgroup)
    MyViewGroup mMyviewgroup;
    @Bind(R.id.rl_evaluate)
    RelativeLayout mRlEvaluate;
    @Bind(R.id.id_horizontal)
    HorizontalListView mIdHorizontal;
    @Bind(R.id.rl_recommend_list)
    RelativeLayout mRlRecommendList;
    @Bind(R.id.rl_group_list_tip)
    RelativeLayout mRlGroupListTip;
    @Bind(R.id.tv_group_tip)
    TextView mTvGroupTip;
    @Bind(R.id.rl_group_tip)
    RelativeLayout mRlGroupTip;
    @Bind(R.id.tv_evaluate_num)
    TextView mTvEvaluateNum;
    @Bind(R.id.ll_evaluate)
    LinearLayout mLlEvaluate;
    @Bind(R.id.tv_evaluate_name)
    TextView mTvEvaluateName;
    @Bind(R.id.tv_evaluate_time)
    TextView mTvEvaluateTime;
    @Bind(R.id.tv_evaluate_head)
    ImageView mTvEvaluateHead;
    @Bind(R.id.tv_evaluate_content)
    TextView mTvEvaluateContent;
    @Bind(R.id.tv_evaluate_type)
    TextView mTvEvaluateType;
    @Bind(R.id.ll_evaluate_detial)
    LinearLayout mLlEvaluateDetial;
    @Bind(R.id.view_group_line)
    View view_group_line;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.tv_detail_visibility)
    TextView tv_detail_visibility;
    @Bind(R.id.tv_bug_market_price)
    TextView tv_bug_market_price;
    @Bind(R.id.tv_bug_prom_price)
    TextView tv_bug_prom_price;
    @Bind(R.id.iv_detail_visibility)
    ImageView iv_detail_visibility;
    @Bind(R.id.ll_coupon)
    RelativeLayout ll_coupon;
    @Bind(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @Bind(R.id.tv_sold_out)
    TextView mTvSoldOut;
    @Bind(R.id.ll_on_sale)
    LinearLayout mLlOnSale;
    @Bind(R.id.ll_to_bug_one)
    LinearLayout mLlToBugOne;
    @Bind(R.id.ll_to_bug_two)
    LinearLayout mLlToBugTwo;

    /**
     * Goods id from the "good_id" extra, sent with every goods, spec, group, coupon, collection
     * and evaluation request.
     */
    private String good_id;

    private View mView;

    private ArrayList<BanderModel> banners;

    private String prom;

    /**
     * Starts empty, is replaced by the "prom_id" extra (null when absent) and later by a tapped
     * group's id, and is forwarded to the pay page.
     */
    private String prom_id = "";
    private GoodsDetailsGroupListAdapter adapter;
    /**
     * Purchase quantity in the spec popup. The popup buttons keep it at 1 or more, and raising it
     * requires it to be below stockNumber and mMaxNum.
     */
    private int number = 1;


    /**
     * Stock of the price row currently shown in the popup, parsed from its store_count string.
     */
    private int stockNumber;
    /**
     * Key of the fully matched price row, which is the spec item ids joined by "_", for example
     * "12_30". It is sent to the pay page.
     */
    private String spec_key;
    private String spec_key1;
    private String spec_key2;
    /**
     * Spec popup built on each opening; intentActivity dismisses it before leaving.
     */
    private SelectPicPopupWindow menuWindow;
    private String mPid;
    private String mCustom_parameters;
    private GoodCsolumn goodCsolumn;
    /**
     * Nothing in this class reads or writes this field.
     */
    private int isCollected=0;
    private Store mStores;
    private List<GoupModel> group_buy;
    private List<BaseCouponModel> mData;
    private CouponListAdapter mCouponListAdapter;
    private int remindTime;
    private HGroupAdapter mHGroupAdapter;
    /**
     * Per-order limit parsed from limit_single_num, or 99999 when the goods has no limit.
     */
    private long mMaxNum;
    /**
     * Banner height taken at layout; onScrollChanged fades the title across scroll offsets from 0
     * to this value.
     */
    private int mHeight;
    private TextView mTvLimit;
    private RelativeLayout mLlLimit;
    private String mTitle;
    /**
     * "2" makes the popup show the promotion price, and any other value shows the regular price.
     * It is also forwarded to the pay page.
     */
    private String order_class;
    private List<GoupModel> mLists;
    private CouponShareModel mGoodsCoupon;
    private String mActiv_category_id;
    private String mActiv_type;
    private boolean mIs_specificate;
    /**
     * Starts from the "isProm" extra and is then set to "0", "1" or "2" by the buy path taken. It
     * is sent to the pay page as "type", and a non-empty value lets getSpecification open the
     * popup automatically.
     */
    private String isProm;
    private String mRemindStatue;
    /**
     * True only when every spec group has a selected item; it gates the increase and confirm
     * buttons.
     */
    private boolean mIsComplcet;
    private SelectPicPopupWindow mMenuWindow;
    private String mIs_on_sale;
    /**
     * Nothing in this class reads or writes this field.
     */
    private List<GoodCouponModel.ResultBean.TipsBean> mTips;
    private GoodCouponModel mCouponModel;
    /**
     * Mirrors whether the segment's left half is selected, so the toggle listener reacts only to
     * real changes.
     */
    private boolean mSelected;
    private List<BaseCouponModel> mMerchantBeans;
    private GoodsDetialModle.ResultBean mGoodsInfo;
    private GoodSpecModel mGoodSpecModel;
    /**
     * Full line count of the remark text, kept so the expand button can restore it after the text
     * is capped at 6 lines.
     */
    private int mLines;
    /**
     * Image of the price row on display, opened full screen when the popup picture is tapped.
     */
    private String mImgUrl;
    /**
     * One-shot flag that lets getSpecification auto-open the spec popup on the first load only.
     */
    private boolean isshare = true;
    /**
     * Index into mData of the coupon being shared. It is kept because the share callback and the
     * permission retry run later and read it.
     */
    private int mCouponPosition;

    /**
     * Left empty; setup runs through inits, initViews and initListenings, which onCreate calls in
     * that order.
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
        setContentView(R.layout.activity_new_goods_detial);
        // Binding must come before inits, because inits and everything after it touch the bound
        // views.
        ButterKnife.bind(this);
        inits();
        initViews();
        initListenings();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the launch extras before initDatas so the first request carries goods_id, pid and
     * custom_parameters.
     */
    private void inits() {
        initApi();
        // The title starts opaque white while loading; the success callback makes it transparent
        // so the scroll fade can take over.
        mTitleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        good_id = getIntent().getStringExtra("good_id");
        prom_id = getIntent().getStringExtra("prom_id");
        isProm = getIntent().getStringExtra("isProm");
        mPid = getIntent().getStringExtra("pid");
        mCustom_parameters = getIntent().getStringExtra("custom_parameters");
        mSbDistance.setAlpha(0f);
        // 设置透明度为0
        mSbDistance.setSelected(true);
        // 默认左边被选中
        view_line.setVisibility(View.GONE);
        initBack();
        // Requests data last, after the extras are stored.
        initDatas();
    }


    /**
     * Without a network it skips the request and shows the network-error state, status 0.
     */
    private void initDatas() {
        if (NetWorkUtil.isNetConnected(mContext)) {
            showLoadingDialog();
            getGoods();
        } else {
            initNodata(0);
        }
    }

    /**
     * Shows the empty-state layout with a title and hides the segment toggle and right icons.
     * Status 0 means no network, 1 a request error (handler code 6) and 2 no data (code 7). Any
     * other status shows the layout without changing its icon or text.
     */
    private void initNodata(int status) {
        mLlNoGoods.setVisibility(View.VISIBLE);
        mTitleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mTvTitle.setVisibility(View.VISIBLE);
        mSbDistance.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        mIvRight2.setVisibility(View.GONE);

        switch (status) {
            case 0:
                mIvStatus.setImageResource(R.mipmap.icon_good_net);
                mTvStatus.setText("网络连接异常");
                mTvTitle.setText("网络连接异常");
                break;
            case 1:
                mIvStatus.setImageResource(R.mipmap.icon_good_dns);
                mTvStatus.setText("DNS解析错误");
                mTvTitle.setText("DNS解析错误");

                break;
            case 2:
                mIvStatus.setImageResource(R.mipmap.icon_good_inexistence);
                mTvStatus.setText("商品不存在");
                mTvTitle.setText("商品不存在");
                break;
        }
    }

    @OnClick({R.id.iv_right2, R.id.iv_right, R.id.ll_contact, R.id.ll_goods_collect, R.id.tv_home, R.id.rl_group_tip, R.id.ll_coupon,
            R.id.tv_coupon_list, R.id.ll_evaluate, R.id.ll_shop, R.id.ll_store_collect, R.id.ll_to_bug_one, R.id.ll_to_bug_two})
    public void onClick(View view) {
        // One handler serves every bound click id; each buy path first sets isProm and
        // order_class, which the popup and the pay page read.
        switch (view.getId()) {
            case R.id.iv_right:
                // The anchor view is kept so a later permission grant can rerun shareUM with it.
                mView = view;
                shareUM(mView);
                break;
            case R.id.ll_to_bug_one:
                if (checkLogined()) {
                    // Buy at the regular price: isProm "0" and order_class "1" make the popup show
                    // getPrice.
                    isProm = "0";
                    order_class = "1";
                    initViewPopupWindow(view);
                }
                break;
            case R.id.ll_to_bug_two:
                if (checkLogined()) {
                    // Buy at the promotion price: order_class "2" makes the popup and initSpc show
                    // getProm_price.
                    isProm = "1";
                    order_class = "2";
                    initViewPopupWindow(view);
                }
                break;
            case R.id.tv_home:
            case R.id.iv_right2:
                // Finishes every tracked activity whose local class name is not "ui.MainActivity",
                // leaving the main screen on top.
                Stack<Activity> allActivity = ActivityPageManager.getInstance().getAllActivity();
                for (int i = 0; i < allActivity.size(); i++) {
                    if (!allActivity.get(i).getLocalClassName().equals("ui.MainActivity")) {
                        allActivity.get(i).finish();
                    }
                }
                MainActivity activity = (MainActivity) ActivityPageManager.getInstance().getActivity(MainActivity.class);
                break;
            case R.id.ll_contact:
                // Needs a login and a loaded detail. It packs the goods summary and a new Store
                // built from the merchant info as serializable extras for the chat screen.
                if (checkLogined() && mGoodsInfo != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    Good goodss = new Good();
                    goodss.setProm_price(mGoodsInfo.getProm_price());
                    goodss.setGoods_name(mGoodsInfo.getGoods_name());
                    goodss.setProm(mGoodsInfo.getProm());
                    goodss.setOriginal(mGoodsInfo.getOriginal_img());
                    goodss.setGoods_id(good_id);
                    goodss.setGoods_share_url(mGoodsInfo.getShare().getShare_url());
                    mStores = new Store();
                    mStores.setStore_name(mGoodsInfo.getMerchant_info().getStore_name());
                    mStores.setId(mGoodsInfo.getMerchant_info().getStore_id());
                    mStores.setStore_logo(mGoodsInfo.getMerchant_info().getStore_logo());
                    bundle.putSerializable("store", mStores);
                    bundle.putSerializable("goods", goodss);
                    intent.putExtras(bundle);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;
            case R.id.ll_goods_collect:
                if (checkLogined() && mGoodsInfo != null && mGoodsInfo.getGoods_coller() != null) {
                    // A goods flag of 0 means not collected, so a tap adds the goods; any other
                    // value removes it.
                    if (mGoodsInfo.getGoods_coller().getIs_goods_coller() == 0) {
                        isCollection();
                    } else {
                        cancelCollection();
                    }
                }
                break;
            case R.id.rl_group_tip:
                skipAct(GroupStepActivity.class);
                break;
            case R.id.ll_coupon:
            case R.id.tv_coupon_list:
                // Both the coupon row and its text open the same coupon list. It reads
                // mCouponModel, which initCoupon fills before showing these views.
                initCouponViewPopupWindow(view);
                break;
            case R.id.ll_evaluate:
                Intent intent = new Intent(mContext, GoodsEvaluateListActivity.class);
                intent.putExtra("goods_id", good_id);
                startActivity(intent);
                break;
            case R.id.ll_shop:
                if (mGoodsInfo != null && mGoodsInfo.getMerchant_info() != null) {
                    Intent intent1 = new Intent(mContext, StoreActivity.class);
                    intent1.putExtra("id", mGoodsInfo.getMerchant_info().getStore_id());
                    startActivity(intent1);
                }
                break;
            case R.id.ll_store_collect:
                if (checkLogined() && mGoodsInfo != null && mGoodsInfo.getStore_coller() != null) {
                    // A store flag of 1 calls setStoreColler, which cancels the store collection.
                    // Any other value calls cancelStoreColler, which adds it.
                    if (mGoodsInfo.getStore_coller().getIs_store_coller() == 1) {
                        setStoreColler();
                    } else {
                        cancelStoreColler();
                    }
                }
                break;
        }
    }

    /**
     * Builds the detail request. Missing pid and custom_parameters are sent as "", and the stored
     * token defaults to "".
     */
    private void getGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("pid", mPid == null ? "" : mPid);
        map.put("custom_parameters", mCustom_parameters == null ? "" : mCustom_parameters);
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        Subscription subscription = mApiWrapper.getGoodsDetial(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodsDetialModle>>() {
            @Override
            public void onNext(BasicReponse<GoodsDetialModle> goodsDetailsBasicReponse) {

                // Makes the title bar fully transparent (alpha 0) now that content exists under
                // it; onScrollChanged then fades it back in.
                mTitleLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                // The detail goes to the handler as code 2, so initUI runs on the main looper the
                // handler was created on.
                handler.sendMessage(handler.obtainMessage(2, goodsDetailsBasicReponse.getData().getResult()));
                mLlNoData.setVisibility(View.GONE);
                // Stored before the thread starts, so getSpecification can read it when deciding
                // whether to auto-open the popup.
                mIs_on_sale = goodsDetailsBasicReponse.getData().getResult().getIs_on_sale();
                // The secondary requests start only after the detail arrives, so their results
                // find mGoodsInfo set for the popup and the coupon views.
                new Thread(run).start();
            }

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
                // A failed request shows the error state, status 1, through code 6.
                handler.sendEmptyMessage(6);
            }

            @Override
            public void onNodata(BasicReponse mBaseReponse) {
                super.onNodata(mBaseReponse);
                // An empty response shows the "goods does not exist" state, status 2, through code
                // 7.
                handler.sendEmptyMessage(7);
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Runs on a new thread and only starts three subscriptions; each of them posts its result back
     * through the handler.
     */
    private Runnable run = () -> {
        getGroupBuy();
        getCouponInfo();
        getSpecification();
    };

    /**
     * 获取规格列表
     */
    private void getSpecification() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        Subscription subscription = mApiWrapper.getGoodSpec(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodSpecModel>>() {
            @Override
            public void onNext(BasicReponse<GoodSpecModel> goodsDetailsBasicReponse) {
                // Stored even when empty; initViewPopupWindow refuses to open unless both price
                // rows and spec groups are present.
                mGoodSpecModel = goodsDetailsBasicReponse.getData();
                if (goodsDetailsBasicReponse.getData().getResult().getSpec_goods_price() != null && goodsDetailsBasicReponse.getData().getResult().getSpec_goods_price().size() > 0) {
                    // Auto-opens the popup (code 5) only when an isProm value exists, the flag is
                    // still set and the goods is on sale ("1"). The flag is cleared, so later
                    // responses never reopen it.
                    if (!TextUtils.isEmpty(isProm)) {
                        if (isshare) {
                            if (mIs_on_sale.equals("1")) {
                                isshare = false;
                                order_class = "2";
                                handler.sendEmptyMessage(5);
                            } else {
                                showToast("商品已下架");
                            }
                        }
                    }
                    // False when price rows exist and true when they do not; nothing shown here
                    // reads it.
                    mIs_specificate = false;
                } else {
                    mIs_specificate = true;
                }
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
     * 拼购列表
     */
    private void getGroupBuy() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        Subscription subscription = mApiWrapper.getPromList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoupListModel>>() {
            @Override
            public void onNext(BasicReponse<GoupListModel> o) {
                // Group list goes to the handler as code 3 for initGroupList.
                handler.sendMessage(handler.obtainMessage(3, o.getData()));

            }

            @Override
            public void onError(BasicReponse mBaseReponse) {
                super.onError(mBaseReponse);
                showToast(mBaseReponse.getMsg());
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 获取优惠券
     */
    private void getCouponInfo() {

        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        // Sends the token only when one is stored and non-empty, so guests get the coupon tips
        // without one.
        if (SPUtils.get(mContext, "token", "") != null && !TextUtils.isEmpty((String) SPUtils.get(mContext, "token", ""))) {
            map.put("token", (String) SPUtils.get(mContext, "token", ""));
        }
        Subscription subscription = mApiWrapper.getGoodsCoupon(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodCouponModel>>() {
            @Override
            public void onNext(BasicReponse<GoodCouponModel> o) {
                // Coupon data goes to the handler as code 4; a null payload is handled by
                // initCoupon.
                handler.sendMessage(handler.obtainMessage(4, o.getData()));
            }

            @Override
            public void onError(BasicReponse mBaseReponse) {
                super.onError(mBaseReponse);
                showToast(mBaseReponse.getMsg());

            }
        }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 收藏商品
     */
    private void isCollection() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("goods_id", good_id);

        Subscription subscription = mApiWrapper.addCollect(data).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onNext(BasicReponse goodsDetailsBasicReponse) {
                showToast("收藏成功");
                // On success the local flag is set to 1 and the icons are redrawn, so the next tap
                // removes the collection.
                mGoodsInfo.getGoods_coller().setIs_goods_coller(1);
                initCollcetion();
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
     * 取消收藏
     */
    private void cancelCollection() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("goods_id", good_id);

        Subscription subscription = mApiWrapper.removeCollect(data).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onNext(BasicReponse goodsDetailsBasicReponse) {
                showToast("取消收藏");
                // Resets the flag to 0 so initCollcetion shows the uncollected icon and the next
                // tap adds again.
                mGoodsInfo.getGoods_coller().setIs_goods_coller(0);
                initCollcetion();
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
     * 收藏店铺
     */
    private void cancelStoreColler() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("store_id", mGoodsInfo.getStore_id());

        // Calls the add-store endpoint and, on success, sets the store flag to 1.
        Subscription subscription = mApiWrapper.addStoreCollect(data).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onNext(BasicReponse goodsDetailsBasicReponse) {
                showToast("收藏成功");
                mGoodsInfo.getStore_coller().setIs_store_coller(1);
                initCollcetion();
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
     * 取消收藏店铺
     */
    private void setStoreColler() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("store_id", mGoodsInfo.getStore_id());

        // Calls the cancel-store endpoint and, on success, sets the store flag to 0.
        Subscription subscription = mApiWrapper.cancelStoreCollect(data).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onNext(BasicReponse goodsDetailsBasicReponse) {
                showToast("取消收藏");
                mGoodsInfo.getStore_coller().setIs_store_coller(0);
                initCollcetion();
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
     * Redraws both collect buttons from mGoodsInfo. A missing store_coller draws the uncollected
     * store style. The goods flag is read without a null check, so getGoods_coller() must be
     * non-null here.
     */
    private void initCollcetion() {
        if (mGoodsInfo.getStore_coller() != null && mGoodsInfo.getStore_coller().getIs_store_coller() == 1) {
            mLlStoreCollect.setBackgroundResource(R.drawable.bg_text_red);
            mTvStoreCollect.setText("已收藏");
            mTvStoreCollect.setTextColor(Color.parseColor("#FF4862"));
            mIvStoreCollect.setImageResource(R.mipmap.icon_shop_collection);

        } else {
            mLlStoreCollect.setBackgroundResource(R.drawable.bg_text_ccc);
            mTvStoreCollect.setText("收藏");
            mTvStoreCollect.setTextColor(Color.parseColor("#999999"));
            mIvStoreCollect.setImageResource(R.mipmap.icon_shop_cancel);
        }
        Drawable nav_up;
        if (mGoodsInfo.getGoods_coller().getIs_goods_coller() != 0) {
            nav_up = getResources().getDrawable(R.mipmap.icon_goos_collected);
            mTvGoodsCollect.setText("已收藏");
        } else {
            nav_up = getResources().getDrawable(R.mipmap.icon_goods_collect);
            mTvGoodsCollect.setText("收藏");
        }
        // Gives the drawable explicit bounds at its own minimum size before it is set on the image
        // view.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mIvGoodsCollect.setImageDrawable(nav_up);
    }

    /**
     * Handler created on the activity's thread. Network callbacks post to it so all view updates
     * run on that looper.
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes: 1 ticks the group list, 2 detail, 3 group list, 4 coupons, 5 opens the spec
            // popup, 6 error state, 7 no-data state.
            switch (msg.what) {
                case 1:
                    // Redraws the group row and reposts itself every 1000 ms for as long as an
                    // adapter exists. onDestroy stops it by removing all messages.
                    if (mHGroupAdapter != null) {
                        mHGroupAdapter.notifyDataSetChanged();
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    GoodsDetialModle.ResultBean response = (GoodsDetialModle.ResultBean) msg.obj;
                    initUI(response);
                    break;
                case 3:
                    GoupListModel goupListModel = (GoupListModel) msg.obj;
                    initGroupList(goupListModel);
                    break;
                case 4:
                    GoodCouponModel mGoodCouponModel = (GoodCouponModel) msg.obj;
                    // Has no break, so it falls into default, which breaks.
                    initCoupon(mGoodCouponModel);
                default:
                    break;
                case 5:
                    // Anchors the auto-opened popup on the bottom bar.
                    initViewPopupWindow(ll_bottom);
                    break;
                case 6:
                    initNodata(1);
                    break;
                case 7:
                    initNodata(2);
                    break;
            }
        }
    }

    private MyHandler handler = new MyHandler(this);

    /**
     * mLists keeps the list so item clicks can look up a group id by position.
     */
    private void initGroupBuy(List<GoupModel> list) {
        mLists = list;
        mHGroupAdapter = new HGroupAdapter(mContext, list);
        mIdHorizontal.setAdapter(mHGroupAdapter);
        mIdHorizontal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (checkLogined()) {
                    // Joining an existing group sets isProm "2" and order_class "2" and takes that
                    // group's id as prom_id before the popup opens.
                    isProm = "2";
                    order_class = "2";
                    prom_id = mLists.get(i).getGroup_id();
                    initViewPopupWindow(mIdHorizontal);
                }
            }
        });
    }

    private void initListenings() {
        // Status 0 appears to be the top page. Any other status forces an opaque title and a fully
        // shown segment, because the scroll fade does not apply to the bottom page.
        mSvContainer.setScollorListener(status -> {
            // 改变背景透明度
            mSbDistance.setSelecteds(status == 0);
            mSelected = status == 0;
            if (status != 0) {
                mTitleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                mSbDistance.setAlpha(1);
            }
        });
        ViewTreeObserver vto = mBannerMainDefault.getViewTreeObserver();
        // Waits for the banner's first layout so its measured height is known.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Saves the banner height as the fade range, then attaches the scroll listener so
                // fades use the measured value.
                mHeight = mBannerMainDefault.getHeight();
                mTvScrollTop.setScrollViewListener(GoodsDetailNewActivity.this);

            }

        });


        // Each banner item loads its image_url with full disk caching.
        mBannerMainDefault.setAdapter((banner, itemView, model, position) -> {
            BanderModel avatar = (BanderModel) model;
            GildeUtils.loadImage(avatar.getImage_url(), mContext, (ImageView) itemView, DiskCacheStrategy.ALL);
        });

        // Tapping a banner opens the full-screen viewer at that position with the whole banner
        // list.
        mBannerMainDefault.setDelegate((banner, itemView, model, position) -> {
            Intent intent = new Intent(mContext, PhotoViewViewPagerActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("img", banners);
            startActivity(intent);
        });
        // Seeds mSelected from the segment, which inits set to left-selected.
        mSelected = mSbDistance.isSelected();
        mSbDistance.setOnSelectedChangeListener(isLeftSelected -> {
            // Switching from left to right shows the bottom page, offset by the top page's
            // measured height. Switching back restores the top page and makes the title opaque.
            // mSelected flips only on these real changes.
            if (mSelected) {
                if (!isLeftSelected) {
                    mSvContainer.setShowBottom(false, 1, 0, -mTvScrollTop.getMeasuredHeight());
                    mSelected = mSelected ? false : true;
                }
            } else {
                if (isLeftSelected) {
                    mSvContainer.setShowBottom(true, 0, 0, 0);
                    mTitleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mSbDistance.setAlpha(1);
                    mSelected = mSelected ? false : true;
                }
            }

        });

    }

    private void initViews() {
        // Resets the bottom detail page to its top.
        mScrollButtom.smoothScrollTo(0, 0);
    }

    /**
     * 跳转到支付详情
     */
    private void intentActivity() {
        // The popup must be open, because menuWindow is dismissed here. The pay page receives type
        // (isProm), goods id, quantity, spec_key, prom_id, order_class and limit_num (mMaxNum).
        if (checkLogined()) {
            menuWindow.dismiss();

            skipAct(GoodsPayDetailsActivity.class, new BasicNameValuePair("type", isProm),
                    new BasicNameValuePair("goods_id", good_id),
                    new BasicNameValuePair("num", "" + number),
                    new BasicNameValuePair("spec_key", spec_key),
                    new BasicNameValuePair("prom_id", prom_id),
                    new BasicNameValuePair("order_class", order_class),
                    new BasicNameValuePair("limit_num", "" + mMaxNum));
        }
    }

    @SuppressLint("Range")
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 根据Y坐标的改变动态设置标题栏背景透明度来达到一个渐变的效果
        mSvContainer.setTitile(mTitleLayout.getMeasuredHeight());
        if (y <= 0) {
            // 0代表全透明，255代表不透明
            mTitleLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mSbDistance.setAlpha(0f);
        } else if (y > 0 && y <= mHeight) {
            // 标题栏透明度渐变
            float scale = (float) y / mHeight;
            float alpha = (255 * scale);
            mSbDistance.setAlpha(scale);
            mTitleLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            mTitleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mSbDistance.setAlpha(1);
        }
    }

    /**
     * Stores the model even when it is null. Tips are joined with ";  ", so ["A","B"] gives "A;
     * B;  ". The container is remeasured because rows may have appeared or gone.
     */
    private void initCoupon(GoodCouponModel response) {
        mCouponModel = response;
        if (response == null || response.getResult().getTips() == null || response.getResult().getTips().size() <= 0) {
            mTvCouponList.setVisibility(View.GONE);
            ll_coupon.setVisibility(View.GONE);
        } else {
            mTvCouponList.setVisibility(View.VISIBLE);
            ll_coupon.setVisibility(View.VISIBLE);
            String text = "";
            for (int i = 0; i < response.getResult().getTips().size(); i++) {
                text = text + response.getResult().getTips().get(i).getName() + ";  ";
            }
            mTvCouponList.setText(text);

        }


        // Remeasures after the visibility change so the two-page container uses the new height.
        mSvContainer.setViewHeight();
    }

    /**
     * An empty list hides the group sections. Otherwise it fills the row, starts the once-a-second
     * refresh and shows the total count.
     */
    private void initGroupList(GoupListModel response) {
        if (response.getResult().getList() == null || response.getResult().getList().size() <= 0) {
            view_group_line.setVisibility(View.GONE);
            mRlGroupTip.setVisibility(View.GONE);
            mRlGroupListTip.setVisibility(View.GONE);
        } else {
            initGroupBuy(response.getResult().getList());
            mRlGroupTip.setVisibility(View.VISIBLE);
            mRlGroupListTip.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(1, 1000);
            view_group_line.setVisibility(View.VISIBLE);
            mTvGroupTip.setText(response.getResult().getTotal() + "人正在拼单，可直接参与");
        }
        mSvContainer.setViewHeight();
    }

    /**
     * Fills the top page from the detail: recommendations, price labels, on-sale bar, banner size,
     * tips, remark, detail images, store info, collect buttons, corner labels and evaluations. It
     * ends with a remeasure of the container.
     */
    private void initUI(GoodsDetialModle.ResultBean response) {
        if (response.getGoods_items() == null || response.getGoods_items().isEmpty()) {
            mRlRecommendList.setVisibility(View.GONE);
            mRlStoreRecommend.setVisibility(View.GONE);
        } else {
            mRlRecommendList.setVisibility(View.VISIBLE);
            mRlStoreRecommend.setVisibility(View.VISIBLE);
            mHShopRecommend.setAdapter(new HShopRecommendAdapter(mContext, response.getGoods_items()));
        }
        mTvGroupNum.setText("(" + response.getProm() + "人团)");
        // Compares the string "1", so any other value, including an empty one, shows the sold-out
        // bar.
        if (response.getIs_on_sale().equals("1")) {
            mTvSoldOut.setVisibility(View.GONE);
            mLlOnSale.setVisibility(View.VISIBLE);
        } else {
            mTvSoldOut.setVisibility(View.VISIBLE);
            mLlOnSale.setVisibility(View.GONE);
        }
        if (response.getMerchant_info().getTotal() != null) {
            mTvGoodsNum.setText(response.getMerchant_info().getTotal() + "件");
        }
        mHShopRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a recommendation opens another instance of this screen with that item's
                // goods id.
                Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
                intent.putExtra("good_id", ((GoodsCollerModel) response.getGoods_items().get(i)).getGoods_id());
                startActivity(intent);
            }
        });

        // mGoodsInfo must be set before getQrCode, which reads price, name and share URL from it.
        mGoodsInfo = response;
        QrCodeview = getQrCode();
        banners = (ArrayList<BanderModel>) response.getImages_list().getBanner();
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        // Scales the banner to the screen width at the first image's aspect ratio. Example: a 1080
        // px screen and a 750 by 1000 image give proportion 1.44 and height 1440. A width of 0
        // keeps the layout height.
        int width = wm.getDefaultDisplay().getWidth();
        if (banners != null && banners.size() > 0) {
            double w = Double.parseDouble(banners.get(0).getWidth());
            double h = Double.parseDouble(banners.get(0).getHeight());
            if (w != 0) {
                double proportion = width / w;
                // This local shadows the field, so the fade range set at layout does not change
                // here.
                double mHeight = h * proportion;
                ViewGroup.LayoutParams params = mBannerMainDefault.getLayoutParams();
                params.height = (int) mHeight;
                mBannerMainDefault.setLayoutParams(params);
                ViewGroup.LayoutParams paramss = mRlImg.getLayoutParams();
                paramss.height = (int) mHeight;
                mRlImg.setLayoutParams(paramss);
            }
        }

        mBannerMainDefault.setData(banners, null);
        if (response.getGoods_name() != null && !TextUtils.isEmpty(response.getGoods_name())) {
            mTvGoodsName.setText(response.getGoods_name());
        }
        if (response.getProm_price() != null) {
            mTvGoodsPrice.setText(response.getProm_price());
            tv_bug_prom_price.setText("￥" + response.getProm_price());
        }

        if (response.getShop_price() != null) {
            tv_bug_market_price.setText("￥" + response.getShop_price());
        }
        if (response.getSales() != null) {
            // A non-null merchant sales value later overwrites this text with the store's count.
            mTvSalesNum.setText("已售" + response.getSales() + "件");
        }
        if (response.getMarket_price() != null) {
            mTvGoodsOldPrice.setText("￥" + response.getMarket_price());
            // Adds strike-through to the market price while keeping the view's other paint flags.
            mTvGoodsOldPrice.setPaintFlags(mTvGoodsOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (response.getActivity() != null && response.getActivity().getTips() != null && !TextUtils.isEmpty(response.getActivity().getTips())) {
            mTvact.setText(response.getActivity().getTips());
            mTvact.setVisibility(View.VISIBLE);
        } else {
            mTvact.setVisibility(View.GONE);
        }
        if (response.getSales() != null && !TextUtils.isEmpty(response.getSales())) {
            mTvGoodsSales.setText("已售" + response.getSales() + "件");
        }

        if (response.getGoods_tips() != null && response.getGoods_tips().size() > 0) {
            mFlSecurity.setVisibility(View.VISIBLE);
            // Clears earlier chips so a repeated call does not duplicate them.
            if (mFlSecurity.getChildCount() > 0) {
                mFlSecurity.removeAllViews();
            }

            for (int i = 0; i < response.getGoods_tips().size(); i++) {
                View item = LayoutInflater.from(this).inflate(R.layout.layout_secyruty, null);
                TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
                // Each tip gets its own inflated chip with trailing spaces and small margins.
                tv_name.setText(response.getGoods_tips().get(i).getName() + "   ");
                tv_name.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
                lp.setMargins(3, 3, 3, 6);
                tv_name.setLayoutParams(lp);
                mFlSecurity.addView(item);

            }
        }
        if (response.getGoods_remark() != null) {

            mTvDetail.setText(response.getGoods_remark());
            // Stores the full line count. At 6 or more lines the text is capped at 6 and the
            // expand control is shown; the click listener restores mLines.
            mLines = mTvDetail.getLineCount();
            if (mTvDetail.getLineCount() < 6) {
                tv_detail_visibility.setVisibility(View.GONE);
                iv_detail_visibility.setVisibility(View.GONE);
            } else {
                mTvDetail.setMaxLines(6);
                tv_detail_visibility.setVisibility(View.VISIBLE);
                iv_detail_visibility.setVisibility(View.VISIBLE);
            }
        }
        tv_detail_visibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvDetail.setMaxLines(mLines);
                tv_detail_visibility.setVisibility(View.GONE);
                iv_detail_visibility.setVisibility(View.GONE);
            }
        });
        if (response.getImages_list().getDetail_img() != null && response.getImages_list().getDetail_img().size() > 0) {
            mLvImg.setAdapter(new GoodsDetailsImgsAdapterCopy(mContext, response.getImages_list().getDetail_img()));
        }
        if (response.getMerchant_info() != null) {
            GoodsDetialModle.ResultBean.MerchantInfoBean merchantInfoBean = response.getMerchant_info();
            // A non-empty thousand_plan_url shows the quality-shop badge.
            if (merchantInfoBean.getThousand_plan_url() != null && !TextUtils.isEmpty(merchantInfoBean.getThousand_plan_url())) {
                mIvQuailtShop.setVisibility(View.VISIBLE);
            } else {
                mIvQuailtShop.setVisibility(View.GONE);
            }

            if (merchantInfoBean.getStore_name() != null) {
                mTvStoreName.setText(merchantInfoBean.getStore_name());
            }
            if (merchantInfoBean.getSales() != null) {
                mTvSalesNum.setText(merchantInfoBean.getSales() + "件");
            }
            GildeUtils.loadImage(merchantInfoBean.getStore_logo(), mContext, mIvShopHead, DiskCacheStrategy.ALL);
        }
        initCollcetion();
        initpic(response.getLabel());
        initEvaluate(response.getComment_tags());
        mSvContainer.setViewHeight();
    }

    /**
     * Each corner and bottom overlay appears only when its image URL is non-null. A null label
     * leaves all overlays as they were.
     */
    private void initpic(Label label) {
        if (label != null) {
            if (label.getLeft_down().get_$120_120() != null) {
                mTvLeftBot.setVisibility(View.VISIBLE);
                GildeUtils.loadImage(label.getLeft_down().get_$120_120(), mContext, mTvLeftBot, DiskCacheStrategy.ALL);
            } else {
                mTvLeftBot.setVisibility(View.GONE);
            }
            if (label.getLeft_up().get_$120_120() != null) {
                mTvLeftTop.setVisibility(View.VISIBLE);
                GildeUtils.loadImage(label.getLeft_up().get_$120_120(), mContext, mTvLeftTop, DiskCacheStrategy.ALL);
            } else {
                mTvLeftTop.setVisibility(View.GONE);
            }
            if (label.getRight_up().get_$120_120() != null) {
                mTvRightTop.setVisibility(View.VISIBLE);
                GildeUtils.loadImage(label.getRight_up().get_$120_120(), mContext, mTvRightTop, DiskCacheStrategy.ALL);
            } else {
                mTvRightTop.setVisibility(View.GONE);
            }
            if (label.getRight_down().get_$120_120() != null) {
                mTvRightBot.setVisibility(View.VISIBLE);
                GildeUtils.loadImage(label.getRight_down().get_$120_120(), mContext, mTvRightBot, DiskCacheStrategy.ALL);
            } else {
                mTvRightBot.setVisibility(View.GONE);
            }
            if (label.getMiddle().get_$750_120() != null) {
                mIvBot.setVisibility(View.VISIBLE);
                GildeUtils.loadImage(label.getMiddle().get_$750_120(), mContext, mIvBot, DiskCacheStrategy.ALL);
            } else {
                mIvBot.setVisibility(View.GONE);
            }
        }
    }

    private void initEvaluate(GoodsEvaluateModel list) {
        // A total of 0 hides the whole section. Otherwise it shows the count and, when the newest
        // review has content, its author, time, avatar, spec, text and tag chips.
        if (list.getTotal() == 0) {
            mLlEvaluate.setVisibility(View.GONE);
        } else {
            mLlEvaluate.setVisibility(View.VISIBLE);
            mTvEvaluateNum.setText("商品评价（" + list.getTotal() + "）");
            if (list.getNewX() != null && list.getNewX().getContent() != null && !TextUtils.isEmpty(list.getNewX().getContent())) {
                mLlEvaluateDetial.setVisibility(View.VISIBLE);
                mTvEvaluateName.setText(list.getNewX().getUser_nickname());
                mTvEvaluateTime.setText(list.getNewX().getAdd_time());
                GildeUtils.loadCircleImage(list.getNewX().getUser_pic(), mContext, mTvEvaluateHead);
                mTvEvaluateType.setText(list.getNewX().getGoods_spec_name());
                mTvEvaluateContent.setText(list.getNewX().getContent());
                List<String> tags = list.getTags();
                if (tags != null && tags.size() > 0) {
                    mMyviewgroup.setVisibility(View.VISIBLE);
                    initEvaluateTips(tags);
                } else {
                    mMyviewgroup.setVisibility(View.GONE);
                }
            } else {
                mLlEvaluateDetial.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Rebuilds the tag chips from scratch, one TextView per tag, each with its index as tag, 25/15
     * padding and 48 right and bottom margins.
     */
    private void initEvaluateTips(List<String> tags) {
        if (mMyviewgroup.getChildCount() != 0) {
            mMyviewgroup.removeAllViews();
        }
        TextView[] textViews = new TextView[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // 设置内边距
            textView.setPadding(25, 15, 25, 15);
            // 设置外边距
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 48, 48);
            textView.setLayoutParams(lp);
            textViews[i] = textView;
            textViews[i].setBackgroundResource(R.drawable.specifications_unselect_background);
            textViews[i].setText(tags.get(i));
            textViews[i].setTag(i);
            textViews[i].setTextSize(12);
            textViews[i].setTextColor(mContext.getResources().getColor(R.color.text_4c));
            mMyviewgroup.addView(textViews[i]);

        }
    }

    /**
     * Builds a new coupon popup on each open. mData becomes a fresh copy of the merchant coupons
     * so claim marks apply to this list.
     */
    private void initCouponViewPopupWindow(View view) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View mMenuView = inflater.inflate(R.layout.widget_dialog_coupon_list, null);
        mMenuWindow = new SelectPicPopupWindow(this, mMenuView);
        ListView lv_couponList = (ListView) mMenuView.findViewById(R.id.lv_couponList);
        mMenuView.findViewById(R.id.iv_coupon_list).setOnClickListener(view1 -> {
            if (mMenuView != null) {
                mMenuWindow.dismiss();
            }
        });

        mData = new ArrayList<>();
        mData.addAll(mCouponModel.getResult().getMerchant());
        mCouponListAdapter = new CouponListAdapter(mContext, mData);
        lv_couponList.setAdapter(mCouponListAdapter);

        // 显示窗口
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mMenuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Coupons with is_share "2" ask about sharing first; any other value is claimed directly.
        mCouponListAdapter.setGetCouponListen(position -> {
            if (mData.get(position).getIs_share().equals("2")) {
                getCouponsShare(mData.get(position).getCoupon_id(), position);
            } else {
                getCoupons(mData.get(position).getCoupon_id(), position);
            }
        });
    }

    private void getCouponsShare(String coupon_id, int position) {
        // Confirming shares before claiming; cancelling claims the coupon without sharing.
        SureOrCancelShare2Dialog sure = new SureOrCancelShare2Dialog(mContext, mData.get(position), new SureOrCancelShare2Dialog.SureButtonClick() {
            @Override
            public void onSureButtonClick() {
                getShareCouponDetail(coupon_id, position);
            }

            @Override
            public void onCancelClick() {
                getCoupons(coupon_id, position);
            }
        });
        sure.show();
    }

    private void getShareCouponDetail(String coupon_id, int position) {
        // Saved because the share callback and a permission retry read the index later.
        mCouponPosition = position;
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id", mData.get(position).getCoupon_id());
        Subscription subscription = mApiWrapper.getCouponDetail(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<CouponShareModel>>() {
            @Override
            public void onNext(BasicReponse<CouponShareModel> goodsDetailsBasicReponse) {
                mGoodsCoupon = goodsDetailsBasicReponse.getData();
                // Shares once the share texts and image have arrived.
                getCouponPer(mGoodsCoupon, mCouponPosition);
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
     * Needs both storage permissions. A grant then shares through the WeChat helper, and a
     * completed share calls getCouponShare. Without them it asks with request code 2, and
     * onRequestPermissionsResult retries with the saved coupon and index.
     */
    @AfterPermissionGranted(2)
    private void getCouponPer(CouponShareModel goodsCoupon, int position) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            ShareWXUtil.intShare(mContext, mBannerMainDefault, goodsCoupon.getResult().getShare_desc(), goodsCoupon.getResult().getShare_title(),
                    goodsCoupon.getResult().getShare_path(), goodsCoupon.getResult().getShare_img(), null, new ShareWXUtil.SuccessBack() {
                        @Override
                        public void onSuccessBack() {
                            getCouponShare();
                        }
                    });
        } else {
            EasyPermissions.requestPermissions(this, "分享图片需要获取您的存储权限", 2, perms);
        }
    }

    /**
     * Claims with is_share "1" for the coupon at mCouponPosition and marks that row received on
     * success.
     */
    private void getCouponShare() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id", mData.get(mCouponPosition).getCoupon_id());
        map.put("is_share", "1");
        Subscription subscription = mApiWrapper.pullCoupon(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onNext(BasicReponse goodsDetailsBasicReponse) {
                mData.get(mCouponPosition).setIs_receive(1);
                mCouponListAdapter.notifyDataSetChanged();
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
     * Claims directly. The captured position marks that row received, and the adapter is notified
     * to redraw it.
     */
    public void getCoupons(String coupon_id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id", coupon_id);
        Subscription subscription = mApiWrapper.pullCoupon(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onNext(BasicReponse goodsDetailsBasicReponse) {
                showToast("领取成功");
                mData.get(position).setIs_receive(1);
                mCouponListAdapter.notifyDataSetChanged();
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
     * Views of the spec popup, reassigned each time the popup is inflated and used by
     * initSpecifications and initSpc.
     */
    private RecyclerImageView ivPicture;
    private MyListView lvProperty;
    private TextView tvPrice;
    private ImageView ivReduce;
    private TextView tvTotalNumber;
    private ImageView ivIncrease;
    private TextView tvStyle;
    private TextView btnConfirm;
    /**
     * Share card built by getQrCode, refreshed both when the detail loads and before each share.
     */
    private View QrCodeview;

    /**
     * 初始化选择规格弹出
     */
    private void initViewPopupWindow(View v) {
        // Opens only when specs and price rows both exist; otherwise it just shows a toast.
        if (mGoodSpecModel == null || mGoodSpecModel.getResult() == null || mGoodSpecModel.getResult().getSpec_goods_price() == null || mGoodSpecModel.getResult().getSpec_goods_price().size() <= 0 || mGoodSpecModel.getResult().getSpec() == null || mGoodSpecModel.getResult().getSpec().size() <= 0) {
            showToast("抱歉，暂无规格无法购买！");
        } else {

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            final View mMenuView = inflater.inflate(R.layout.widget_dialog_goods_detail_page, null);
            ivPicture = (RecyclerImageView) mMenuView.findViewById(R.id.iv_goods_picture);
            TextView tvGoodsName = (TextView) mMenuView.findViewById(R.id.tv_goods_name);
            tvPrice = (TextView) mMenuView.findViewById(R.id.tv_price);
            lvProperty = (MyListView) mMenuView.findViewById(R.id.lv_property);
            mLlLimit = (RelativeLayout) mMenuView.findViewById(R.id.ll_limit);
            mTvLimit = (TextView) mMenuView.findViewById(R.id.tv_limit);
            ivReduce = (ImageView) mMenuView.findViewById(R.id.iv_reduce);
            ivIncrease = (ImageView) mMenuView.findViewById(R.id.iv_increase);
            tvTotalNumber = (TextView) mMenuView.findViewById(R.id.tv_total_number);
            tvStyle = (TextView) mMenuView.findViewById(R.id.tv_style);
            btnConfirm = (TextView) mMenuView.findViewById(R.id.btn_confirm);
            RelativeLayout relativeLayout = (RelativeLayout) mMenuView.findViewById(R.id.relative_number);
            menuWindow = new SelectPicPopupWindow(this, mMenuView);
            mMenuView.findViewById(R.id.iv_sp_close).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    menuWindow.dismiss();
                }
            });
            // Fills the views just found, so they must be assigned before this call.
            initSpecifications();
            //显示窗口
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Expects mGoodsInfo, mGoodSpecModel and order_class to be set. Every caller path shown sets
     * order_class before opening the popup.
     */
    private void initSpecifications() {
        //重置
        number=1;
        if (mGoodsInfo.getLimit() != null && mGoodsInfo.getLimit().getLimit_single_num() != null && !TextUtils.isEmpty(mGoodsInfo.getLimit().getLimit_single_num())) {
            // Example: a limit string "2" gives mMaxNum 2, so the increase button stops at 2 even
            // when stock is higher.
            mMaxNum = Long.parseLong(mGoodsInfo.getLimit().getLimit_single_num());
        } else {
            mMaxNum = 99999;
        }
        if (mGoodsInfo.getLimit() != null && mGoodsInfo.getLimit().getTips() != null && !TextUtils.isEmpty(mGoodsInfo.getLimit().getTips())) {
            mLlLimit.setVisibility(View.VISIBLE);
            mTvLimit.setText(mGoodsInfo.getLimit().getTips());
        } else {
            mLlLimit.setVisibility(View.GONE);
        }

        List<GoodSpecModel.ResultBean.SpecGoodsPriceBean> prices = mGoodSpecModel.getResult().getSpec_goods_price();
        List<GoodSpecModel.ResultBean.SpecBean> filterSpec = mGoodSpecModel.getResult().getSpec();
        // spec_key is emptied here (initSpc below sets it again from the choices still marked).
        // spec_key1 and spec_key2 are cleared only when spec_key was not already empty.
        if (spec_key != null && spec_key.equals("")) {
        } else {
            spec_key = "";
            spec_key1 = "";
            spec_key2 = "";
        }
        tvStyle.setText("请选择商品规格");
        // Shows the first price row until a selection narrows it down.
        GildeUtils.loadImage(prices.get(0).getImg(), mContext, ivPicture, DiskCacheStrategy.ALL);
        if (order_class.equals("2")) {
            tvPrice.setText("￥" + prices.get(0).getProm_price());
        } else {
            tvPrice.setText("￥" + prices.get(0).getPrice());
        }
        mImgUrl = prices.get(0).getImg();
        // Initial stock comes from the first row; initSpc replaces it when a selection matches.
        stockNumber = Integer.parseInt(prices.get(0).getStore_count());
        PropertyAdapter propertyAdapter = new PropertyAdapter(this, filterSpec);
        lvProperty.setAdapter(propertyAdapter);
        // Choices made in an earlier opening stay marked, so the key, price and stock follow them.
        initSpc(filterSpec, prices);
        // On each spec tap, the quantity resets to 1, the popup is re-derived and the list is
        // redrawn to show the new enable and disable states.
        propertyAdapter.setCallbackListener((type, i, position) -> {
            number = 1;
            tvTotalNumber.setText("1");
            initSpc(filterSpec, prices);
            propertyAdapter.notifyDataSetChanged();
        });
        ivPicture.setOnClickListener(view -> {
            List<BanderModel> list = new ArrayList<>();
            BanderModel banderModel = new BanderModel();
            banderModel.setImage_url(mImgUrl);
            list.add(banderModel);
            Intent intent = new Intent(mContext, PhotoViewViewPagerActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("img", (Serializable) list);
            startActivity(intent);
        });
        // Takes the quantity from the count the freshly inflated popup shows.
        number = Integer.parseInt(tvTotalNumber.getText().toString());
        ivReduce.setOnClickListener(v -> {
            if (number != 1) {
                number--;
                tvTotalNumber.setText("" + number);
            }

        });

        // Checks completeness first, then stock, then limit. Example: with stock 3 and limit 2, a
        // tap at quantity 2 passes the stock check (2 < 3) and stops at the limit message.
        ivIncrease.setOnClickListener(v -> {
            if (!mIsComplcet) {
                showToast("请您先完成选择");
                return;
            }
            if (number >= stockNumber) {

                showToast("购买数量不能大于库存");
                return;
            }
            if (number >= mMaxNum) {
                showToast("购买数量不能大于限购数量");
                return;
            }
            number++;
            tvTotalNumber.setText("" + number);

        });
        btnConfirm.setOnClickListener(view -> {
            if (!mIsComplcet) {
                showToast("请您先完成选择");
                return;
            }
            // A stock of 0 blocks checkout; otherwise it goes to the pay page with the current
            // spec_key.
            if (stockNumber == 0) {
                showToast("售罄了");
            } else {
                intentActivity();
                Log.e("key", "key---------" + spec_key);
            }
        });

    }

    /**
     * 选择规格后，用于刷新选中规格及库存
     *
     * @param filterSpec 规格列表
     * @param prices     规格价格列表
     */
    private void initSpc(List<GoodSpecModel.ResultBean.SpecBean> filterSpec, List<GoodSpecModel.ResultBean.SpecGoodsPriceBean> prices) {
        // Builds the "selected" summary from the first item marked 1 in each group. Only one
        // selection per group is counted.
        String text = "已选  ";
        int specNum = 0;
        GoodSpecModel.ResultBean.SpecGoodsPriceBean specGoodsPriceBeans = null;
        //遍历出已选规格
        List<String> keyStr = new ArrayList<>();
        for (int i = 0; i < filterSpec.size(); i++) {
            for (int i1 = 0; i1 < filterSpec.get(i).getItem().size(); i1++) {
                if (filterSpec.get(i).getItem().get(i1).getSelcet() == 1) {
                    text += (filterSpec.get(i).getName() + filterSpec.get(i).getItem().get(i1).getItem());
                    keyStr.add(filterSpec.get(i).getItem().get(i1).getSpec_item_id());
                    specNum++;
                    break;
                }
            }
        }
        if (specNum > 0) {
            tvStyle.setText(text);
        } else {
            tvStyle.setText("请选择商品规格");
        }
        //遍历规格，控制不可选规格（剩余库存为0时候）
        if (keyStr.size() < 1) {
            for (GoodSpecModel.ResultBean.SpecBean specBean : filterSpec) {
                for (GoodSpecModel.ResultBean.SpecBean.ItemBean itemBean : specBean.getItem()) {
                    itemBean.setSelcet(0);
                }
            }
        }
        // For each chosen id, every price row containing it decides its partner items. A partner
        // whose row has no stock is marked 2 (unavailable); otherwise a partner that is not
        // selected is reset to 0. Example: with 12 chosen, key "12_30" with stock 0 marks item 30
        // as 2, and "12_31" with stock 5 leaves 31 at 0.
        for (String s : keyStr) {
            Log.i("wxk_spec_s", s + "");
            for (int i = 0; i < prices.size(); i++) {
                if (Arrays.asList(prices.get(i).getKey().split("_")).contains(s)) {
                    String[] strs = prices.get(i).getKey().split("_");
                    for (String str : strs) {
                        if (!str.equals(s)) {
                            for (GoodSpecModel.ResultBean.SpecBean specBean : filterSpec) {
                                for (GoodSpecModel.ResultBean.SpecBean.ItemBean itemBean : specBean.getItem()) {
                                    if (itemBean.getSpec_item_id().equals(str)) {
                                        if (Integer.parseInt(prices.get(i).getStore_count()) <= 0) {
                                            itemBean.setSelcet(2);
                                        } else if (itemBean.getSelcet() != 1) {
                                            itemBean.setSelcet(0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //找出有效位置和key
        if (keyStr.size() > 0) {
            // With a partial selection, the first row containing the first chosen id is shown as a
            // preview; spec_key is not changed.
            if (keyStr.size() < filterSpec.size()) {
                for (GoodSpecModel.ResultBean.SpecGoodsPriceBean specGoodsPrice : prices) {
                    if (Arrays.asList(specGoodsPrice.getKey().split("_")).contains(keyStr.get(0))) {
                        specGoodsPriceBeans = specGoodsPrice;
                        break;
                    }
                }
            } else {
                // Both the selection order and its reverse are tried. Example: keyStr ["12","30"]
                // gives key1 "12_30" and key2 "30_12", so a two-spec key matches in whichever
                // order it is stored. A key holding exactly the chosen ids in any other order
                // also matches.
                String key1 = "";
                String key2 = "";
                for (int i = 0; i < keyStr.size(); i++) {
                    if (i == 0) {
                        key1 += keyStr.get(i);
                    } else {
                        key1 += ("_" + keyStr.get(i));
                    }
                }
                for (int i = keyStr.size() - 1; i >= 0; i--) {
                    if (i == keyStr.size() - 1) {
                        key2 += keyStr.get(i);
                    } else {
                        key2 += ("_" + keyStr.get(i));
                    }
                }

                for (GoodSpecModel.ResultBean.SpecGoodsPriceBean specGoodsPrice : prices) {
                    if (specGoodsPrice.getKey().equals(key1) || specGoodsPrice.getKey().equals(key2)
                            || (specGoodsPrice.getKey().split("_").length == keyStr.size() && Arrays.asList(specGoodsPrice.getKey().split("_")).containsAll(keyStr))) {
                        specGoodsPriceBeans = specGoodsPrice;
                        spec_key = specGoodsPrice.getKey();
                        break;
                    }
                }
            }
        }
        // Updates the image, price and stock from the matched row; with no match, the earlier
        // values remain.
        if (specGoodsPriceBeans != null) {
            mImgUrl = specGoodsPriceBeans.getImg();
            GildeUtils.loadImage(mImgUrl, mContext, ivPicture, DiskCacheStrategy.ALL);
            if (order_class.equals("2")) {
                tvPrice.setText("￥" + specGoodsPriceBeans.getProm_price());
            } else {
                tvPrice.setText("￥" + specGoodsPriceBeans.getPrice());
            }
            stockNumber = Integer.parseInt(specGoodsPriceBeans.getStore_count());
        }
        // Example: two spec groups with one selection give false, so increase and confirm ask for
        // completion.
        mIsComplcet = keyStr.size() == filterSpec.size();

    }

    /**
     * A store count below 1 switches the confirm button to the sold-out style; otherwise it shows
     * the checkout style.
     */
    private void intButtom(String store_count) {
        if (Integer.parseInt(store_count) < 1) {
            btnConfirm.setBackgroundResource(R.drawable.bg_over_buttom);
            btnConfirm.setText("售罄");
        } else {
            btnConfirm.setBackgroundResource(R.drawable.bg_confirm_button);
            btnConfirm.setText("去结算");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Removing all messages stops the once-a-second group refresh and drops any pending codes.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);      // 取消Handler所有消息和回调
        }
        GildeUtils.clearCacheDiskSelf();
        ActivityPageManager.unbindReferences(mContentView);
        ActivityPageManager.getInstance().removeActivity(GoodsDetailNewActivity.this);
        GildeUtils.clearCacheDiskSelf();
        mContentView = null;
        // Unsubscribing stops pending requests from calling back into views after ButterKnife has
        // unbound them.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    /**
     * Returns until the detail has loaded. With storage permission it rebuilds the share card,
     * which also refreshes mTitle, and shares the remark, title, URL, image and card. Otherwise it
     * asks with request code 1.
     */
    @AfterPermissionGranted(1)
    private void shareUM(View mView) {
        if (mGoodsInfo == null) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            QrCodeview = getQrCode();
            ShareUtil.intShare(mContext, mView, mGoodsInfo.getGoods_remark(), mTitle, mGoodsInfo.getShare().getShare_url(), mGoodsInfo.getShare().getShare_img(), QrCodeview);

        } else {
            EasyPermissions.requestPermissions(this, "分享图片需要获取您的存储权限", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first permission's result is checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("wxk_per", "允许");
                shareUM(mView);
            } else {
                Log.i("wxk_per", "拒绝");
            }
        } else if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCouponPer(mGoodsCoupon, mCouponPosition);
            } else {
                Log.i("wxk_per", "拒绝");
            }
        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i("wxk_per", "onPermissionsGranted");

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i("wxk_per", "onPermissionsDenied");
        // Only the goods-share request (code 1) shows a denial toast.
        if (requestCode == 1) {
            Toast.makeText(this, "您拒绝了分享所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    private View getQrCode() {
        // Example: promotion price "9.9" and name "Cup" give the title "9.9元Cup", used on the card
        // and as the share title.
        mTitle = mGoodsInfo.getProm_price() + "元" + mGoodsInfo.getGoods_name();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View share_layout = inflater.inflate(R.layout.layout_share, null);
        ImageView iv_head = (ImageView) share_layout.findViewById(R.id.iv_head);
        if (getUser_2() != null && getUser_2().getHead_pic() != null) {
            String head_pic = getUser_2().getHead_pic();
            GildeUtils.loadCircleImage(head_pic, mContext, iv_head);
        }
        ImageView iv_goods = (ImageView) share_layout.findViewById(R.id.iv_goods);
        ImageView iv_code = (ImageView) share_layout.findViewById(R.id.iv_code);
        TextView tv_title = (TextView) share_layout.findViewById(R.id.tv_title);
        // The QR code encodes the share URL at 100 by 100 pixels.
        iv_code.setImageBitmap(createQRCode(mGoodsInfo.getShare().getShare_url(), 100));
        tv_title.setText(mTitle);
        GildeUtils.loadImage(mGoodsInfo.getOriginal(), mContext, iv_goods);
        LinearLayout l_layout = (LinearLayout) share_layout.findViewById(R.id.l_layout);
        // Enables the drawing cache on the card's root layout; the share helper receives the whole
        // inflated card.
        l_layout.buildDrawingCache();
        l_layout.setDrawingCacheEnabled(true);
        return share_layout;
    }

    /**
     * 生成二维码
     *
     * @param str            二维码含有的信息
     * @param widthAndHeight 二维码的宽高
     * @return 二维码图片
     */
    public static Bitmap createQRCode(String str, int widthAndHeight) {
        // Sets UTF-8 as the character set so non-ASCII text in the URL encodes correctly.
        Hashtable<EncodeHintType, String> hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels start at 0, which is fully transparent in ARGB, so only set modules become black.
        // Example: with width 100, point x 3, y 2 goes to index 2 * 100 + 3 = 203.
        int[] pixel = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixel[y * width + x] = Color.BLACK;

                }
            }
        }
        //生成一个bitmap对象
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //写入像素数据
        result.setPixels(pixel, 0, width, 0, 0, width, height);

        // ARGB_8888 keeps the transparent background.
        return result;
    }
}
