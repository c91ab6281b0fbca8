/*
 * Shows the reviews for one goods item, whose id comes from the intent, in a paged list with
 * pull-to-refresh, a banner in the title bar and a back-to-top button. onCreate binds the views
 * and hides the unused title-bar controls. It then builds the adapter and wires the listeners. It
 * starts the first page request through initData and the banner request through getEvaluateList.
 * getData and getMore share pagenumber and mData: a refresh replaces the list with page 1, and
 * each load-more appends the next page. Every request is added to mCompositeSubscription, which
 * onDestroy unsubscribes.
 */
package com.daltalix.spellgroup.ui.goods;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.JDViewAdapter;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsEvaluateAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.good.EvaluateBanderModel;
import com.daltalix.spellgroup.model.good.EvaluatelistModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.NormalUtil;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.SystemConfig;
import com.daltalix.spellgroup.view.JDAdverView;
import com.daltalix.spellgroup.view.SegmentButton;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * description：评价列表页
 */
public class GoodsEvaluateListActivity extends BasicActivity {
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
    @Bind(R.id.lv_prom)
    ListView mLvProm;
    @Bind(R.id.my_scrollview)
    PullToRefreshLayout mMyScrollview;
    @Bind(R.id.img_back_top)
    ImageView mImgBackTop;
    @Bind(R.id.jd_bander)
    JDAdverView mJdBander;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;

