/*
 * Shows one product page and the buying flow that starts from it. initView reads the goods id and
 * promo context from the launching intent and starts the details request from a new thread; its
 * result reaches MyHandler, and initData fills the page and then asks for open groups and per-user
 * column data. The column data picks the bottom bar in getBottom, which can start a once-a-second
 * countdown on mHandler that fetches the column again at zero. Buying goes through a spec popup
 * that builds a sorted, underscore-joined spec key, looks it up in the price table and passes it
 * with the quantity and promo type to the pay screen. Shared fields such as goods, store,
 * goodCsolumn, isProm, spec_key, number and stockNumber carry state between these steps, so the
 * buy and share handlers assume both loads have finished.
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
import com.daltalix.spellgroup.adapter.GoodsDetailsGroupListAdapter;
import com.daltalix.spellgroup.adapter.GoodsDetailsImgsAdapter;
import com.daltalix.spellgroup.adapter.ListViewCouponAdapter;
import com.daltalix.spellgroup.adapter.PropertyAdapter;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.common.BaseEvent;
import com.daltalix.spellgroup.model.PushBean;
import com.daltalix.spellgroup.reponse.Avatar;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.Coupon;
import com.daltalix.spellgroup.reponse.FilterSpecial;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.reponse.GoodCsolumn;
import com.daltalix.spellgroup.reponse.GoodsDetailGroupBuy;
import com.daltalix.spellgroup.reponse.GoodsDetails;
import com.daltalix.spellgroup.reponse.GroupBuy;
import com.daltalix.spellgroup.reponse.SpecialGoodsPrice;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.GildeUtils;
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

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.img_back_top)
    ImageView img_back_top;
    @Bind(R.id.scrollView)
    ObservableScrollView mScrollView;
    @Bind(R.id.banner_main_default)
    BGABanner banner_main_default;
    @Bind(R.id.tv_sales)
    TextView tv_sales;
    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;
    @Bind(R.id.tv_goods_remark)
    TextView tv_goods_remark;
    @Bind(R.id.l_group)
    LinearLayout l_group;
    @Bind(R.id.tv_group_price)
    TextView tv_group_price;
    @Bind(R.id.tv_single_price)
    TextView tv_single_price;
    @Bind(R.id.tv_prom)
    TextView tv_prom;
    @Bind(R.id.tv_prom_price)
    TextView tv_prom_price;
    @Bind(R.id.tv_market_price)
    TextView tv_market_price;
    @Bind(R.id.tv_detail_page_store_sales)
    TextView tv_detail_page_store_sales;
    @Bind(R.id.tv_detail_page_store_name)
    TextView tv_detail_page_store_name;
    @Bind(R.id.iv_datail_page_shop)
    ImageView iv_datail_page_shop;
    @Bind(R.id.lv_group)
    MyListView lv_group;
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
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
    /**
     * Bound to the layout id tv_time_remand; getTimeText writes the countdown here once a second.
     */
    @Bind(R.id.tv_time_remand)
    TextView tv_remind;
    @Bind(R.id.tv_remind_statue)
    TextView tv_remind_statue;

    /**
     * The share icon from the last tap; onPermissionsGranted passes it back to shareUM because
     * that callback receives no view of its own.
     */
    private View mView;
    /**
     * The open groups behind the list rows; the row click handler indexes into it by position, so
     * it must hold the same entries as the list given to the adapter.
     */
    private List<GroupBuy> group_buy;

    //商品详情
    private Store store;
    /**
     * Set by initData from each details result; click, share and popup code read it without a null
     * check, so they run only after a load has arrived.
     */
    private Good goods;
    /**
     * Group size taken from the details, shown as the group-size label in the default and code 8
     * cases.
     */
    private String prom;
    //商品ID
    private String good_id;
    /**
     * Per-user column data from getGoodCsolumn; it decides the bottom bar, the buy checks, the
     * collection state and the reminder state.
     */
    private GoodCsolumn goodCsolumn;
    public static final int REQUST_CODE_DETIAL = 1001;

    /**
     * Shared by the spec popup and the coupon popup; each opening replaces it, and the confirm and
     * close handlers dismiss whichever was opened last.
     */
    private SelectPicPopupWindow menuWindow;
    private GoodsDetailsGroupListAdapter adapter;
    private ArrayList<Avatar> banners;
    private RecyclerImageView ivPicture;
    private TextView tvPrice;
    private TextView tvStock;
    private ListView lvProperty;
    private ImageView ivReduce;
    private ImageView ivIncrease;
    private TextView tvTotalNumber;
    private TextView tvStyle;
    private TextView btnConfirm;

    /**
     * Taken from the column data only when the response carries it, so a later response without it
     * keeps the older value; setRemind sends it only when it is set.
     */
    private String mActiv_category_id;

    /**
     * Created during field setup, so it handles its messages on the thread that builds the
     * activity: 1 refreshes the group list, 2 delivers the details.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Starts empty, but initView overwrites it with the intent extra, which may be null; a
     * non-empty value makes group buy join that group.
     */
    private String prom_id = "";
    /**
     * Purchase quantity for the pay screen; the popup resets it to 1 on each spec change, and its
     * buttons stop at 1 going down and at stockNumber going up.
     */
    private int number = 1;
    /**
     * 0 means not collected and any other value collected, as initCollcetion draws it; the collect
     * tap flips it before sending the request.
     */
    private int isCollected = 0;
    /**
     * Promo mode: it starts as the intent extra, and the buy handlers set "2" for single buy, "0"
     * when joining prom_id and "1" for a new group. The popup price and intentActivity read it.
     */
    private String isProm;
    private boolean isshare = true;
    private String mActiv_type;
    /**
     * set_push from the server: "1" makes the reminder button offer to cancel, and setRemind then
     * sends cancel=1.
     */
    private String mRemindStatue;
    /**
     * Seconds left until the activity starts, updated on each countdown tick; below 180 the button
     * shows the about-to-open state, and taps on it are ignored.
     */
    private int remindTime;
    private View QrCodeview;

    /**
     * Both the first load and each pull-to-refresh run this on a fresh Thread, so getGoods starts
     * its request off the main thread.
     */
    private Runnable run = () -> {
        getGoods();
    };

    /**
     * Runs the start countdown (what 0) and the title icon (what 3) on the main thread; onDestroy
     * removes its pending messages, which ends the countdown.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // arg1 carries the seconds left. Each pass shows them, then reposts itself
                    // with one less after 1000 ms, so the count drops by one per second down to 0.
                    int time = msg.arg1;
                    if (time <= 180) {
                        // setRemindText reads remindTime before the next line updates it, so it
                        // sees the previous tick's value; for example, at 179 it still sees 180
                        // and keeps the normal label.
                        setRemindText(mRemindStatue);
                    }
                    remindTime = time;
                    getTimeText(time);
                    if (time > 0) {
                        time--;
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = time;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else  getGoodCsolumn();

                    break;
                case 3:
                    // obj is null when the download threw; then the title keeps the plain name
                    // that initData set.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int newWidth = dip(mContext, 50);
                        int newHeight = dip(mContext, 17);
                        // Each scale is the target size over the source size, so the icon is
                        // stretched to exactly the target box and its aspect ratio is not kept.
                        float scaleWidth = ((float) newWidth) / width;
                        float scaleHeight = ((float) newHeight) / height;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        Bitmap mbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        ImageSpan imgSpan = new ImageSpan(GoodsDetailsActivity.this, mbitmap);
                        // The image span covers the four placeholder characters (0 to 4) and is
                        // drawn in their place; the goods name is then appended after two spaces.
                        SpannableString spanString = new SpannableString("icon");
                        spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_goods_name.setText(spanString);
                        tv_goods_name.append("  " + goods.getGoods_name());
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * The sorted item ids of the chosen specs, joined by underscores; it stays empty for goods
     * without specs and is sent to the pay screen as it is.
     */
    private String spec_key = "";
    /**
     * Stock of the row that matches the current key; a key with no matching row leaves the
     * previous value here.
     */
    private int stockNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        initRight(R.mipmap.icon_share);
        initVisibilityBack(View.VISIBLE);
        initBack();
    }

    @Override
    public void initView() {
        initApi();
        // Must run before any @Bind field is used; the refresh frame is set up right after this.
        ButterKnife.bind(this);
        // A missing extra leaves good_id null, and every request on this page sends it as
        // goods_id.
        good_id = this.getIntent().getStringExtra("good_id");
        prom_id = this.getIntent().getStringExtra("prom_id");
        isProm = this.getIntent().getStringExtra("isProm");
        mActiv_type = this.getIntent().getStringExtra("activ_type");
        // Only pull-down refresh is used; it reloads the details through run, and the request's
        // success callbacks end the refresh indicator.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                new Thread(run).start();
            }
        });
        if (prom_id != null) {
        }
        showLoadingDialog();
        new Thread(run).start();
    }

    /**
     * Requests details for good_id and the current user. onNext sends the result to handler as
     * message 2, so initData runs on the activity's thread even though the request was started
     * from a background thread. The error path here only shows the server message and does not
     * call refreshComplete itself.
     */
    private void getGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("user_id", getUserID());
        Subscription subscription = mApiWrapper.getGoodsDetails(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<GoodsDetails>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<GoodsDetails> response) {
                        ptrClassicFrameLayout.refreshComplete();
                        handler.sendMessage(handler.obtainMessage(2, response.getResult()));
                    }
                }));
        // Kept in mCompositeSubscription so that onDestroy can unsubscribe it together with every
        // other request on this page.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Fetches the open groups for this goods; is_show 1 fills the list and starts the
     * once-a-second list refresh on handler, and any other value hides the group section.
     */
    private void getGroupBuy() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        Subscription subscription = mApiWrapper.getAvailableGroup(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<GoodsDetailGroupBuy>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<GoodsDetailGroupBuy> response) {
                        ptrClassicFrameLayout.refreshComplete();
                        if (response.getResult().getIs_show() == 1) {
                            initGroupBuy(response.getResult().getGroup_buy());
                            // Removing any pending message 1 first keeps a single refresh loop
                            // running when a pull-to-refresh loads the groups again.
                            handler.removeMessages(1);
                            // The 1000 here is an absolute SystemClock.uptimeMillis time, not a
                            // delay; after the first delivery, message 1 reposts itself every 1000
                            // ms while an adapter exists.
                            handler.sendEmptyMessageAtTime(1, 1000);
                        } else {
                            l_group.setVisibility(View.GONE);
                        }
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Sends the collect request with type computed from isCollected after the tap's flip: for
     * example, from 0 the tap sets it to 1 and type is (1 + 1) % 2 = 0, and from 1 the tap sets 0
     * and type is 1.
     */
    private void isCollection() {
        HashMap<String, String> data = new HashMap<>();
        data.put("user_id", getUser_2().getUser_id());
        data.put("goods_id", good_id);
        data.put("type", "" + (isCollected + 1) % 2);
        Subscription subscription = mApiWrapper.collectGoods(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse response) {
                        showToast(response.getMsg());
                        // Redraws the icon from isCollected, which the tap had already flipped
                        // before this request went out.
                        initCollcetion();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void initListening() {
        // Scrolling past 1000 px shows the back-to-top button; at 1000 or less it is hidden.
        mScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (y > 1000) {
                img_back_top.setVisibility(View.VISIBLE);
            } else {
                img_back_top.setVisibility(View.GONE);
            }
        });
        banner_main_default.setAdapter((banner, itemView, model, position) -> {
            Avatar avatar = (Avatar) model;
            // Each banner item loads the original image of its Avatar into the item view.
            GildeUtils.loadImage(avatar.getOrigin(), mContext, (ImageView) itemView, DiskCacheStrategy.RESULT);
        });
        banner_main_default.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The photo viewer gets the tapped index together with the whole banner list, so
                // it can open at that picture.
                Intent intent = new Intent(mContext, PhotoViewViewPagerActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("img", banners);
                startActivity(intent);
            }
        });
        lv_group.setOnItemClickListener((adapterView, view, i, l) -> {
            // i indexes group_buy, which holds the same entries the adapter shows, and the tapped
            // group's id opens its promo details.
            skipAct(GoodsPromDetailsActivity.class, new BasicNameValuePair("prom_id", group_buy.get(i).getId()));
        });
    }

    /**
     * Runs through MyHandler message 2 for every load and refresh. l_all is shown first, but
     * everything after the auto-popup check happens only when the result has a store; with no
     * store the page shows no prices, names or groups.
     */
    private void initData(GoodsDetails result) {
        l_all.setVisibility(View.VISIBLE);
        // The cast requires the banner list to be an ArrayList at runtime; the same list later
        // goes into the photo viewer intent.
        banners = (ArrayList<Avatar>) result.getBanner();
        // goods and result are the same object; later code reads it through goods.
        goods = result;
        store = result.getStore();
        prom = goods.getProm();
        // isshare lets the spec popup open by itself only on the first load, and only when both
        // isProm and prom_id came with the intent and the goods have spec groups. Later refreshes
        // skip it.
        if (!TextUtils.isEmpty(isProm) && !TextUtils.isEmpty(prom_id) && isshare
                && goods.getFilter_spec() != null && goods.getFilter_spec().size() > 0) {
            isshare = false;
            initViewPopupWindow(linearLayout_single_buy);
        }
        if (store != null) {
            // A null coupon list hides the whole coupon row, an empty one keeps the row but hides
            // both texts, and a single coupon hides the second text. For example, coupons 100/10
            // and 200/30 show 满100减10 and 满200减30.
            List<Coupon> coupon = store.getCoupon();
            if (coupon != null) {
                if (coupon.size() >= 1) {
                    tv_coupon.setText("满" + coupon.get(0).getCondition() + "减" + coupon.get(0).getMoney());
                } else {
                    tv_coupon.setVisibility(View.GONE);
                    tv_coupon2.setVisibility(View.GONE);
                }
                if (coupon.size() >= 2) {
                    tv_coupon2.setText("满" + coupon.get(1).getCondition() + "减" + coupon.get(1).getMoney());
                } else {
                    tv_coupon2.setVisibility(View.GONE);
                }
            } else {
                l_coupon.setVisibility(View.GONE);
            }
            tv_single_price.setText("￥" + goods.getShop_price());
            tv_group_price.setText("￥" + goods.getProm_price());
            // Codes 6 and 8 get their own flow label and show one of l_wwdz or l_qt; any other
            // code uses the default group texts with l_qt shown.
            switch (goods.getIs_special()) {
                case "6":
                    tv_prom.setText("免单拼");
                    textView2.setText("免单流程");
                    l_wwdz.setVisibility(View.GONE);
                    l_qt.setVisibility(View.VISIBLE);
                    break;
                case "8":
                    textView2.setText("为我点赞流程");
                    tv_prom.setText(prom + "人团");
                    l_wwdz.setVisibility(View.VISIBLE);
                    l_qt.setVisibility(View.GONE);
                    break;
                default:
                    textView2.setText("拼团流程");
                    tv_prom.setText(prom + "人团");
                    l_wwdz.setVisibility(View.GONE);
                    l_qt.setVisibility(View.VISIBLE);
                    break;
            }
            tv_detail_page_store_name.setText(store.getStore_name());
            GildeUtils.loadImage(store.getStore_logo(), mContext, iv_datail_page_shop, DiskCacheStrategy.ALL);
            tv_goods_name.setText(goods.getGoods_name());
            tv_goods_remark.setText(goods.getGoods_remark());
            tv_prom_price.setText("¥" + goods.getProm_price());
            tv_market_price.setText("¥" + goods.getMarket_price());
            // The strike-through flag is added to the paint's existing flags.
            tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // Screen width in pixels, taken from the default display.
            int width = wm.getDefaultDisplay().getWidth();
            // Sets the banner height from screen width and the first banner's aspect ratio. For
            // example, a 1080 px screen and a 750 x 500 banner give 1080 / 750 = 1.44 and a height
            // of 720. A width of 0 or an empty list skips resizing.
            if (banners != null && !banners.isEmpty() && banners.get(0).getWidth() != 0) {
                double proportion = (double) width / (double) banners.get(0).getWidth();
                double mHeight = (double) banners.get(0).getHeight() * proportion;
                ViewGroup.LayoutParams params = banner_main_default.getLayoutParams();
                params.height = (int) mHeight;
                banner_main_default.setLayoutParams(params);
            }
            banner_main_default.setData(banners, null);
            // Removes the tags of an earlier load so that a refresh does not add them a second
            // time.
            if (fl_security.getChildCount() > 0) {
                fl_security.removeAllViews();
            }
            // One tag per security entry: its type text plus three spaces, with small margins set
            // on the text view.
            for (int i = 0; i < result.getSecurity().size(); i++) {
                View item = LayoutInflater.from(this).inflate(R.layout.layout_secyruty, null);
                TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
                tv_name.setText(result.getSecurity().get(i).getType() + "   ");
                tv_name.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
                lp.setMargins(3, 3, 3, 6);
                tv_name.setLayoutParams(lp);
                fl_security.addView(item);
            }
            lv_img.setAdapter(new GoodsDetailsImgsAdapter(this, result.getImg_arr()));
            // Goes back to the top after each load or refresh.
            mScrollView.smoothScrollTo(0, 0);
            // These two requests run side by side. getBottom runs only from the column callback,
            // so the bottom bar appears once the column data has arrived.
            getGroupBuy();
            getGoodCsolumn();
            // Built here so the share view exists; shareUM builds it again just before sharing.
            QrCodeview = getQrCode();
        }
    }

    /**
     * Downloads icon_src on a new thread and posts the decoded bitmap to mHandler as message 3,
     * where it is scaled and put in front of the goods name. After any exception the bitmap sent
     * is null.
     */
    private void setIconSrc(String icon_src, TextView tv_goods_name, String goods_name) {
        // Obtained on the calling thread and filled in by the worker, which sends it once whether
        // the download worked or not.
        Message mMessage = Message.obtain();
        new Thread(() -> {
            URL iconUrl;
            Bitmap bm = null;
            try {
                iconUrl = new URL(icon_src);
                URLConnection conn = iconUrl.openConnection();
                HttpURLConnection http = (HttpURLConnection) conn;
                // getContentLength is -1 when the server sends no length. The BufferedInputStream
                // then uses its default buffer size.
                int length = http.getContentLength();
                conn.connect();
                // 获得图像的字符流
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                bm = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();// 关闭流
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMessage.what = 3;
            mMessage.obj = bm;
            mHandler.sendMessage(mMessage);
        }).start();
    }

    /**
     * Fetches per-user data for this goods (sales, collect flag, buy type, times, icon), adding
     * activ_type only when the intent gave one. onNext stores it in goodCsolumn before updating
     * the collect icon and the bottom bar, and getBottom is called only from here, so it always
     * reads the new value.
     */
    private void getGoodCsolumn() {
        Map<String, String> map = new HashMap<>();
        if (mActiv_type != null) {
            map.put("activ_type", mActiv_type);
        }
        map.put("goods_id", good_id);
        map.put("user_id", getUserID());
        Subscription subscription = mApiWrapper.getGoodCsolumn(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<GoodCsolumn>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<GoodCsolumn> response) {
                        goodCsolumn = response.getResult();
                        tv_sales.setText("累计销量：" + response.getResult().getSales() + "件");
                        tv_detail_page_store_sales.setText(goodCsolumn.getStore_sales() + "件");
                        // collect must be a decimal string; it replaces whatever the last collect
                        // tap left in isCollected.
                        isCollected = Integer.parseInt(response.getResult().getCollect());
                        if (response.getResult().getActiv_category_id() != null) {
                            mActiv_category_id = response.getResult().getActiv_category_id();
                        }
                        initCollcetion();
                        getBottom();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Splits seconds into days, hours, minutes and seconds. For example, 90061 gives 1 day
     * (86400), 1 hour (3600), 1 minute (60) and 1 second, shown as 剩余1天1小时1分钟1秒.
     */
    private void getTimeText(int time) {
        int day = time / (60 * 60 * 24);
        int hour = (time - day * 60 * 60 * 24) / (60 * 60);
        int min = (time - day * 60 * 60 * 24 - hour * 3600) / 60;
        int s = (time - day * 60 * 60 * 24 - hour * 3600 - min * 60) % 60;
        tv_remind.setText("剩余" + day + "天" + hour + "小时" + min + "分钟" + s + "秒");
    }

    /**
     * Chooses the bottom bar from buy_type: "0" shows the reminder bar and may start the
     * countdown, "1" shows both buy buttons, and "2" shows only l_no_pay. Any other value leaves
     * visibility unchanged, and the bar is made visible in every case.
     */
    private void getBottom() {
        String buytype = goodCsolumn.getBuy_type();
        String isSupportBuy = goodCsolumn.getIs_support_buy();
        String isPromBuy = goodCsolumn.getIs_prom_buy();
        // The title icon is downloaded only when the column data names one; otherwise the plain
        // name from initData stays.
        if (goodCsolumn.getIcon_src() != null && !TextUtils.isEmpty(goodCsolumn.getIcon_src())) {
            setIconSrc(goodCsolumn.getIcon_src(), tv_goods_name, goods.getGoods_name());
        }
        switch (buytype) {
            case "0":
                // Both times are parsed as integer seconds and the difference is the countdown;
                // for example, a start of 1000 and a now of 400 give 600 s. If the start has
                // passed, no countdown starts.
                int nowTime = Integer.parseInt(goodCsolumn.getNow_time());
                int startTime = Integer.parseInt(goodCsolumn.getActiv_start_time());

                if (startTime - nowTime > 0) {
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = startTime - nowTime;
                    // Removing any pending message 0 first stops an older countdown from running
                    // beside the new one after the column data is fetched again.
                    mHandler.removeMessages(0);
                    mHandler.sendMessageDelayed(message, 0);
                    // The state and the time are set before the label is drawn, so setRemindText
                    // sees the new values at once.
                    mRemindStatue = goodCsolumn.getSet_push();
                    remindTime = startTime - nowTime;
                    setRemindText(mRemindStatue);
                }
                linearLayout_single_buy.setVisibility(View.GONE);
                linearLayout_group_buy.setVisibility(View.GONE);
                l_time_pay.setVisibility(View.GONE);
                l_no_pay.setVisibility(View.GONE);
                ll_remind.setVisibility(View.VISIBLE);
                break;
            case "1":
                linearLayout_single_buy.setVisibility(View.VISIBLE);
                linearLayout_group_buy.setVisibility(View.VISIBLE);
                ll_remind.setVisibility(View.GONE);
                l_no_pay.setVisibility(View.GONE);
                l_time_pay.setVisibility(View.GONE);
                if (isSupportBuy.equals("1")) {
                    // The colour only signals availability; the single-buy click still checks
                    // is_support_buy itself and shows support_prompt when it is not "1".
                    linearLayout_single_buy.setBackgroundColor(getResources().getColor(R.color.colorTheme2));
                } else {
                    linearLayout_single_buy.setBackgroundColor(getResources().getColor(R.color.umeng_socialize_divider));
                }
                // A null is_prom_buy counts as allowed, the same as in the group-buy click.
                if (isPromBuy != null && isPromBuy.equals("0")) {
                    linearLayout_group_buy.setBackgroundColor(getResources().getColor(R.color.umeng_socialize_divider));
                } else {
                    linearLayout_group_buy.setBackgroundColor(getResources().getColor(R.color.colorTheme));
                }
                break;
            case "2":
                linearLayout_single_buy.setVisibility(View.GONE);
                linearLayout_group_buy.setVisibility(View.GONE);
                l_time_pay.setVisibility(View.GONE);
                ll_remind.setVisibility(View.GONE);
                l_no_pay.setVisibility(View.VISIBLE);
                break;
        }
        linear_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * With under 180 s left the label is the about-to-open text whatever s is; otherwise s "1"
     * offers cancel in the open colour, and any other value offers a reminder in the closed
     * colour. s must be non-null when 180 s or more remain.
     */
    @SuppressLint("ResourceAsColor")
    private void setRemindText(String s) {
        if (remindTime < 180) {
            tv_remind_statue.setText("即将开团");
            ll_remind.setBackgroundColor(getResources().getColor(R.color.open_remind));
        } else {
            if (s.equals("1")) {
                tv_remind_statue.setText("取消提醒");
                ll_remind.setBackgroundColor(getResources().getColor(R.color.open_remind));
            } else {
                tv_remind_statue.setText("开团提醒");
                ll_remind.setBackgroundColor(getResources().getColor(R.color.close_remind));
            }
        }
    }

    /**
     * A null or empty list hides the group section. Otherwise the list is kept for the row clicks,
     * and the adapter gets a copy of it.
     */
    private void initGroupBuy(List<GroupBuy> group_buy) {
        if (group_buy != null && group_buy.size() > 0) {
            l_group.setVisibility(View.VISIBLE);
            this.group_buy = group_buy;
            adapter = new GoodsDetailsGroupListAdapter(this, new ArrayList<>(group_buy));
            lv_group.setAdapter(adapter);
        } else {
            l_group.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the outline or the filled icon from isCollected and sets it as the button's top
     * drawable.
     */
    private void initCollcetion() {
        Drawable nav_up;
        if (isCollected == 0) {
            nav_up = getResources().getDrawable(R.mipmap.icon_collection);
        } else {
            nav_up = getResources().getDrawable(R.mipmap.collected);
        }
        // 这一步必须要做,否则不会显示.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        btn_collect.setCompoundDrawables(null, nav_up, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share library gets the result of its own screens before the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every bound click ends up here and is chosen by view id; some pairs of ids share one case.
     */
    @OnClick({R.id.img_back_top, R.id.iv_right, R.id.tv_group_btn, R.id.tv_store, R.id.relative_store, R.id.btn_home, R.id.rl_group_btn,
            R.id.btn_chat, R.id.btn_collect, R.id.linearLayout_group_buy, R.id.linearLayout_single_buy, R.id.l_coupon, R.id.ll_remind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_top:
                // Posted to handler, so the scroll runs on a later pass of the main loop instead
                // of inside the click.
                handler.post(() -> mScrollView.fullScroll(View.FOCUS_UP));
                break;
            case R.id.iv_right:
                // Saved so that onPermissionsGranted can call shareUM again with this view after
                // the permission prompt.
                mView = v;
                shareUM(v);
                break;
            case R.id.l_coupon:
                CouponPopupWindow(v);
                break;
            case R.id.tv_group_btn:
            case R.id.rl_group_btn:
                // The process screen gets the goods' special code, so goods must be loaded.
                skipAct(GoodsGroupProcessActivity.class, new BasicNameValuePair("type", goods.getIs_special()));
                break;
            case R.id.tv_store:
            case R.id.relative_store:
                skipAct(StoreActivity.class,
                        new BasicNameValuePair("id", store.getId()),
                        new BasicNameValuePair("title", store.getStore_name()));
                break;
            case R.id.btn_home:
                // Finishes each tracked activity whose local class name is not ui.MainActivity, so
                // only MainActivity instances are left among the tracked ones.
                Stack<Activity> allActivity = ActivityPageManager.getInstance().getAllActivity();
                for (int i = 0; i < allActivity.size(); i++) {
                    if (!allActivity.get(i).getLocalClassName().equals("ui.MainActivity")) {
                        allActivity.get(i).finish();
                    }
                }
                MainActivity activity = (MainActivity) ActivityPageManager.getInstance().getActivity(MainActivity.class);
                break;
            case R.id.btn_collect:
                // Logged-in users only: the state flips before the request, and isCollection sends
                // the type worked out from the flipped value.
                if (checkLogined()) {
                    isCollected = isCollected + 1;
                    isCollected = isCollected % 2;
                    showLoadingDialog();
                    isCollection();
                }
                break;
            case R.id.btn_chat:
                if (checkLogined()) {
                    // The chat screen gets the store and the goods as serializable extras, with
                    // type "1".
                    Intent chatIntent = new Intent(this, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("store", store);
                    bundle.putSerializable("goods", goods);
                    chatIntent.putExtras(bundle);
                    chatIntent.putExtra("type", "1");
                    startActivity(chatIntent);
                }
                break;
            case R.id.linearLayout_single_buy:
                if (checkLogined()) {
                    // isProm is set to "2" before the checks below, so a blocked attempt still
                    // leaves single-buy mode for the next popup.
                    isProm = "2";
                    // A buy_type other than "1" blocks with its prompt; a null buy_type passes
                    // this check.
                    if (goodCsolumn.getBuy_type() != null && !goodCsolumn.getBuy_type().equals("1")) {
                        showToast(goodCsolumn.getPrompt());
                        return;
                    }
                    if (!goodCsolumn.getIs_support_buy().equals("1")) {
                        showToast(goodCsolumn.getSupport_prompt());
                        return;
                    }
                    // Goods without spec groups go straight to the pay screen with number and
                    // spec_key as they are (spec_key starts empty).
                    if (goods.getFilter_spec() == null || goods.getFilter_spec().size() <= 0) {
                        intentActivity();
                    } else {
                        initViewPopupWindow(v);
                    }
                }
                break;
            case R.id.linearLayout_group_buy:
                if (checkLogined()) {
                    // Same gate as single buy, then group buying must not be switched off ("0").
                    if (goodCsolumn.getBuy_type() != null && !"1".equals(goodCsolumn.getBuy_type())) {
                        showToast(goodCsolumn.getPrompt());
                        return;
                    }
                    if (goodCsolumn.getIs_prom_buy() != null && goodCsolumn.getIs_prom_buy().equals("0")) {
                        showToast(goodCsolumn.getProm_prompt());
                        return;
                    }
                    if (goodCsolumn.getBuy_type() != null && goodCsolumn.getBuy_type().equals("0")) {
                        showToast(goodCsolumn.getPrompt());
                        return;
                    }
                    // A non-empty prom_id from the intent means joining that group; otherwise the
                    // user starts a new one.
                    if (prom_id != null && !prom_id.equals("")) {
                        isProm = "0";
                    } else {
                        isProm = "1";
                    }
                    if (goods.getFilter_spec() == null || goods.getFilter_spec().size() <= 0) {
                        intentActivity();
                    } else {
                        initViewPopupWindow(v);
                    }
                }
                break;
            case R.id.ll_remind:
                // Taps are ignored with under 180 s left. Otherwise an event goes to the default
                // EventBus and the reminder is toggled on the server.
                if (remindTime >= 180) {
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.REMIND));
                    showLoadingDialog();
                    setRemind();
                }
                break;
        }
    }

    /**
     * Sends cancel=1 when a reminder is set, so the same button both sets and clears it; on
     * success the response's set_push becomes the new state and relabels the button. mRemindStatue
     * must be non-null, as getBottom sets it when the countdown starts.
     */
    private void setRemind() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("user_id", getUserID());
        if (mRemindStatue.equals("1")) {
            map.put("cancel", "1");
        }
        if (mActiv_category_id != null) {
            map.put("activ_category_id", mActiv_category_id);
        }
        Subscription subscription = mApiWrapper.setRemiand(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<PushBean>>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse<PushBean> response) {
                        if (response.isSuccess()) {
                            showToast(response.getMsg());
                            mRemindStatue = response.getResult().getSet_push();
                            setRemindText(mRemindStatue);
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Share title set by getQrCode and read by shareUM, so getQrCode must run before sharing.
     */
    String title = null;

    /**
     * Picks the share title from the special code (6 and 9 have their own forms, others use price
     * plus name), then builds an off-screen card: the user's avatar when present, the goods image,
     * the title and a QR code of the share URL requested at 100 by 100.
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
        View share_layout = ((LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.layout_share, null);
        ImageView iv_head = (ImageView) share_layout.findViewById(R.id.iv_head);
        if (getUser_2() != null && getUser_2().getHead_pic() != null) {
            String head_pic = getUser_2().getHead_pic();
            GildeUtils.loadCircleImage(head_pic, mContext, iv_head);
        }
        ImageView iv_goods = (ImageView) share_layout.findViewById(R.id.iv_goods);
        ImageView iv_code = (ImageView) share_layout.findViewById(R.id.iv_code);
        TextView tv_title = (TextView) share_layout.findViewById(R.id.tv_title);
        iv_code.setImageBitmap(createQRCode(goods.getGoods_share_url(), 100));
        tv_title.setText(title);
        GildeUtils.loadImage(goods.getOriginal(), mContext, iv_goods, DiskCacheStrategy.ALL);
        LinearLayout l_layout = (LinearLayout) share_layout.findViewById(R.id.l_layout);
        //缓存该视图
        l_layout.buildDrawingCache();
        //设置缓存开启
        l_layout.setDrawingCacheEnabled(true);
        return share_layout;
    }

    //二维码的生成
    public static Bitmap createQRCode(String str, int widthAndHeight) {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: pixel (x, y) is at y * width + x; for example, (3, 2) in a
                    // 100-wide matrix is index 203.
                    pixels[y * width + x] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Clears both handlers, which ends the countdown and the group refresh loops, and unsubscribes
     * all requests so their callbacks are not delivered after the activity is gone.
     */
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
        ActivityPageManager.getInstance().removeActivity(GoodsDetailsActivity.this);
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
     * Builds a new spec popup each time, assigning its views to the popup fields that
     * initSpecifications and its listeners use. The quantity row is hidden for code 7, and for
     * codes 6 and 8 unless in single-buy mode. The popup then shows at the bottom of the window.
     */
    private void initViewPopupWindow(View v) {
        //绑定布局
        View mMenuView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.widget_dialog_goods_detail_page, null);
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
        RelativeLayout relativeNumber = (RelativeLayout) mMenuView.findViewById(R.id.relative_number);
        //实例化SelectPicPopupWindow
        menuWindow = new SelectPicPopupWindow(this, mMenuView);
        tvName.setText(goods.getGoods_name());
        // Must come after the popup views above are assigned, since it writes price, stock and
        // image into them.
        initSpecifications();
        switch (goods.getIs_special()) {
            case "6":
                // isProm must be non-null here: the buy clicks set it, and the automatic popup
                // from initData runs only when the intent's value was non-empty.
                if (!isProm.equals("2")) {
                    relativeNumber.setVisibility(View.GONE);
                }
                break;
            case "7":
                relativeNumber.setVisibility(View.GONE);
                break;
            case "8":
                if (!isProm.equals("2")) {
                    relativeNumber.setVisibility(View.GONE);
                }
                break;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Lists the store's coupons; tapping a row claims that coupon for a logged-in user, and the
     * back icon closes the popup. It opens only from l_coupon, which initData hides when the
     * coupon list is null.
     */
    private void CouponPopupWindow(View v) {
        View mMenuView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.widget_dialog_goods_coupon, null);
        ImageView iv_return = (ImageView) mMenuView.findViewById(R.id.iv_return);
        TextView tv_name = (TextView) mMenuView.findViewById(R.id.tv_name);
        ListView lvCoupon = (ListView) mMenuView.findViewById(R.id.lv_property);
        lvCoupon.setAdapter(new ListViewCouponAdapter(this, store.getCoupon()));
        menuWindow = new SelectPicPopupWindow(this, mMenuView);
        tv_name.setText(store.getStore_name());
        lvCoupon.setOnItemClickListener((adapterView, view, i, l) -> {
            if (checkLogined()) {
                getCoupon(store.getCoupon().get(i).getCoupon_id());
            }
        });
        iv_return.setOnClickListener(view -> menuWindow.dismiss());
        menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends the coupon claim for the current user with type "2" and shows the server's message
     * whether it worked or not.
     */
    public void getCoupon(String coupon_id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", getUser_2().getUser_id());
        map.put("coupon_id", coupon_id);
        map.put("type", "2");
        Subscription subscription = mApiWrapper.getReceiveCoupon(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse>() {
                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BaseReponse pageDataBaseReponse) {
                        showToast(pageDataBaseReponse.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 规格选择弹窗
     */
    private void initSpecifications() {
        // Fills the popup from filter_spec and the price table. It picks a default item per group,
        // builds the sorted key, and shows that row's price, stock, style and image; then it wires
        // the property list, the quantity buttons and confirm so later taps rebuild the key the
        // same way.
        List<FilterSpecial> filterSpec = goods.getFilter_spec();     // 商品规格列表 包括颜色 分类 等一系列规格
        List<SpecialGoodsPrice> specGoodsPrice = goods.getSpec_goods_price();      // 商品规格对应的价格表
        // Either branch leaves spec_key empty; it is rebuilt from the chosen items below.
        if (spec_key == null || !spec_key.equals("")) {
            spec_key = "";
        }
        // One slot per spec group. Each slot starts with the item its row highlights (the labels
        // keep their state between popups), else with the row's first item, which is highlighted,
        // so a default key exists before the user picks anything.
        long[] arr = new long[filterSpec.size()];
        Set<String> titles = new HashSet<>();
        final List<String> mTitles = new ArrayList<>();
        ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> selectProMap;
        StringBuffer buf = new StringBuffer();
        for (int j = 0; j < filterSpec.size(); j++) {
            selectProMap = new HashMap<String, Object>();
            selectProMap.put("type", filterSpec.get(j).getTitle());
            selectProMap.put("label", filterSpec.get(j).getItems());
            buf.append(" " + filterSpec.get(j).getTitle());
            mTitles.add(filterSpec.get(j).getTitle());
            mList.add(selectProMap);
            // A group with a null item list keeps 0 in its slot, and that 0 becomes part of the
            // key.
            if (filterSpec.get(j).getItems() != null) {
                for (int i = 0; i < filterSpec.get(j).getItems().size(); i++) {
                    if (filterSpec.get(j).getItems().size() > 0) {
                        // The group's first item image is shown when it exists and some item in
                        // the group has an image; a matching price row's image below can replace
                        // it.
                        if (!TextUtils.isEmpty(filterSpec.get(j).getItems().get(i).getSrc())){
                            String pathUrl = filterSpec.get(j).getItems().get(0).getSrc();
                            if(!TextUtils.isEmpty(pathUrl)){
                                GildeUtils.loadImage(pathUrl, mContext, ivPicture, DiskCacheStrategy.ALL);
                            }
                        }
                    }
                }
                // The last item with selcet 1 wins; with none, the first item is chosen and
                // marked, so it shows as selected. A non-null item list must hold at least one
                // item.
                FilterSpecial.Item chosen = filterSpec.get(j).getItems().get(0);
                for (FilterSpecial.Item item : filterSpec.get(j).getItems()) {
                    if (item.getSelcet() == 1) {
                        chosen = item;
                    }
                }
                chosen.setSelcet(1);
                arr[j] = Long.parseLong(chosen.getItem_id());
                // Clears the pending titles gathered so far, so after the loop mTitles holds only
                // groups with null item lists that come after the last group with items. An empty
                // mTitles lets the increase and confirm buttons go ahead.
                mTitles.clear();
            }
        }
        // A sorted copy makes the key independent of group order; for example, chosen ids 9 and 3
        // give 3_9, the same form the price table uses.
        long[] keyArr = arr.clone();
        Arrays.sort(keyArr);
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < keyArr.length; j++) {
            if (j < keyArr.length - 1) {
                buffer.append(keyArr[j] + "_");
            } else {
                buffer.append(keyArr[j]);
            }
        }
        // 规格key 以 "_" 连接，如 3_9
        spec_key = buffer.toString();
        // Each row whose key equals spec_key sets price, style, stock and image. With no match
        // these views keep their layout text and stockNumber keeps its previous value.
        for (int k = 0; k < specGoodsPrice.size(); k++) {
            if (specGoodsPrice.get(k).getKey().equals(spec_key)) {
                // Group modes "1" and "0" show the promo price; single buy "2", or any other
                // value, shows the normal price.
                if (isProm.equals("1") || isProm.equals("0")) {
                    tvPrice.setText("￥" + specGoodsPrice.get(k).getProm_price());
                } else {
                    tvPrice.setText("￥" + specGoodsPrice.get(k).getPrice());
                }

                tvStyle.setText("已选 " + specGoodsPrice.get(k).getKey_name());
                // store_count must be an integer string; this value caps the quantity.
                stockNumber = Integer.parseInt(specGoodsPrice.get(k).getStore_count());
                tvStock.setText("剩余库存" + stockNumber);
                if (!TextUtils.isEmpty(specGoodsPrice.get(k).getImg())) {
                    GildeUtils.loadImage(specGoodsPrice.get(k).getImg(), mContext, ivPicture, DiskCacheStrategy.ALL);
                }
            }
        }

        PropertyAdapter propertyAdapter = new PropertyAdapter(this, new ArrayList<>(filterSpec));
        lvProperty.setAdapter(propertyAdapter);
        // position is the group index and childIndex the item within it. The choice replaces that
        // group's slot, then the key is rebuilt and looked up as above.
        propertyAdapter.setCallbackListener((type, childIndex, position) -> {

            // Quantity goes back to 1 on every spec change, in both the field and the label.
            number = 1;
            tvTotalNumber.setText("1");
            arr[position] = Long.parseLong(filterSpec.get(position).getItems().get(childIndex).getItem_id());
            // titles gathers every group the user has touched; removing them from mTitles leaves
            // only groups that still need a choice.
            titles.add(filterSpec.get(position).getTitle());
            long[] sortedArr = new long[arr.length];
            for (int copyIndex = 0; copyIndex < arr.length; copyIndex++) {
                sortedArr[copyIndex] = arr[copyIndex];
            }

            mTitles.removeAll(titles);
            if (mTitles.size() > 0) {
                StringBuffer buff = new StringBuffer();
                for (int titleIndex = 0; titleIndex < mTitles.size(); titleIndex++) {
                    buff.append(" " + mTitles.get(titleIndex));
                }
            }

            Arrays.sort(sortedArr);
            StringBuffer keyBuffer = new StringBuffer();
            for (int priceIndex = 0; priceIndex < sortedArr.length; priceIndex++) {
                keyBuffer.append(sortedArr[priceIndex] + "_");
            }
            String key = keyBuffer.toString();
            // Drops the trailing underscore; for example, sorted ids 3 and 9 give "3_9_" and then
            // "3_9".
            key = key.substring(0, key.length() - 1);

            String path = null;
            // Stops at the first matching row. Each non-matching row before it writes the
            // choose-first stock text, which a match then overwrites; with no match that text
            // stays and stockNumber is unchanged.
            for (int priceIndex = 0; priceIndex < specGoodsPrice.size(); priceIndex++) {
                if (key.equals(specGoodsPrice.get(priceIndex).getKey())) {
                    if (isProm.equals("1") || isProm.equals("0")) {
                        tvPrice.setText("￥" + specGoodsPrice.get(priceIndex).getProm_price());
                    } else {
                        tvPrice.setText("￥" + specGoodsPrice.get(priceIndex).getPrice());
                    }
                    spec_key = specGoodsPrice.get(priceIndex).getKey();
                    path = specGoodsPrice.get(priceIndex).getImg();
                    stockNumber = Integer.parseInt(specGoodsPrice.get(priceIndex).getStore_count());
                    tvStock.setText("剩余库存" + stockNumber);
                    tvStyle.setText("已选 " + specGoodsPrice.get(priceIndex).getKey_name());

                    break;
                } else {
                    tvStock.setText("完成选择后再显示");
                }
            }
            // Without an image on the matching row, the tapped item's own image is used when it
            // has one.
            if (TextUtils.isEmpty(path)) {
                if (filterSpec.get(position).getItems().size() > 0) {
                    if (!TextUtils.isEmpty(filterSpec.get(position).getItems().get(childIndex).getSrc())){
                        path = filterSpec.get(position).getItems().get(childIndex).getSrc();
                    }
                }
            }
            if (!TextUtils.isEmpty(path)) {
                GildeUtils.loadImage(path, mContext, ivPicture, DiskCacheStrategy.ALL);
            }
        });
        // Reads back the quantity label of the newly inflated popup, so the layout's initial text
        // must be an integer.
        number = Integer.parseInt(tvTotalNumber.getText().toString());
        ivReduce.setOnClickListener(v -> {
            if (number != 1) {
                number = number - 1;
                tvTotalNumber.setText("" + number);
            }
        });
        ivIncrease.setOnClickListener(v -> {
            // Blocked while any group is still unchosen, and at the stock limit; for example, with
            // stock 3 the count goes 1, 2, 3 and the next tap only shows the toast.
            if (mTitles.size() > 0) {
                showToast("请您先完成选择");
            } else {
                if (number >= stockNumber) {
                    showToast("购买数量不能大于库存");
                } else {
                    number = number + 1;
                    tvTotalNumber.setText("" + number);
                }
            }
        });
        // Lists the unchosen group titles in the toast. Once all are chosen, zero stock blocks;
        // otherwise it opens the pay screen with the current number and spec_key and closes the
        // popup.
        btnConfirm.setOnClickListener(view -> {
            if (mTitles.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int titleIndex = 0; titleIndex < mTitles.size(); titleIndex++) {
                    builder.append(" " + mTitles.get(titleIndex));
                }
                showToast("请选择" + builder.toString());
            } else {
                if (stockNumber == 0) {
                    showToast("没有库存了");
                } else {
                    intentActivity();
                    menuWindow.dismiss();
                    Log.e("key", "key---------" + spec_key);
                }
            }
        });
    }

    /**
     * Passes the type in the pay screen's codes ("0" single buy, "1" a new group, "2" joining
     * prom_id; this page's isProm says "2" for single buy and "0" for joining) together with
     * quantity and spec_key; prom_id may be null. The order class is "1" for single buy and "2"
     * for a group; these goods carry no purchase limit.
     */
    private void intentActivity() {
        // For example, isProm "2" sends type "0" and order_class "1", while "1" passes through as
        // type "1" with order_class "2".
        skipAct(GoodsPayDetailsActivity.class,
                new BasicNameValuePair("type", "2".equals(isProm) ? "0" : "0".equals(isProm) ? "2" : isProm),
                new BasicNameValuePair("goods_id", good_id),
                new BasicNameValuePair("num", "" + number),
                new BasicNameValuePair("spec_key", spec_key),
                new BasicNameValuePair("prom_id", prom_id),
                new BasicNameValuePair("order_class", "2".equals(isProm) ? "1" : "2"),
                new BasicNameValuePair("limit_num", "99999"));
    }

    /**
     * Message 1 redraws the group list and reposts itself every 1000 ms while an adapter exists;
     * message 2 carries a GoodsDetails to initData. Other message codes are ignored.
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
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        // The loop ends only when the adapter is null or the queue is cleared, as
                        // getGroupBuy and onDestroy do.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    GoodsDetails response = (GoodsDetails) msg.obj;
                    initData(response);
                    break;
            }
        }

    }

    /**
     * Request code for the storage permission request in shareUM; onPermissionsDenied checks it
     * before showing its toast.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x01;

    /**
     * onPermissionsGranted calls this again after a grant with this request code. The QR view is
     * rebuilt on every call so it reflects the current user and title.
     */
    private void shareUM(View v) {
        // Both storage permissions must be held. Otherwise EasyPermissions asks with this
        // explanation and request code, and the answer comes back through
        // onRequestPermissionsResult.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            QrCodeview = getQrCode();
            // title here is the one getQrCode has just set, and the card is passed along with the
            // share and share-page URLs.
            ShareUtil.intShare(mContext, mView, goods.getGoods_remark(), title, goods.getGoods_share_url(), goods.getFenxiang_url(), QrCodeview);
        } else {
            EasyPermissions.requestPermissions(this, "分享图片需要获取您的存储权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Uses the saved view because this callback gets none; it does not check the request code.
        shareUM(mView);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the share request code shows the refusal toast.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了分享所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
