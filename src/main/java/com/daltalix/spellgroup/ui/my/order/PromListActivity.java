/*
 * Shows a paged list of group-buy entries for the store whose id comes in the launching intent,
 * with pull-to-refresh and load-more. getPromList reloads page 1 and replaces mList, while
 * getPromListMore appends the page held in pagenumber. Both update mList, the adapter built on it
 * and the load-more switch of the refresh layout. After the first-page request finishes, mHandler
 * redraws the list once a second until its queue is cleared. Tapping a row opens the goods detail
 * screen, and the right-hand icon finishes the other tracked activities.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.OrderAdapter.PromListAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.good.StoreGoupListModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.SegmentButton;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import rx.Subscription;

public class PromListActivity extends BasicActivity {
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
    /**
     * Store id read from the intent extra "id", or null if that extra is absent; it is sent as
     * store_id on every list request.
     */
    private String mId;
    /**
     * The adapter is built on this same list object, so it is changed in place with clear and
     * addAll and must never be reassigned.
     */
    private List<StoreGoupListModel.ResultBean.ListBean> mList = new ArrayList<>();
    private PromListAdapter mPromListAdapter;
    /**
     * Next page for getPromListMore to request; it is set to 2 after a refresh and raised by one
     * after each appended page.
     */
    private int pagenumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prom_list);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("id");
        initApi();
        mIvRight.setVisibility(View.GONE);
        mTvTitle.setText("大家都在拼");
        mTvTitle.setVisibility(View.VISIBLE);
        mSbDistance.setVisibility(View.GONE);


        initBack();
        getPromList();
        mPromListAdapter = new PromListAdapter(mContext, mList);
        mLvProm.setAdapter(mPromListAdapter);
        // Load-more stays off until a page response reports total_page.
        mMyScrollview.setCanLoadMore(false);
        mMyScrollview.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Drop the pending redraw tick first, because onNext or onError posts a new one.
                // Without this, two one-second loops would run.
                mHandler.removeMessages(1);
                getPromList();

            }

            @Override
            public void loadMore() {
                getPromListMore();
            }
        });
        mLvProm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
                // The position indexes mList directly, matching the adapter built on that list;
                // the goods id and group id of the tapped row go to the detail screen.
                intent.putExtra("good_id", mList.get(position).getGoods_id());
                intent.putExtra("prom_id", mList.get(position).getGroup_id());
                intent.putExtra("isProm", "2");
                startActivity(intent);
            }
        });
        /*拼拼拼图标的点击事件*/
        mIvRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Stack<Activity> allActivity = ActivityPageManager.getInstance().getAllActivity();
                // Walks the stack from ActivityPageManager and finishes each entry whose class
                // name, relative to the app package, is not ui.MainActivity, so only the main
                // screen is left open.
                for (int i = 0; i < allActivity.size(); i++) {
                    if (!allActivity.get(i).getLocalClassName().equals("ui.MainActivity")) {
                        allActivity.get(i).finish();
                    }
                }
                MainActivity activity = (MainActivity) ActivityPageManager.getInstance().getActivity(MainActivity.class);


            }
        });
    }

    @Override
    public void initView() {

    }

    private void getPromList() {
        HashMap<String, String> data = new HashMap<>();
        // Always asks for page 1, and reads the stored token again on each call.
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("store_id", mId);
        data.put("page", "1");
        Subscription subscription = mApiWrapper.getStoreGroupList(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<StoreGoupListModel>>() {
                    @Override
                    public void onNext(BasicReponse<StoreGoupListModel> goodsDetailsBasicReponse) {
                        // page 1 was loaded, so the next page to load is 2
                        pagenumber = 2;
                        mList.clear();
                        mList.addAll(goodsDetailsBasicReponse.getData().getResult().getList());
                        mPromListAdapter.notifyDataSetChanged();
                        mMyScrollview.finishRefresh();
                        // With total_page 1 this tests 2 <= 1, which is false, so load-more turns
                        // off; with total_page 3 it stays on.
                        mMyScrollview.setCanLoadMore(pagenumber <= goodsDetailsBasicReponse.getData().getResult().getTotal_page());
                        // Starts the one-second redraw loop. It is posted on both success and
                        // error, so the loop restarts after every refresh.
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                        mMyScrollview.finishRefresh();
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending message and callback, which ends the
            // self-reposting loop so it stops touching the adapter once the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Message 1 redraws the adapter and posts itself again a second later. Once started, the loop
     * runs until its messages are removed in refresh() or onDestroy.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mPromListAdapter.notifyDataSetChanged();
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };

    /*加载更多*/
    private void getPromListMore() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("store_id", mId);
        // Sends the next page not yet loaded. onNext raises pagenumber only on success, so after
        // an error the next load-more asks for the same page again.
        data.put("page", "" + pagenumber);
        Subscription subscription = mApiWrapper.getStoreGroupList(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<StoreGoupListModel>>() {
                    @Override
                    public void onNext(BasicReponse<StoreGoupListModel> goodsDetailsBasicReponse) {
                        pagenumber += 1;

                        // Appends without clearing, so the rows of earlier pages stay above the
                        // new ones.
                        mList.addAll(goodsDetailsBasicReponse.getData().getResult().getList());
                        mPromListAdapter.notifyDataSetChanged();
                        mMyScrollview.finishLoadMore();
                        // Trace with total_page 3: after a refresh pagenumber is 2; loading page 2
                        // makes it 3 (3 <= 3, so load-more stays on); loading page 3 makes it 4,
                        // and load-more turns off.
                        mMyScrollview.setCanLoadMore(pagenumber <= goodsDetailsBasicReponse.getData().getResult().getTotal_page());

                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                        mMyScrollview.finishLoadMore();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }
}
