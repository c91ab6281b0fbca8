/*
 * Shows one product's detail page. A background thread requests the product by the id from the
 * intent, and the result reaches initData through a Handler. initData fills the banner, prices,
 * store, tags and detail images, then starts follow-up requests for specs, group orders and
 * coupons and builds a share card. Tapping buy opens a popup where the user picks one item per
 * spec row. The sorted item ids form a key that is matched against the price entries to get price,
 * stock and image, and the chosen key and quantity are then sent to GoodsPayDetailsActivity. A
 * self-rescheduling Handler refreshes the group list every second, and onDestroy clears the
 * pending messages and subscriptions.
 */
package com.daltalix.spellgroup.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.CouPonAdapter;
import com.daltalix.spellgroup.adapter.GoodsDetailsGroupListAdapter;
import com.daltalix.spellgroup.adapter.GoodsDetailsImgsAdapterCopy;
import com.daltalix.spellgroup.adapter.PropertyAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.common.BaseEvent;
import com.daltalix.spellgroup.model.base.BanderModel;
import com.daltalix.spellgroup.model.base.BaseCouponModel;
import com.daltalix.spellgroup.model.base.GoupModel;
import com.daltalix.spellgroup.model.coupon.GoodCouponModel;
import com.daltalix.spellgroup.model.good.GoodSpecModel;
import com.daltalix.spellgroup.model.good.GoodsDetialModle;
import com.daltalix.spellgroup.model.good.GoupListModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.reponse.GoodCsolumn;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.ShareUtil;
import com.daltalix.spellgroup.view.FlowLayout;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.ObservableScrollView;
import com.daltalix.spellgroup.view.RecyclerImageView;
import com.daltalix.spellgroup.widget.SelectPicPopupWindow;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.apache.http.message.BasicNameValuePair;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

