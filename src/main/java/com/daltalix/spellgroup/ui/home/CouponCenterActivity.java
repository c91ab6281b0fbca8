/*
 * Runs a coupon center screen: a HeaderGridView of coupon goods whose header holds a one-row grid
 * of claimable coupons. onCreate binds the views, inflates the header and attaches the goods
 * adapter, then getData loads the coupons. Only when that request succeeds does it call getRefresh
 * for the first page of goods. Pull-to-refresh and load-more then page through the goods list.
 * Tapping an unclaimed coupon either claims it directly or, for shareable coupons, goes through a
 * dialog, a share-detail request, a storage permission check, ShareWXUtil.intShare, and finally a
 * claim marked as shared. mCouponPosition and mGoodsCoupon carry the chosen coupon across these
 * asynchronous steps and the permission callback.
 */
package com.daltalix.spellgroup.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.HorizontalListViewAdapter.HorCouponCenterAdapter;
import com.daltalix.spellgroup.adapter.newAdapter.CouponGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.coupon.CouponCenterModel;
import com.daltalix.spellgroup.model.coupon.CouponShareModel;
import com.daltalix.spellgroup.model.good.CouponGoodsModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.BitmapUtil;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.ShareWXUtil;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.daltalix.spellgroup.view.hor.HorScrollViewCopy;
import com.daltalix.spellgroup.widget.SureOrCancelShare3Dialog;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

