/*
 * Lets the user pick a coupon for a payment and hands the choice back to the calling screen. The
 * coupon list, the order price and the coupon type arrive as intent extras. initData splits the
 * coupons into usable ones, whose condition money is at most the price, and unusable ones, and
 * shows each group in its own list. Tapping a usable coupon returns it with RESULT_OK. The no-use
 * button returns RESULT_OK with a null coupon, and the right title text opens a browser page when
 * a URL is available.
 */
package com.daltalix.spellgroup.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.MyCouponAdapter;
import com.daltalix.spellgroup.adapter.newAdapter.CouponListAdapter;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.Order.PayOrderModel;
import com.daltalix.spellgroup.model.base.BaseCouponModel;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.OverScrollView;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BasicActivity {
	@Bind(R.id.status_bar)
	View mStatusBar;
	@Bind(R.id.iv_left)
	ImageView mIvLeft;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.iv_right)
	ImageView mIvRight;
	@Bind(R.id.tv_right)
	TextView mTvRight;
	@Bind(R.id.relative)
	RelativeLayout mRelative;
	@Bind(R.id.title_layout)
	LinearLayout mTitleLayout;
	@Bind(R.id.tv_nomessage)
	TextView mTvNomessage;
	@Bind(R.id.tv_reload)
	TextView mTvReload;
	@Bind(R.id.rl_no_internet)
	RelativeLayout mRlNoInternet;
	@Bind(R.id.lv_coupon_user)
	MyListView mLvCouponUser;
	@Bind(R.id.ll_no_user)
	LinearLayout mLlNoUser;
	@Bind(R.id.lv_coupon_no_user)
	MyListView mLvCouponNoUser;
	@Bind(R.id.os_coupon)
	OverScrollView mOsCoupon;
	@Bind(R.id.tv_no_use)
	TextView mTvNoUse;

	private MyCouponAdapter mAdapter;
	private List<BaseCouponModel> mData = new ArrayList<BaseCouponModel>();
	
	private List<BaseCouponModel> mCouponModel;//全部优惠券
	private List<BaseCouponModel> mCouponModels1;//可用
	private List<BaseCouponModel> mCouponModels2;//不可用
	int page = 2;
	private String coupon_type;
	private PayOrderModel.ResultBean.MerchantInfoBean merchant_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons);
		ButterKnife.bind(this);
		initBack();
		initVisibilityBack(View.VISIBLE);
		mTvNomessage.setText("暂无可用优惠券～");
	}

	/**
	 * Order amount from the "price" extra, 0 when the extra is absent; it is the threshold both
	 * for splitting the coupons and for the click check.
	 */
	private double price;
	@Override
	public void initView() {
		ButterKnife.bind(this);
		initApi();
		// coupon_type is switched on below, and a switch on a null String throws a
		// NullPointerException, so callers must always pass the "coupon_type" extra.
		coupon_type = getIntent().getStringExtra("coupon_type");
		price = getIntent().getDoubleExtra("price",0);
		// The "coupon" extra must hold a List of BaseCouponModel, because initData iterates it
		// without a null check.
		mCouponModel = (List<BaseCouponModel>) getIntent().getSerializableExtra("coupon");
		merchant_info= (PayOrderModel.ResultBean.MerchantInfoBean) getIntent().getSerializableExtra("merchant_info");
		mTvRight.setText("领取优惠券");
		mTvRight.setOnClickListener(v -> {
			if (getUrl(4) != null) {
				Bundle mBundle = new Bundle();
					mBundle.putString("url", getUrl(4));
					skipAct(BrowserActivity.class, mBundle);
			}
		});
		// Sending RESULT_OK with a null "coupon" lets the caller tell paying without a coupon
		// apart from the user simply backing out.
		mTvNoUse.setOnClickListener(v -> {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("coupon", null);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		});
		// Any type other than "1" or "2" leaves the title as it was set elsewhere.
		switch (coupon_type){
			case "1":
				setTitle("平台优惠券");
				break;
			case "2":
				setTitle("店铺优惠券");
				break;
		}
		initData();
	}

	/**
	 * Example: with price 50, coupons needing 30 and 50 go to the usable list, because the test is
	 * <=, and one needing 80 goes to the unusable list. The adapters are given both lists before
	 * the loop fills them, which is why both are notified at the end.
	 */
	private void initData() {
		mCouponModels1 = new ArrayList<>();
		mCouponModels2 = new ArrayList<>();
		CouponListAdapter couponListAdapter1 = new CouponListAdapter(mContext,mCouponModels1,1);
		mLvCouponUser.setAdapter(couponListAdapter1);
		CouponListAdapter couponListAdapter2 = new CouponListAdapter(mContext,mCouponModels2,2);
		mLvCouponNoUser.setAdapter(couponListAdapter2);

		for (BaseCouponModel baseCouponModel:mCouponModel){
			if (baseCouponModel.getCondition_money()<=price){
				mCouponModels1.add(baseCouponModel);
			}else {
				mCouponModels2.add(baseCouponModel);
			}
		}
		// 不可用
		if (mCouponModels2.isEmpty()){mLlNoUser.setVisibility(View.GONE);}
		couponListAdapter1.notifyDataSetChanged();
		couponListAdapter2.notifyDataSetChanged();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void initListening() {
		// Only the usable list answers taps. The position indexes mCouponModels1 directly, the
		// same list its adapter was built on, and the price check repeats the split condition
		// before the coupon is returned.
		mLvCouponUser.setOnItemClickListener((parent, view, position, id) -> {
			BaseCouponModel couponModel = mCouponModels1.get(position);
			if (price>=couponModel.getCondition_money()){
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("coupon",mCouponModels1.get(position));
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
}
