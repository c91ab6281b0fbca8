/*
 * Shows one market goods item. It reads good_id from the launching intent, requests the goods
 * detail, and fills the banner, prices, sales, description, detail images and shipping list from
 * the result. The request callbacks pass the result and the failure kind to the main-thread
 * handler as message codes, and the handler then calls initUI or initNodata. Claiming a coupon
 * runs as a chain: dialog, share-detail request, storage permission check, share, claim request.
 * The chosen row is kept in mCouponPosition and mGoodsCoupon between these steps. onDestroy
 * unbinds the views, empties the handler queue and cancels pending requests.
 */
package com.daltalix.spellgroup.ui.market;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.GoodsDetailsGroupListAdapter;
import com.daltalix.spellgroup.adapter.GoodsDetailsImgsAdapterCopy;
import com.daltalix.spellgroup.adapter.HorizontalListViewAdapter.HGroupAdapter;
import com.daltalix.spellgroup.adapter.ShipAdapter;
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
import com.daltalix.spellgroup.model.good.GoupListModel;
import com.daltalix.spellgroup.model.market.MarketGoodsDetail;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.GoodCsolumn;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.common.PhotoViewViewPagerActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.NetWorkUtil;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.ShareWXUtil;
import com.daltalix.spellgroup.view.FlowLayout;
import com.daltalix.spellgroup.view.Graph.GradationScrollView;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.RecyclerImageView;
import com.daltalix.spellgroup.widget.SelectPicPopupWindow;
import com.daltalix.spellgroup.widget.SureOrCancelShare2Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

/**
 * 商品详情页面
 */