public class GoodsDetailActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * This request code is passed to EasyPermissions in shareUM, and onPermissionsDenied compares
     * against it before showing its refusal toast.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x0001;
    private static final int UPDATE_TIME = 2;

    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @Bind(R.id.banner_main_default)
    BGABanner banner_main_default;

    @Bind(R.id.tv_prom_price)
    TextView tv_prom_price;

    @Bind(R.id.tv_market_price)
    TextView tv_market_price;

    @Bind(R.id.tv_sales)
    TextView tv_sales;

    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;

    @Bind(R.id.tv_goods_remark)
    TextView tv_goods_remark;

    @Bind(R.id.lv_group)
    MyListView lv_group;

    @Bind(R.id.l_group)
    LinearLayout l_group;

    @Bind(R.id.iv_datail_page_shop)
    ImageView iv_datail_page_shop;

    @Bind(R.id.tv_detail_page_store_name)
    TextView tv_detail_page_store_name;

    @Bind(R.id.tv_detail_page_store_sales)
    TextView tv_detail_page_store_sales;

    @Bind(R.id.tv_single_price)
    TextView tv_single_price;

    @Bind(R.id.tv_group_price)
    TextView tv_group_price;

    @Bind(R.id.tv_prom)
    TextView tv_prom;

    @Bind(R.id.scrollView)
    ObservableScrollView mScrollView;

    @Bind(R.id.img_back_top)
    ImageView img_back_top;

    @Bind(R.id.lv_img)
    MyListView lv_img;

    @Bind(R.id.fl_security)
    FlowLayout fl_security;

    @Bind(R.id.btn_collect)
    TextView btn_collect;

    @Bind(R.id.textView2)
    TextView textView2;

    @Bind(R.id.linearLayout_single_buy)
    LinearLayout linearLayout_single_buy;

    @Bind(R.id.linearLayout_group_buy)
    LinearLayout linearLayout_group_buy;

    @Bind(R.id.l_all)
    LinearLayout l_all;

    @Bind(R.id.linear_bottom)
    LinearLayout linear_bottom;

    @Bind(R.id.l_no_pay)
    LinearLayout l_no_pay;

    @Bind(R.id.l_time_pay)
    LinearLayout l_time_pay;

    @Bind(R.id.l_wwdz)
    LinearLayout l_wwdz;

    @Bind(R.id.l_qt)
    LinearLayout l_qt;

    @Bind(R.id.l_coupon)
    LinearLayout l_coupon;

    @Bind(R.id.tv_coupon)
    TextView tv_coupon;

    @Bind(R.id.tv_coupon2)
    TextView tv_coupon2;

    @Bind(R.id.ll_remind)
    LinearLayout ll_remind;

    @Bind(R.id.tv_time_remand)
    TextView tv_remind;

    @Bind(R.id.tv_remind_statue)
    TextView tv_remind_statue;


    private int remindTime;    // 提醒拼团倒计时时间
    /**
     * setRemindText compares this to "1": "1" selects the cancel-reminder label and any other
     * value selects the open-reminder label.
     */
    private String mRemindStatue;

    /**
     * The share button from the last tap, kept so onPermissionsGranted can retry shareUM with the
     * same anchor.
     */
    private View mView;

    /**
     * Message 2 on this handler carries the detail result into initData. Because it is created in
     * a field initializer, it is bound to the thread that constructs the activity.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * These popup views are looked up again each time initViewPopupWindow inflates a popup.
     * initSpecifications and its listeners read them, so they always refer to the most recent
     * popup.
     */
    private TextView btnConfirm;
    private RecyclerImageView ivPicture;
    private TextView tvPrice;
    private TextView tvStock;
    private ListView lvProperty;
    private ImageView ivReduce;
    private TextView tvTotalNumber;
    private ImageView ivIncrease;
    /**
     * The spec popup and the coupon popup share this field, so dismiss acts on whichever popup was
     * built last.
     */
    private SelectPicPopupWindow menuWindow;
    private TextView tvStyle;

    /**
     * The latest detail result. Many click paths dereference it, so they assume a load has already
     * finished.
     */
    private GoodsDetialModle.ResultBean goods;
    private List<GoupModel> group_buy;
    private ArrayList<BanderModel> banners;
    /**
     * initView overwrites this default with the intent extra, which is null when the extra is
     * absent.
     */
    private String prom_id = "";
    private GoodsDetailsGroupListAdapter adapter;
    private int number = 1;      //购买数量默认1
    private boolean mIs_specificate;// 是否没有规格
    private String good_id;
    /**
     * "0" for single buy, "1" for group buy, "2" when getSpecification opens the popup by itself.
     * intentActivity sends it on as "type".
     */
    private String isProm;
    /**
     * The spec response. It stays null until the request returns, which is why the buy clicks
     * check it before opening the popup.
     */
    private GoodSpecModel mGoodSpecModel;
    private int isCollected = 0;
    private String prom;
    /**
     * The key of the price entry matching the current selection, or "" while the selection matches
     * none.
     */
    private String spec_key;
    /**
     * The merchant coupons from getCouponInfo. The coupon popup lists them, and tapping a row
     * claims the coupon at that index.
     */
    private List<BaseCouponModel> mMerchantBeans;
    /**
     * "1" for single buy, "2" for group buy. "2" makes the popup show prom_price instead of price.
     */
    private String order_class;
    /**
     * The stock of the matched price entry, or 0 when nothing matches. It caps the quantity and
     * blocks confirmation.
     */
    private int stockNumber;
    public static final int REQUST_CODE_DETIAL = 1001;
    private List<GoodCouponModel.ResultBean.TipsBean> mTips;
    private String mActiv_category_id;
    private GoodsDetialModle.ResultBean.MerchantInfoBean store;
    private String mActiv_type;
    private GoodCsolumn goodCsolumn;

    /**
     * Cleared on the first auto-open in getSpecification, so later refreshes do not reopen the
     * popup.
     */
    private boolean isshare = true;

    /**
     * Both the first load and each pull-to-refresh start a new thread running this.
     */
    private Runnable run = () -> getGoods();
    private Store mStores;
    /**
     * The share card view. initData builds it, and shareUM rebuilds it before each share.
     */
    private View QrCodeview;
    /**
     * Set by getQrCode from the product type and read by shareUM as the share title.
     */
    String title = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout here means the views exist before ButterKnife.bind looks them up.
        setContentView(R.layout.activity_goods_details);
        initRight(R.mipmap.icon_share);
        initVisibilityBack(View.VISIBLE);
        initBack();
    }

    @Override
    public void initView() {
        initApi();
        // ButterKnife.bind must run before any bound field is used, such as ptrClassicFrameLayout
        // just below.
        ButterKnife.bind(this);
        // good_id goes into every request. prom_id and isProm together make getSpecification open
        // the purchase popup automatically.
        good_id = getIntent().getStringExtra("good_id");
        prom_id = getIntent().getStringExtra("prom_id");
        isProm = getIntent().getStringExtra("isProm");
        mActiv_type = getIntent().getStringExtra("activ_type");
        // The frame serves only pull-to-refresh, not load-more.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull reruns the full detail load, and both callbacks of getGoods end the
                // refresh spinner.
                new Thread(run).start();
            }
        });
        showLoadingDialog();
        new Thread(run).start();
    }

    /**
     * The token read from SPUtils defaults to "" when none is stored. The response is not applied
     * here but is posted to handler as message 2.
     */
    private void getGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        Subscription subscription = mApiWrapper.getGoodsDetial(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodsDetialModle>>() {
                    @Override
                    public void onNext(BasicReponse<GoodsDetialModle> goodsDetailsBasicReponse) {
                        // Called in both onNext and onError, so the pull spinner stops whether the
                        // request succeeds or fails.
                        ptrClassicFrameLayout.refreshComplete();
                        // MyHandler case 2 casts the message object back to ResultBean and passes
                        // it to initData.
                        handler.sendMessage(handler.obtainMessage(2, goodsDetailsBasicReponse.getData().getResult()));
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        ptrClassicFrameLayout.refreshComplete();
                        showToast(mHttpExceptionBean.getMsg());
                    }
                }));
        // Kept in the composite so the unsubscribe in onDestroy stops callbacks that arrive after
        // the page is gone.
        mCompositeSubscription.add(subscription);
    }

    /**
     * A non-empty list goes to initGroupBuy and an empty one hides the group section. An error
     * only shows a toast and leaves the section as it was.
     */
    private void getGroupBuy() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        Subscription subscription = mApiWrapper.getPromList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoupListModel>>() {
                    @Override
                    public void onNext(final BasicReponse<GoupListModel> o) {
                        if (o.getData().getResult().getList() != null && o.getData().getResult().getList().size() > 0) {
                            initGroupBuy(o.getData().getResult().getList());
                        } else {
                            l_group.setVisibility(View.GONE);
                        }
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
     * The first tip's name goes in tv_coupon and the second in tv_coupon2; further tips are not
     * shown. For example, one tip shows it in tv_coupon and hides tv_coupon2, while null or empty
     * hides the whole row.
     */
    private void initCoupon(List<GoodCouponModel.ResultBean.TipsBean> tips) {
        mTips = tips;
        if ((tips != null) && (tips.size() > 0)) {
            l_coupon.setVisibility(View.VISIBLE);
            if (tips.size() >= 1) {
                tv_coupon.setText(tips.get(0).getName());
            } else {
                tv_coupon.setVisibility(View.GONE);
                tv_coupon2.setVisibility(View.GONE);
            }
            if (tips.size() >= 2) {
                tv_coupon2.setText(tips.get(1).getName());
            } else {
                tv_coupon2.setVisibility(View.GONE);
            }
        } else {
            l_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the product to favourites. On success it sets the local flag to 1 before redrawing, so
     * the icon matches without reloading the detail.
     */
    private void isCollection() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("goods_id", good_id);
        Subscription subscription = mApiWrapper.addCollect(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse goodsDetailsBasicReponse) {
                        showToast("收藏成功");
                        goods.getGoods_coller().setIs_goods_coller(1);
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
     * The mirror of isCollection. On success the local flag becomes 0 and the outline icon
     * returns.
     */
    private void cancelCollection() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("goods_id", good_id);
        Subscription subscription = mApiWrapper.removeCollect(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse goodsDetailsBasicReponse) {
                        showToast("取消成功");
                        goods.getGoods_coller().setIs_goods_coller(0);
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

    @Override
    public void initListening() {
        // The back-to-top button appears once the scroll offset passes 1000 pixels and hides again
        // above that.
        mScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (y > 1000) {
                img_back_top.setVisibility(View.VISIBLE);
            } else {
                img_back_top.setVisibility(View.GONE);
            }
        });

        // Each banner page loads its own image URL into the page view.
        banner_main_default.setAdapter((banner, itemView, model, position) -> {
            BanderModel avatar = (BanderModel) model;
            GildeUtils.loadImage(avatar.getImage_url(), mContext, (ImageView) itemView, DiskCacheStrategy.RESULT);
        });

        // A tap opens the photo pager at the tapped position with the whole banner list from the
        // last initData.
        banner_main_default.setDelegate((banner, itemView, model, position) -> {
            Intent intent = new Intent(mContext, PhotoViewViewPagerActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("img", banners);
            startActivity(intent);
        });

        // The row index i points into group_buy, the same list initGroupBuy gave the adapter.
        lv_group.setOnItemClickListener((adapterView, view, i, l) -> {
            skipAct(GoodsPromDetailsActivity.class, new BasicNameValuePair("prom_id", group_buy.get(i).getGroup_id()));
        });
    }

    /**
     * The content container is shown and the banner is sized and filled for any result. All other
     * fields and every follow-up request are applied only when the result has merchant info.
     */
    private void initData(GoodsDetialModle.ResultBean result) {
        l_all.setVisibility(View.VISIBLE);

        banners = (ArrayList<BanderModel>) result.getImages_list().getBanner();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The screen width in pixels, the basis for scaling the banner.
        int width = wm.getDefaultDisplay().getWidth();
        if (banners !=null && banners.size() > 0) {
            // Only the first banner's size sets the height, and the sizes arrive as strings. For
            // example, a 750 by 500 image on a 1080-pixel screen gives 1080 / 750 = 1.44, and 500
            // × 1.44 = 720 pixels. A width of 0 skips resizing rather than divide by it.
            double w = Double.parseDouble(banners.get(0).getWidth());
            double h = Double.parseDouble(banners.get(0).getHeight());
            if (w != 0){
                double proportion = width / w;
                double mHeight = h * proportion;
                // 按屏幕宽度等比设置轮播图高度
                ViewGroup.LayoutParams params = banner_main_default.getLayoutParams();
                params.height = (int) mHeight;
                banner_main_default.setLayoutParams(params);
            }
        }

        // The data is set after sizing, so the pages lay out at the new height.
        banner_main_default.setData(banners, null);

        // goods, store and prom are kept for the click handlers and popups, which read them later.
        goods = result;
        store = result.getMerchant_info();
        prom = goods.getProm();
        if (store != null) {
            tv_single_price.setText("￥" + goods.getShop_price());
            tv_group_price.setText("￥" + goods.getProm_price());
            textView2.setText("拼团流程");
            tv_prom.setText(prom + "人团");
            l_wwdz.setVisibility(View.GONE);
            l_qt.setVisibility(View.VISIBLE);
            tv_sales.setText("累计销量：" + goods.getSales() + "件");

            tv_detail_page_store_sales.setText(store.getSales()+ "件");
            tv_detail_page_store_name.setText(store.getStore_name());
            GildeUtils.loadImage(store.getStore_logo(), mContext, iv_datail_page_shop,DiskCacheStrategy.ALL);
            tv_goods_name.setText(goods.getGoods_name());

            tv_goods_remark.setText(goods.getGoods_remark());
            tv_prom_price.setText("¥" + goods.getProm_price());
            tv_market_price.setText("¥" + goods.getMarket_price());
            // 设置划线
            tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Old tags are removed first so a refresh does not add a second copy of each.
            if (fl_security.getChildCount() > 0) {
                fl_security.removeAllViews();
            }

            // 商品标签
            for (int i = 0; i < result.getGoods_tips().size(); i++) {
                // Each tag gets its own inflated item with trailing spaces and small margins so
                // the flow layout separates the labels.
                View item = LayoutInflater.from(this).inflate(R.layout.layout_secyruty, null);
                TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
                tv_name.setText(result.getGoods_tips().get(i).getName() + "   ");
                tv_name.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
                lp.setMargins(3, 3, 3, 6);
                tv_name.setLayoutParams(lp);
                fl_security.addView(item);
            }

            lv_img.setAdapter(new GoodsDetailsImgsAdapterCopy(this, result.getImages_list().getDetail_img()));

            // Scrolls back to the top, which matters after a pull-to-refresh deep in the page.
            mScrollView.smoothScrollTo(0, 0);

            // The favourite icon and bottom bar are set locally. The spec, group and coupon
            // requests run asynchronously and may finish in any order. The share card is built
            // last because it reads goods.
            initCollcetion();
            getBottom();
            getSpecification();
            getGroupBuy();
            getCouponInfo();
            QrCodeview = getQrCode();
        }
    }

    /**
     * The token is sent only when a non-empty one is stored. The coupon row shows only when the
     * merchant list is non-empty, and in that case the tips fill its labels.
     */
    private void getCouponInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        if ((SPUtils.get(mContext, "token", "") != null) && !TextUtils.isEmpty(((String) SPUtils.get(mContext, "token", "")))) {
            map.put("token", (String) SPUtils.get(mContext, "token", ""));
        }
        Subscription subscription = mApiWrapper.getGoodsCoupon(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodCouponModel>>() {
                    @Override
                    public void onNext(final BasicReponse<GoodCouponModel> o) {
                        if (o.getData().getResult().getMerchant() != null && o.getData().getResult().getMerchant().size() > 0) {
                            initCoupon(o.getData().getResult().getTips());
                            mMerchantBeans = o.getData().getResult().getMerchant();
                        } else {
                            l_coupon.setVisibility(View.GONE);
                        }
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
     * The spec response decides whether the product can be bought. mIs_specificate is true when
     * the price list is missing or empty.
     */
    private void getSpecification() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        Subscription subscription = mApiWrapper.getGoodSpec(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodSpecModel>>() {
                    @Override
                    public void onNext(BasicReponse<GoodSpecModel> goodsDetailsBasicReponse) {
                        mGoodSpecModel = goodsDetailsBasicReponse.getData();
                        if (goodsDetailsBasicReponse.getData().getResult().getSpec_goods_price() != null &&
                                goodsDetailsBasicReponse.getData().getResult().getSpec_goods_price().size() > 0) {
                            // A page opened with both isProm and prom_id opens the purchase popup
                            // in group mode once. It sets order_class "2" so prom prices show, and
                            // isProm "2" so the pay screen receives that type. isshare stops
                            // refreshes from repeating this.
                            if (!TextUtils.isEmpty(isProm) && !TextUtils.isEmpty(prom_id) && isshare) {
                                isshare = false;
                                order_class = "2";
                                isProm = "2";
                                // The single-buy view only anchors the popup, which is placed at
                                // the bottom of the screen.
                                initViewPopupWindow(linearLayout_single_buy);
                            }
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
     * Downloads the image on a new thread and posts message 3 to mHandler with the decoded bitmap.
     * A failed download posts null, which case 3 skips.
     */
    private void setIconSrc(String icon_src, TextView tv_goods_name, String goods_name) {
        Message mMessage = Message.obtain();
        new Thread(() -> {
            Bitmap bm = null;
            try {
                URL iconUrl = new URL(icon_src);
                URLConnection conn = iconUrl.openConnection();
                HttpURLConnection http = (HttpURLConnection) conn;
                // The reported content length is used as the buffer size of the
                // BufferedInputStream below.
                int length = http.getContentLength();
                conn.connect();
                // 获得图像的字节流
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is, length);
                bm = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMessage.what = 3;
            mMessage.obj = bm;
            mHandler.sendMessage(mMessage);
        }).start();
    }

    //  给imageView设置图片，需在子线程异步加载后再在handle中设置

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // mHandler is created while the activity is constructed, which happens on the main thread,
        // so these cases can update views directly.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A countdown tick: arg1 is the number of seconds left.
                    int time = msg.arg1;
                    // The label refreshes from 180 s downwards. setRemindText reads remindTime
                    // before the next line stores the new count, so it sees the previous tick's
                    // value.
                    if (time <= 180) {
                        setRemindText(mRemindStatue);
                    }
                    remindTime = time;
                    getTimeText(time);

                    // Reposts itself one second later with one second less. At 0 the count is
                    // shown but not reposted, so the countdown stops there.
                    if (time > 0) {
                        time--;
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = time;
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                    break;
                case 2:
                    // Redraws the rows, which count their end_time against the clock.
                    adapter.notifyDataSetChanged();
                    // Reschedules itself every second until initGroupBuy or onDestroy removes
                    // message 2.
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                    break;
                case 3:
                    // 这个需要接收的是Bitmap类型的
                    if (msg.obj != null) {
                        Bitmap bitmap = (Bitmap) msg.obj;

                        // The bitmap is stretched to the sizes dip returns for 50 and 17. For
                        // example, a 100 × 34 image with targets 150 and 51 gets scale factors 1.5
                        // and 1.5.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        int newWidth = dip(mContext, 50);
                        int newHeight = dip(mContext, 17);
                        //计算压缩的比率
                        float scaleWidth = ((float) newWidth) / width;
                        float scaleHeight = ((float) newHeight) / height;
                        //获取想要缩放的matrix
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        //获取新的bitmap
                        Bitmap mbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        bitmap = mbitmap;

                        ImageSpan imgSpan = new ImageSpan(GoodsDetailActivity.this, bitmap);
                        // The four characters of "icon" at 0 to 4 are drawn as the image, and the
                        // product name follows after two spaces.
                        SpannableString spanString = new SpannableString("icon");
                        spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_goods_name.setText(spanString);
                        tv_goods_name.append("  " + goods.getGoods_name());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Splits seconds into days, hours, minutes and seconds. For example, 90061 gives 1 day
     * (86400), then 3661 left gives 1 hour, then 61 left gives 1 minute and 1 second.
     */
    private void getTimeText(int time) {
        int day = time / (24 * 60 * 60);
        int hour = (time - day * 60 * 60 * 24) / 3600;
        int min = ((time - day * 60 * 60 * 24) - hour * 3600) / 60;
        int s = ((time - day * 60 * 60 * 24) - hour * 3600 - min * 60) % 60;

        Log.i("wxk", day + "-" + hour + "-" + min + "-" + s);
        tv_remind.setText("剩余" + day + "天" + hour + "小时" + min + "分钟" + s + "秒");
    }

    /**
     * Puts the bottom bar in its buy state: both buy buttons shown in theme colours, reminder and
     * pay panels hidden.
     */
    private void getBottom() {
        linearLayout_single_buy.setVisibility(View.VISIBLE);
        linearLayout_group_buy.setVisibility(View.VISIBLE);
        ll_remind.setVisibility(View.GONE);
        l_no_pay.setVisibility(View.GONE);
        l_time_pay.setVisibility(View.GONE);

        linearLayout_single_buy.setBackgroundColor(getResources().getColor(R.color.colorTheme2));
        linearLayout_group_buy.setBackgroundColor(getResources().getColor(R.color.colorTheme));
        linear_bottom.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ResourceAsColor")
    private void setRemindText(String s) {
        if (remindTime < 180) {
            tv_remind_statue.setText("即将开团");
            ll_remind.setBackgroundColor(getResources().getColor(R.color.open_remind));
        } else if (s.equals("1")) {
            tv_remind_statue.setText("取消提醒");
            ll_remind.setBackgroundColor(getResources().getColor(R.color.open_remind));
        } else {
            tv_remind_statue.setText("开团提醒");
            ll_remind.setBackgroundColor(getResources().getColor(R.color.close_remind));
        }
    }

    private void initGroupBuy(List<GoupModel> group_buy) {
        // Any pending tick is removed first, so a reload never runs two refresh loops.
        mHandler.removeMessages(2);
        if (group_buy != null && group_buy.size() > 0) {
            l_group.setVisibility(View.VISIBLE);
            this.group_buy = group_buy;
            adapter = new GoodsDetailsGroupListAdapter(this, this.group_buy);
            lv_group.setAdapter(adapter);
            // sendEmptyMessageAtTime takes an absolute uptime, and 1000 ms after boot has already
            // passed, so the first tick runs as soon as the queue reaches it. After that, case 2
            // repeats every second.
            mHandler.sendEmptyMessageAtTime(2, 1000);
        } else {
            l_group.setVisibility(View.GONE);
        }
    }

    /**
     * Flag 0 shows the outline icon and any other value shows the collected icon. setBounds is
     * needed because setCompoundDrawables draws with the drawable's own bounds. The icon sits
     * above the text.
     */
    private void initCollcetion() {
        Drawable nav_up;
        if (goods.getGoods_coller().getIs_goods_coller() == 0) {
            nav_up = getResources().getDrawable(R.mipmap.icon_collection);
        } else {
            nav_up = getResources().getDrawable(R.mipmap.collected);
        }
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        btn_collect.setCompoundDrawables(null, nav_up, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK gets the result before the base class, so share and login returns reach
        // its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_home, R.id.btn_collect, R.id.btn_chat, R.id.linearLayout_single_buy, R.id.linearLayout_group_buy,
            R.id.ll_remind, R.id.l_coupon, R.id.tv_group_btn, R.id.rl_group_btn, R.id.relative_store, R.id.tv_store,
            R.id.iv_right, R.id.img_back_top})
    public void onClick(View v) {
        // Handles all 13 ids bound in the view binder, switching on the tapped view's id.
        switch (v.getId()) {
            case R.id.iv_right:
                // 分享
                mView = v;
                shareUM(v);
                break;
            case R.id.tv_group_btn:
            case R.id.rl_group_btn:
                // 拼团流程
                skipAct(GoodsGroupProcessActivity.class, new BasicNameValuePair("type", goods.getIs_special()));
                break;
            case R.id.l_coupon:
                // 优惠券
                CouponPopupWindow(v);
                break;
            case R.id.tv_store:
            case R.id.relative_store:
                skipAct(StoreActivity.class, new BasicNameValuePair("id", goods.getMerchant_info().getStore_id()),
                        new BasicNameValuePair("title", goods.getMerchant_info().getStore_name()));
                break;
            case R.id.btn_home:
                // Finishes every tracked activity whose local class name is not "ui.MainActivity",
                // walking the stack by index.
                Stack<Activity> allActivity =ActivityPageManager.getInstance().getAllActivity();
                for (int i = 0; i < allActivity.size(); i++) {
                    if (!allActivity.get(i).getLocalClassName().equals("ui.MainActivity")) {
                        allActivity.get(i).finish();
                    }
                }
                ActivityPageManager.getInstance().getActivity(MainActivity.class);
                break;
            case R.id.btn_collect:
                // Chooses by the current flag: 1 removes the favourite, any other value adds it.
                // Nothing happens unless checkLogined passes.
                if (checkLogined()) {
                    showLoadingDialog();
                    if (goods.getGoods_coller().getIs_goods_coller() == 1) {
                        cancelCollection();
                    } else {
                        isCollection();
                    }
                }
                break;
            case R.id.img_back_top:
                // Posting defers the scroll until the current click handling has finished.
                handler.post(() -> mScrollView.fullScroll(View.FOCUS_UP));
                break;
            case R.id.btn_chat:
                if (checkLogined()) {
                    // Copies a few product and store fields into serializable Good and Store
                    // objects for the chat screen, with type "1".
                    Intent intent = new Intent(this, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    Good goodss = new Good();
                    goodss.setProm_price(goods.getProm_price());
                    goodss.setGoods_name(goods.getGoods_name());
                    goodss.setProm(goods.getProm());
                    goodss.setOriginal(goods.getOriginal_img());
                    goodss.setGoods_id(good_id);
                    goodss.setGoods_share_url("www.baidu.com");

                    mStores = new Store();
                    mStores.setStore_name(store.getStore_name());
                    mStores.setId(store.getStore_id());
                    mStores.setStore_logo(store.getStore_logo());

                    bundle.putSerializable("store", mStores);
                    bundle.putSerializable("goods", goodss);
                    intent.putExtras(bundle);
                    intent.putExtra("type", "1");
                    startActivity(intent);

                }
                break;
            case R.id.ll_remind:
                // Taps do nothing below 180 s, which is when setRemindText shows the opening-soon
                // label.
                if (remindTime >= 180) {
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.REMIND));
                    showLoadingDialog();
                    setRemind();
                }
                break;
            case R.id.linearLayout_single_buy:
                if (checkLogined()) {
                    // Single buy sets isProm "0" and order_class "1", so regular prices show. The
                    // popup opens only when the spec price list is non-empty; otherwise a toast
                    // says the product cannot be bought.
                    isProm = "0";
                    order_class = "1";
                    if ((mGoodSpecModel != null) && (mGoodSpecModel.getResult() != null) && (mGoodSpecModel.getResult().getSpec_goods_price() != null) && (mGoodSpecModel.getResult().getSpec_goods_price().size() > 0)) {
                        initViewPopupWindow(v);
                    }else {
                        showToast("暂无规格无法购买！");
                    }
                }
                break;
            case R.id.linearLayout_group_buy:

                if (checkLogined()) {
                    // Group buy sets isProm "1" and order_class "2", so the popup shows prom
                    // prices.
                    isProm = "1";
                    order_class = "2";
                    if ((mGoodSpecModel != null) && (mGoodSpecModel.getResult() != null) && (mGoodSpecModel.getResult().getSpec_goods_price() != null) && (mGoodSpecModel.getResult().getSpec_goods_price().size() > 0)) {
                        initViewPopupWindow(v);
                    }else {
                        showToast("暂无规格无法购买！");
                    }
                }

                break;
        }
    }

    private void setRemind() {

    }

    /**
     * The title depends on is_special. "6" uses a fixed free-order line, "9" adds a prefix, and
     * anything else is price + "元" + name, so a price of "9.9" and name "X" give "9.9元X". It then
     * fills a detached share card with the user's head picture when present, the product image,
     * the title and a QR code of the share URL.
     */
    private View getQrCode() {
        switch (goods.getIs_special()) {
            case "6":
                title = "【免单拼商品】你的运气好不好，就看这件商品谁免单！";
                break;
            case "9":
                title = "【严选】" + goods.getProm_price() + "元" + goods.getGoods_name();
                break;
            default:
                title = goods.getProm_price() + "元" + goods.getGoods_name();
                break;
        }

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View share_layout = inflater.inflate(R.layout.layout_share, null);
        ImageView iv_head = (ImageView) share_layout.findViewById(R.id.iv_head);
        if(getUser_2()!=null && getUser_2().getHead_pic()!=null){
            String head_pic = getUser_2().getHead_pic();
            GildeUtils.loadCircleImage(head_pic,mContext, iv_head);
        }
        ImageView iv_goods = (ImageView) share_layout.findViewById(R.id.iv_goods);
        ImageView iv_code = (ImageView) share_layout.findViewById(R.id.iv_code);
        TextView tv_title = (TextView) share_layout.findViewById(R.id.tv_title);
        // The QR code is requested at 100 × 100 for the share URL.
        iv_code.setImageBitmap(createQRCode(goods.getShare().getShare_url(), 100));
        tv_title.setText(title + "\n快来拼团和我一期享受优惠吧！");
        tv_title.setText(title);
        GildeUtils.loadImage(goods.getOriginal(), mContext, iv_goods, DiskCacheStrategy.ALL);
        LinearLayout l_layout = (LinearLayout) share_layout.findViewById(R.id.l_layout);
        // The inner layout's drawing cache is built and enabled before the card is returned.
        l_layout.buildDrawingCache();
        l_layout.setDrawingCacheEnabled(true);

        return share_layout;
    }

    /**
     * 创建二维码图片
     *
     * @param widthAndHeight 宽和高
     * @return 返回创建好的二维码图片
     */
    public static Bitmap createQRCode(String str, int widthAndHeight) {

        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        GildeUtils.clearCacheDiskSelf();
        ActivityPageManager.unbindReferences(mContentView);
        ActivityPageManager.getInstance().removeActivity(this);
        GildeUtils.clearCacheDiskSelf();
        mContentView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    /**
     * Each call inflates a new popup and points the popup fields at its views. It needs
     * mGoodSpecModel with a non-empty price list, which both callers check first.
     */
    private void initViewPopupWindow(View v) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //引入window弹窗布局
        View mMenuView = inflater.inflate(R.layout.widget_dialog_goods_detail_page, null);
        ivPicture = (RecyclerImageView) mMenuView.findViewById(R.id.iv_goods_picture);
        TextView tvName = (TextView) mMenuView.findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) mMenuView.findViewById(R.id.tv_price);
        tvStock = (TextView) mMenuView.findViewById(R.id.tv_stock);
        lvProperty = (ListView) mMenuView.findViewById(R.id.lv_property);
        ivReduce = (ImageView) mMenuView.findViewById(R.id.iv_reduce);
        ivIncrease = (ImageView) mMenuView.findViewById(R.id.iv_increase);
        tvTotalNumber = (TextView) mMenuView.findViewById(R.id.tv_total_number);
        tvStyle = (TextView) mMenuView.findViewById(R.id.tv_style);
        btnConfirm = (TextView) mMenuView.findViewById(R.id.btn_confirm);
        RelativeLayout layout = (RelativeLayout) mMenuView.findViewById(R.id.relative_number);

        menuWindow = new SelectPicPopupWindow(this, mMenuView);
        tvName.setText(goods.getGoods_name());

        // This must come after the field lookups above, because initSpecifications writes through
        // those fields.
        initSpecifications();

        int[] location = new int[2];
        v.getLocationOnScreen(location); // 获得位置
        menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Lists mMerchantBeans with the store name as the header. Tapping a row claims that coupon,
     * but only when checkLogined passes.
     */
    private void CouponPopupWindow(View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //引入window弹窗布局
        View mMenuView = inflater.inflate(R.layout.widget_dialog_goods_coupon, null);

        ImageView iv_return = (ImageView) mMenuView.findViewById(R.id.iv_return);
        TextView tv_name = (TextView) mMenuView.findViewById(R.id.tv_name);
        ListView lvCoupon = (ListView) mMenuView.findViewById(R.id.lv_property);

        CouPonAdapter couPonAdapter = new CouPonAdapter(this, mMerchantBeans);
        lvCoupon.setAdapter(couPonAdapter);
        menuWindow = new SelectPicPopupWindow(this, mMenuView);

        tv_name.setText(store.getStore_name());

        // The callback gives a row index into mMerchantBeans, the same list the adapter was built
        // from.
        couPonAdapter.setCallbackListener(i -> {
            if (checkLogined()) {
                getCoupon(mMerchantBeans.get(i).getCoupon_id());
            }
        });

        // Dismisses menuWindow, which at this point is the coupon popup just created.
        iv_return.setOnClickListener(view -> menuWindow.dismiss());
        int[] location = new int[2];
        v.getLocationOnScreen(location); // 获得位置
        menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Claims one coupon by id with the stored token. Success and failure each show only a toast.
     */
    public void getCoupon(String coupon_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id", coupon_id);
        Subscription subscription = mApiWrapper.pullCoupon(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse goodsDetailsBasicReponse) {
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

    /**
     * The listeners share three pieces of state. arr holds the chosen item id for each spec row,
     * with 0 for a row not yet chosen. titles collects the names of rows that have a choice, and
     * mTitles keeps the names still to choose.
     */
    private void initSpecifications() {
        List<GoodSpecModel.ResultBean.SpecGoodsPriceBean> specGoodsPrice = mGoodSpecModel.getResult().getSpec_goods_price();
        List<GoodSpecModel.ResultBean.SpecBean> filterSpec = mGoodSpecModel.getResult().getSpec();

        // Leaves spec_key as "" in every case, so a new popup starts with no matched key.
        if (spec_key == null || !spec_key.equals("")) {
            spec_key = "";
        }
        long[] arr = new long[filterSpec.size()];
        Set<String> titles = new HashSet<>();
        List<String> mTitles = new ArrayList<>();
        ArrayList<HashMap<String, Object>> mList = new ArrayList<>();

        // spec_goods_price 价格列表,key 规格key
        StringBuffer buf = new StringBuffer();
        for (int j = 0; j < filterSpec.size(); j++) {
            HashMap<String, Object> selectProMap = new HashMap<>();
            selectProMap.put("type", filterSpec.get(j).getName());
            selectProMap.put("label", filterSpec.get(j).getItem());
            buf.append(" " + filterSpec.get(j).getName());
            mTitles.add(filterSpec.get(j).getName());
            mList.add(selectProMap);
        }
        // Before any choice, the popup shows the first price entry's price, image and stock.
        // order_class "2" selects prom_price.
        if (order_class.equals("2")) {
            tvPrice.setText("￥" + specGoodsPrice.get(0).getProm_price());
        } else {
            tvPrice.setText("￥" + specGoodsPrice.get(0).getPrice());
        }
        tvStyle.setText("请选择商品规格");
        if (!TextUtils.isEmpty(specGoodsPrice.get(0).getImg())) {
            GildeUtils.loadImage(specGoodsPrice.get(0).getImg(), mContext, ivPicture, DiskCacheStrategy.ALL);
        }
        // The stock arrives as a string and is parsed. It becomes the quantity cap until a choice
        // matches an entry.
        stockNumber = Integer.parseInt(specGoodsPrice.get(0).getStore_count());
        tvStock.setText("剩余库存" + specGoodsPrice.get(0).getStore_count());
        PropertyAdapter propertyAdapter = new PropertyAdapter(this, filterSpec);
        lvProperty.setAdapter(propertyAdapter);

        // 选中规格后按排序后的规格 id 拼出 key，匹配对应的价格和库存
        propertyAdapter.setCallbackListener((type, i, position) -> {
            // Any new choice resets the quantity to 1, because the matched stock may be lower.
            number = 1;
            tvTotalNumber.setText("1");
            // The row position indexes arr, so choosing again in the same row overwrites that
            // row's id.
            arr[position] = Long.parseLong(filterSpec.get(position).getItem().get(i).getSpec_item_id());
            titles.add(filterSpec.get(position).getName());
            // arr is copied before sorting so that arr keeps its row order for later choices.
            long[] arr2 = new long[arr.length];
            for (int r = 0; r < arr.length; r++) {
                arr2[r] = arr[r];
            }
            // Removes the names of rows chosen so far. What remains blocks the increase button and
            // the confirm button.
            mTitles.removeAll(titles);
            StringBuffer buff;
            if (mTitles.size() > 0) {
                buff = new StringBuffer();
                for (int k = 0; k < mTitles.size(); k++) {
                    buff.append(" " + mTitles.get(k));
                }
            }
            // Sorting makes the key independent of row order. For example, row 0 choosing 12 and
            // row 1 choosing 5 give [5, 12], then "5_12_", trimmed to "5_12". A row without a
            // choice adds a 0 part.
            Arrays.sort(arr2);
            StringBuffer buffer1 = new StringBuffer();
            for (int j1 = 0; j1 < arr2.length; j1++) {
                buffer1.append(arr2[j1] + "_");
            }
            String key = buffer1.toString();
            key = key.substring(0, key.length() - 1);
            String path = null;
            // Reset before the search, so a key that matches nothing leaves spec_key "" and stock
            // 0.
            spec_key = "";
            stockNumber = 0;
            tvStyle.setText("请选择商品规格");
            // The first entry with an equal key wins and ends the loop. Each non-matching entry
            // writes the placeholder stock text, which a later match overwrites.
            for (int j1 = 0; j1 < specGoodsPrice.size(); j1++) {
                if (key.equals(specGoodsPrice.get(j1).getKey())) {
                    if (order_class.equals("2")) {
                        tvPrice.setText("￥" + specGoodsPrice.get(j1).getProm_price());
                    } else {
                        tvPrice.setText("￥" + specGoodsPrice.get(j1).getPrice());
                    }
                    spec_key = specGoodsPrice.get(j1).getKey();
                    path = specGoodsPrice.get(j1).getImg();
                    stockNumber = Integer.parseInt(specGoodsPrice.get(j1).getStore_count());
                    tvStock.setText("剩余库存" + stockNumber);
                    tvStyle.setText("已选 " + specGoodsPrice.get(j1).getKey_name());
                    break;
                } else {
                    tvStock.setText("完成选择后再显示");

                }
            }
            // The picture changes only when the matched entry has an image; otherwise the previous
            // one stays.
            if (TextUtils.isEmpty(path)) {
                if (filterSpec.get(position).getItem().size() > 0) {
                }
            } else {
                GildeUtils.loadImage(path, mContext, ivPicture, DiskCacheStrategy.ALL);
            }
        });
        // 数量加减
        number = Integer.parseInt(tvTotalNumber.getText().toString());
        // The quantity never goes below 1.
        ivReduce.setOnClickListener(v -> {
            if (number != 1) {
                number = number - 1;
                tvTotalNumber.setText(number + "");
            }
        });
        // Refuses while any row is unchosen and stops at the matched stock. With a stock of 3, the
        // quantity goes 1, 2, 3, and the next tap shows the limit toast.
        ivIncrease.setOnClickListener(v -> {
            if (mTitles.size() > 0) {
                showToast("请您先完成选择");
            }
            else if (number >= stockNumber) {
                showToast("购买数量不能大于库存");
            } else {
                number = number + 1;
                tvTotalNumber.setText(number + "");
            }
        });

        // First lists the rows still to choose, then blocks when stock is 0, which also covers a
        // key that matched nothing. Only then does it open the pay screen and dismiss the popup.
        btnConfirm.setOnClickListener(view -> {
            if (mTitles.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mTitles.size(); i++) {
                    builder.append(" " + mTitles.get(i));

                }
                showToast("请选择" + builder.toString());
            } else if (stockNumber == 0) {
                showToast("没有库存了");
            } else {
                intentActivity();
                menuWindow.dismiss();
                Log.e("key", "key---------" + spec_key);
            }
        });
    }

    // 立即购买
    private void intentActivity() {
        // Sends the buy mode, quantity, matched spec key, group id and order class. limit_num
        // becomes "99999" when the product's single-buy limit is empty.
        skipAct(GoodsPayDetailsActivity.class, new BasicNameValuePair("type", isProm),
                new BasicNameValuePair("goods_id", good_id), new BasicNameValuePair("num", number + ""),
                new BasicNameValuePair("spec_key", spec_key), new BasicNameValuePair("prom_id", prom_id),
                new BasicNameValuePair("order_class", order_class), new BasicNameValuePair("limit_num",
                TextUtils.isEmpty(goods.getLimit().getLimit_single_num()) ? "99999" : goods.getLimit().getLimit_single_num()));
    }

    /**
     * 分享，先检查权限
     *
     * @param v
     */
    private void shareUM(View v) {
        // When both storage permissions are held, the card is rebuilt and shared at once.
        // Otherwise they are requested, and the grant callback calls this method again.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Rebuilding here picks up the current title and head picture before sharing.
            QrCodeview = getQrCode();
            //拥有权限去做的事情
            ShareUtil.intShare(mContext, mView, goods.getGoods_remark(), title, goods.getShare().getShare_url(),
                    goods.getShare().getShare_img(), QrCodeview);//分享

        } else {
            //没有权限去申请
            EasyPermissions.requestPermissions(this, "分享图片需要获取您的存储权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限申请成功的回调
     *
     * @param requestCode 自己定义的请求码
     * @param perms       权限名称
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Retries the share with the anchor stored by the last share tap.
        shareUM(mView);
    }

    /**
     * 权限申请失败的回调
     *
     * @param requestCode 自己定义的请求码
     * @param perms       申请失败的权限的名字
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only refusals for the request code sent by shareUM show this toast.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了分享所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As a non-static inner class, it reads the activity's fields directly; the weak reference it
     * stores is not used by handleMessage. Case 2 applies a loaded detail. Case 1 refreshes the
     * group adapter and reposts itself every second while an adapter exists.
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    GoodsDetialModle.ResultBean response = (GoodsDetialModle.ResultBean) msg.obj;
                    initData(response);
                    break;
                case 1:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    }
}
