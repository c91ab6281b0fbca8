/*
 * Builds the home screen: a header with a scrollable category grid, a banner carousel, an optional
 * middle ad and a one-time popup, above a paged goods list inside a pull-to-refresh layout.
 * initData builds the header and adapters, then isInternet either shows the offline panel or
 * starts getData, which loads the header and then page 1 through getHomeList. getMore appends
 * later pages, and pagenumber holds the next page to ask for. Coupon taps claim a coupon directly,
 * or go through a share dialog, a detail request, a storage-permission check and a share before
 * claiming, with the target kept in fields across those callbacks. Each request is added to
 * mCompositeSubscription.
 */
package com.daltalix.spellgroup.ui.home.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.HomeGridViewCatAdapterCopy;
import com.daltalix.spellgroup.adapter.home.HomeAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicFragment;
import com.daltalix.spellgroup.model.HomeModel;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.model.coupon.CouponShareModel;
import com.daltalix.spellgroup.model.user.BaseAdPicModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.home.CommonGoodsActivityActivity;
import com.daltalix.spellgroup.ui.home.FlashSaleActivity;
import com.daltalix.spellgroup.ui.home.SaveMoneyActivity;
import com.daltalix.spellgroup.ui.home.SpecialNineActivity;
import com.daltalix.spellgroup.ui.home.StrictSelectionActivity;
import com.daltalix.spellgroup.ui.market.MarketLoginActivity;
import com.daltalix.spellgroup.util.BitmapUtil;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.NetWorkUtil;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.ShareWXUtil;
import com.daltalix.spellgroup.view.MyGridView;
import com.daltalix.spellgroup.view.bander.adapter.BannerViewHolder;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;
import com.daltalix.spellgroup.view.dialog.ActivityPayDialog;
import com.daltalix.spellgroup.view.hor.HorScrollViewCopy;
import com.daltalix.spellgroup.view.listView.HorProgress;
import com.daltalix.spellgroup.view.loopviewpager.ShareCardView;
import com.daltalix.spellgroup.widget.SureOrCancelShareDialog;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

public class HomeFragment extends BasicFragment implements HomeGridViewCatAdapterCopy.OnCliclListen, EasyPermissions.PermissionCallbacks {

    /**
     * Request code shared by the permission request in getCouponPer and the check in
     * onRequestPermissionsResult; both must use the same value for the retry to run.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 2;//权限参数

    @Bind(R.id.my_scrollview)
    PullToRefreshLayout ptrClassicFrameLayout;
    @Bind(R.id.rl_no_internet)
    RelativeLayout rl_no_internet;

    @Bind(R.id.my_listview)
    RecyclerView myListView;
    @Bind(R.id.img_back_top)
    ImageView img_back_top;
    @Bind(R.id.img_activity)
    ImageView img_activity;

    /**
     * Written by the adapter's scroll callback with the first visible position; nothing else in
     * this class reads it.
     */
    int lastVisibleItemPosition;

    /**
     * Next page for getMore. getHomeList resets it to 2 after loading page 1, and each successful
     * getMore raises it by one.
     */
    private int pagenumber = 1;

    private HomeAdapter mAdapter;
    private List<BaseGoodsModle> mData = new ArrayList<>();

    private View headView;

    /**
     * Last list position that started a getMore from scrolling, so the same position does not fire
     * a second request while it stays on screen.
     */
    private int item = 0;

    private HorScrollViewCopy mHorizontalScrollView;
    private HorProgress mProgress_cat;
    private MyGridView gv_home_cat;
    private HomeGridViewCatAdapterCopy mHomeGridViewCatAdapterCopy;
    private List<HomeModel.ResultBean.ColumnListBean> mColumnListBean = new ArrayList<>();
    private List<BaseAdPicModel> adBanner;
    private LinearLayout mLl_activity;
    private ImageView mIv_activity;
    private ShareCardView mCardView;
    /**
     * Starts true and is cleared the first time the scene dialog is shown, so later refreshes of
     * the header do not show it again for this fragment instance.
     */
    private boolean isShowAct = true;
    private boolean scrollFlag = false;
    // 屏幕
    DisplayMetrics dm;

