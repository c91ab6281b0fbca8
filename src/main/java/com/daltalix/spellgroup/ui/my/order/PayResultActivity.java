/*
 * Shows the outcome of a payment: a header whose icon, texts and share button depend on the
 * integer type extra, above a paged, pull-to-refresh grid of goods. onCreate reads the type,
 * order_id and prom_id extras, builds the header and then loads page 1; refresh and load-more keep
 * pagenumber and mData in step with the grid adapter. For some types the header also requests
 * group details, and the stored mResultBean feeds the share action. That action first asks for
 * storage permission, then builds a share view carrying a QR code of the share URL.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.model.good.GoupDetialModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.ShareUtil;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.daltalix.spellgroup.view.SegmentButton;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.http.message.BasicNameValuePair;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

public class PayResultActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private ImageView mIvStatus;
    private TextView mTvStatus;
    private TextView mTvTip;
    private int type;
    private String mOrderId;
    private String mPromId;
    private LinearLayout mLlHead;
    private TextView mTvGoodsDetail;
    private GoodsGridViewGoodsAdapter mAdapter;
    /**
     * Backing list for the grid, handed to the adapter in onCreate. It is only cleared and
     * appended to, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<BaseGoodsModle> mData = new ArrayList<>();

    @Override
    public void initView() {
    }

    @Override
    public void initListening() {
    }

    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right2)
    ImageView mIvRight2;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.sb_distance)
    SegmentButton mSbDistance;
    @Bind(R.id.iv_store_title)
    ImageView mIvStoreTitle;
    @Bind(R.id.tv_store_title)
    TextView mTvStoreTitle;
    @Bind(R.id.ll_store_title)
    LinearLayout mLlStoreTitle;
    @Bind(R.id.relative)
    RelativeLayout mRelative;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.my_header_gridview)
    HeaderGridView mMyHeaderGridview;
    @Bind(R.id.my_scrollview)
    PullToRefreshLayout mMyScrollview;
    @Bind(R.id.img_back_top)
    ImageView mImgBackTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        // Must follow setContentView and come before any use of mSbDistance, mIvRight or the grid
        // below.
        ButterKnife.bind(this);
        mSbDistance.setVisibility(View.GONE);
        initBack();
        initApi();
        // type and mPromId are read before intHead because intHead switches on type and initProm
        // sends mPromId. A missing type extra gives 0, which matches no case in the switch.
        type = getIntent().getIntExtra("type", 0);
        Log.i("wxk", "type_2:" + type);
        mOrderId = getIntent().getStringExtra("order_id");

        mPromId = getIntent().getStringExtra("prom_id");
        intHead();
        mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
        mMyHeaderGridview.setAdapter(mAdapter);
        mMyScrollview.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getRefresh();
            }

            @Override
            public void loadMore() {
                getLoadMore();
            }
        });
        showLoadingDialog();
        getRefresh();
        mIvRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close every open page except the main one
                Stack<Activity> allActivity = ActivityPageManager.getInstance().getAllActivity();
                for (int i = 0; i < allActivity.size(); i++) {
                    if (!allActivity.get(i).getLocalClassName().equals("ui.MainActivity")) {
                        allActivity.get(i).finish();
                    }
                }
                MainActivity activity = (MainActivity) ActivityPageManager.getInstance().getActivity(MainActivity.class);
            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare(v);
            }
        });
        mMyHeaderGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two positions belong to the header row
                if (position > 1) {
                    // Positions count the two header cells, so position 2 maps to mData.get(0) and
                    // position 5 to mData.get(3).
                    skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position - 2).getGoods_id()));
                }
            }
        });
    }

    /**
     * Group details filled by initProm. It stays null until that request succeeds, and types 10
     * and 11 never send the request, so in those cases initShare returns without sharing.
     */
    private GoupDetialModel.ResultBean mResultBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands results to the UMeng share SDK before the normal handling, so the share flow
        // started from initShare receives them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EasyPermissions calls this again once the request with this code is fully granted,
     * re-entering initShare with the share icon as the anchor view.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void shareAfterGranted() {
        initShare(mIvRight);
    }

    private void initShare(View v) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both storage permissions must be held. Otherwise the rationale is shown and the request
        // is made, and sharing resumes through shareAfterGranted.
        if (EasyPermissions.hasPermissions(PayResultActivity.this, perms)) {
            // Until initProm has filled mResultBean there is nothing to share, and the tap does
            // nothing.
            if (mResultBean == null) {
                return;
            }
            // Each share builds a new share view from the current mResultBean.
            View QrCodeview = getQrCode();
            ShareUtil.intShare2(1, mContext, v,
                    mResultBean.getShare().getShare_desc(),
                    mResultBean.getShare().getShare_title(), mResultBean.getShare().getShare_url(), mResultBean.getShare().getShare_img(), QrCodeview);
        } else {
            EasyPermissions.requestPermissions(PayResultActivity.this, "分享图片需要获取您的存储权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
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
        // Only a denial of the share request shows a toast; other request codes are ignored.
        if (REQUEST_CODE_PERMISSION_PHOTO_PICKER == requestCode) {
            Toast.makeText(PayResultActivity.this,
                    "您拒绝了分享所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Next page to request from getGoodsList. A refresh sets it to 2, and each successful
     * load-more raises it by one.
     */
    private int pagenumber = 1;

    /**
     * Always requests page 1 and replaces mData. Load-more stays enabled while total_page >=
     * pagenumber. With total_page 3: refresh leaves pagenumber at 2 (enabled), load-more fetches
     * page 2 and sets 3 (enabled), then fetches page 3 and sets 4 (disabled). With total_page 1 it
     * is disabled right after the refresh.
     */
    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
                        pagenumber = 2;
                        mData.clear();
                        mData.addAll(goodListBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        mMyScrollview.finishRefresh();
                        mMyScrollview.setCanLoadMore(goodListBasicReponse.getData().getResult().getTotal_page() >= pagenumber);
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        mMyScrollview.finishRefresh();
                        showToast(mBaseReponse.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Appends the page held in pagenumber. The counter advances only on success, so a failed
     * load-more asks for the same page next time.
     */
    private void getLoadMore() {
        Map<String, String> map = new HashMap<>(16);
        map.put("page", "" + pagenumber);
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
                        pagenumber++;
                        mData.addAll(goodListBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        mMyScrollview.finishLoadMore();
                        mMyScrollview.setCanLoadMore(goodListBasicReponse.getData().getResult().getTotal_page() >= pagenumber);
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        showToast(mBaseReponse.getMsg());
                        mMyScrollview.finishLoadMore();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private View mHeaders;

    /**
     * The mHeaders guard means the header is inflated and added once. The grid is passed as parent
     * with attachToRoot false, so the header gets matching layout params but is attached only by
     * addHeaderView.
     */
    private void intHead() {
        if (mHeaders == null) {
            mHeaders = LayoutInflater.from(mContext).inflate(R.layout.headview_goods_result_details, mMyHeaderGridview, false);
            mIvStatus = (ImageView) mHeaders.findViewById(R.id.iv_status);
            mTvStatus = (TextView) mHeaders.findViewById(R.id.tv_status);
            mTvTip = (TextView) mHeaders.findViewById(R.id.tv_tip);
            mLlHead = (LinearLayout) mHeaders.findViewById(R.id.ll_head);
            mTvGoodsDetail = (TextView) mHeaders.findViewById(R.id.tv_goods_detail);
            mTvGoodsDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("order_id", mOrderId);
                    startActivity(intent);
                }
            });
            // Types 20, 21, 30 and 31 also fetch group details through initProm, and among the
            // cases only 20 makes the share icon visible. Types 10 and 11 set the texts without
            // any request, and any other value leaves the header as inflated.
            switch (type) {
                case 10:
                    mIvStatus.setImageResource(R.mipmap.icon_pay_yes);
                    mTvStatus.setText("购买成功");
                    mTvTip.setText("商家正在努力发货，请耐心等待");
                    mIvRight.setVisibility(View.GONE);
                    break;
                case 11:
                    mIvStatus.setImageResource(R.mipmap.icon_pay_no);
                    mTvStatus.setText("支付失败");
                    mTvTip.setText("请产品给出一个非常绝望的文案");
                    mIvRight.setVisibility(View.GONE);
                    break;
                case 20:
                    mIvStatus.setImageResource(R.mipmap.icon_pay_yes);
                    mTvStatus.setText("开团成功");
                    mTvTip.setText("分享好友可以增加拼团成功几率");
                    mIvRight.setVisibility(View.VISIBLE);
                    initProm();
                    break;
                case 21:
                    mIvStatus.setImageResource(R.mipmap.icon_pay_no);
                    mTvStatus.setText("支付失败");
                    mTvTip.setText("请产品给出一个非常绝望的文案");
                    mIvRight.setVisibility(View.GONE);
                    initProm();
                    break;
                case 30:
                    mIvStatus.setImageResource(R.mipmap.icon_pay_yes);
                    mTvStatus.setText("参团成功");
                    mTvTip.setText("商家正在努力发货，请耐心等待");
                    mIvRight.setVisibility(View.GONE);
                    initProm();
                    break;
                case 31:
                    mTvStatus.setText("支付失败");
                    mIvStatus.setImageResource(R.mipmap.icon_pay_no);
                    mTvTip.setText("请产品给出一个非常绝望的文案");
                    mIvRight.setVisibility(View.GONE);
                    initProm();
                    break;
            }
            mMyHeaderGridview.addHeaderView(mHeaders);
        }
    }

    /**
     * Requests the details for mPromId. The stored token is added only when it is non-empty, so
     * without a login the request is still sent, just without a token.
     */
    private void initProm() {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", mPromId);
        if (SPUtils.get(mContext, "token", "") != null && !TextUtils.isEmpty((String) SPUtils.get(mContext, "token", ""))) {
            map.put("token", (String) SPUtils.get(mContext, "token", ""));
        }
        Subscription subscription = mApiWrapper.getDetaileforProm(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoupDetialModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoupDetialModel> response) {
                        mResultBean = response.getData().getResult();
                        getQrCode();


                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Requires mResultBean to be set, which initShare checks and initProm's success handler
     * ensures before calling. Builds the share card: a title from the promotion price and goods
     * name, the avatar only when a user with a head picture exists, the goods image through Glide
     * with full disk caching, and a 100 by 100 QR code of the share URL.
     */
    private View getQrCode() {
        String title = "我" + mResultBean.getGoods_info().getProm_price() + "元拼了 " + mResultBean.getGoods_info().getGoods_name();
        // Inflated with no parent, as a standalone view for sharing rather than part of this
        // screen's hierarchy.
        View share_layout = ((LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_share, null);
        ImageView iv_head = (ImageView) share_layout.findViewById(R.id.iv_head);
        if (getUser_2() != null && getUser_2().getHead_pic() != null) {
            GildeUtils.loadCircleImage(getUser_2().getHead_pic(), mContext, iv_head);
        }
        ImageView iv_goods = (ImageView) share_layout.findViewById(R.id.iv_goods);
        ImageView iv_code = (ImageView) share_layout.findViewById(R.id.iv_code);
        TextView tv_title = (TextView) share_layout.findViewById(R.id.tv_title);
        iv_code.setImageBitmap(createQRCode(mResultBean.getShare().getShare_url(), 100));
        tv_title.setText(title);
        GildeUtils.loadImage(mResultBean.getGoods_info().getList_img(), mContext, iv_goods, DiskCacheStrategy.ALL);
        LinearLayout l_layout = (LinearLayout) share_layout.findViewById(R.id.l_layout);
        l_layout.buildDrawingCache();
        l_layout.setDrawingCacheEnabled(true);

        return share_layout;
    }

    /**
     * Encodes str as a QR code at the requested square size and turns the matrix into an ARGB_8888
     * bitmap. The UTF-8 hint lets non-ASCII text be encoded. Width and height are read back from
     * the matrix instead of being taken from the argument.
     */
    public static Bitmap createQRCode(String str, int widthAndHeight) {
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE,
                    widthAndHeight, widthAndHeight, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Java zero-fills the array, so any module not set below stays 0, which is fully
        // transparent in ARGB_8888. Set modules become opaque black.
        int[] pixels = new int[width * height];
        // 二维矩阵转为一维像素数组（一直横着排）
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: with width 100, the module at x 3, y 2 lands at 2*100+3 =
                    // 203.
                    pixels[y * width + x] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // The stride equals width because the pixels array holds the rows back to back.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the binder's unbind, which nulls the bound view fields.
        ButterKnife.unbind(this);
    }

}