    /**
     * Next page for getMore to request. getData sets it to 2 once page 1 arrives, and each
     * successful getMore adds one.
     */
    private int pagenumber = 1;
    private List<EvaluatelistModel.ResultBean.ListBeanX> mData = new ArrayList<>();//评价list值
    private GoodsEvaluateAdapter mGoodsEvaluateAdapter;
    /**
     * Pixel width of one image when three images share a row, passed to the adapter.
     */
    private int mImageSize;
    /**
     * Goods id read from the intent extra "goods_id" and sent with every request.
     */
    private String mGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        ButterKnife.bind(this);
        initBack();
        mSbDistance.setVisibility(View.GONE);
        mTvTitle.setText("商品评价");
        mTvTitle.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
        mIvRight2.setVisibility(View.GONE);
        mGoodsId = getIntent().getStringExtra("goods_id");
        initApi();
        getScreenData();
        // The screen width minus 90dp, and minus two 3dp gaps, is split into three. If the width
        // is 1080 and dip2px gives 270 and 9, the result is (1080 - 270 - 18) / 3 = 264.
        // getScreenData runs just before this, so the width it passed to SystemConfig.setWidth is
        // already stored.
        mImageSize = (SystemConfig.getWidth() - NormalUtil.dip2px(mContext, 90.0F) - NormalUtil.dip2px(mContext, 3.0F) * 2) / 3;
        // The adapter is built over mData itself. Later code changes mData in place and calls
        // notifyDataSetChanged, so the list instance given here stays the one the activity edits.
        mGoodsEvaluateAdapter = new GoodsEvaluateAdapter(mContext, mData, mImageSize);
        initListenings();
        // initData sends the page 1 request and getEvaluateList sends the banner request. The two
        // are independent and may answer in either order.
        initData();
        getEvaluateList();

    }

    /**
     * Requests the banner items for this goods id and switches the title area between plain text
     * and the banner.
     */
    private void getEvaluateList() {
        //顶部图片的请求
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("goods_id", mGoodsId);
        Subscription subscription = mApiWrapper.evaluateBander(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<EvaluateBanderModel>>() {
            @Override
            public void onNext(BasicReponse<EvaluateBanderModel> baseReponse) {
                // The banner replaces the text title only when there are at least two items. A
                // null list or a single item leaves the title text showing. With two or more
                // items, a JDViewAdapter is built over the response list and the banner is
                // started; onDestroy stops it.
                if (baseReponse.getData().getResult().getList() != null && baseReponse.getData().getResult().getList().size() > 1) {
                    mTvTitle.setVisibility(View.GONE);
                    mJdBander.setVisibility(View.VISIBLE);
                    JDViewAdapter adapter = new JDViewAdapter(baseReponse.getData().getResult().getList(), mContext);
                    mJdBander.setAdapter(adapter);
                    mJdBander.start();
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(BasicReponse mBaseReponse) {
                super.onError(mBaseReponse);
                showToast(mBaseReponse.getMsg());
            }
        }));
        // Added to the composite so that onDestroy can unsubscribe it if it is still pending.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Left empty; view setup is done directly in onCreate.
     */
    @Override
    public void initView() {

    }

    /**
     * Left empty; listeners are set in initListenings instead.
     */
    @Override
    public void initListening() {

    }

    //事件
    private void initListenings() {
        //点击顶部
        mImgBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting the jump to a new Handler on the main thread runs setSelection after
                // this click callback returns. The button itself hides at once.
                new Handler().post(() -> mLvProm.setSelection(0));
                mImgBackTop.setVisibility(View.GONE);
            }
        });
        // This uses mGoodsEvaluateAdapter, so initListenings must run after onCreate has created
        // the adapter.
        mGoodsEvaluateAdapter.setOnScrollListener((view, position) -> {
            mLastVisibleItemPosition = position;
            // Position 4 and above shows the back-to-top button, while position 3 or lower hides
            // it.
            if (position > 3) {
                mImgBackTop.setVisibility(View.VISIBLE);
            } else {
                mImgBackTop.setVisibility(View.GONE);
            }
        });

    }

    private int mLastVisibleItemPosition;

    private void initData() {
        //计算屏幕宽高
        getScreenData();
        //计算九宫格图片宽度图片
        mImageSize = (SystemConfig.getWidth() - NormalUtil.dip2px(mContext, 90.0F) - NormalUtil.dip2px(mContext, 3.0F) * 2) / 3;

        mLvProm.setAdapter(mGoodsEvaluateAdapter);
        getData();
        // Load-more stays off until the first page response shows that more pages exist.
        mMyScrollview.setCanLoadMore(false);
        // Pulling down reloads page 1, and pulling up fetches the page held in pagenumber.
        mMyScrollview.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getData();
            }

            @Override
            public void loadMore() {
                getMore();
            }
        });

    }

    /**
     * Reads the display's pixel width and height and the status bar height, and stores them
     * through SystemConfig setters. The image-size formula reads the width from SystemConfig.
     */
    public void getScreenData() {
        // 获取屏幕像素
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        int screenTop = SystemConfig.getStatusHeight(mContext);
        SystemConfig.setHight(screenHeigh);
        SystemConfig.setWidth(screenWidth);
        SystemConfig.setTop(screenTop);
    }

    /**
     * 加载更多
     */
    private void getMore() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("goods_id", mGoodsId);
        // Sends pagenumber, which is the page after the last one loaded.
        data.put("page", pagenumber + "");
        Subscription subscription = mApiWrapper.getEvaluateList(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<EvaluatelistModel>>() {
                    @Override
                    public void onNext(BasicReponse<EvaluatelistModel> goodsDetailsBasicReponse) {
                        // Only a successful response advances pagenumber, so after an error the
                        // next pull retries the same page. With total_page 3: after a refresh
                        // pagenumber is 2 and load-more is on. Loading page 2 makes it 3, and
                        // load-more stays on. Loading page 3 makes it 4, and because 4 > 3
                        // load-more turns off.
                        pagenumber++;
                        mData.addAll(goodsDetailsBasicReponse.getData().getResult().getList());
                        mGoodsEvaluateAdapter.notifyDataSetChanged();
                        mMyScrollview.finishLoadMore();
                        mMyScrollview.setCanLoadMore(pagenumber <= goodsDetailsBasicReponse.getData().getResult().getTotal_page());
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // The loading indicator is ended on failure too, so the list does not stay
                        // in its loading state.
                        mMyScrollview.finishLoadMore();
                        showToast(mHttpExceptionBean.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 下拉刷新
     */
    private void getData() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("goods_id", mGoodsId);
        // A refresh always asks for page 1, whatever pagenumber holds.
        data.put("page", "1");
        Subscription subscription = mApiWrapper.getEvaluateList(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<EvaluatelistModel>>() {
                    @Override
                    public void onNext(BasicReponse<EvaluatelistModel> goodsDetailsBasicReponse) {
                        // Page 1 is now loaded, so the next page for getMore is 2. Clearing mData
                        // before adding replaces its contents rather than appending a second copy
                        // of page 1. The same total_page check as in getMore then decides whether
                        // load-more is on.
                        pagenumber = 2;
                        mData.clear();
                        mData.addAll(goodsDetailsBasicReponse.getData().getResult().getList());
                        mGoodsEvaluateAdapter.notifyDataSetChanged();
                        mMyScrollview.finishRefresh();
                        mMyScrollview.setCanLoadMore(pagenumber <= goodsDetailsBasicReponse.getData().getResult().getTotal_page());
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // finishRefresh runs on failure as well, so the pull-down indicator always
                        // ends.
                        mMyScrollview.finishRefresh();
                        showToast(mHttpExceptionBean.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner that getEvaluateList may have started.
        mJdBander.stop();
        GildeUtils.clearCacheDiskSelf();
        ActivityPageManager.unbindReferences(mContentView);
        ActivityPageManager.getInstance().removeActivity(this);
        GildeUtils.clearCacheDiskSelf();
        mContentView = null;
        // Unsubscribing drops any request that is still pending, so its callbacks no longer reach
        // the views of this destroyed activity.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

}