public class MarketGoodsActivity extends BasicActivity implements GradationScrollView.ScrollViewListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes for the two storage permission prompts. The code uses the literals 1 and 2
     * directly in shareUM, getCouponPer and the permission callbacks, so these values have to stay
     * in step with those literals.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKERS = 2;

    /**
     * Bound fields are package-private because the binder in the same package writes them
     * directly; its unbind resets them all to null.
     */
    @Bind(R.id.banner_main_default)
    BGABanner mBannerMainDefault;
    @Bind(R.id.tv_left_top)
    ImageView mTvLeftTop;
    @Bind(R.id.tv_right_top)
    ImageView mTvRightTop;
    @Bind(R.id.iv_bot)
    ImageView mIvBot;
    @Bind(R.id.tv_left_bot)
    ImageView mTvLeftBot;
    @Bind(R.id.tv_right_bot)
    ImageView mTvRightBot;
    @Bind(R.id.rl_img)
    RelativeLayout mRlImg;
    @Bind(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @Bind(R.id.tv_goods_old_price)
    TextView mTvGoodsOldPrice;
    @Bind(R.id.tv_goods_sales)
    TextView mTvGoodsSales;
    @Bind(R.id.iv_coupon)
    ImageView mIvCoupon;
    @Bind(R.id.tv_coupon_list)
    TextView mTvCouponList;
    @Bind(R.id.ll_coupon)
    RelativeLayout mLlCoupon;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.fl_security)
    FlowLayout mFlSecurity;
    @Bind(R.id.tv_scroll_top)
    GradationScrollView mTvScrollTop;
    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    @Bind(R.id.iv_detail_visibility)
    ImageView mIvDetailVisibility;
    @Bind(R.id.tv_detail_visibility)
    TextView mTvDetailVisibility;
    @Bind(R.id.lv_img)
    MyListView mLvImg;
    @Bind(R.id.lv_peisong)
    MyListView mLvPei;
    @Bind(R.id.scroll_buttom)
    ScrollView mScrollButtom;
    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_num_bug)
    TextView tv_num_bug;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.relative)
    RelativeLayout mRelative;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.tv_bug_market_price)
    TextView mTvBugMarketPrice;
    @Bind(R.id.tv_bug_tag)
    TextView mTvBugTag;
    @Bind(R.id.ll_to_bug_one)
    LinearLayout mLlToBugOne;
    @Bind(R.id.tv_bug_prom_price)
    TextView mTvBugPromPrice;
    @Bind(R.id.tv_group_num)
    TextView mTvGroupNum;
    @Bind(R.id.ll_to_bug_two)
    LinearLayout mLlToBugTwo;
    @Bind(R.id.ll_on_sale)
    LinearLayout mLlOnSale;
    @Bind(R.id.tv_sold_out)
    TextView mTvSoldOut;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_home)
    TextView mTvHome;
    @Bind(R.id.ll_no_goods)
    LinearLayout mLlNoGoods;
    @Bind(R.id.ll_no_data)
    LinearLayout mLlNoData;

    private String mImgUrl;
    private List<GoupModel> group_buy;
    private ArrayList<BanderModel> banners;
    /**
     * Goods detail from the last successful load. It is set in handler case 2 and read by the
     * on-sale click for the start quantity, so it is null until the first load has been handled.
     */
    private MarketGoodsDetail.ResultBean response;
    private View QrCodeview; // 二维码界面
    public static final int REQUST_CODE_DETIAL = 1001;
    private int stockNumber; // 库存数
    /**
     * Banner height in pixels, recorded once after the first layout pass in initListenings.
     */
    private int mHeight;
    private String good_id;
    private List<GoupModel> mLists;
    private String mActiv_type;
    private GoodCsolumn goodCsolumn;
    private boolean mIsComplcet;
    /**
     * Full line count of the description, taken before the text is capped at 6 lines, so the
     * expand link can restore every line.
     */
    private int mLines;
    private String mRemindStatue;
    private boolean mIs_specificate;
    private String mActiv_category_id;
    private SelectPicPopupWindow mMenuWindow;
    private List<GoodCouponModel.ResultBean.TipsBean> mTips;
    private String mTitle;
    private HGroupAdapter mHGroupAdapter;
    private long mMaxNum;
    private boolean mSelected;
    private String prom;
    /**
     * Share detail of the coupon being shared. Together with mCouponPosition it carries state
     * across the async request, the permission prompt and the share callback, so starting a second
     * share before the first finishes replaces both.
     */
    private CouponShareModel mGoodsCoupon;
    private String order_class;
    private String mIs_on_sale;
    private List<BaseCouponModel> mData;
    private int mCouponPosition;
    private CouponListAdapter mCouponListAdapter;
    private List<BaseCouponModel> mMerchantBeans;
    private com.daltalix.spellgroup.view.MyListView lvProperty;
    private TextView tvPrice;
    private TextView tvTotalNumber;
    private TextView tvStyle;
    private RecyclerImageView ivPicture;
    private ImageView ivReduce;
    private ImageView ivIncrease;
    private TextView btnConfirm;
    private String spec_key2;
    private String spec_key1;
    private String spec_key;
    private GoodSpecModel mGoodSpecModel;
    private RelativeLayout mLlLimit;
    private TextView mTvLimit;
    private GoodCouponModel mCouponModel;
    private SelectPicPopupWindow menuWindow;
    private Store mStores;
    private MarketGoodsDetail.ResultBean mGoodsInfo;
    private GoodsDetailsGroupListAdapter adapter;
    private View mView;

    private int number = 1;
    private int isCollected = 0;
    private boolean isshare = true;

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {
    }

    /**
     * Order matters here: the layout must be set before ButterKnife.bind, and binding must come
     * before inits, which uses bound views such as mTitleLayout and starts the detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_goods_detial);
        ButterKnife.bind(this);
        inits();
        initViews();
        initListenings();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void inits() {
        // Comes from the intent's "good_id" extra and is null if the caller left it out. It is
        // sent as goods_id both in the detail request and in the purchase click.
        good_id = getIntent().getStringExtra("good_id");
        initApi();
        mTitleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        initBack();
        setTitle("商品详情");
        mIvLeft.setVisibility(View.VISIBLE);
        initDatas();

        // The purchase bar opens MarketPayDetailsActivity with the goods id and the minimum start
        // quantity as num. The quantity is read from response at tap time, so the detail must
        // already have been handled by handler case 2.
        findViewById(R.id.ll_on_sale).setOnClickListener(view-> {
            skipAct(MarketPayDetailsActivity.class,
                    new BasicNameValuePair("goods_id",good_id),
                    new BasicNameValuePair("num", response.getStart_goods_num()));
        });

    }

    private void initDatas() {
        // With no connection, no request is made and the network-error page (status 0) is shown
        // straight away. Otherwise the loading dialog is shown before the request starts.
        if (NetWorkUtil.isNetConnected(mContext)) {
            showLoadingDialog();
            getGoods();
        } else {
            initNodata(0);
        }
    }


    /**
     * Shows the empty-state panel and makes the title bar opaque white with the reason as its
     * title, so the text stays readable without a banner behind it. status selects the icon and
     * text. 0 is no network (from initDatas). 1 is a DNS error (handler message 6, sent from
     * onError). 2 is goods not found (message 7, sent from onNodata). Any other value shows the
     * panel with whatever icon and text it already had.
     */
    private void initNodata(int status) {
        mLlNoGoods.setVisibility(View.VISIBLE);
        mTitleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mTvTitle.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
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

    /**
     * 获取商品信息
     */

    private void getGoods() {
        // The request carries only goods_id. The subscription is added to mCompositeSubscription
        // so that onDestroy can cancel it.
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        Subscription subscription = mApiWrapper.getMarketGoodsDetial(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<MarketGoodsDetail>>() {

                    @Override
                    public void onNext(BasicReponse<MarketGoodsDetail> goodsDetailsBasicReponse) {
                        // A transparent title bar lets the banner show under the header once data
                        // exists; initNodata turns it back to opaque white.
                        mTitleLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        // The result is posted as message 2, so initUI runs on the handler's
                        // thread, which is the main thread the activity was created on.
                        handler.sendMessage(handler.obtainMessage(2, goodsDetailsBasicReponse.getData().getResult()));
                        mLlNoData.setVisibility(View.GONE);
                        mIs_on_sale = goodsDetailsBasicReponse.getData().getResult().getIs_on_sale();
                        new Thread(run).start();

                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        Log.i("wxk", "解析异常");
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                        // Any failed request maps to the DNS-error page through message 6,
                        // whatever the actual cause was.
                        handler.sendEmptyMessage(6);
                    }

                    @Override
                    public void onNodata(BasicReponse mBaseReponse) {
                        super.onNodata(mBaseReponse);
                        handler.sendEmptyMessage(7);
                    }
                }));
        mCompositeSubscription.add(subscription);

    }



    private void initListenings() {
        // The banner's height is only known after layout. The listener therefore waits for a
        // global layout, stores the height in mHeight, and only then registers this activity as
        // the scroll listener. This way onScrollChanged can only be called after mHeight is set.
        ViewTreeObserver vto = mBannerMainDefault.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight = mBannerMainDefault.getHeight();
                // 设置加监听事件
                mTvScrollTop.setScrollViewListener(MarketGoodsActivity.this);
            }
        });
        // Each banner page is a BanderModel whose image_url is loaded into the page's ImageView,
        // with all disk caching enabled.
        mBannerMainDefault.setAdapter((banner, itemView, model, position) -> {
            BanderModel avatar = (BanderModel) model;
            GildeUtils.loadImage(avatar.getImage_url(), mContext, ((ImageView) itemView), DiskCacheStrategy.ALL);
        });

        // Tapping a page opens the photo viewer at the tapped index and passes the full banners
        // list. banners is only filled in initUI, so before the detail has loaded it is null.
        mBannerMainDefault.setDelegate((banner, itemView, model, position) -> {
            Intent intent = new Intent(mContext, PhotoViewViewPagerActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("img", banners);
            startActivity(intent);
        });

    }

    private void initViews() {
        // Scrolls the lower ScrollView back to its top when the screen opens.
        mScrollButtom.smoothScrollTo(0, 0);
    }

    /**
     * 跳转
     */
    private void intentActivity() {
        if (checkLogined()) {

        }
    }


    @Override
    @SuppressLint("Range")
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    /**
     * 初始化UI
     */
    private void initUI(MarketGoodsDetail.ResultBean response) {
        //上架状态
        if (response.getIs_on_sale().equals("1")) {
            // Only an is_on_sale value of "1" shows the purchase bar; any other value shows the
            // sold-out label instead. A null value throws on equals before either view is changed.
            mTvSoldOut.setVisibility(View.GONE);
            mLlOnSale.setVisibility(View.VISIBLE);
        } else {
            mTvSoldOut.setVisibility(View.VISIBLE);
            mLlOnSale.setVisibility(View.GONE);
        }
        // Kept in a field so that the banner click handler can pass the same list to the photo
        // viewer.
        banners = (ArrayList<BanderModel>) response.getImages_list().getBanner();
        mGoodsInfo = response;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The banner is sized to the screen width using the first image's aspect ratio. For
        // example, a 1080-pixel screen and a 750×500 image give a proportion of 1.44, so both the
        // banner and mRlImg get a height of 720 pixels. Width and height arrive as strings, so
        // non-numeric values make parseDouble throw, and a width of 0 skips the resize.
        int width = wm.getDefaultDisplay().getWidth();
        if (banners != null && banners.size() > 0) {
            double w = Double.parseDouble(banners.get(0).getWidth());
            double h = Double.parseDouble(banners.get(0).getHeight());
            if (w != 0) {
                double proportion = width / w;
                double mHeight = h * proportion;
                ViewGroup.LayoutParams params = mBannerMainDefault.getLayoutParams();
                params.height = (int) mHeight;
                mBannerMainDefault.setLayoutParams(params);
                ViewGroup.LayoutParams params2 = mRlImg.getLayoutParams();
                params2.height = (int) mHeight;
                mRlImg.setLayoutParams(params2);
            }

        }
        mBannerMainDefault.setData(banners, null);

        if (response.getGoods_name() != null && !TextUtils.isEmpty(response.getGoods_name())) {
            //名称
            mTvGoodsName.setText(response.getGoods_name());
        }
        if (response.getShop_price() != null) {
            //活动价格
            mTvGoodsPrice.setText("￥" + response.getShop_price());
            // The same shop price fills both the header price and the price on the purchase bar.
            mTvBugPromPrice.setText("￥" + response.getShop_price());
        }
        if (response.getSales() != null) {
            //销量
            mTvGoodsSales.setText("已拼" + response.getSales() + "件");
        }
        if (response.getMarket_price() != null) {
            //原价
            mTvGoodsOldPrice.setText("￥" + response.getMarket_price());
            // The strike-through flag is ORed into the existing paint flags so any other flags
            // stay set.
            mTvGoodsOldPrice.setPaintFlags(mTvGoodsOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        tv_num_bug.setText(response.getStart_goods_num() + "件起拼");
        // The old price is filled in and struck through above, but it is hidden here in every
        // case.
        mTvGoodsOldPrice.setVisibility(View.GONE);
        //销量
        if (response.getSales() != null && !TextUtils.isEmpty(response.getSales())) {
            mTvGoodsSales.setText("已拼" + response.getSales() + "件");
        }

        if (response.getGoods_remark() != null) {
            mTvDetail.setText(response.getGoods_remark());
            // The count is taken before setMaxLines caps the text, so it still holds the full
            // number of lines.
            mLines = mTvDetail.getLineCount();
            // Under 6 lines the expand controls stay hidden. At 6 or more, the text is capped at 6
            // and the controls are shown. For example, a 9-line remark shows 6 lines until the
            // link is tapped, and then all 9.
            if (mTvDetail.getLineCount() < 6) {
                mIvDetailVisibility.setVisibility(View.GONE);
                mTvDetailVisibility.setVisibility(View.GONE);
            } else {
                mTvDetail.setMaxLines(6);
                mIvDetailVisibility.setVisibility(View.VISIBLE);
                mTvDetailVisibility.setVisibility(View.VISIBLE);
            }
        }
        mTvDetailVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvDetail.setMaxLines(mLines);
                mTvDetailVisibility.setVisibility(View.GONE);
                mIvDetailVisibility.setVisibility(View.GONE);
            }
        });
        // Detail images get an adapter only when the list is non-empty, while shipping ways get
        // one for every load.
        if (response.getImages_list().getDetail_img() != null && response.getImages_list().getDetail_img().size() > 0) {
            mLvImg.setAdapter(new GoodsDetailsImgsAdapterCopy(mContext, response.getImages_list().getDetail_img()));
        }
        mLvPei.setAdapter(new ShipAdapter(response.getShipping_way(), mContext));
    }

    /**
     * 初始化图片标志
     */

    private void initpic(Label label) {
        // A null label leaves all five overlays untouched. Otherwise, each corner image and the
        // middle strip is shown and loaded when its URL is set, and hidden when it is null. The
        // position objects themselves are used without null checks, so a non-null label must carry
        // all five.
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

    /**
     * 点击优惠券
     */
    private void getCouponsShare(String coupon_id,int position) {
        // Confirming shares the coupon first and claims it with is_share only after the share
        // succeeds. Cancelling claims it directly without sharing. position must index mData, and
        // both paths reuse it.
        SureOrCancelShare2Dialog sureOrCancelShareDialog = new SureOrCancelShare2Dialog(mContext, mData.get(position), new SureOrCancelShare2Dialog.SureButtonClick() {
            @Override
            public void onSureButtonClick() {
                getShareCouponDetail(coupon_id,position);
            }

            @Override
            public void onCancelClick() {
                getCoupons(coupon_id,position);
            }
        });
        sureOrCancelShareDialog.show();
    }

    /**
     * 分享的详情
     */
    private void getShareCouponDetail(String coupon_id,int position) {
        // The position is stored before the request so the permission retry and the share callback
        // can later find the same coupon.
        mCouponPosition = position;
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        // The coupon id is taken from the list row at position, not from the coupon_id parameter.
        map.put("coupon_id", mData.get(position).getCoupon_id());
        Subscription subscription = mApiWrapper.getCouponDetail(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<CouponShareModel>>() {
                    @Override
                    public void onNext(BasicReponse<CouponShareModel> goodsDetailsBasicReponse) {

                        mGoodsCoupon = goodsDetailsBasicReponse.getData();
                        getCouponPer(mGoodsCoupon,mCouponPosition);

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
     * 申请图片分享权限
     */
    @AfterPermissionGranted(2)
    private void getCouponPer(CouponShareModel goodsDetailsBasicReponse,int couponPosition) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With storage permission, the share goes through ShareWXUtil, and only its success
        // callback triggers the claim. Without it, permission is requested with code 2, and
        // onRequestPermissionsResult calls this method again with the saved coupon and position.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            ShareWXUtil.intShare(mContext, mBannerMainDefault, goodsDetailsBasicReponse.getResult().getShare_desc(),
                    goodsDetailsBasicReponse.getResult().getShare_title(),
                    goodsDetailsBasicReponse.getResult().getShare_path(),
                    goodsDetailsBasicReponse.getResult().getShare_img(), null, new ShareWXUtil.SuccessBack() {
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
     * 领取优惠券
     */
    private void getCouponShare() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id", mData.get(mCouponPosition).getCoupon_id());
        // is_share set to 1 is what sets this claim apart from the plain claim in getCoupons. On
        // success, the row is marked as received and the list is redrawn.
        map.put("is_share", "1");
        Subscription subscription = mApiWrapper.pullCoupon(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse goodsDetailsBasicReponse) {
                        // The row is looked up again through mCouponPosition, so that field must
                        // still point at the coupon that was shared.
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


    public void getCoupons(String coupon_id,int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id", coupon_id);
        Subscription subscription = mApiWrapper.pullCoupon(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse goodsDetailsBasicReponse) {
                        showToast("领取成功");
                        // Here the position is captured by the callback, so a share started later
                        // cannot change which row gets marked.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first. Removing queued messages next stops the self-rescheduling
        // message 1 and keeps pending messages 2, 6 or 7 from reaching initUI or initNodata with
        // nulled views.
        ButterKnife.unbind(this);
        if (handler != null)
        {
            //移除所有的Callbacks和Messages
            handler.removeCallbacksAndMessages(null);
        }
        GildeUtils.clearCacheDiskSelf();
        ActivityPageManager.unbindReferences(mContentView);
        ActivityPageManager.getInstance().removeActivity(this);
        GildeUtils.clearCacheDiskSelf();
        mContentView = null;
        if (mCompositeSubscription != null) {
            // Cancelling the composite subscription drops pending detail and coupon requests, so
            // their callbacks don't run on a destroyed screen.
            mCompositeSubscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @AfterPermissionGranted(1)
    private void shareUM(View v) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only asks for storage permission when it is missing; when permission is already granted,
        // the method does nothing more.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "分享图片需要获取您的存储权限", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 1, a granted first result re-enters shareUM. For code 2, it re-runs the coupon
        // share with the saved mGoodsCoupon and mCouponPosition.
        if (requestCode == 1) {
            // Only the first result is checked, although two permissions are requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("wxk_per", "允许");
                shareUM(mView);
            } else {
                Log.i("wxk_per", "拒绝");
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCouponPer(mGoodsCoupon,mCouponPosition);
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
        // Only denials with code 1 show a toast; denials with code 2 are only logged.
        if (requestCode == 1) {
            Toast.makeText(this, "您拒绝了分享所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs work posted from request callbacks on the thread this handler was created on. Message 1
     * refreshes mHGroupAdapter and re-posts itself, 2 renders a loaded detail, and 6 and 7 show
     * the DNS-error and not-found pages. Messages 3 and 4 only cast their payload.
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mHGroupAdapter != null) {
                        mHGroupAdapter.notifyDataSetChanged();
                        // Message 1 reschedules itself every 1000 ms until mHGroupAdapter is null
                        // or onDestroy clears the queue.
                        handler.sendEmptyMessageDelayed(1,1000);
                    }
                    break;
                case 2:
                    response = (MarketGoodsDetail.ResultBean) msg.obj;
                    initUI(response);
                    break;
                case 3:
                    GoupListModel obj1 = (GoupListModel) msg.obj;
                    break;
                case 4:
                    GoodCouponModel obj2 = (GoodCouponModel)msg.obj;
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

    /**
     * Created during construction of the activity, so it is tied to the main thread's looper;
     * onDestroy removes all of its messages.
     */
    private MyHandler handler = new MyHandler(this);

    private Runnable run = new Runnable() {

        @Override
        public void run() {
        }
    };

}
