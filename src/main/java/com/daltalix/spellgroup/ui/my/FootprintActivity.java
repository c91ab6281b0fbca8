/*
 * Shows the user's browsing history as a paged list and lets them select and delete entries.
 * onCreate binds the views and hands the shared list to the adapter. getData fetches page 1 into
 * that list, getPromListMore appends later pages when the pull-to-refresh layout asks for more,
 * and each response uses total_page to decide whether further loading is allowed. Clicks on the
 * right-hand title text, the checkbox and the delete text move the type field between normal,
 * editing and all-selected, and copy that value onto every item; the delete click then reads those
 * values to build the id string that deleFoot sends. A successful delete calls getData again,
 * which reloads page 1 and drops back to normal mode.
 */
package com.daltalix.spellgroup.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.FootPrintAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.good.FootListBean;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.SegmentButton;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class FootprintActivity extends BasicActivity {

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
    @Bind(R.id.cb_edit)
    CheckBox mCbEdit;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.status_bar)
    View mStatusBar;
    /**
     * The adapter renders list; that same list instance is mutated below and followed by
     * notifyDataSetChanged, so it must not be replaced by a new list object.
     */
    private FootPrintAdapter mAdapter;
    /**
     * Next page number to request when loading more. It is set to 2 after page 1 loads and
     * incremented only after a later page arrives, so a failed load-more asks for the same page
     * again.
     */
    private int pagenumber;
    /**
     * Each outer entry holds an items list; the edit and delete code walks every item of every
     * entry.
     */
    private List<FootListBean.ResultBean.ListBean> list = new ArrayList<>();
    // 0: normal, 1: editing, 2: editing with everything selected
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        // Binding must come before any use of the @Bind fields below.
        ButterKnife.bind(this);
        initBack();
        mSbDistance.setVisibility(View.GONE);
        mTvTitle.setText("我的足迹");
        mTvTitle.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
        mIvRight2.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("编辑");
        // initApi runs before initViews, whose first step is a request through mApiWrapper.
        initApi();
        mAdapter = new FootPrintAdapter(mContext, list);
        mLvProm.setAdapter(mAdapter);
        initViews();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }


    private void initViews() {
        // Starts the page-1 request, then switches load-more off and installs the refresh
        // listener. Pulling down reloads page 1 and pulling up appends the next page; a later
        // response turns load-more back on when more pages exist.
        getData();
        mMyScrollview.setCanLoadMore(false);
        mMyScrollview.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getData();
            }

            @Override
            public void loadMore() {
                getPromListMore();
            }
        });
    }

    private void getData() {
        // Every reload hides the delete bar and leaves edit mode.
        mLlBottom.setVisibility(View.GONE);
        type = 0;
        mCbEdit.setChecked(false);
        HashMap<String, String> data = new HashMap<>();
        // Every request carries the stored token, or an empty string if none was saved.
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("page", "1");
        Subscription subscription = mApiWrapper.getFootprints(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<FootListBean>>() {
                    @Override
                    public void onNext(BasicReponse<FootListBean> goodsDetailsBasicReponse) {
                        // page 1 is loaded, the next page to fetch is 2
                        pagenumber = 2;
                        // Clearing before adding makes a refresh replace the list instead of
                        // growing it.
                        list.clear();
                        list.addAll(goodsDetailsBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        mMyScrollview.finishRefresh();
                        // Example: with total_page 3 this leaves load-more on (2 ≤ 3). After pages
                        // 2 and 3 arrive, pagenumber becomes 4 and load-more is turned off.
                        mMyScrollview.setCanLoadMore(pagenumber <= goodsDetailsBasicReponse.getData().getResult().getTotal_page());
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // The refresh indicator is stopped on failure too; list and pagenumber
                        // keep their earlier values.
                        mMyScrollview.finishRefresh();
                        showToast(mHttpExceptionBean.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void getPromListMore() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("page", pagenumber + "");
        Subscription subscription = mApiWrapper.getFootprints(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<FootListBean>>() {
                    @Override
                    public void onNext(BasicReponse<FootListBean> goodsDetailsBasicReponse) {
                        // Incremented before the comparison below, so it already names the page
                        // after the one just appended.
                        pagenumber++;
                        list.addAll(goodsDetailsBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        mMyScrollview.finishLoadMore();
                        mMyScrollview.setCanLoadMore(pagenumber <= goodsDetailsBasicReponse.getData().getResult().getTotal_page());
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // A failed load-more only stops the indicator and shows the message;
                        // nothing is appended.
                        mMyScrollview.finishLoadMore();
                        showToast(mHttpExceptionBean.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }


    @OnClick({R.id.tv_right, R.id.cb_edit, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Handles the three clickable views by id; type is the only state they share.
        switch (view.getId()) {
            case R.id.tv_right:
                // The title-bar text toggles edit mode. From 0 it enters editing (1) and shows the
                // bottom bar; from 1 or 2 it returns to 0, hides the bar and unchecks the
                // select-all box.
                switch (type) {
                    case 0:
                        type = 1;
                        mLlBottom.setVisibility(View.VISIBLE);
                        // The new mode is written onto each item of each entry; the tv_delete
                        // branch later picks out the items whose type is 2.
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < list.get(i).getItems().size(); j++) {
                                list.get(i).getItems().get(j).setType(type);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        type = 0;
                        mLlBottom.setVisibility(View.GONE);
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < list.get(i).getItems().size(); j++) {
                                list.get(i).getItems().get(j).setType(type);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        mCbEdit.setChecked(false);
                        break;
                    case 2:
                        type = 0;
                        mLlBottom.setVisibility(View.GONE);
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < list.get(i).getItems().size(); j++) {
                                list.get(i).getItems().get(j).setType(type);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        mCbEdit.setChecked(false);
                        break;
                }
                break;
            // The checkbox acts only in edit mode: 1 becomes 2, which marks every item for
            // deletion, and 2 becomes 1, which clears those marks. In mode 0 this branch changes
            // nothing.
            case R.id.cb_edit:
                if (type == 1) {
                    type = 2;
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getItems().size(); j++) {
                            list.get(i).getItems().get(j).setType(type);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (type == 2) {
                    type = 1;
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getItems().size(); j++) {
                            list.get(i).getItems().get(j).setType(type);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_delete:
                // Builds a comma-separated string of the ids of items whose type is 2. Example:
                // with items 5 and 9 marked, the loop gives "5,9," and the trailing comma is cut
                // below to leave "5,9".
                String ids = "";
                for (FootListBean.ResultBean.ListBean listBean : list) {
                    for (FootListBean.ResultBean.ListBean.ItemsBean itemsBean : listBean.getItems()) {
                        if (itemsBean.getType() == 2) {
                            ids += (itemsBean.getId() + ",");
                        }
                    }
                }
                // If nothing is marked, the string stays empty, a toast asks the user to pick
                // items, and no request is sent.
                if (!TextUtils.isEmpty(ids) && ids.length() > 0) {
                    ids = ids.substring(0, ids.length() - 1);
                    deleFoot(ids);
                } else {
                    showToast("请选择您要删除的商品");
                }
                break;
        }
    }

    /**
     * Sends the selected ids with the token. On success, getData reloads page 1, which also hides
     * the bottom bar, sets type to 0 and unchecks the box. On failure only a toast is shown and
     * edit mode stays as it was.
     */
    private void deleFoot(String ids) {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("ids", ids);
        Subscription subscription = mApiWrapper.deteleFoot(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<FootListBean>>() {
                    @Override
                    public void onNext(BasicReponse<FootListBean> goodsDetailsBasicReponse) {
                        getData();
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }
}