    /**
     * These four fields, together with mGoods, carry the share-claim target from getShareCoupon
     * into the permission result and share-success callbacks, which receive no arguments of their
     * own.
     */
    private int mPosition;
    private int mCouponPosition1;
    private String mCoupon_id;

    private CouponShareModel mGoodsCoupon;
    private BaseGoodsModle mGoods;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the screen metrics early because initHeadView sizes the category grid from
        // dm.widthPixels. This relies on getActivity() being available during onCreate.
        getScreenDen();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_home;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void initView() {
        ButterKnife.bind(this, mContentView);
        initApi();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initData() {
        // Header views are inflated without a parent and handed to the adapter, which places
        // headView in front of the goods rows.
        myListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        headView = LayoutInflater.from(mContext).inflate(R.layout.headview_home, null);
        gv_home_cat = (MyGridView) headView.findViewById(R.id.gv_home_cat);
        mProgress_cat = (HorProgress) headView.findViewById(R.id.progress_cat);
        mHorizontalScrollView = (HorScrollViewCopy) headView.findViewById(R.id.scrollView);
        mLl_activity = (LinearLayout) headView.findViewById(R.id.ll_activity);
        mIv_activity = (ImageView) headView.findViewById(R.id.iv_activity);
        mCardView = (ShareCardView) headView.findViewById(R.id.card_views);

        mHomeGridViewCatAdapterCopy = new HomeGridViewCatAdapterCopy(mContext, mColumnListBean);
        gv_home_cat.setAdapter(mHomeGridViewCatAdapterCopy);
        // Category taps come back to this fragment's click(int).
        mHomeGridViewCatAdapterCopy.setItemonClick(this);
        //集合数据源
        mAdapter = new HomeAdapter(mContext, mData);
        mAdapter.setHeadView(headView);

        myListView.setAdapter(mAdapter);

        ptrClassicFrameLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getData();
            }

            @Override
            public void loadMore() {
                getMore();
            }
        });

        // While the category strip is scrolling sideways, pull-to-refresh is disabled so that a
        // horizontal drag is not taken as a refresh gesture.
        mHorizontalScrollView.setScrollListen(new HorScrollViewCopy.ScrollListen() {
            @Override
            public void isScroll(boolean isScroll) {
                ptrClassicFrameLayout.setEnabled(!isScroll);
            }

            @Override
            public void scrollX(int x) {
                if (x < 0) {
                    x = 0;
                }
                Log.i("wxk_pro", "x--" + x + "--gw--" + gv_home_cat.getWidth() + "--hw--" + mHorizontalScrollView.getWidth());
                // Progress is the share of the grid still hidden to the right. With grid width
                // 1350, strip width 1080 and x 0 this gives 270 / 1350 = 0.2. At x 270 it reaches
                // 0, and larger x values are clamped to 0.
                float process = (float) (gv_home_cat.getWidth() - x - mHorizontalScrollView.getWidth()) / gv_home_cat.getWidth();
                if (process < 0) {
                    process = 0.0f;
                }
                mProgress_cat.setProgress(process);

            }
        });
        // The first load happens here, so the header and list are fetched only after all views and
        // listeners above are in place.
        isInternet();

    }

    /**
     * Checks connectivity once. If connected it swaps in the list and starts a full refresh; if
     * not, it shows the offline panel, whose reload button calls this method again.
     */
    private void isInternet() {
        if (NetWorkUtil.isNetConnected(mContext)) {
            ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            rl_no_internet.setVisibility(View.GONE);
            showLoadingDialog();
            getData();

        } else {
            ptrClassicFrameLayout.setVisibility(View.GONE);
            rl_no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches page pagenumber and appends it to mData. pagenumber is raised only on success, so a
     * failed request is retried for the same page next time.
     */
    private void getMore() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pagenumber + "");
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("is_coupon", "1");
        Subscription subscription = mApiWrapper.getIndex(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
            @Override
            public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
                ptrClassicFrameLayout.finishLoadMore();
                mData.addAll(goodListBasicReponse.getData().getResult().getList());
                mAdapter.notifyDataSetChanged();
                pagenumber++;
                // Load-more stays on until pagenumber passes total_page. With total_page 3: after
                // page 2 pagenumber is 3, and 3 < 3 is false, so it stays enabled; after page 3 it
                // is 4, and 4 < 3 is true, so it turns off.
                ptrClassicFrameLayout.setCanLoadMore(!(goodListBasicReponse.getData().getResult().getTotal_page() < pagenumber));
            }

            @Override
            public void onError(BasicReponse mBaseReponse) {
                super.onError(mBaseReponse);
                showToast(mBaseReponse.getMsg());
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    //刷新
    private void getData() {
        // Refresh order: header first, then page 1 of the list. The list is asked for after the
        // header reply, also when the header fails.
        Map<String, String> map = new HashMap<>();
        Subscription subscription = mApiWrapper.getHomeHeader(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<HomeModel>>() {

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                // The refresh spinner is stopped on a header error. On success it is stopped later
                // by getHomeList instead.
                ptrClassicFrameLayout.finishRefresh();
                showToast(mHttpExceptionBean.getMsg());
                getHomeList();
            }

            @Override
            public void onNext(BasicReponse<HomeModel> response) {
                initHeadView(response.getData().getResult());
                getHomeList();
            }
        }));

        mCompositeSubscription.add(subscription);
    }

    /**
     * Loads page 1 and replaces mData with it. Clearing happens only inside onNext, so a failed
     * refresh leaves the old list on screen.
     */
    private void getHomeList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("is_coupon", "1");
        Subscription subscription = mApiWrapper.getIndex(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
            @Override
            public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
                ptrClassicFrameLayout.finishRefresh();
                mData.clear();
                mData.addAll(goodListBasicReponse.getData().getResult().getList());
                mAdapter.notifyDataSetChanged();
                // Page 1 is now loaded, so the next getMore must ask for page 2.
                pagenumber = 2;
                ptrClassicFrameLayout.setCanLoadMore(!(goodListBasicReponse.getData().getResult().getTotal_page() < pagenumber));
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
     * Fills dm with the size of the default display. initHeadView depends on this having run
     * before it.
     */
    private void getScreenDen() {
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * The screen is split into NUM equal column widths for the category grid.
     */
    private int NUM = 4;
    private int hSpacing = 20;

    /**
     * Copies the header result into the category grid, banner, middle ad and popup, and attaches
     * click handlers that capture this result. Each header refresh replaces the earlier handlers.
     */
    private void initHeadView(HomeModel.ResultBean result) {
        List<HomeModel.ResultBean.ColumnListBean> column_list = new ArrayList<>();
        column_list.addAll(result.getColumn_list());
        mContext.setHomes(column_list);
        mColumnListBean.clear();
        mColumnListBean.addAll(column_list);
        mHomeGridViewCatAdapterCopy.notifyDataSetChanged();


        // Up to three categories sit in one row. Above that they fill two rows, with count/2
        // columns rounded up: 7 items give 4 columns, and 10 give 5.
        int count = column_list.size();
        int columns;
        if (count % 2 == 0) {
            columns = count / 2;
        } else {
            columns = count / 2 + 1;
        }
        // Grid width is one screen quarter per column. For 3 items it is 3/4 of the screen; for 10
        // items (5 columns) it is 5/4 of the screen, wider than the strip, which is what lets it
        // scroll sideways.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(dm.widthPixels * (count <= 3 ? count : columns) / NUM, LinearLayout.LayoutParams.WRAP_CONTENT);
        gv_home_cat.setLayoutParams(params2);
        gv_home_cat.setColumnWidth(dm.widthPixels / NUM);
        gv_home_cat.setStretchMode(GridView.NO_STRETCH);
        gv_home_cat.setNumColumns(count <= 3 ? count : columns);

        // The list is kept in adBanner because the page-click handler below looks up the tapped
        // position in it.
        adBanner = result.getAd_list();
        List<String> mString = new ArrayList<>();
        for (BaseAdPicModel baseAdPicModel : adBanner) {
            mString.add(baseAdPicModel.getAd_code());
        }
        mCardView.setCardData(result.getAd_list());
        mCardView.setOnPageClickListen(new ShareCardView.OnPageClick() {
            @Override
            public void click(int position) {
                MobclickAgent.onEvent(mContext, "banner");
                BaseAdPicModel bannerItem = adBanner.get(position);
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("url", bannerItem.getAd_link());
                intent.putExtra("title", bannerItem.getAd_name());
                startActivity(intent);
            }
        });
        // 活动交互
        if (result.getMiddle_ad_list() != null && result.getMiddle_ad_list() != null && result.getMiddle_ad_list().size() > 0) {
            mLl_activity.setVisibility(View.VISIBLE);
            int screenWidth = BitmapUtil.getScreenWidth(mContext);
            // Height keeps the image's aspect ratio at full screen width. For a 750x250 image,
            // ratio is 3, so a 1080-pixel screen gives height 360. Only the first middle ad is
            // used.
            float ratio = result.getMiddle_ad_list().get(0).getWidth() / (float) result.getMiddle_ad_list().get(0).getHeight();
            int height = (int) (screenWidth / ratio);

            ViewGroup.LayoutParams params = mIv_activity.getLayoutParams();
            params.height = height;
            params.width = screenWidth;
            mIv_activity.setLayoutParams(params);
            GildeUtils.loadImage(result.getMiddle_ad_list().get(0).getAd_img(), mContext, mIv_activity, DiskCacheStrategy.RESULT);
        } else {
            mLl_activity.setVisibility(View.GONE);
        }

        // 弹框
        if (result.getScene() != null && result.getScene().getIs_show() > 0 && isShowAct) {
            ActivityPayDialog activityPayDialog = new ActivityPayDialog(mContext, result.getScene());
            activityPayDialog.show();
            isShowAct = false;
        }

        mIv_activity.setOnClickListener(view -> {
            // The ad opens only when its first item has a non-empty open_url; otherwise the tap
            // does nothing.
            if (result.getMiddle_ad_list() != null && result.getMiddle_ad_list() != null && result.getMiddle_ad_list().size() > 0 && !TextUtils.isEmpty(result.getMiddle_ad_list().get(0).getOpen_url())) {
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("url", result.getMiddle_ad_list().get(0).getOpen_url());
                mContext.startActivity(intent);
            }

        });

        // Waits 100 ms so that the grid's new layout size is known. Percent is the visible share
        // of the grid: with strip 1080 and grid 1350 it is 0.8, and the starting progress is 0.2.
        // Progress is clamped to 0..1, which covers a grid narrower than the strip.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("wxk_hor", mHorizontalScrollView.getWidth() + "----" + (float) gv_home_cat.getWidth());
                mProgress_cat.setPercent((float) mHorizontalScrollView.getWidth() / gv_home_cat.getWidth());
                float process = (float) (gv_home_cat.getWidth() - mHorizontalScrollView.getWidth()) / gv_home_cat.getWidth();
                if (process < 0) {
                    process = 0.0f;
                }
                if (process > 1) {
                    process = 1.0f;
                }
                mProgress_cat.setProgress(process);
            }
        },100);
    }

    @Override
    public void click(int i) {


        String type = mColumnListBean.get(i).getType();
        String name = mColumnListBean.get(i).getColumn_name();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("name", name);
        MobclickAgent.onEvent(mContext, "home_class", map);
        switch (type) {
            case "1":
                skipAct(MarketLoginActivity.class);
                break;
            case "2"://闪购
                skipAct(FlashSaleActivity.class);
                break;
            case "4"://9块9
                skipAct(SpecialNineActivity.class);
                break;
            // Type 8 opens the column link only if checkLogined passes.
            case "8"://打开链接
                if (checkLogined()) {
                    Bundle mBundle2 = new Bundle();
                    mBundle2.putString("url", mColumnListBean.get(i).getLink());
                    skipAct(BrowserActivity.class, mBundle2);
                }
                break;
            case "9"://精选
                skipAct(StrictSelectionActivity.class);
                break;
            case "10":
                skipAct(MarketLoginActivity.class);
                break;
            case "12":
            case "13":
            case "14":
                Bundle mBundle = new Bundle();
                mBundle.putString("type", type);
                mBundle.putString("title", name);
                skipAct(CommonGoodsActivityActivity.class, mBundle);
                break;
            case "11"://省钱利器
                skipAct(SaveMoneyActivity.class);
                break;
            default:
                // Unknown types open the column link when it is non-empty and checkLogined passes;
                // in any other case a toast is shown instead.
                if ((mColumnListBean.get(i).getLink() != null) && !TextUtils.isEmpty(mColumnListBean.get(i).getLink()) && checkLogined()) {
                    Bundle mBundles = new Bundle();
                    mBundles.putString("url", mColumnListBean.get(i).getLink());
                    skipAct(BrowserActivity.class, mBundles);
                } else
                    showToast("程序员小哥哥正在开发中。。。");
                break;
        }
    }


    /**
     * Holds one rounded image taken from the item_img view of a banner item.
     */
    class ViewHolder extends BannerViewHolder {
        public RoundedImageView roundedImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            roundedImageView = (RoundedImageView) itemView.findViewById(R.id.item_img);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields on the view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references once the view is gone.
        ButterKnife.unbind(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void initListening() {
        // The adapter reports the first visible item on scroll and sends coupon taps here.
        mAdapter.setOnScrollListener(new HomeAdapter.setOnScrollListener() {
            @Override
            public void OnScroll(View view, int firstVisibleItemPosition) {
                lastVisibleItemPosition = firstVisibleItemPosition;
                // The back-to-top button shows only once the first visible item is past position
                // 6.
                if (firstVisibleItemPosition > 6) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }

                // Loading more starts when the first visible position is exactly 10 from the end
                // of mData; for 20 items that is position 10. Because the test is for equality, a
                // scroll that jumps past that position starts no request.
                if (firstVisibleItemPosition == mData.size() - 10) {
                    if (item != firstVisibleItemPosition) {
                        item = firstVisibleItemPosition;
                        getMore();
                    }
                }
            }

            @Override
            public void drawCoupon(int position, int couponPosition1) {
                // A coupon with is_share "2" goes through the share dialog; any other value is
                // claimed directly. mData must still hold this position and coupon index.
                if (mData.get(position).getCoupon().get(couponPosition1).getIs_share().equals("2")) {
                    initShareCoupon(position, couponPosition1);
                } else {
                    drawCoupons(position, couponPosition1);
                }
            }


        });


    }

    /**
     * Direct claim with is_share 0. On success the coupon is marked received on the goods it was
     * claimed from, even if a refresh has replaced the list meanwhile.
     */
    private void drawCoupons(int position, int couponPosition1) {
        final BaseGoodsModle goods = mData.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id", mData.get(position).getCoupon().get(couponPosition1).getCoupon_id());
        map.put("is_share", "0");
        Subscription subscription = mApiWrapper.pullCoupon(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onNext(BasicReponse goodsDetailsBasicReponse) {
                goods.getCoupon().get(couponPosition1).setIs_receive(1);
                mAdapter.notifyDataSetChanged();
                showToast("领取成功");
            }

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());

            }
        }));

        mCompositeSubscription.add(subscription);
    }

    //分享领取
    private void initShareCoupon(int position, int couponPosition1) {
        SureOrCancelShareDialog sureOrCancelShareDialog = new SureOrCancelShareDialog(mContext, mData.get(position).getCoupon().get(couponPosition1), new SureOrCancelShareDialog.SureButtonClick() {
            @Override
            public void onSureButtonClick() {
                // The loading dialog covers the detail request that getShareCoupon starts.
                showLoadingDialog();
                getShareCoupon(position, couponPosition1);
            }

            /**
             * 取消点击事件
             */
            @Override
            public void onCancelClick() {
                drawCoupons(position, couponPosition1);
            }
        });
        sureOrCancelShareDialog.show();
    }

    /**
     * Stores the claim target in fields before any request, because the permission retry and the
     * share-success callback reach it only through those fields. A second share started before the
     * first ends overwrites them.
     */
    private void getShareCoupon(int position, int couponPosition1) {
        mPosition = position;
        mCouponPosition1 = couponPosition1;
        mCoupon_id = mData.get(position).getCoupon().get(couponPosition1).getCoupon_id();
        mGoods = mData.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id", mData.get(position).getCoupon().get(couponPosition1).getCoupon_id());
        Subscription subscription = mApiWrapper.getCouponDetail(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<CouponShareModel>>() {
            @Override
            public void onNext(BasicReponse<CouponShareModel> goodsDetailsBasicReponse) {
                mGoodsCoupon = goodsDetailsBasicReponse.getData();
                // The detail result is also saved in mGoodsCoupon so that a permission retry can
                // run the share again without a new request.
                getCouponPer(mGoodsCoupon, position, couponPosition1);
            }

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());

            }
        }));

        mCompositeSubscription.add(subscription);
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void getCouponPer(CouponShareModel goodsDetailsBasicReponse, int position, int couponPosition1) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            ShareWXUtil.intShare(mContext, gv_home_cat, goodsDetailsBasicReponse.getResult().getShare_desc(),
                    goodsDetailsBasicReponse.getResult().getShare_title(), goodsDetailsBasicReponse.getResult().getShare_path(),
                    goodsDetailsBasicReponse.getResult().getShare_img(),
                    null, new ShareWXUtil.SuccessBack() {
                        @Override
                        public void onSuccessBack() {
                            getCouponShare(mCoupon_id);
                        }
                    });
        } else {
            EasyPermissions.requestPermissions(this, "分享图片需要获取您的存储权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            // 请求被中断时 grantResults 为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("wxk_per","允许");
                getCouponPer(mGoodsCoupon, mPosition, mCouponPosition1);
            } else {
                Log.i("wxk_per","拒绝");
            }

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Share claim with is_share 1. It marks the coupon from the stored mGoods and
     * mCouponPosition1, not from coupon_id.
     */
    private void getCouponShare(String coupon_id) {
        showLoadingDialog();
        final BaseGoodsModle goods = mGoods;
        final int couponPosition = mCouponPosition1;
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id", coupon_id);
        map.put("is_share", "1");
        Subscription subscription = mApiWrapper.pullCoupon(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onNext(BasicReponse goodsDetailsBasicReponse) {
                goods.getCoupon().get(couponPosition).setIs_receive(1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }
        }));

        mCompositeSubscription.add(subscription);
    }


    @OnClick({R.id.img_back_top, R.id.tv_reload, R.id.img_activity})
    public void onClick(View v) {
        // Only the back-to-top and reload ids are handled here; other ids reach the default branch
        // and do nothing.
        switch (v.getId()) {
            case R.id.img_back_top:
                // The scroll is posted to run after this click finishes, while the button is
                // hidden at once without waiting for the scroll.
                new Handler().post(() -> {
                    myListView.smoothScrollToPosition(0);

                });
                img_back_top.setVisibility(View.GONE);
                break;
            case R.id.tv_reload://网络刷新
                isInternet();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
