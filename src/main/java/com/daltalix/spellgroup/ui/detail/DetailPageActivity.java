/*
 * Shows one product's detail page and lets the user share it, collect it, open its store or chat,
 * and place an order. On every resume, a background thread posts the goods id (plus the user id
 * when logged in) to the goods-details endpoint. MyHandler then fills the banner, the price and
 * store views, the open group-buy list and the HTML description on the main thread. The click
 * handlers read goods, prom, the_raise, specifications and property, which only the handler sets,
 * so they depend on a loaded response. Orders go to DetailPayActivity with type "2" for a single
 * purchase, "1" to start a group, or "0" to join the group in prom_id, after an optional
 * spec-selection popup. A location client keeps the user's coordinates for the distance column,
 * and a repeating TIMER message redraws the group countdowns once a second.
 */
package com.daltalix.spellgroup.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.BaseResponse;
import com.daltalix.spellgroup.bean.Detail;
import com.daltalix.spellgroup.bean.DetailResponse;
import com.daltalix.spellgroup.bean.GoodsDetail;
import com.daltalix.spellgroup.bean.Image;
import com.daltalix.spellgroup.bean.ImgBean;
import com.daltalix.spellgroup.bean.Store;
import com.daltalix.spellgroup.chat.ChatActivity;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.detail.adapter.PropertyAdapter;
import com.daltalix.spellgroup.util.DistanceUtil;
import com.daltalix.spellgroup.util.GlideCircleTransform;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;
import com.daltalix.spellgroup.view.banner.CycleView2Pager;
import com.daltalix.spellgroup.view.banner.ViewFactory;
import com.daltalix.spellgroup.view.layout.SelectPicPopupWindow;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements BDLocationListener so the location client started in initLoction delivers fixes to
 * onReceiveLocation.
 */
public class DetailPageActivity extends BaseActivity implements BDLocationListener {

    private TextView tvBottomProm;
    private ScrollView mScrollView;
    private TextView tvSinglePrice;
    private TextView tvGroupPrice;
    private TextView tvProm;
    private LinearLayout linearLayoutSingleBuy;
    private LinearLayout layout;
    private LinearLayout llGroup;
    private WebView wvContent;
    private ImageView ivStorePhoto;
    private TextView tvStoreName;
    private TextView tvStoreSales;
    private RadioButton rbCollect;
    private TextView tvSales;
    /**
     * 拼中价格
     */
    private TextView tvPromPrice;
    /**
     * 市场价格
     */
    private TextView tvMarketPrice;
    /**
     * 商品名称
     */
    private TextView tvGoodsName;
    /**
     * 商品描述
     */
    private TextView tvGoodsRemark;
    private LinearLayout linearLayoutBottom;
    /**
     * Holds one row per open group from the response; it is filled by initViewGroupBuy, and a
     * click opens that group's page.
     */
    ListView lvGroupBuy;
    private LinearLayout linearLayoutListProm;
    private ImageView ivShare;
    private LinearLayout llService;

