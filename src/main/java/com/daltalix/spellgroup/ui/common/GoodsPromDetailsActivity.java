/*
 * Shows one group-buying deal and lets the user join or share it. initView binds the views and
 * reads prom_id and type from the intent. getRefresh then fetches the group details; on success
 * getHomeCat loads a goods list for the same category, and only when that also succeeds does
 * initData fill the header, the member strip, the countdown and the share card. Fields set there
 * (promDetail, goods, prom_status, mIsShare, needSize) are read later by onClick and initShare, so
 * those handlers assume a finished load. A Handler redraws the countdown every second, and sharing
 * first obtains storage permission through EasyPermissions.
 */
package com.daltalix.spellgroup.ui.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.daltalix.spellgroup.adapter.GroupFullAdapter;
import com.daltalix.spellgroup.adapter.OrderAdapter.HomeGridViewCatsAdapter;
import com.daltalix.spellgroup.adapter.PromListAdapter;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.HomeModel;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.model.good.GoupDetialModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.HomeCat;
import com.daltalix.spellgroup.ui.adapter.GroupHeadBean;
import com.daltalix.spellgroup.ui.home.CommonGoodsActivityActivity;
import com.daltalix.spellgroup.ui.home.FlashSaleActivity;
import com.daltalix.spellgroup.ui.home.OverseasShoppingActivity;
import com.daltalix.spellgroup.ui.home.SaveMoneyActivity;
import com.daltalix.spellgroup.ui.home.SpecialNineActivity;
import com.daltalix.spellgroup.ui.home.StrictSelectionActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.ShareUtil;
import com.daltalix.spellgroup.view.FlowLayout;
import com.daltalix.spellgroup.view.MyGridView;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.RecyclerImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

/**
 * description：拼团的商品详情页
 */

public class GoodsPromDetailsActivity extends BasicActivity implements AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks {


