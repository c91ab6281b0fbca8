/*
 * Shows a paged pull-to-refresh grid of goods for one tab, selected by the id and type arguments.
 * initView binds views, sets up the API and reads the arguments; initData attaches the adapter and
 * handlers and starts the first refresh. getRefresh fetches page 1 and replaces mData, getMore
 * appends page pagenumber and advances it, and both build the same filter from type and id.
 * Failures show the response message as a toast. A back-to-top image appears once the adapter
 * reports a position past 6, and tapping it moves the grid to its first item.
 */
package com.daltalix.spellgroup.ui.search;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.GridViewWithHeaderAndFooter;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicFragment;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

public class MoreDataFragment extends BasicFragment {
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.header_gridview)
    GridViewWithHeaderAndFooter header_gridview;
    @Bind(R.id.img_back_top)
    ImageView img_back_top;

    private int pagesize = 30;
    private int pagenumber = 1;
    private ArrayList<BaseGoodsModle> mData = new ArrayList<>();
    private GoodsGridViewGoodsAdapter mAdapter;

    /**
     * Read from the arguments in initView; type must not be null because both requests call
     * type.equals, and id must not be null when type is "1".
     */
    private String id, type, mIndex;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_search_more_gridview;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mContentView);
        initApi();

        // getArguments() must be set before this runs; the keys match those SearchDetailActivity
        // puts in each tab's bundle.
        id = getArguments().getString("id");
        type = getArguments().getString("type");
        mIndex = getArguments().getString("index");
    }

    @Override
    public void initData() {
        mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
        header_gridview.setAdapter(mAdapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getRefresh();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(() -> getMore());
        getRefresh();

    }

    public void getMore() {
        Map<String, String> map = new HashMap<>();
        // Filter by type and id: type "1" with id "0" sends is_special=1, type "1" with another id
        // sends haitao_cate_id=id, and any other type sends cate_id=id, e.g. type "2" and id "15"
        // give cate_id=15.
        if (type.equals("1")) {

            if (id.equals("0")) {

                map.put("is_special", "1");
            } else {

                map.put("haitao_cate_id", id);
            }

        } else {

            map.put("cate_id", id);
        }
        map.put("page", "" + pagenumber);


        Subscription mSubscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onNext(BasicReponse<GoodList> goodListBasicReponse) {

                        ptrClassicFrameLayout.loadMoreComplete(true);
                        mData.addAll(goodListBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        // The setLoadMoreEnable call after pagenumber++ decides the final state.
                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                        pagenumber++;

                        // Checked after the increment: with total_page 3, loading page 2 makes
                        // pagenumber 3 and keeps load-more on (3 >= 3); loading page 3 makes it 4
                        // and turns it off.
                        ptrClassicFrameLayout.setLoadMoreEnable(goodListBasicReponse.getData().getResult().getTotal_page() >= pagenumber);
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        MoreDataFragment.this.showToast(mBaseReponse.getMsg());
                        // pagenumber is unchanged, so the next load-more retries the same page.
                        ptrClassicFrameLayout.loadMoreComplete(true);

                    }
                }));

        mCompositeSubscription.add(mSubscription);
    }

    public void getRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        // Same filter as getMore, so refreshed and appended pages come from one listing.
        if (type.equals("1")) {

            if (id.equals("0")) {

                map.put("is_special", "1");
            } else {

                map.put("haitao_cate_id", id);
            }

        } else {

            map.put("cate_id", id);
        }


        Subscription mSubscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onNext(BasicReponse<GoodList> goodListBasicReponse) {

                        // The next load-more asks for page 2; with total_page 1 load-more is
                        // disabled (1 >= 2 is false).
                        pagenumber = 2;
                        mData.clear();
                        mData.addAll(goodListBasicReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.setLoadMoreEnable(goodListBasicReponse.getData().getResult().getTotal_page() >= pagenumber);

                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        MoreDataFragment.this.showToast(mBaseReponse.getMsg());
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }));
        mCompositeSubscription.add(mSubscription);
    }

    @Override
    public void initListening() {
        header_gridview.setOnItemClickListener((adapterView, view, i, l) -> {
            // Grid position i indexes mData directly to get the good_id passed on.
            skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(i).getGoods_id()));

        });
        mAdapter.setOnScrollListener((view, position) -> {
            // Shown for reported positions of 7 and up, hidden for 6 and below.
            if (position > 6) {
                img_back_top.setVisibility(View.VISIBLE);
            } else {
                img_back_top.setVisibility(View.GONE);
            }

        });
    }


    @OnClick({R.id.img_back_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_top:
                // Moves the grid back to its first item.
                header_gridview.setSelection(0);
                break;
        }
    }
}
