/*
 * Shows a paged grid of goods under a header image that is optional. initView binds the views and
 * calls initData, which registers the pull-to-refresh and load-more callbacks and starts initPic.
 * initPic asks for the ad picture and then, without waiting for it, calls getRefresh to load page
 * 1 of goods. getRefresh resets the paging state, rebuilds the header and sets a new adapter.
 * getLoadMore appends later pages into the same mData list, and both pull-up and the scroll
 * listener can start it. Grid taps map position 2 onward into mData and open the goods detail
 * screen.
 */
package com.daltalix.spellgroup.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.AdPicModel;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.model.user.BaseAdPicModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * 趣多严选
 */
public class StrictSelectionActivity extends BasicActivity {


	@Bind(R.id.header_gridview)
	HeaderGridView header_gridview;
	@Bind(R.id.activity_scrollview)
	PullToRefreshLayout pullToRefreshLayout;
	private GoodsGridViewGoodsAdapter mAdapter;
	View headerView;
	@Bind(R.id.img_back_top)
	ImageView img_back_top;
	private int pagesize = 30;
	/**
	 * The next page getLoadMore requests. getRefresh sets it to 2 after page 1 arrives, and each
	 * successful load-more increments it.
	 */
	private int pagenumber = 1;
	private ArrayList<BaseGoodsModle> mData = new ArrayList<>();
	/**
	 * Ad code of the first ad picture. It stays null until an ad reply with a non-empty list
	 * arrives, and initHeadView hides the header image while it is null.
	 */
	private String mUrl;
	/**
	 * The last firstVisibleItem that started a scroll-triggered load. getRefresh resets it to 0 so
	 * the same position can trigger again on fresh data.
	 */
	private int item = 0;
	/**
	 * True while a page request is in flight, so that pull-up and scroll triggers do not request
	 * the same page twice. It is cleared in both onNext and onError.
	 */
	private boolean isLoadingMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_nine);
	}

	@Override
	public void initView() {
		// Binding has to come first, because initData uses pullToRefreshLayout straight away.
		ButterKnife.bind(this, mContentView);
		initVisibilityBack(android.view.View.VISIBLE);
		initBack();
		setTitle("趣多严选");
		initApi();
		initData();
	}

	public void initData() {
		pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
			@Override
			public void refresh() {
				// A pull-down refresh re-requests both the ad picture and page 1, through initPic.
				initPic();
			}

			@Override
			public void loadMore() {
				getLoadMore();
			}
		});
		showLoadingDialog();
		initPic();   //取图片数据接口
	}

	public void initPic() {
		Map<String, String> map = new HashMap();
		map.put("type", "5");
		Subscription subscription = mApiWrapper.getAdPic(map)
				.subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<AdPicModel>>() {
					@Override
					public void onError(BasicReponse mHttpExceptionBean) {
						super.onError(mHttpExceptionBean);
						showToast(mHttpExceptionBean.getMsg());
					}
					@Override
					public void onNext(BasicReponse<AdPicModel> baseReponse) {
						// Only the first entry of the list is used. A null or empty list leaves
						// mUrl as it was, so a refresh keeps any earlier image URL.
						if (baseReponse.getData().getResult().getList() != null && baseReponse.getData().getResult().getList().size() > 0) {
							mUrl = ((BaseAdPicModel) baseReponse.getData().getResult().getList().get(0)).getAd_code();
							// The ad reply can arrive before the goods reply. In that case
							// headerView is still null, and the later initHeadView reads mUrl
							// instead. Setting the image VISIBLE undoes the GONE that initHeadView
							// sets when mUrl was null.
							if (headerView != null) {
								ImageView iv_area_activity = (ImageView) headerView.findViewById(R.id.iv_area_activity);
								iv_area_activity.setVisibility(View.VISIBLE);
								GildeUtils.loadImage(mUrl, StrictSelectionActivity.this, iv_area_activity, DiskCacheStrategy.ALL);
							}
						}
					}
				}));
		mCompositeSubscription.add(subscription);
		// The goods request starts without waiting for the ad reply; a later ad reply updates the
		// header image that is already shown.
		getRefresh();
	}

	private void getRefresh() {
		Map<String, String> map = new HashMap();
		map.put("is_special", "9");
		map.put("page", "1");
		Subscription subscription = mApiWrapper.getGoodsList(map)
				.subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
					@Override
					public void onError(BasicReponse mHttpExceptionBean) {
						super.onError(mHttpExceptionBean);
						pullToRefreshLayout.finishRefresh();
						showToast(mHttpExceptionBean.getMsg());
					}

					@Override
					public void onNext(BasicReponse<GoodList> response) {
						// Page 1 has just loaded, so the next load-more asks for page 2. For
						// example, total_page 1 gives 2 <= 1, which turns load-more off, while
						// total_page 3 leaves it on.
						pagenumber = 2;
						item = 0;
						mData.clear();
						mData.addAll(response.getData().getResult().getList());
						pullToRefreshLayout.finishRefresh();
						pullToRefreshLayout.setCanLoadMore(pagenumber <= response.getData().getResult().getTotal_page());
						// The header is rebuilt on every refresh before the new adapter is
						// attached.
						initHeadView();							//顶部图片
						mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
						header_gridview.setAdapter(mAdapter);

					}
				}));
		mCompositeSubscription.add(subscription);
	}

	public void getLoadMore() {
		if (isLoadingMore) {
			return;
		}
		isLoadingMore = true;
		Map<String, String> map = new HashMap<>();
		map.put("is_special", "9");
		// The requested page is pagenumber, which becomes 2 after a refresh.
		map.put("page", "" + pagenumber);
		Subscription subscription = mApiWrapper.getGoodsList(map)
				.subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {

					@Override
					public void onError(BasicReponse mHttpExceptionBean) {
						super.onError(mHttpExceptionBean);
						isLoadingMore = false;
						pullToRefreshLayout.finishLoadMore();
						// After a failure, load-more stays off until the next successful refresh
						// turns it back on through setCanLoadMore.
						pullToRefreshLayout.setCanLoadMore(false);
						showToast(mHttpExceptionBean.getMsg());
					}

					@Override
					public void onNext(BasicReponse<GoodList> goodsAllReponse) {
						mData.addAll(goodsAllReponse.getData().getResult().getList());
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
						// pagenumber advances only on success. With total_page 3, loading page 2
						// makes it 3, and 3 <= 3 allows one more load. Loading page 3 makes it 4,
						// which stops further loads.
						pagenumber++;
						isLoadingMore = false;
						pullToRefreshLayout.finishLoadMore();
						pullToRefreshLayout.setCanLoadMore(pagenumber <= goodsAllReponse.getData().getResult().getTotal_page());
					}
				}));
		mCompositeSubscription.add(subscription);
	}

	private void initHeadView() {
		// A header left by an earlier refresh is removed first, so the grid never shows two
		// headers.
		if (header_gridview.getHeaderViewCount() > 0) {
			header_gridview.removeHeaderView(headerView);
		}
		// Inflating with the grid as parent but not attaching it gives the header the grid's
		// layout params. addHeaderView then inserts it.
		headerView = LayoutInflater.from(StrictSelectionActivity.this).inflate(R.layout.headerview_image, header_gridview, false);
		ImageView iv_area_activity = (ImageView) headerView.findViewById(R.id.iv_area_activity);   //图片
		if (mUrl != null) {
			GildeUtils.loadImage(mUrl, this, iv_area_activity, DiskCacheStrategy.ALL);
		}else{
			iv_area_activity.setVisibility(View.GONE);
		}
		header_gridview.addHeaderView(headerView);
	}

	@Override
	public void initListening() {
		header_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 and 1 are not goods. Position 2 maps to mData index 0.
				if (position > 1) {
					skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(position - 2).getGoods_id()));
				}

			}
		});
		header_gridview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The back-to-top button appears once the first visible item is past position 6.
				if (firstVisibleItem > 6) {
					img_back_top.setVisibility(View.VISIBLE);
				} else {
					img_back_top.setVisibility(View.GONE);
				}
				// Starts a load when the first visible item reaches 10 before the end of the data.
				// For example, with 30 items the trigger is at 20. item stops repeated calls while
				// the list rests at that same position.
				if (firstVisibleItem == mData.size() - 10) {
					if (item != firstVisibleItem) {
						item = firstVisibleItem;
						getLoadMore();
					}

				}

			}

		});

	}

	@OnClick({R.id.img_back_top})
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.img_back_top:
				// Jumps the grid straight back to its first position, where the header sits.
				header_gridview.setSelection(0);
				break;

		}

	}

}
