/*
 * Shows one group-buy order: a header with the product, the members' avatars, the group status and
 * an action button, above a grid of other goods from the same category. getRefresh fetches the
 * group by the prom_id extra. Its response fills the header, sets prom_status and promDetail, and
 * starts getHomeCat, which loads page 1 of that category's goods; pulling up then pages on through
 * getMoreData. The action button either shares the group or opens the goods detail screen; sharing
 * needs storage permissions and builds a share card with a QR code of the share URL. Every request
 * subscription goes into mCompositeSubscription and is dropped in onDestroy.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.daltalix.spellgroup.R;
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
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.my.setting.GroupStepActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.ShareUtil;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.daltalix.spellgroup.view.MyRecyclerView;
import com.daltalix.spellgroup.view.SegmentButton;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.socialize.UMShareAPI;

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
 * Implements the EasyPermissions callbacks so the storage request started by initShare reports
 * back here.
 */
public class GroupDetialActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks {
	private TextView mTvTitle;
	private ImageView mIvRight2;
	private ImageView mIvRight;
	private TextView mTvRight;
	private SegmentButton mSbDistance;
	private HeaderGridView mRlGoods;
	private PullToRefreshLayout mListViewFrame;
	private ImageView mImgBackTop;
	private RoundedImageView mIvGoodsImg;
	private TextView mTvGoodsName;
	private TextView mTvMoney;
	private TextView mTvSales;
	private ImageView mIvStatus;
	private TextView mTvStatus;
	private MyRecyclerView mMyRecyclerView;
	private Button mBtn;
	/**
	 * Product part of the last group response; getQrCode reads its price and name for the share
	 * title.
	 */
	private GoupDetialModel.ResultBean.GoodsInfoBean goods;
	private long end_time;
	/**
	 * Members still missing from the group. It is computed in initHeadData before the empty slot
	 * is added, and passed to the share dialog unless the group succeeded.
	 */
	private int needSize;
	/**
	 * Category of the group's product, taken from the group response; the goods list requests are
	 * filtered by it once it is set.
	 */
	private String mCat_id;
	private List<HomeCat> mCat;
	private List<HomeModel.ResultBean.ColumnListBean> mColumnListBean;
	private PromListAdapter mAdapter;
	private GoodsGridViewGoodsAdapter adapter;
	/**
	 * Group status string from the server: "1" is open, "2" succeeded, and "3" or any other value
	 * is shown as failed. It is null until the first group response arrives, which the button
	 * handler checks.
	 */
	private String prom_status;
	private int promSize;
	/**
	 * The whole last group response, read for the share data, the goods id, the group id and the
	 * is_share flag.
	 */
	private GoupDetialModel.ResultBean promDetail;
	/**
	 * Group id from the launching intent, sent as group_id on every refresh.
	 */
	private String prom_id;
	private String type;
	private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
	private String title;
	private View QrCodeview;
	/**
	 * Backing list of the grid adapter: getHomeCat refills it and getMoreData appends to it, so it
	 * must be changed in place rather than replaced.
	 */
	private List<BaseGoodsModle> list = new ArrayList<>();
	private String mIsShare;
	private boolean isShare = true;
	/**
	 * Backing list of the avatar adapter; initHeadData clears and refills it in place.
	 */
	private List<GroupHeadBean> mHeadList = new ArrayList<>();
	private LinearLayoutManager mLinearLayoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_detail);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mIvRight2 = (ImageView) findViewById(R.id.iv_right2);
		mIvRight = (ImageView) findViewById(R.id.iv_right);
		mTvRight = (TextView) findViewById(R.id.tv_right);
		mSbDistance = (SegmentButton) findViewById(R.id.sb_distance);

		mRlGoods = (HeaderGridView) findViewById(R.id.rl_goods);
		mListViewFrame = (PullToRefreshLayout) findViewById(R.id.list_view_frame);
		mImgBackTop = (ImageView) findViewById(R.id.img_back_top);
		initBack();
		mIvRight.setVisibility(View.GONE);
		mIvRight2.setVisibility(View.GONE);
		mSbDistance.setVisibility(View.GONE);
		mTvTitle.setText("团详情");
		mTvTitle.setVisibility(View.VISIBLE);
		mTvRight.setText("拼团规则");
		mTvRight.setVisibility(View.VISIBLE);
		// initHead must come before getDatas and initListens, because mMyRecyclerView and mBtn
		// exist only in the inflated header. getDatas sends the first request, so it runs after
		// initApi.
		initHead();
		initApi();
		getDatas();
		initListens();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListening() {

	}

	private void initListens() {
		mBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Both fields are set only by a group response, so a tap before it arrives does
				// nothing.
				if (null == prom_status || null == promDetail) {
					return;
				}
				// Open group: if is_share is "1" the user shares it. Otherwise the goods detail
				// opens with this group's id and isProm "2", so the user can join it.
				if (prom_status.equals("1")) {// 拼团中
					if (promDetail.getIs_share().equals("1")) {
						initShare(v);
					} else {
						Intent intent2 = new Intent(mContext, GoodsDetailNewActivity.class);
						intent2.putExtra("good_id", promDetail.getGoods_id());
						intent2.putExtra("prom_id", promDetail.getGroup_id());
						intent2.putExtra("isProm", "2");
						startActivity(intent2);
					}
				} else if (prom_status.equals("2")) {// 拼团成功
					Intent intent2 = new Intent(mContext, GoodsDetailNewActivity.class);
					intent2.putExtra("good_id", promDetail.getGoods_id());
					intent2.putExtra("isProm", "1");
					startActivity(intent2);
				} else if (prom_status.equals("3")) {
					Intent intent2 = new Intent(mContext, GoodsDetailNewActivity.class);
					intent2.putExtra("good_id", promDetail.getGoods_id());
					intent2.putExtra("isProm", "1");
					startActivity(intent2);
				} else {// 拼团失败
					Intent intent2 = new Intent(mContext, GoodsDetailNewActivity.class);
					intent2.putExtra("good_id", promDetail.getGoods_id());
					intent2.putExtra("isProm", "1");
					startActivity(intent2);
				}
			}
		});

		mRlGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The code treats positions 0 and 1 as the header row and starts goods at 2, so
				// position 5 opens list item 3.
				if (position > 1) {
					skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", list.get(position - 2).getGoods_id()));
				}
			}
		});

		mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipAct(GroupStepActivity.class);
			}
		});
	}

	private void getDatas() {

		prom_id = getIntent().getStringExtra("prom_id");
		type = getIntent().getStringExtra("type");

		// Both adapters keep these same list objects for the activity's life; later loads change
		// the lists and notify.
		mAdapter = new PromListAdapter(this, mHeadList);
		mMyRecyclerView.setAdapter(mAdapter);

		adapter = new GoodsGridViewGoodsAdapter(this, list);
		mRlGoods.setAdapter(adapter);
		// 下拉刷新上拉加载的监听事件
		mListViewFrame.setRefreshListener(new BaseRefreshListener() {

			@Override
			public void refresh() {
				// Pull-down re-fetches the group, and that in turn reloads page 1 of the goods.
				getRefresh();
			}

			@Override
			public void loadMore() {
				getMoreData();
			}
		});
		// The initial load takes the same path as a pull-down.
		getRefresh();
	}

	/**
	 * Next goods page to request. getHomeCat sets it to 2 after loading page 1, and each
	 * successful getMoreData adds one.
	 */
	int pageNumber = 1;

	private void getMoreData() {
		showLoadingDialog();
		Map<String, String> map = new HashMap<>();
		map.put("page", pageNumber + "");
		if (null != mCat_id) {
			map.put("cate_id", mCat_id);
		}

		Subscription subscription = mApiWrapper.getGoodsList(map)
				.subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
					@Override
					public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
						pageNumber++;
						list.addAll(goodListBasicReponse.getData().getResult().getList());
						adapter.notifyDataSetChanged();
						mListViewFrame.finishLoadMore();
						// Load more stays enabled while the next page is within total_page. With
						// total_page 3, loading page 2 leaves pageNumber at 3, so more is allowed;
						// loading page 3 leaves it at 4, so loading stops.
						mListViewFrame.setCanLoadMore(pageNumber <= goodListBasicReponse.getData().getResult().getTotal_page() ? true : false);

					}

					@Override
					public void onError(BasicReponse baseResponse) {
						// On failure pageNumber is unchanged, so the next pull-up asks for the
						// same page again.
						super.onError(baseResponse);
						showToast(baseResponse.getMsg());
						mListViewFrame.finishLoadMore();

					}
				}));
		mCompositeSubscription.add(subscription);
	}

	private void getRefresh() {

		Map<String, String> map = new HashMap<>();
		map.put("group_id", prom_id);
		// The token is sent only when one is stored and not empty, so the request also works
		// without a login.
		if (null != SPUtils.get(mContext, "token", "") && !TextUtils.isEmpty((String) SPUtils.get(mContext, "token", ""))) {
			map.put("token", (String) SPUtils.get(mContext, "token", ""));
		}
		Subscription subscription = mApiWrapper.getDetaileforProm(map)
				.subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoupDetialModel>>() {

			@Override
			public void onError(BasicReponse baseResponse) {
				super.onError(baseResponse);
				showToast(baseResponse.getMsg());
				// The refresh spinner is ended here on failure; on success, getHomeCat's callbacks
				// end it.
				mListViewFrame.finishRefresh();
			}

			@Override
			public void onNext(BasicReponse<GoupDetialModel> response) {
				goods = response.getData().getResult().getGoods_info();
				mCat_id = response.getData().getResult().getGoods_info().getCat_id();
				// getHomeCat is started only here, because the grid is filtered by a category that
				// is known only once the group arrives.
				getHomeCat();
				promDetail = response.getData().getResult();
				// prom_status must be set before initHeadData, which branches on it.
				prom_status = response.getData().getResult().getGroup_status();
				initHeadData(response.getData().getResult());
			}
		}));
		mCompositeSubscription.add(subscription);
	}

	private void initHeadData(GoupDetialModel.ResultBean result) {

		// When the response has no goods info, nothing in the header changes, not even the avatars
		// or the status.
		if (null != result.getGoods_info()) {
			GildeUtils.loadImage(result.getGoods_info().getList_img(), mContext, mIvGoodsImg, DiskCacheStrategy.ALL);

			if (null != result.getGoods_info().getGoods_name()) {
				mTvGoodsName.setText(result.getGoods_info().getGoods_name());
			}

			if (null != result.getGoods_info().getProm_price()) {
				mTvMoney.setText(result.getGoods_info().getProm_price());
			}

			if (null != result.getGoods_info().getSales()) {
				mTvSales.setText("已拼" + result.getGoods_info().getSales() + "件");
			}

			// A new horizontal layout manager is attached on every refresh.
			mLinearLayoutManager = new LinearLayoutManager(this);
			mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mMyRecyclerView.setLayoutManager(mLinearLayoutManager);

			// The count is taken before the padding below, so the empty slot is not counted as a
			// member: goods_num "3" with one member gives needSize 2. goods_num must parse as an
			// integer.
			needSize = Integer.parseInt(result.getGoods_num()) - result.getList().size();
			// 不足两人时补一个空位
			if (result.getList().size() < 2) {
				// The padding changes the response list itself, and promDetail refers to that same
				// list.
				GroupHeadBean groupDetailBean = new GroupHeadBean();
				result.getList().add(groupDetailBean);
			}

			mHeadList.clear();
			mHeadList.addAll(result.getList());
			mAdapter.notifyDataSetChanged();

			// The button text here mirrors the branches of the click handler in initListens, so
			// the two must change together.
			if (prom_status.equals("1")) {// 拼团中
				mIvStatus.setImageResource(R.mipmap.icon_group_sucess_ing);
				mTvStatus.setText("正在拼团...");
				if (result.getIs_share().equals("1")) {
					mBtn.setText("立即分享");
				} else {
					mBtn.setText("参与拼团");
				}

			} else if (prom_status.equals("2")) {// 拼团成功
				mIvStatus.setImageResource(R.mipmap.icon_group_sucess);
				mTvStatus.setText("拼团成功");
				mBtn.setText("一键发起拼团");

			} else if (prom_status.equals("3")) {
				mIvStatus.setImageResource(R.mipmap.icon_group_sucess_fail);
				mTvStatus.setText("拼团失败");
				mBtn.setText("再开一团");
			} else {
				mIvStatus.setImageResource(R.mipmap.icon_group_sucess_fail);
				mTvStatus.setText("拼团失败");
				mBtn.setText("再开一团");
			}
		}
	}

	/**
	 * Loads page 1 of the category's goods and replaces the grid contents. It is the second half
	 * of every refresh.
	 */
	private void getHomeCat() {
		showLoadingDialog();
		Map<String, String> map = new HashMap<>();
		map.put("page", "1");
		if (null != mCat_id) {
			map.put("cate_id", mCat_id);
		}

		Subscription subscription = mApiWrapper.getGoodsList(map)
				.subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
					@Override
					public void onNext(BasicReponse<GoodList> goodListBasicReponse) {
						// Page 1 is now loaded, so the next pull-up asks for page 2.
						pageNumber = 2;
						list.clear();
						list.addAll(goodListBasicReponse.getData().getResult().getList());
						adapter.notifyDataSetChanged();
						// Ends the pull-down that getRefresh started.
						mListViewFrame.finishRefresh();
						mListViewFrame.setCanLoadMore(pageNumber <= goodListBasicReponse.getData().getResult().getTotal_page() ? true : false);

					}

					@Override
					public void onError(BasicReponse baseResponse) {
						super.onError(baseResponse);
						showToast(baseResponse.getMsg());
						mListViewFrame.finishRefresh();

					}
				}));
		mCompositeSubscription.add(subscription);
	}

	private void initHead() {
		// The grid is passed as parent only for layout params. The view is then added as a header,
		// which shifts the grid positions used in initListens.
		View view = LayoutInflater.from(mContext).inflate(R.layout.headview_group, mRlGoods, false);
		mIvGoodsImg = (RoundedImageView) view.findViewById(R.id.iv_goods_img);
		mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
		mTvMoney = (TextView) view.findViewById(R.id.tv_money);
		mTvSales = (TextView) view.findViewById(R.id.tv_sales);
		mIvStatus = (ImageView) view.findViewById(R.id.iv_status);
		mTvStatus = (TextView) view.findViewById(R.id.tv_status);
		mMyRecyclerView = (MyRecyclerView) view.findViewById(R.id.my_recycler_view);
		mBtn = (Button) view.findViewById(R.id.btn);
		mRlGoods.addHeaderView(view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results to the share SDK so its share flow can complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * EasyPermissions runs this once request 1 is fully granted. mBtn serves as the anchor view,
	 * because the tapped view is not kept.
	 */
	@AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
	private void shareAfterGranted() {
		initShare(mBtn);
	}

	private void initShare(View v) {
		// Storage permissions
		String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
		// Read and write storage are both needed to build the share image. Without them the
		// request is made, and sharing resumes in shareAfterGranted.
		if (EasyPermissions.hasPermissions(this, perms)) {
			QrCodeview = getQrCode();

			// A succeeded group uses the plain share; any other status also passes needSize.
			if (prom_status.equals("2")) {
				ShareUtil.intShare(mContext, v, promDetail.getShare().getShare_desc(), promDetail.getShare().getShare_title(), promDetail.getShare().getShare_url(), promDetail.getShare().getShare_img(), QrCodeview);
			} else {
				ShareUtil.intShare2(needSize, mContext, v, promDetail.getShare().getShare_desc(), promDetail.getShare().getShare_title(), promDetail.getShare().getShare_url(), promDetail.getShare().getShare_img(), QrCodeview);
			}
		} else {
			// Ask for both permissions
			EasyPermissions.requestPermissions(this, "分享图片需要获取您的存储权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
		}
	}

	private View getQrCode() {
		if (prom_status.equals("2") && promDetail.getIs_share().equals("1")) {
			title = "我" + goods.getProm_price() + "元拼了 " + goods.getGoods_name();
		} else {
			title = "快来拼" + goods.getProm_price() + "元 " + goods.getGoods_name();
		}
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the whole view, not only l_layout, is handed to ShareUtil.
		View share_layout = inflater.inflate(R.layout.layout_share, null);
		ImageView iv_head = (ImageView) share_layout.findViewById(R.id.iv_head);
		// The avatar is loaded only when a user with a head picture is available.
		if (null != getUser_2() && null != getUser_2().getHead_pic()) {
			GildeUtils.loadCircleImage(getUser_2().getHead_pic(), mContext, iv_head);
		}
		ImageView iv_goods = (ImageView) share_layout.findViewById(R.id.iv_goods);
		ImageView iv_code = (ImageView) share_layout.findViewById(R.id.iv_code);
		TextView tv_title = (TextView) share_layout.findViewById(R.id.tv_title);
		// QR code of the share URL, requested at 100 by 100 pixels.
		iv_code.setImageBitmap(createQRCode(promDetail.getShare().getShare_url(), 100));
		tv_title.setText(title);

		GildeUtils.loadImage(promDetail.getGoods_info().getList_img(), mContext, iv_goods);
		LinearLayout l_layout = (LinearLayout) share_layout.findViewById(R.id.l_layout);
		l_layout.buildDrawingCache();
		l_layout.setDrawingCacheEnabled(true);
		return share_layout;
	}

	/**
	 * Encodes str as a UTF-8 QR code and draws it into an ARGB_8888 bitmap the size of the matrix
	 * ZXing returns.
	 */
	public static Bitmap createQRCode(String str, int widthAndHeight) {
		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		// 设置编码方式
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
		// 二维矩阵转为一维像素数组
		int[] pixels = new int[width * height];
		// Row-major fill: module (x, y) goes to index y * width + x, so in a matrix 100 wide,
		// module (3, 2) lands at index 203. Unset modules keep 0, which is a fully transparent
		// pixel, so only the dark modules are drawn.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = Color.BLACK;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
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
		// Only the share request is answered with a toast.
		if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
			Toast.makeText(this, "您拒绝了分享所需要的相关权限!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GildeUtils.clearCacheDiskSelf();
		ActivityPageManager.unbindReferences(mContentView);
		ActivityPageManager.getInstance().removeActivity(this);
		GildeUtils.clearCacheDiskSelf();
		mContentView = null;
		// Unsubscribing keeps pending responses from touching the views of a destroyed activity.
		if (null != mCompositeSubscription) {
			mCompositeSubscription.unsubscribe();
		}
		if (null != presenter) {
			presenter.unsubscribe();
		}

	}
}