    /**
     * Started in initLoction and stopped in onDestroy.
     */
    private LocationClient mLocClient;
    /**
     * Created in initViewGroupBuy; the TIMER message calls notifyDataSetChanged on it each second.
     */
    private PromAdapter adapter;
    //商品ID
    private String goods_id;
    /**
     * Order id of an existing group, taken from the launching intent. When it is non-null, single
     * buying is blocked, the group button launches type "0", and initViewGoods opens the spec
     * popup straight away.
     */
    private String prom_id;
    /**
     * Set only by MyHandler from a successful response; the share, chat and popup code dereference
     * it.
     */
    private GoodsDetail goods;
    //店铺ID
    private String store_id;
    /*支持拼单的人数*/
    private String prom;
    //是否收藏
    private int isCollected;
    private Store store;
    private SelectPicPopupWindow menuWindow;
    /**
     * Key of the spec entry that matches the current popup selection. It stays null when no popup
     * is used, and launchActivity passes it on either way.
     */
    private String spec_key;
    /**
     * Per-combination price and stock entries from the response; each has a key of sorted item ids
     * joined with "_".
     */
    private List<Detail.SpecialGoodsPrice> specifications;
    /**
     * Selectable properties, each with a title and items. MyHandler replaces a missing list with
     * an empty one whenever specifications is non-empty.
     */
    private List<Detail.FilterSpecial> property;
    private Button btnConfirm;
    /**
     * Purchase quantity. It is reset to 1 whenever a property item is picked, and it is bounded
     * below by 1 and above by stockNumber.
     */
    private int number = 1;
    /**
     * Stock of the matched spec entry. The increase button stops at it, and confirm refuses when
     * it is 0.
     */
    private int stockNumber;
    /**
     * Compared with "1" to block single buying and to hide the quantity row and the service strip.
     */
    private String the_raise;
    List<Detail.GroupBuy> groupBuy;
    /**
     * Looked up through ActivityTaskManager; btn_home calls it to switch pages before the other
     * activities are closed.
     */
    private MainActivity mActivity;
    private View mMenuView;
    private View mPopView;
    /**
     * Both coordinates stay 0 until the first non-null fix arrives; PromAdapter measures group
     * distances from them.
     */
    private double mLatitude;
    private double mLongitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_page);
        ActivityTaskManager.getInstance().putActivity(this);
        mActivity = (MainActivity) ActivityTaskManager.getInstance().getActivity(MainActivity.class);
        setViews();
        ButterKnife.bind(this);
        initLoction();
        initBack();
        Intent intent = getIntent();
        goods_id = intent.getStringExtra("goods_id");
        prom_id = intent.getStringExtra("prom_id");
    }

    /**
     * Scrolls to the top and reloads the details on every resume, not only the first. Returning
     * from the order or group screens therefore refreshes the collect state and the group list.
     * The progress dialog shown here is dismissed by the first message MyHandler handles.
     */
    @Override
    protected void onResume() {

        mScrollView.smoothScrollTo(0, 0);
        // Keeps the nested list from taking focus, so it does not pull the scroll view away from
        // the top it was just scrolled to.
        lvGroupBuy.setFocusable(false);
        initProgressDialog();
        progress.show();
        progress.setMessage("正在加载...");
        new Thread(run).start();
        super.onResume();
    }

    /**
     * Must run before onResume, which uses mScrollView and lvGroupBuy directly.
     */
    private void setViews() {
        mScrollView = (ScrollView) findViewById(R.id.sv_detail_page_scrollview);
        layout = (LinearLayout) findViewById(R.id.layout);
        linearLayoutBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        ivStorePhoto = (ImageView) findViewById(R.id.iv_datail_page_shop);
        llGroup = (LinearLayout) findViewById(R.id.linearLayout_group_buy);
        tvPromPrice = (TextView) findViewById(R.id.tv_datail_page_current);
        tvMarketPrice = (TextView) findViewById(R.id.tv_detail_page_original);
        tvSales = (TextView) findViewById(R.id.tv_datail_page_cumulative);
        tvGoodsName = (TextView) findViewById(R.id.tv_datail_page_title);
        tvGoodsRemark = (TextView) findViewById(R.id.tv_datail_page_text);
        tvProm = (TextView) findViewById(R.id.tv_detail_page_number);
        wvContent = (WebView) findViewById(R.id.wv_detail_page_content);
        tvStoreName = (TextView) findViewById(R.id.tv_detail_page_store_name);
        tvStoreSales = (TextView) findViewById(R.id.tv_detail_page_store_sales);
        rbCollect = (RadioButton) findViewById(R.id.btn_collect);
        linearLayoutSingleBuy = (LinearLayout) findViewById(R.id.linearLayout_single_buy);
        tvSinglePrice = (TextView) findViewById(R.id.tv_single_price);
        tvGroupPrice = (TextView) findViewById(R.id.tv_group_price);
        tvBottomProm = (TextView) findViewById(R.id.tv_prom);
        linearLayoutListProm = (LinearLayout) findViewById(R.id.linear_list_prom);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        llService = (LinearLayout) findViewById(R.id.ll_service);
        lvGroupBuy = (ListView) findViewById(R.id.lv_detail_page_group);
    }

    /**
     * Dispatches the clicks bound by ButterKnife. The store, chat and buy branches use fields that
     * MyHandler and initViewGoods fill, so they assume the details have loaded.
     */
    @OnClick({R.id.iv_share, R.id.relative_store, R.id.btn_home, R.id.btn_collect, R.id.btn_chat, R.id.linearLayout_single_buy, R.id.linearLayout_group_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                showBottomPopupWin(v);

                break;
            case R.id.relative_store:
                Intent intent = new Intent(this, DetailStoreActivity.class);
                intent.putExtra("store_id", store_id);
                startActivity(intent);
                break;
            case R.id.btn_home:
                mActivity.selectpage(2);
                ActivityTaskManager.getInstance().closeOtherAllActivity(MainActivity.class);
                break;
            case R.id.btn_collect:
                // The toggle steps 0→1 and 1→2→0, so the checkbox follows the new state at once.
                // deleteRun then reports the change, and only runs once checkLogined has passed.
                if (checkLogined()) {
                    isCollected++;
                    isCollected = isCollected % 2;
                    if (isCollected == 1) {
                        rbCollect.setChecked(true);
                    } else {
                        rbCollect.setChecked(false);
                    }
                    new Thread(deleteRun).start();
                }
                break;
            case R.id.btn_chat:
                Intent intent1 = new Intent(this, ChatActivity.class);
                Bundle bundle = new Bundle();
                // Passes the whole Store object as a Serializable extra, along with the goods
                // fields the chat screen shows.
                bundle.putSerializable("store", store);
                intent1.putExtras(bundle);
                intent1.putExtra("type", "1");
                intent1.putExtra("goodsid", goods_id);
                intent1.putExtra("goodsname", goods.getGoods_name());
                intent1.putExtra("prom", goods.getProm());
                intent1.putExtra("prom_price", goods.getProm_price());
                // Sends the first banner's small image as the chat thumbnail, or an empty string
                // when there are no banners.
                if (banner != null && banner.size() >= 1) {
                    intent1.putExtra("img", banner.get(0).getSmall());
                } else {
                    intent1.putExtra("img", "");
                }
                startActivity(intent1);
                break;
            case R.id.linearLayout_single_buy:
                // Single buying is refused for goods flagged the_raise "1" or with a group size of
                // "0". Both values come from initViewGoods.
                if (the_raise.equals("1") || prom.equals("0")) {
                    showErrorToast("本商品暂时不支持单独购买！");
                    return;
                }
                if (prom_id != null) {
                    showErrorToast("参团中，不能单独购买");
                    return;
                }
                if (checkLogined()) {
                    // The spec popup is used only when there are both price entries and
                    // properties; otherwise the order screen is opened directly with spec_key
                    // still null.
                    if (specifications != null && specifications.size() > 0 && property.size() > 0) {
                        initViewPopupWindow(v);
                    } else {
                        launchActivity("2");
                    }
                }
                break;
            case R.id.linearLayout_group_buy:
                if (checkLogined()) {
                    if (specifications != null && specifications.size() > 0 && property.size() > 0) {
                        initViewPopupWindow(v);
                    } else {
                        // With no group id from the intent a new group is started (type "1");
                        // otherwise the existing group is joined (type "0").
                        if (prom_id == null) {
                            launchActivity("1");
                        } else {
                            launchActivity("0");
                        }
                    }
                }
                break;
        }
    }

    /**
     * 启动下单界面
     **/
    private void launchActivity(String type) {
        // Builds the order intent. Type "1" also carries the group size, type "0" carries the
        // group id as order_id, and type "2" carries neither. Every type carries the quantity as a
        // string, the goods and store ids, and spec_key. The spec popup is then closed if one was
        // built.
        Intent intent = new Intent(this, DetailPayActivity.class);
        intent.putExtra("type", type);
        if (type.equals("1")) {
            intent.putExtra("prom", prom);
        } else if (type.equals("0")) {
            intent.putExtra("order_id", prom_id);
        }
        intent.putExtra("num", number + "");
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("store_id", store_id);
        intent.putExtra("spec_key", spec_key);
        startActivity(intent);
        if (menuWindow != null) {
            menuWindow.dismiss();
        }
    }

    /**
     * Builds a fresh share sheet on every call. Each of the five rows calls getShare with the
     * goods remark as text, the name as title and the share URL, differing only in the target
     * platform.
     */
    public void showBottomPopupWin(View v) {
        //加载布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.layout_page_share_popupwindow, null);

        LinearLayout linearWx = (LinearLayout) mPopView.findViewById(R.id.linear_wx_share);
        linearWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShare(DetailPageActivity.this, goods.getGoods_remark(), goods.getGoods_name(), goods.getGoods_share_url(), SHARE_MEDIA.WEIXIN);
            }
        });
        LinearLayout linearFriendsCircle = (LinearLayout) mPopView.findViewById(R.id.linear_friends_circle_share);
        linearFriendsCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShare(DetailPageActivity.this, goods.getGoods_remark(), goods.getGoods_name(), goods.getGoods_share_url(), SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        LinearLayout linearQQFriends = (LinearLayout) mPopView.findViewById(R.id.linear_qq_friends);
        linearQQFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShare(DetailPageActivity.this, goods.getGoods_remark(), goods.getGoods_name(), goods.getGoods_share_url(), SHARE_MEDIA.QQ);
            }
        });
        LinearLayout linearQQZone = (LinearLayout) mPopView.findViewById(R.id.linear_qq_zone);
        linearQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShare(DetailPageActivity.this, goods.getGoods_remark(), goods.getGoods_name(), goods.getGoods_share_url(), SHARE_MEDIA.QZONE);
            }
        });
        LinearLayout linearXL = (LinearLayout) mPopView.findViewById(R.id.linear__xl_share);
        linearXL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShare(DetailPageActivity.this, goods.getGoods_remark(), goods.getGoods_name(), goods.getGoods_share_url(), SHARE_MEDIA.SINA);
            }
        });
        //创建PopupWindow对象
        final SelectPicPopupWindow mPopWindow = new SelectPicPopupWindow(this, mPopView);
        //设置动画
        mPopWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        //更改背景的方法
        backgroundAlpha(0.4f);
        ColorDrawable dw = new ColorDrawable(0x00000);
        mPopWindow.setBackgroundDrawable(dw);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        //实现pop关闭监听，用于pop关闭时恢复背景亮度
        mPopWindow.setOnDismissListener(new popupDismissListener());
        Button btnCancel = (Button) mPopView.findViewById(R.id.btn_cancel_share);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Treats a tap released above the top of the inner pop_layout_specifications view as a tap
        // outside the sheet. For example, if that view starts at y=600, a release at y=300
        // dismisses it. Returning true consumes every touch on the root.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = mPopView.findViewById(R.id.pop_layout_specifications).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        mPopWindow.dismiss();
                    }
                }
                return true;
            }
        });

        // Anchored to ivShare but placed by gravity, so it slides up from the bottom centre of the
        // window.
        mPopWindow.showAtLocation(ivShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*
      设置添加屏幕的背景透明度
      @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Applies the given alpha to the whole activity window, with FLAG_DIM_BEHIND added.
        // Callers pass 0.4 when a popup opens and 1 when it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    //实现OnDismissListener接口 当popupWindow消失时，更改背景亮度
    class popupDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Shared by both popups, so any way of dismissing them undoes the dimming from
         * backgroundAlpha.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 友盟分享
     */
    public void getShare(BaseActivity context, String content, String title, String url, SHARE_MEDIA platform) {
        // Shares the first banner's small image when banners exist, otherwise the launcher icon.
        // The listener's three callbacks are empty, so the outcome of a share is ignored.
        UMImage image = (banner != null && banner.size() > 0) ? new UMImage(context, banner.get(0).getSmall()) : new UMImage(context, R.mipmap.icon_launcher);//网络图片
        new ShareAction(context).setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA arg0) {
            }

            @Override
            public void onError(SHARE_MEDIA arg0, Throwable arg1) {
            }

            @Override
            public void onCancel(SHARE_MEDIA arg0) {
            }
        })
                .withTitle(title).withText(content)
                .withTargetUrl(url).withMedia(image)
                .share();
    }

    /**
     * 友盟分享
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to the Umeng share API, which needs them to complete shares that go
        // through other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the spec-selection popup for the button v that opened it; v decides whether single or
     * group prices are shown and which order type confirm launches. arr holds the chosen item id
     * per property index (0 until chosen), titles holds the chosen property titles, and mTitles
     * holds the titles still unchosen, in property order.
     */
    private void initViewPopupWindow(final View v) {
        final long[] arr = new long[property.size()];
        final Set<String> titles = new HashSet<>();
        final List<String> mTitles = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_specifications_detail_page, null);
        final ImageView ivPicture = (ImageView) mMenuView.findViewById(R.id.iv_goods_picture);
        TextView tvName = (TextView) mMenuView.findViewById(R.id.tv_goods_name);
        final TextView tvPrice = (TextView) mMenuView.findViewById(R.id.tv_price);
        final TextView tvStock = (TextView) mMenuView.findViewById(R.id.tv_stock);
        ListView lvProperty = (ListView) mMenuView.findViewById(R.id.lv_property);
        ImageView ivReduce = (ImageView) mMenuView.findViewById(R.id.iv_reduce);
        ImageView ivIncrease = (ImageView) mMenuView.findViewById(R.id.iv_increase);
        final TextView tvTotalNumber = (TextView) mMenuView.findViewById(R.id.tv_total_number);
        final TextView tvStyle = (TextView) mMenuView.findViewById(R.id.tv_style);
        btnConfirm = (Button) mMenuView.findViewById(R.id.btn_confirm);
        RelativeLayout relativeNumber = (RelativeLayout) mMenuView.findViewById(R.id.relative_number);
        // Hides the quantity row for goods that cannot be bought singly, so the quantity stays at
        // its initial 1.
        if (the_raise.equals("1") || prom.equals("0")) {
            relativeNumber.setVisibility(View.GONE);
        }
        // Stored in a field so launchActivity and onDestroy can dismiss it.
        menuWindow = new SelectPicPopupWindow(this, mMenuView);
        //设置动画
        menuWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        tvName.setText(goods.getGoods_name());
        ArrayList<HashMap<String, Object>> mList = new ArrayList<>();
        StringBuffer buf = new StringBuffer();
        // For each property, adds a map with "type" (its title) and "label" (its items) for
        // PropertyAdapter, and appends its title to the "please choose" text. It also loads each
        // item picture into ivPicture, so the last item with a usable src is the one left showing.
        for (int j = 0; j < property.size(); j++) {
            HashMap<String, Object> selectProMap = new HashMap<>();
            selectProMap.put("type", property.get(j).getTitle());
            selectProMap.put("label", property.get(j).getItems());
            buf.append(" " + property.get(j).getTitle());
            mTitles.add(property.get(j).getTitle());
            mList.add(selectProMap);
            if (property.get(j).getItems() != null) {
                for (int i = 0; i < property.get(j).getItems().size(); i++) {
                    if (property.get(j).getItems().get(i).getSrc() != null && !property.get(j).getItems().get(i).getSrc().equals("") && !property.get(j).getItems().get(i).getSrc().equals("http://groupshop.example")) {
                        Picasso.with(this).load(property.get(j).getItems().get(i).getSrc()).error(R.mipmap.icon_place).into(ivPicture);
                    }
                }
            }
        }
        // Sets the initial price from spec entries whose key_name contains the first item of the
        // first property; the last such entry wins. This requires property 0 to have at least one
        // item.
        for (int k = 0; k < specifications.size(); k++) {
            for (int m = 0; m < property.size(); m++) {
                if (specifications.get(k).getKey_name().contains(property.get(0).getItems().get(0).getItem())) {
                    switch (v.getId()) {
                        case R.id.linearLayout_single_buy:
                            tvPrice.setText("￥" + specifications.get(k).getPrice());
                            break;
                        case R.id.linearLayout_group_buy:
                            tvPrice.setText("￥" + specifications.get(k).getProm_price());
                            break;
                    }
                }
            }
        }
        final String choiceStr = buf.toString();
        tvStyle.setText("请选择" + choiceStr);
        PropertyAdapter propertyAdapter = new PropertyAdapter(this, mList);
        propertyAdapter.setCallbackListener(new PropertyAdapter.CallbackListener() {
            @Override
            public void onCallbackListener(String type, int i, final int position) {
                number = 1;
                tvTotalNumber.setText("1");
                arr[position] = Long.parseLong(property.get(position).getItems().get(i).getItem_id());
                titles.add(property.get(position).getTitle());
                // Sorts a copy rather than arr itself, because arr must stay indexed by property
                // position for later picks.
                long[] arr2 = new long[arr.length];
                for (int r = 0; r < arr.length; r++) {
                    arr2[r] = arr[r];
                }
                // Titles picked once stay removed, so re-picking another item of the same property
                // keeps the text at "selected".
                mTitles.removeAll(titles);
                if (mTitles.size() > 0) {
                    StringBuffer buff = new StringBuffer();
                    for (int k = 0; k < mTitles.size(); k++) {
                        buff.append(" " + mTitles.get(k));
                    }
                    tvStyle.setText("请选择" + buff.toString());
                } else {
                    tvStyle.setText("已选择：" + choiceStr);
                }
                // Builds the lookup key from the ids in ascending order. For example, picks {12,
                // 5} give "5_12". With an unchosen slot, {0, 5} gives "0_5", which matches no
                // entry until every property is chosen.
                Arrays.sort(arr2);
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < arr2.length; j++) {
                    buffer.append(arr2[j] + "_");
                }
                String path = "";
                // Switches the picture only for properties offering more than one item, and only
                // when the picked item has a usable src.
                if (property.get(position).getItems().get(i).getSrc() != null && !property.get(position).getItems().get(i).getSrc().equals("") && property.get(position).getItems().size() > 1 && !property.get(position).getItems().get(i).getSrc().equals("http://groupshop.example")) {
                    Glide.with(DetailPageActivity.this).load(property.get(position).getItems().get(i).getSrc()).thumbnail(0.1f).into(ivPicture);
                    path = property.get(position).getItems().get(i).getSrc();
                }
                if (!path.equals("")) {
                    Glide.with(DetailPageActivity.this).load(path).thumbnail(0.1f).into(ivPicture);
                }

                String key = buffer.toString();
                // Drops the trailing "_" left by the loop above; arr2 is never empty here, since
                // the callback only fires for an existing property.
                key = key.substring(0, key.length() - 1);
                // Entries checked before the match set the placeholder stock text, and the match
                // overwrites it. If nothing matches, the placeholder stays, and spec_key and
                // stockNumber keep their earlier values.
                for (int j = 0; j < specifications.size(); j++) {
                    if (key.equals(specifications.get(j).getKey())) {
                        switch (v.getId()) {
                            case R.id.linearLayout_single_buy:
                                tvPrice.setText("￥" + specifications.get(j).getPrice());
                                break;
                            case R.id.linearLayout_group_buy:
                                tvPrice.setText("￥" + specifications.get(j).getProm_price());
                                break;
                        }
                        spec_key = specifications.get(j).getKey();
                        stockNumber = Integer.parseInt(specifications.get(j).getStore_count());
                        tvStock.setText("剩余库存" + stockNumber);
                        break;
                    } else {
                        tvStock.setText("完成选择后再显示");
                    }
                }
            }
        });
        lvProperty.setAdapter(propertyAdapter);
        // Starts the quantity from the counter's layout text.
        number = Integer.parseInt(tvTotalNumber.getText().toString());
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1.
                if (number == 1) {
                    return;
                }
                number--;
                tvTotalNumber.setText(number + "");
            }
        });
        ivIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raising the quantity needs a complete selection, so stockNumber belongs to the
                // chosen combination. The cap stops at the stock, e.g. stock 3 allows 1 to 3.
                if (mTitles.size() > 0) {
                    showErrorToast("请您先完成选择");
                    return;
                }
                if (number == stockNumber) {
                    showErrorToast("购买数量不能大于库存");
                    return;
                }
                number++;
                tvTotalNumber.setText(number + "");
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lists every property still unchosen in the error text before anything else is
                // checked.
                if (mTitles.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mTitles.size(); i++) {
                        builder.append(" " + mTitles.get(i));
                    }
                    showErrorToast("请选择" + builder.toString());
                    return;
                }
                if (stockNumber == 0) {
                    showErrorToast("没有库存了");
                    return;
                }
                // 按打开弹窗的按钮决定下单类型
                switch (v.getId()) {
                    case R.id.linearLayout_single_buy:
                        launchActivity("2");
                        break;
                    case R.id.linearLayout_group_buy:
                        if (prom_id != null) {
                            launchActivity("0");
                        } else {
                            launchActivity("1");
                        }
                        break;
                }
            }
        });
        // Same outside-tap rule as the share sheet: a release above pop_layout_specifications
        // dismisses the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout_specifications).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        menuWindow.dismiss();
                    }
                }
                return true;
            }
        });
        //更改背景的方法
        backgroundAlpha(0.4f);
        ColorDrawable dw = new ColorDrawable(0x00000);
        menuWindow.setBackgroundDrawable(dw);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        //实现pop关闭监听，用于pop关闭时恢复背景亮度
        menuWindow.setOnDismissListener(new popupDismissListener());
        // Shown at the bottom centre of the window, anchored to the button that opened it.
        menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Requests GPS-assisted fixes in the bd09ll coordinate type, with the address type "all" and a
     * scan span of 1000000. Fixes arrive in onReceiveLocation until onDestroy stops the client.
     */
    public void initLoction() {
        mLocClient = new LocationClient(this);// 声明LocationClient类
        mLocClient.registerLocationListener(this);// 注册监听函数
        LocationClientOption option = new LocationClientOption();// 配置定位SDK参数
        option.setOpenGps(true);
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setScanSpan(1000000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);// 设置定位参数
        mLocClient.start();// 开启定位SDK
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            mLongitude = bdLocation.getLongitude();
            mLatitude = bdLocation.getLatitude();
        }
    }

    /**
     * Fills the page from the loaded goods. When prom is null, the main layout is hidden and
     * nothing else is set, so prom and the_raise keep their previous values. Later checks can
     * overwrite earlier texts and colours: the group-size "0" and join cases run last.
     */
    private void initViewGoods(GoodsDetail goods) {
        if (goods.getProm() == null) {
            layout.setVisibility(View.GONE);
        } else {
            if (goods.getStore() != null) {
                // Kept for the store page and the order intent.
                store_id = goods.getStore().getId();
                if (goods.getStore().getStore_logo() != null)
                    Picasso.with(this).load(goods.getStore().getStore_logo()).into(ivStorePhoto);
                tvStoreSales.setText(goods.getStore().getSales() + "件");
                tvStoreName.setText(goods.getStore().getStore_name());
            }
            the_raise = goods.getThe_raise();
            prom = goods.getProm();
            tvGoodsName.setText(goods.getGoods_name());
            tvGoodsRemark.setText(goods.getGoods_remark());
            tvPromPrice.setText("￥" + goods.getShop_price());
            tvMarketPrice.setText("￥" + goods.getMarket_price());
            tvMarketPrice.setPaintFlags(tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvSales.setText("累计销量：" + goods.getSales() + "件");
            // Shows one less than the group size, e.g. prom "3" displays 2. A prom of "0" is
            // replaced by fixed text below.
            int promNumber = Integer.parseInt(prom);
            tvProm.setText((promNumber - 1) + "");
            tvSinglePrice.setText("￥" + goods.getShop_price());
            tvGroupPrice.setText("￥" + goods.getProm_price());
            tvBottomProm.setText(prom + "人团");
            isCollected = Integer.parseInt(goods.getCollect());
            if (isCollected == 1) {
                rbCollect.setChecked(true);
            } else {
                rbCollect.setChecked(false);
            }
            // Greys out the single-buy button in exactly the cases where onClick refuses it.
            if (the_raise.equals("1") || prom.equals("0") || prom_id != null) {
                linearLayoutSingleBuy.setBackground(getResources().getDrawable(R.color.view_background_gray_color));
            } else {
                linearLayoutSingleBuy.setBackground(getResources().getDrawable(R.color.pink_color));
            }
            if (prom.equals("0") || the_raise.equals("1") || goods.getIs_special().equals("1")) {
                llService.setVisibility(View.GONE);
            } else {
                llService.setVisibility(View.VISIBLE);
            }
            if (prom.equals("0")) {
                tvProm.setText("其他");
                tvProm.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvProm.setTextSize(12);
                tvBottomProm.setText("免单拼");
            }
            // When joining an existing group, the group price is hidden and, if specs exist, the
            // spec popup opens at once against the group button.
            if (prom_id != null) {
                tvGroupPrice.setVisibility(View.GONE);
                tvBottomProm.setText("参团");
                if (specifications != null && specifications.size() > 0 && property.size() > 0) {
                    initViewPopupWindow(llGroup);
                }
            }
            // Wraps the goods HTML in a minimal document declaring UTF-8, then gives every img tag
            // a 100% width so images fit the view width.
            String strWeb = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'/>"
                    + "<body>"
                    + goods.getGoods_content()
                    + "</body></html>\n";
            strWeb = strWeb.replace("<img", "<img width=\"100%\"");
            // With a null base URL, relative links in the content have no base to resolve against.
            wvContent.loadDataWithBaseURL(null, strWeb, "text/html", "utf-8", null);//文本 ，编码格式
            //支持js
            wvContent.getSettings().setJavaScriptEnabled(true);
            //设置图片网页自适应屏幕
            wvContent.setInitialScale(10);
          /*启用支持缩放*/
            wvContent.getSettings().setSupportZoom(true);
         /*显示内置的缩放工具*/
            wvContent.getSettings().setBuiltInZoomControls(true);
            wvContent.setWebChromeClient(new WebChromeClient());
        }
    }

    /**
     * 销毁WebView
     */
    private void destroyWebView() {
        // Releases the description view. The null assignment is what stops MyHandler from handling
        // messages after onDestroy.
        wvContent.removeAllViews();
        if (wvContent != null) {
            wvContent.clearHistory();
            wvContent.clearCache(true);
            wvContent.loadUrl("about:blank");
            wvContent.freeMemory();
            wvContent = null;
        }
    }

    /**
     * Binds the open groups to the list. A row click opens DetailPromActivity with that group's
     * id, for logged-in users only.
     */
    private void initViewGroupBuy(final List<Detail.GroupBuy> groupBuy) {
        adapter = new PromAdapter(this, groupBuy);
        lvGroupBuy.setAdapter(adapter);
        setPullLvHeight(lvGroupBuy);
        lvGroupBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkLogined()) {
                    Intent intent = new Intent(DetailPageActivity.this, DetailPromActivity.class);
                    intent.putExtra("order_id", groupBuy.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Called by MyHandler whenever the response carries a banner list.
     */
    public void initViewPager(List<Image> banner) {
        initialize(banner);
    }

    /**
     * 接口回调 实现商品图片轮播
     */
    private CycleView2Pager cycleViewPager;
    /**
     * The ImageViews handed to the pager, with wrap-around copies added at both ends.
     */
    private List<ImageView> views = new ArrayList<>();
    /**
     * One ImgBean per banner image, without the wrap-around copies.
     */
    List<ImgBean> list = new ArrayList<>();
    /**
     * Set by MyHandler; share, chat and the gallery click read it, so it stays null until a
     * response with banners arrives.
     */
    private List<Image> banner;

    /**
     * Rebuilds the pager data on each reload, clearing the earlier lists first. For images A, B,
     * C, views becomes C, A, B, C, A, while list stays A, B, C. With no images or no pager
     * fragment, nothing is set up.
     */
    private void initialize(List<Image> banner) {
        if (views.size() > 0) {
            views.clear();
            list.clear();
        }
        cycleViewPager = (CycleView2Pager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager);
        int i;
        for (i = 0; i < banner.size(); i++) {
            ImgBean info = new ImgBean();
            info.setUrl(banner.get(i).getSmall());
            list.add(info);
        }
        if (list.size() > 0) {
            // 将最后一个ImageView添加进来
            views.add(ViewFactory.getImageView(this, list.get(list.size() - 1).getUrl()));
            for (i = 0; i < list.size(); i++) {
                views.add(ViewFactory.getImageView(this, list.get(i).getUrl()));
            }
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(this, list.get(0).getUrl()));
            // 设置循环，在调用setData方法前调用
            if (cycleViewPager != null) {
                cycleViewPager.setCycle(true);
                cycleViewPager.setData(views, list, mAdCycleViewListener);
                cycleViewPager.setWheel(true);
                cycleViewPager.setTime(2000);
                cycleViewPager.setIndicatorCenter();
            }
        }
    }

    /**
     * Opens the full-size gallery with every banner's origin URL and the clicked position, but
     * only while the pager is in cycle mode.
     */
    private CycleView2Pager.ImageCycleViewListener mAdCycleViewListener = new CycleView2Pager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ImgBean info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                Intent intent = new Intent(DetailPageActivity.this, GalleryActivity.class);
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < banner.size(); i++) {
                    urls.add(banner.get(i).getOrigin());
                }
                intent.putExtra("image_urls", urls);
                intent.putExtra("image_index", position);
                startActivity(intent);
                position = position - 1;
            }
        }
    };

    /**
     * Runs on a worker thread, so the result is passed to MyHandler as message 1 rather than
     * touching views. Any exception leaves response null and sends message 5, which MyHandler
     * turns into a generic error toast.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            DetailResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("goods_id", goods_id);
                // The user id is sent only when logged in; the response's collect flag relies on
                // it.
                if (getUser_2() != null) {
                    data.put("user_id", getUser_2().getUser_id());
                }
                String json = HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/goods/getGoodsDetails");
                response = JsonParser.getDetailResponse(json);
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
    //切换收藏状态
    private Runnable deleteRun = new Runnable() {
        @Override
        public void run() {
            // Runs only after checkLogined has passed in onClick, so the user lookup is expected
            // to succeed. Success arrives as message 6 and failure as message 5.
            BaseResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("user_id", getUser_2().getUser_id());
                data.put("goods_id", goods_id);
                // Sends the complement of the new local state: after collecting (isCollected 1)
                // the type is "0", and after uncollecting (isCollected 0) it is "1".
                data.put("type", (isCollected + 1) % 2 + "");
                String json = HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/goods/collectGoods");
                response = JsonParser.getBaseResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(6, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Message code for the once-a-second countdown redraw, distinct from 1 (details), 6 (collect)
     * and 5 (failure).
     */
    private static final int TIMER = 16;
    private MyHandler handler = new MyHandler(this);

    /**
     * Delivers worker results on the main thread. Messages are dropped once the activity is gone
     * or onDestroy has nulled wvContent.
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(final Message msg) {
            DetailPageActivity activity = (DetailPageActivity) reference.get();
            // Nothing is handled once onDestroy has released the web view.
            if (activity != null && wvContent != null) {
                // Any message dismisses the loading dialog, including repeating TIMER ticks.
                progress.dismiss();
                switch (msg.what) {
                    case 1:
                        DetailResponse response = (DetailResponse) msg.obj;
                        if (response.isSuccess()) {
                            if (response.getResult().getBanner() != null) {
                                // Stored before use because share, chat and the gallery click read
                                // this field later.
                                banner = response.getResult().getBanner();
                                initViewPager(banner);
                            }
                            if (response.getResult().getGoods() != null) {
                                layout.setVisibility(View.VISIBLE);
                                linearLayoutBottom.setVisibility(View.VISIBLE);
                                goods = response.getResult().getGoods();
                                store = goods.getStore();
                                specifications = response.getResult().getSpec_goods_price();
                                // specifications and property are assigned before initViewGoods
                                // runs, because initViewGoods may open the spec popup, which reads
                                // both. A missing filter list becomes empty, so property.size()
                                // checks in onClick do not meet null.
                                if (specifications != null && specifications.size() > 0) {
                                    if (response.getResult().getFilter_spec() != null) {
                                        property = response.getResult().getFilter_spec();
                                        initViewGoods(goods);
                                    } else {
                                        property = new ArrayList<>();
                                        initViewGoods(goods);
                                    }
                                } else {
                                    initViewGoods(goods);
                                }
                            }
                            if (response.getResult().getGroup_buy() != null && response.getResult().getGroup_buy().size() > 0) {
                                groupBuy = response.getResult().getGroup_buy();
                                linearLayoutListProm.setVisibility(View.VISIBLE);
                                initViewGroupBuy(groupBuy);
                                //定时刷新拼团倒计时
                                handler.sendEmptyMessageAtTime(TIMER, 1000);
                            } else {
                                linearLayoutListProm.setVisibility(View.GONE);
                            }
                        } else {
                            showErrorToast(response.getMsg());
                        }
                        break;
                    // Redrawing the rows reruns getView and so updateTextView against the current
                    // clock. The message then reposts itself; only removeCallbacksAndMessages in
                    // onDestroy ends the loop.
                    case TIMER:
                        adapter.notifyDataSetChanged();
                        handler.sendEmptyMessageDelayed(TIMER, 1000);
                        break;
                    case 6:
                        BaseResponse base = (BaseResponse) msg.obj;
                        if (base.isSuccess()) {
                            // Only a successful collect shows a tip; a successful uncollect is
                            // silent.
                            if (isCollected == 1) {
                                showSuccessTips("加入收藏成功");
                            }
                        } else {
                            showErrorToast(base.getMsg());
                        }
                        break;
                    // Reached by message 5, which both worker runnables send on failure.
                    default:
                        showErrorToast();
                        break;

                }
            }
        }

    }

    //   适配器
    public class PromAdapter extends BaseAdapter {
        /**
         * Rows are inflated through this inflater; mContext is used for Glide.
         */
        private final LayoutInflater mInflater;
        private final List<Detail.GroupBuy> list;
        private final Context mContext;

        public PromAdapter(Context context, List<Detail.GroupBuy> list) {
            this.mInflater = LayoutInflater.from(context);
            this.list = list;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // One row per open group from the response.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; the click listener reads the group list directly
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through ViewHolder tags. Text sizes are shrunk to 9 for long names
         * (over 9 characters) and long addresses (over 6).
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_lv_group_buy_detail_page, null);
                holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_group_buy_photo);
                holder.tvUsername = (TextView) convertView.findViewById(R.id.tv_group_buy_username);
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_group_buy_address);
                holder.tvDistance = (TextView) convertView.findViewById(R.id.tv_group_buy_distance);
                holder.tvNeed = (TextView) convertView.findViewById(R.id.tv_group_buy_need);
                holder.tvTimer = (TextView) convertView.findViewById(R.id.tv_group_buy_endtime);
                //免
                holder.linearLayoutFree = (LinearLayout) convertView.findViewById(R.id.linear_center);
                holder.tvFreeRed = (TextView) convertView.findViewById(R.id.tv_prom_free_group_buy_username);
                holder.tvFree = (TextView) convertView.findViewById(R.id.tv_free);
                convertView.setTag(holder);
            } else {
                // 取出holder
                holder = (ViewHolder) convertView.getTag();
            }
            Detail.GroupBuy item = list.get(position);
            if (item.getUser_name() != null) {
                String username = item.getUser_name();
                if (username.length() > 9) {
                    holder.tvUsername.setTextSize(9);
                }
                holder.tvUsername.setText(username);
            } else {
                holder.tvUsername.setText("");
            }
            if (item.getAddress() != null) {
                holder.tvAddress.setText(item.getAddress());
                if (item.getAddress().length() > 6) {
                    holder.tvAddress.setTextSize(9);
                    holder.tvDistance.setTextSize(9);
                }
            } else {
                holder.tvAddress.setText("");
            }
            // end_time is parsed as epoch seconds, matching the seconds clock in updateTextView. A
            // non-numeric value throws here.
            long endTime = Long.parseLong(item.getEnd_time());
            updateTextView(endTime, holder);
            //计算距离
            if (item.getLongitude() != null && item.getLatitude() != null) {
                double uLongitude = Double.parseDouble(item.getLongitude());
                double uLatitude = Double.parseDouble(item.getLatitude());
                // The result is treated as kilometres: under 0.1 shows the under-100-metres text.
                // DecimalFormat "###.0" drops the leading zero, e.g. 0.56 becomes ".6", hence the
                // "0" added for values below 1, giving "距离0.6km". 12.34 gives "距离12.3km".
                double distance = DistanceUtil.getDistance(uLongitude, uLatitude, mLongitude, mLatitude);
                DecimalFormat df = new DecimalFormat("###.0");
                if (distance < 0.1) {
                    holder.tvDistance.setText("不到100米");
                } else if (distance < 1 && distance >= 0.1) {
                    holder.tvDistance.setText("距离0" + df.format(distance) + "km");
                } else {
                    holder.tvDistance.setText("距离" + df.format(distance) + "km");
                }
            } else {
                holder.tvDistance.setText("");
            }
            // For free-order groups, shows "goods_num免free" and "free/goods_num"; rows with no
            // free value or 0 hide the block.
            if (item.getFree() != null && Integer.parseInt(item.getFree()) > 0) {
                holder.linearLayoutFree.setVisibility(View.VISIBLE);
                holder.tvFreeRed.setText(item.getGoods_num() + "免" + item.getFree());
                holder.tvFree.setText(item.getFree() + "/" + item.getGoods_num());
            } else {
                holder.linearLayoutFree.setVisibility(View.GONE);
            }
            holder.tvNeed.setText(item.getProm_mens());
            // Loads the organiser's photo cropped by GlideCircleTransform.
            Glide.with(mContext).load(item.getPhoto()).transform(new GlideCircleTransform(mContext)).into(holder.ivPhoto);
            return convertView;
        }

        /**
         * Caches one row's views so recycled rows skip findViewById.
         */
        public class ViewHolder {
            public ImageView ivPhoto;
            public TextView tvUsername;
            public TextView tvNeed;
            public TextView tvTimer;
            public TextView tvAddress;
            public TextView tvDistance;
            private LinearLayout linearLayoutFree;
            public TextView tvFreeRed;
            public TextView tvFree;
        }

        /**
         * Formats the seconds left until the end time as zero-padded hours, minutes and seconds.
         * For example, 3725 left gives 01:02:05 (3725/3600 = 1, 3725%3600/60 = 2, 3725%60 = 5).
         * Hours are not wrapped at 24, so 90000 gives 25:00:00. Zero or negative shows the ended
         * text.
         */
        public void updateTextView(long times, ViewHolder hoder) {
            String str_minute, str_second, str_hour;
            long time_minute, time_hour, time_second;
            long times_remain;
            long new_time = System.currentTimeMillis() / 1000;
            times_remain = times - new_time;
            if (times_remain <= 0) {
                hoder.tvTimer.setText("已结束");
                return;
            }
            time_second = times_remain % 60;
            if (time_second < 10) {
                str_second = "0" + time_second;
            } else {
                str_second = time_second + "";
            }
            time_minute = times_remain % 3600 / 60;
            if (time_minute < 10) {
                str_minute = "0" + time_minute;
            } else {
                str_minute = time_minute + "";
            }
            time_hour = times_remain / 3600;
            if (time_hour < 10) {
                str_hour = "0" + time_hour;
            } else {
                str_hour = time_hour + "";
            }
            hoder.tvTimer.setText("剩余" + str_hour + ":" + str_minute + ":" + str_second + "结束");
        }
    }

    /**
     * Stops location updates and clears every pending handler message, which ends the TIMER loop.
     * It dismisses an open spec popup and then releases the web view, so late worker messages are
     * ignored by MyHandler.
     */
    @Override
    protected void onDestroy() {
        mLocClient.stop();
        handler.removeCallbacksAndMessages(null);
        if (menuWindow != null && menuWindow.isShowing()) {//关闭popupwindow
            menuWindow.dismiss();
        }
        if (progress != null && !isFinishing()) {
            progress.dismiss();
        }
        ButterKnife.unbind(this);
        destroyWebView();
        super.onDestroy();
    }

}