    /**
     * Intent extra; the value "1" makes initData open the share sheet once after the first
     * successful load.
     */
    private String           type;
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout    ptrClassicFrameLayout;
    //猜你喜欢的商品
    @Bind(R.id.rl_goods)
    MyGridView               rl_goods;
    @Bind(R.id.iv_img)
    RecyclerImageView        iv_img;
    @Bind(R.id.tv_goods_name)
    TextView                 tv_goods_name;
    @Bind(R.id.tv_market_price)
    TextView                 tv_market_price;
    @Bind(R.id.tv_prom_size)
    TextView                 tv_prom_size;
    @Bind(R.id.tv_prom_price)
    TextView                 tv_prom_price;
    @Bind(R.id.tv_sales)
    TextView                 tv_sales;
    @Bind(R.id.fl_security)
    FlowLayout               fl_security;
    @Bind(R.id.my_recycler_view)
    RecyclerView             my_recycler_view;
    @Bind(R.id.tv_need)
    TextView                 tv_need;
    @Bind(R.id.tv_hour)
    TextView                 tv_hour;
    @Bind(R.id.tv_minute)
    TextView                 tv_minute;
    @Bind(R.id.tv_second)
    TextView                 tv_second;
    @Bind(R.id.my_listview)
    MyListView               my_listview;
    /**
     * Share card built by getQrCode; built in initData and rebuilt before every share so it
     * reflects the latest details.
     */
    private View             QrCodeview;
    //首页的分类也用到grid来实现
    @Bind(R.id.gv_home_cat)
    MyGridView         gv_home_cat;
    private List<HomeCat>       mCat;
    /**
     * Group details kept by initData; getQrCode and initShare read its share block and goods info
     * from here.
     */
    private GoupDetialModel.ResultBean promDetail;
    /**
     * Group size parsed from goods_num; keeps its previous value, 0 on first load, when goods_num
     * is null.
     */
    private int      promSize;
    @Bind(R.id.rl_yct)
    LinearLayout     rl_yct;
    @Bind(R.id.l_headerview)
    LinearLayout     l_headerview;
    @Bind(R.id.l_wwdz)
    LinearLayout     l_wwdz;
    @Bind(R.id.l_qt)
    LinearLayout     l_qt;
    @Bind(R.id.rl_wct)
    RelativeLayout   rl_wct;
    @Bind(R.id.textView2)
    TextView         textView2;
    @Bind(R.id.tv_wyct)
    TextView         tv_wyct;
    @Bind(R.id.tv_dzhs)
    TextView         tv_dzhs;
    /**
     * Copy of is_share; "1" turns the join button into a share button.
     */
    private String mIsShare;
    private GoupDetialModel.ResultBean.GoodsInfoBean goods;
    /**
     * Countdown deadline in epoch seconds, since updateTextView compares it with
     * System.currentTimeMillis() / 1000.
     */
    private long  end_time;
    /**
     * Open places in the group: promSize minus current members, e.g. 5 - 3 = 2.
     */
    private int   needSize;
    /**
     * Group status from the details; "1" shows the open-group panel with countdown, "2" the
     * successful-group panel.
     */
    private String prom_status;
    /**
     * Share title built by getQrCode; depends on prom_status and is_share.
     */
    String title = null;
    private String mCat_id;
    /**
     * Backing list of the guess-you-like grid; it is cleared and refilled in place because the
     * adapter holds this same list.
     */
    private List<BaseGoodsModle> list = new ArrayList<>();
    private GoodsGridViewGoodsAdapter adapter;
    private String                                    prom_id;
    /**
     * Home columns shown in gv_home_cat; onItemClick indexes it by grid position.
     */
    private List<HomeModel.ResultBean.ColumnListBean> mColumnListBean;
    /**
     * Details from getRefresh, held until getHomeCat succeeds and passes them to initData.
     */
    private GoupDetialModel.ResultBean                mGoupDetialModel;
    /**
     * Ensures the automatic share for type "1" happens only once, even after pull-to-refresh
     * reloads.
     */
    private boolean isShare = true;
    private static final int REC_PHOTO = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_prom_details);
        setTitle("团详情");
        // Puts the share icon in the title bar; it is the iv_right view that onClick and
        // shareAfterGranted use.
        initRight(R.mipmap.icon_goods_share);
        initVisibilityBack(View.VISIBLE);
        initBack();
    }

    @Override
    public void initView() {
        // Binding must come first, since the lines below use rl_goods and ptrClassicFrameLayout.
        ButterKnife.bind(this);
        initApi();
        // prom_id must be read before getRefresh, which sends it as group_id.
        prom_id = getIntent().getStringExtra("prom_id");
        type = getIntent().getStringExtra("type");
        // The adapter keeps a reference to list, so later updates to list show after
        // notifyDataSetChanged.
        adapter = new GoodsGridViewGoodsAdapter(this, list);
        rl_goods.setAdapter(adapter);
        // Pull-to-refresh re-runs the whole load chain: details, then goods list, then initData.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefresh();
            }
        });
        showLoadingDialog();
        getRefresh();
    }

    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", prom_id);
        // The token is sent only when a non-empty one is stored, so anonymous users can still load
        // the group.
        if (SPUtils.get(mContext, "token", "") != null && !TextUtils.isEmpty((String) SPUtils.get(mContext, "token", ""))) {
            map.put("token", (String) SPUtils.get(mContext, "token", ""));
        }

        Subscription subscription = mApiWrapper.getDetaileforProm(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoupDetialModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // refreshComplete runs on both error and success so the pull-to-refresh
                        // header always closes.
                        ptrClassicFrameLayout.refreshComplete();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoupDetialModel> response) {
                        ptrClassicFrameLayout.refreshComplete();
                        // The category id is kept so getHomeCat can fetch goods from the same
                        // category as this product.
                        mCat_id = response.getData().getResult().getGoods_info().getCat_id();
                        // The details are not rendered yet; initData is called from getHomeCat's
                        // success path.
                        mGoupDetialModel = response.getData().getResult();
                        getHomeCat();
                    }


                }));
        // Stored with the activity's other requests in mCompositeSubscription.
        mCompositeSubscription.add(subscription);

    }

    /**
     * 连接分类接口
     */
    private void getHomeCat() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // Only the first page is requested; the grid shows that page alone.
        map.put("page", "1");
        // Without a category id the cate_id parameter is omitted and the request is not filtered
        // by category.
        if (mCat_id != null) {
            map.put("cate_id", mCat_id);
        }
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {


                    @Override
                    public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
                        // Clearing before addAll replaces the old page instead of appending
                        // duplicates on each refresh.
                        list.clear();
                        list.addAll(goodListBasicReponse.getData().getResult().getList());
                        adapter.notifyDataSetChanged();
                        // The header is filled only after this second request succeeds; on its
                        // error the user sees just a toast.
                        initData(mGoupDetialModel);
                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        showToast(mBaseReponse.getMsg());
                    }

                }));
        mCompositeSubscription.add(subscription);

    }

    @OnClick({R.id.iv_right, R.id.tv_group_btn, R.id.rl_wyct, R.id.tv_zkyt, R.id.l_group_btn, R.id.l_goods})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                initShare(v);
                break;
            case R.id.l_goods:
                // goods is set by initData, so this case expects the details to have loaded.
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", goods.getGoods_id()));
                break;
            case R.id.l_group_btn:
            case R.id.tv_group_btn:
                // Both group buttons open the process screen with type "1".
                skipAct(GoodsGroupProcessActivity.class, new BasicNameValuePair("type", "1"));
                break;
            case R.id.rl_wyct:
                // Login is checked first; without it nothing else in this case runs.
                if (checkLogined()) {
                    // The join button acts only while the group status is "1". If is_share is "1"
                    // it shares; otherwise it joins via the goods page with isProm "2". Both values
                    // are set in initRecylerView.
                    if (prom_status.equals("1")) {
                        if (mIsShare.equals("1")) {
                            initShare(v);
                        } else {
                            skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", goods.getGoods_id()), new BasicNameValuePair("prom_id", prom_id), new BasicNameValuePair("isProm", "2"));

                        }
                    }
                }
                break;
            case R.id.tv_zkyt:
                if (checkLogined()) {
                    // Opens the goods page for this group with isProm "1", unlike the "2" used by
                    // the join button.
                    skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", goods.getGoods_id()), new BasicNameValuePair("prom_id", prom_id), new BasicNameValuePair("isProm", "1"));

                }
                break;
        }
    }

    /**
     * 获取二维码的view
     */
    private View getQrCode() {
        // Picks the share title; e.g. for price 9.9 and name X an open group gets "快来拼9.9元 X",
        // while a successful group the user shares gets the "我...元拼了" form.
        if (prom_status.equals("2") && promDetail.getIs_share().equals("1")) {
            title = "我" + goods.getProm_price() + "元拼了 " + goods.getGoods_name();
        } else {
            title = "快来拼" + goods.getProm_price() + "元 " + goods.getGoods_name();
        }
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View share_layout = layoutInflater.inflate(R.layout.layout_share, null);
        ImageView iv_head = (ImageView) share_layout.findViewById(R.id.iv_head);
        // The avatar is loaded only when a user and a head picture exist; otherwise the layout's
        // default image stays.
        if (getUser_2() != null) {
            if (getUser_2().getHead_pic() != null) {
                GildeUtils.loadCircleImage(getUser_2().getHead_pic(), mContext, iv_head);
            }
        }
        ImageView iv_goods = (ImageView) share_layout.findViewById(R.id.iv_goods);
        ImageView iv_code = (ImageView) share_layout.findViewById(R.id.iv_code);
        TextView tv_title = (TextView) share_layout.findViewById(R.id.tv_title);
        // Encodes the group's share URL as a 100 by 100 QR code.
        Bitmap qs = createQRCode(promDetail.getShare().getShare_url(), 100);
        iv_code.setImageBitmap(qs);
        tv_title.setText(title);
        GildeUtils.loadImage(promDetail.getGoods_info().getList_img(), mContext, iv_goods, DiskCacheStrategy.ALL);
        LinearLayout l_layout = (LinearLayout) share_layout.findViewById(R.id.l_layout);
        // Enabling the drawing cache lets the card be read back as an image when it is shared.
        l_layout.buildDrawingCache();
        l_layout.setDrawingCacheEnabled(true);//这个是允许获取内部布局图像
        return share_layout;
    }

    /**
     * Builds a QR bitmap: ZXing returns a BitMatrix, and each set module becomes a black pixel.
     */
    public static Bitmap createQRCode(String content, int widthAndHeight) {
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        // UTF-8 hint so non-ASCII text in the content is encoded correctly.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Width and height come from the matrix, which ZXing may make larger than requested when
        // the code needs more room.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //创建像素数组
        int[] pixels = new int[width * height];
        //通过双层for循环，遍历像素
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index; in a 100-wide matrix, module (3, 2) goes to 2 * 100 + 3 =
                    // 203.
                    pixels[y * width + x] = Color.BLACK;
                }
            }
        }
        // ARGB_8888 keeps the alpha channel that makes the background transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Stride equals width because the array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    public void initListening() {
        // Positions map straight into list, the same list the grid adapter displays.
        rl_goods.setOnItemClickListener((parent, view, position, id) ->
                skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", list.get(position).getGoods_id())));
    }

    /**
     * 初始化商品的详细 以及九宫格的分类
     *
     * @param result
     */
    private void initData(GoupDetialModel.ResultBean result) {
        // The header becomes visible only once data exists to fill it.
        l_headerview.setVisibility(View.VISIBLE);
        promDetail = result;
        goods = result.getGoods_info();
        if (result.getGoods_num() != null) {
            promSize = Integer.parseInt(result.getGoods_num());
        }
        GildeUtils.loadImage(goods.getList_img(), this, iv_img, DiskCacheStrategy.ALL);
        tv_goods_name.setText(goods.getGoods_name());
        tv_market_price.setText("¥" + (goods.getMarket_price()));
        // OR-ing keeps the existing paint flags and adds strike-through for the market price.
        tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tv_prom_price.setText("¥" + result.getGoods_info().getProm_price());
        tv_sales.setText("已售出" + goods.getSales() + "件");
        tv_dzhs.setText("名好友来参团");
        textView2.setText("拼团流程");
        // e.g. promSize 5 shows "5人团".
        tv_prom_size.setText(promSize + "人团");
        l_wwdz.setVisibility(View.GONE);
        l_qt.setVisibility(View.VISIBLE);
        // Old tip views are removed so a refresh does not show the tips twice.
        if (fl_security.getChildCount() > 0) {
            fl_security.removeAllViews();
        }
        if (result.getGoods_tips() != null) {
            if (result.getGoods_tips().size() > 0) {
                for (int i = 0; i < result.getGoods_tips().size(); i++) {
                    View item = LayoutInflater.from(this).inflate(R.layout.layout_secyruty, null);
                    TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
                    // Trailing spaces pad each tip horizontally; the element is cast because the
                    // list type is not declared here.
                    tv_name.setText(((GoupDetialModel.ResultBean.GoodsTipsBean) result.getGoods_tips().get(i)).getName() + "    ");
                    tv_name.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
                    // Margins are in pixels, not dp, so their size varies with screen density.
                    layoutParams.setMargins(6, 6, 6, 6);
                    tv_name.setLayoutParams(layoutParams);
                    fl_security.addView(item);
                }
            }
        }
        // Must run before the share and getQrCode calls below, because it sets prom_status,
        // mIsShare and needSize that they read.
        initRecylerView(result);
        // Automatic share for links opened with type "1"; isShare stops it recurring on later
        // refreshes.
        if (type != null && type.equals("1") && isShare) {
            isShare = false;
            initShare(findViewById(R.id.iv_right));
        }
        // onItemClick reads from mColumnListBean while the adapter gets its own getHomes() result,
        // so both must list the columns in the same order.
        mColumnListBean = getHomes();
        gv_home_cat.setAdapter(new HomeGridViewCatsAdapter(mContext, getHomes()));
        gv_home_cat.setOnItemClickListener(this);
        //初始化二维码的view
        QrCodeview = getQrCode();
    }

    /**
     * 初始化参团人员列表及拼团状态
     *
     * @param goods
     */
    private void initRecylerView(GoupDetialModel.ResultBean goods) {
        // These two fields are set before any branch below and are later read by onClick,
        // getQrCode and initShare.
        mIsShare = goods.getIs_share();
        prom_status = goods.getGroup_status();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        my_recycler_view.setLayoutManager(linearLayoutManager);
        // Blank placeholders are appended to the result's own list, so the GroupFullAdapter below
        // receives the same list.
        List<GroupHeadBean> join_num = goods.getList();
        // e.g. group of 5 with 3 members gives needSize 2, two blank heads are added, and the
        // strip shows 5 slots.
        needSize = promSize - join_num.size();
        // No padding when the group is already full or over full.
        if (join_num.size() < promSize) {
            for (int i = promSize - join_num.size(); i > 0; i--) {
                GroupHeadBean join = new GroupHeadBean();
                join_num.add(join);
            }
        }
        PromListAdapter mAdapter = new PromListAdapter(this, join_num);
        my_recycler_view.setAdapter(mAdapter);
        if (prom_status.equals("1")) {
            if (goods.getIs_share().equals("1")) {
                tv_wyct.setText("一键分享");
            } else {
                tv_wyct.setText("我要参团");
            }
            rl_wct.setVisibility(View.VISIBLE);
            rl_yct.setVisibility(View.GONE);
            tv_need.setText(needSize + "");
            // Parsed as epoch seconds for updateTextView.
            end_time = Long.parseLong(goods.getEnd_time());
            // Removing pending ticks first keeps a refresh from starting a second ticker.
            handler.removeMessages(1);
            // An uptime of 1000 ms has already passed, so the first tick runs at once; each tick
            // then queues the next one a second later.
            handler.sendEmptyMessageAtTime(1, 1000);
        } else if (prom_status.equals("2")) {
            //拼团成功
            rl_wct.setVisibility(View.GONE);
            rl_yct.setVisibility(View.VISIBLE);
            // In the successful state the member list is also shown as a vertical list.
            my_listview.setAdapter(new GroupFullAdapter(this, goods.getList()));
        }
    }

    //更新时间textview
    public void updateTextView(long times) {
        // Current time in seconds, to match the units of times.
        long time = System.currentTimeMillis() / 1000;
        long times_remain = times - time;
        // Once the deadline passes all three fields show 00 and stay there.
        if (times_remain <= 0) {
            tv_hour.setText("00");
            tv_minute.setText("00");
            tv_second.setText("00");
        } else {
            //拿到秒数
            long time_second = times_remain % 60;
            //更新time_second 到textview上
            String str_second;
            if (time_second < 10) {
                str_second = "0" + time_second;
            } else {
                str_second = "" + time_second;
            }
            //拿到分钟的text
            long time_minute = times_remain % 3600 / 60;
            String str_minute;
            if (time_minute < 10) {
                str_minute = "0" + time_minute;
            } else {
                str_minute = "" + time_minute;
            }
            //拿到小时的
            long time_hour = times_remain / 3600;
            String str_hour;
            if (time_hour < 10) {
                str_hour = "0" + time_hour;
            } else {
                str_hour = "" + time_hour;
            }
            //计算距离多少天
            long time_day = times_remain / 86400;
            String str_day;
            if (time_hour < 10) {
                str_day = "0" + time_hour;
            } else {
                str_day = "" + time_hour;
            }

            tv_hour.setText(str_hour);
            tv_minute.setText(str_minute);
            tv_second.setText(str_second);
        }
    }


    /**
     * Non-static inner class, so it reaches the activity's end_time and updateTextView directly.
     */
    private class MyHandler extends Handler {
        //弱引用 在引用对象的同时允许对象被回收
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each tick redraws from end_time and schedules the next, looping until
                    // onDestroy removes pending messages.
                    updateTextView(end_time);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    }

    /**
     * Created during field initialisation, on the thread that constructs the activity.
     */
    private MyHandler handler = new MyHandler(mContext);

    /**
     * 九宫格list的点击事件
     *
     * @param parent   父控件
     * @param view     点击项
     * @param position 条目
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Column type picks the destination screen; the name is used for analytics and as a screen
        // title.
        String type = mColumnListBean.get(position).getType();
        String name = mColumnListBean.get(position).getColumn_name();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        // Records a home_class analytics event tagged with the column name.
        MobclickAgent.onEvent(mContext, "home_class", map);
        switch (type) {
            case "8":
                // Web columns of type "8" open only for logged-in users.
                if (checkLogined()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("url", mColumnListBean.get(position).getLink());
                    skipAct(BrowserActivity.class, mBundle);
                }
                break;
            case "1":
                skipAct(OverseasShoppingActivity.class);
                break;
            case "9":
                skipAct(StrictSelectionActivity.class);
                break;
//爆款九元
            case "4":
                skipAct(SpecialNineActivity.class);
                break;
//限时特卖
            case "2":
                skipAct(FlashSaleActivity.class);
                break;
//省钱购
            case "11":
                skipAct(SaveMoneyActivity.class);
                break;
            // Types 12 to 14 share one goods screen, distinguished by the type and title passed in
            // the bundle.
            case "12":
            case "13":
            case "14":
                Bundle mBundle = new Bundle();
                mBundle.putString("type", type);
                mBundle.putString("title", name);
                skipAct(CommonGoodsActivityActivity.class, mBundle);
                break;
            default:
                // Because && stops early, checkLogined runs only when the column has a non-empty
                // link; otherwise the not-ready toast appears.
                if (mColumnListBean.get(position).getLink() != null && !TextUtils.isEmpty(mColumnListBean.get(position).getLink()) && checkLogined()) {
                    Bundle mBundles = new Bundle();
                    mBundles.putString("url", mColumnListBean.get(position).getLink());
                    skipAct(BrowserActivity.class, mBundles);
                } else {
                    showToast("程序员小哥哥正在开发中。。。");
                }
                break;
        }
    }


    /**
     * 把回调结果交给友盟分享处理
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Lets the Umeng share SDK receive the result of the share screen it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享
     */
    @AfterPermissionGranted(REC_PHOTO)
    private void shareAfterGranted() {
        // Runs when all REC_PHOTO permissions are granted, reusing the title bar share icon as the
        // anchor view.
        initShare(findViewById(R.id.iv_right));
    }

    private void initShare(View v) {
        // Storage access is required before the share card image is built and shared.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The card is rebuilt each time so title and QR match the current details.
            QrCodeview = getQrCode();
            // A successful group uses intShare; any other status uses intShare2, which also
            // receives the open place count.
            if (prom_status.equals("2")) {
                ShareUtil.intShare(mContext, v, promDetail.getShare().getShare_desc(),
                        promDetail.getShare().getShare_title(), promDetail.getShare().getShare_url(),
                        promDetail.getShare().getShare_img(), QrCodeview);

            } else {
                ShareUtil.intShare2(needSize, mContext, v, promDetail.getShare().getShare_desc(),
                        promDetail.getShare().getShare_title(), promDetail.getShare().getShare_url(),
                        promDetail.getShare().getShare_img(), QrCodeview);
            }
        } else {
            // Shows the rationale text and requests both permissions under REC_PHOTO; the result
            // comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "分享图片需要获取您的存储权限", REC_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which runs shareAfterGranted once both are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the share request code shows the denial toast.
        if (requestCode == REC_PHOTO) {
            Toast.makeText(this, "您拒绝了分享所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending tick so the countdown stops updating views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