public class CouponCenterActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.my_header_gridview)
    HeaderGridView mMyHeaderGridview;
    @Bind(R.id.my_scrollview)
    PullToRefreshLayout mMyScrollview;
    private CouponGoodsAdapter mAdapter;
    private HorScrollViewCopy mSc;
    private GridView mHlvCoupon;
    private TextView mTvMoreCoupon;

    /**
     * Holds the header coupons in grid order, so a click position indexes it directly. Only
     * getData appends to it, and getData runs once, from initData.
     */
    private List<CouponCenterModel.ResultBean.ListBean> couponList = new ArrayList();
    private HorCouponCenterAdapter mHorCouponCenterAdapter;
    /**
     * Set by getShareCouponDetail and read later by getCouponShare and the permission retry, which
     * receive no position of their own.
     */
    private int mCouponPosition;
    /**
     * Share details from the last getCouponDetail response, kept so onRequestPermissionsResult can
     * retry the share after the user grants access.
     */
    private CouponShareModel mGoodsCoupon;
    /**
     * Left empty; view setup is done in onCreate through initData and initListens.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    /**
     * The order matters. ButterKnife.bind fills mMyHeaderGridview before sethead adds a header to
     * it. initData creates mHlvCoupon through sethead before initListens attaches a click listener
     * to it; reversing those two calls would hit a null mHlvCoupon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        ButterKnife.bind(this);
        setTitle("优惠中心");
        initVisibilityBack(View.VISIBLE);
        initBack();
        initApi();
        initData();
        initListens();
    }

    private void initListens() {
        mHlvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // A coupon whose is_receive is 1 is already claimed, so taps on it do nothing.
               // Otherwise an is_share of "2" opens the share dialog, and any other value claims
               // the coupon at once.
               if (couponList.get(position).getIs_receive()!=1){
                   if (couponList.get(position).getIs_share().equals("2")){
                       getCouponsShare(couponList.get(position).getCoupon_id(),position);
                   }else {
                       getCoupons(couponList.get(position).getCoupon_id(),position);

                   }
               }
            }
        });
        // Refresh always reloads page 1, and loadMore requests the page held in pagenumber.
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
        mMyHeaderGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //前两个位置属于头部，商品数据从位置2开始
                if (position > 1) {
                    // Subtracting two maps the grid position to mData, for example position 5 to
                    // mData.get(3).
                    skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position -2).getGoods_id()));
                }
            }
        });
    }

    /**
     * The goods adapter wraps mData itself, the same list that getRefresh and getLoadMore change,
     * so notifyDataSetChanged is enough to show new pages.
     */
    private void initData() {
        sethead();
        mAdapter = new CouponGoodsAdapter(mContext, mData);
        mMyHeaderGridview.setAdapter(mAdapter);

        getData();
    }

    private void getData() {
        Map<String,String> map = new HashMap<>();
        // The token comes from SPUtils with "" as the default; position_id is always "2".
        map.put("token",(String) SPUtils.get(mContext,"token",""));
        map.put("position_id","2");
        Subscription subscribe = mApiWrapper.getCouponCenter(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<CouponCenterModel>>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());

            }

            @Override
            public void onNext(BasicReponse<CouponCenterModel> couponCenterModelBasicReponse) {
                // The coupon adapter is rebuilt and the grid is sized to the coupon count before
                // the adapter is set. The first goods page is only requested after this success;
                // if the coupon request fails, goods stay empty until the user pulls to refresh.
                couponList.addAll(couponCenterModelBasicReponse.getData().getResult().getList());
                mHorCouponCenterAdapter = new HorCouponCenterAdapter(mContext, couponList);
                setHorizontalGridView(couponList.size(), mHlvCoupon);

                mHlvCoupon.setAdapter(mHorCouponCenterAdapter);
                getRefresh();

            }
        }));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The next page for getLoadMore. A successful refresh sets it to 2, and each successful
     * load-more adds one: after a refresh, load-more requests page 2, then page 3.
     */
    private int pagenumber = 1;
    private ArrayList<CouponGoodsModel.ResultBean.ListBean> mData = new ArrayList<>();
    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        Subscription subscribe = mApiWrapper.getCouponGoodsList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<CouponGoodsModel>>() {



            @Override
            public void onNext(BasicReponse<CouponGoodsModel> goodListBasicReponse) {
                pagenumber = 2;
                mData.clear();
                // Replaces rather than appends, so a refresh discards every page loaded before it.
                mData.addAll(goodListBasicReponse.getData().getResult().getList());
                mAdapter.notifyDataSetChanged();
                mMyScrollview.finishRefresh();
                // A page of at least 30 items is taken as a sign that more may follow. For
                // example, 30 items keep load-more enabled, while 12 items disable it.
                mMyScrollview.setCanLoadMore(goodListBasicReponse.getData().getResult().getList().size() >= 30);
            }

            @Override
            public void onError(BasicReponse mBaseReponse) {
                super.onError(mBaseReponse);
                mMyScrollview.finishRefresh();
                showToast(mBaseReponse.getMsg());

            }
        }));
        mCompositeSubscription.add(subscribe);
    }

    public void getLoadMore() {
        Map<String, String> map = new HashMap<>(16);
        map.put("page", "" + pagenumber);
        Subscription subscribe = mApiWrapper.getCouponGoodsList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<CouponGoodsModel>>() {
            @Override
            public void onNext(BasicReponse<CouponGoodsModel> goodListBasicReponse) {
                // pagenumber advances only on success, so a failed load-more asks for the same
                // page the next time.
                pagenumber++;
                mData.addAll(goodListBasicReponse.getData().getResult().getList());
                mAdapter.notifyDataSetChanged();
                mMyScrollview.finishLoadMore();
                mMyScrollview.setCanLoadMore(goodListBasicReponse.getData().getResult().getList().size() >= 30);
            }

            @Override
            public void onError(BasicReponse mBaseReponse) {
                super.onError(mBaseReponse);
                mMyScrollview.finishLoadMore();
                showToast(mBaseReponse.getMsg());

            }
        }));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Lays the grid out as a single row that is wider than the screen, with one column per coupon.
     * Sizes are scaled from a 750-unit-wide design. On a 1080 px screen the scale is 1.44 and an
     * item is 426.24 px, so the column width is 426. For 5 coupons the grid width is (int)(5 ×
     * 426.24) = 2131 rather than 5 × 426 = 2130, because it is computed from the unrounded length.
     * A count of 0 gives a width of 0 and 0 columns.
     */
    private void setHorizontalGridView(int count, GridView gv) {
        int widthScreen = BitmapUtil.getScreenWidth(mContext);
        //按750宽的设计稿缩放
        float scale = widthScreen / 750.0f;
        //水平方向上Item的宽度
        float length = 296.0f * scale;

        // 整个GridView的宽度
        int gridviewWidth = (int) (count * length);

        int itemWidth = (int) length;


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        gv.setLayoutParams(params);
        gv.setColumnWidth(itemWidth);
        //Item的水平方向间隔
        gv.setHorizontalSpacing(0);
        //Item不拉伸
        gv.setStretchMode(GridView.NO_STRETCH);
        //列数等于Item的个数，每行只能显示一个Item
        gv.setNumColumns(count);
    }

    /**
     * Inflates the header with the grid as parent but without attaching it, so it gets matching
     * layout params; addHeaderView is what actually inserts it.
     */
    private void sethead() {
        View headers = LayoutInflater.from(mContext).inflate(R.layout.head_coupon, mMyHeaderGridview, false);
        mSc = headers.findViewById(R.id.sc);
        mHlvCoupon = headers.findViewById(R.id.hlv_coupon);
        mTvMoreCoupon = headers.findViewById(R.id.tv_more_coupon);
        mMyHeaderGridview.addHeaderView(headers);
    }

    /**
     * Confirming the dialog leads to the share path. Cancelling still claims the coupon, but
     * through the plain getCoupons request with no is_share flag.
     */
    private void getCouponsShare(final String coupon_id, final int position) {
        SureOrCancelShare3Dialog sureOrCancelShareDialog = new SureOrCancelShare3Dialog(mContext, couponList.get(position), new SureOrCancelShare3Dialog.SureButtonClick() {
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
     * Stores the position in a field because the permission retry and getCouponShare run later and
     * read it from there. The request uses the coupon_id taken from couponList at that position.
     */
    private void getShareCouponDetail(String coupon_id, int position) {
        mCouponPosition =position;
        Map<String, String> map = new HashMap<>();
        map.put("token",(String) SPUtils.get(mContext,"token",""));
        map.put("coupon_id",couponList.get(position).getCoupon_id());
        Subscription subscribe = mApiWrapper.getCouponDetail(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<CouponShareModel>>() {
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
        mCompositeSubscription.add(subscribe);
    }

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void getCouponPer(CouponShareModel goodsDetailsBasicReponse,int couponPosition) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            ShareWXUtil.intShare(mContext, mMyHeaderGridview, goodsDetailsBasicReponse.getResult().getShare_desc(), goodsDetailsBasicReponse.getResult().getShare_title(),
                    goodsDetailsBasicReponse.getResult().getShare_path(),goodsDetailsBasicReponse.getResult().getShare_img(),
                    null, new ShareWXUtil.SuccessBack() {

                        @Override
                        public void onSuccessBack() {
                            // The coupon is claimed only after ShareWXUtil reports a successful
                            // share.
                            getCouponShare();
                        }
                    });
        } else {
            EasyPermissions.requestPermissions(this, "分享图片需要获取您的存储权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==REQUEST_CODE_PERMISSION_PHOTO_PICKER){
            // Only the first entry, write access, is checked.
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                // Retries with the stored fields, because the original arguments are not available
                // in this callback.
                getCouponPer(mGoodsCoupon,mCouponPosition);
            }else {
                Log.i("wxk_per","拒绝");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Shows the denial toast only for the storage request code, ignoring other requests.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了分享所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Claims the coupon at mCouponPosition with is_share set to "1", marking it as a shared claim.
     * On success is_receive becomes 1 and the coupon adapter refreshes, so later taps on that
     * coupon are ignored.
     */
    private void getCouponShare() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id",couponList.get(mCouponPosition).getCoupon_id());
        map.put("is_share", "1");
        Subscription subscribe = mApiWrapper.pullCoupon(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onNext(BasicReponse goodsDetailsBasicReponse) {
                couponList.get(mCouponPosition).setIs_receive(1);
                mHorCouponCenterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
        showToast(mHttpExceptionBean.getMsg());
            }
        }));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Claims a coupon without the share flag. Success shows a toast, sets is_receive to 1 and
     * refreshes the coupon grid. On error the flag stays unchanged, so the user can tap again to
     * retry.
     */
    public void getCoupons(String coupon_id,int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("coupon_id",coupon_id);
        Subscription subscribe = mApiWrapper.pullCoupon(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
            @Override
            public void onNext(BasicReponse goodsDetailsBasicReponse) {
                showToast("领取成功");
                couponList.get(position).setIs_receive(1);
                mHorCouponCenterAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }
        }));
        mCompositeSubscription.add(subscribe);
    }
}
