/*
 * Shows the overseas-shopping screen: a list of special goods under a header that holds style
 * tiles, a horizontal row of child categories and an all-items link. Loading is chained: initGuild
 * fetches the header styles, and a non-empty answer rebuilds the header and then calls getRefresh
 * for page one. Pulling down repeats that chain. Pulling up, or scrolling near the end, calls
 * getLoadMore, which appends the page held in pagenumber and then advances it. mData is shared by
 * the adapter, the item-click handler and the preload check, and initListening needs the mAdapter
 * that initData creates.
 */
package com.daltalix.spellgroup.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.DirectoryAdapter;
import com.daltalix.spellgroup.adapter.ShoppingGridViewAdapter;
import com.daltalix.spellgroup.adapter.newAdapter.NewListViewGoodAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseExploreModle;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.model.good.GuildModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.search.SearchDetailActivity;
import com.daltalix.spellgroup.util.SpacesItemDecoration;
import com.daltalix.spellgroup.view.MyRecyclerView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * 海淘专区
 */
public class OverseasShoppingActivity extends BasicActivity {

    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.my_listview)
    ListView myListView;
    @Bind(R.id.img_back_top)
    ImageView img_back_top;
    View headerView;
    /**
     * Refresh replaces the contents and load more appends to them, so list positions after the
     * header map straight onto this list.
     */
    private List<BaseGoodsModle> mData = new ArrayList<>();
    private NewListViewGoodAdapter mAdapter;
    private int pagesize = 30;
    /**
     * Next page for getLoadMore to request; each refresh sets it to 2 and each successful load
     * more raises it by one.
     */
    private int pagenumber = 1;
    /**
     * True while a load more request is in flight, so the pull-up listener and the scroll preload
     * cannot both request the same page.
     */
    private boolean loadingMore = false;
    /**
     * Overseas category taken from getCats() in initView; the header uses its name and child list
     * and passes it to the search screen.
     */
    private BaseExploreModle mHaitao;
    /**
     * Style tiles from the last non-empty guild response; the header grid shows them and tile
     * clicks read them by position.
     */
    private List<GuildModel.ResultBean.StyleBean> mStyle;
    /**
     * Last firstVisibleItem that triggered a preload, so resting on the same position does not
     * send another request.
     */
    private int item = 0;
    private GoodList mGoodList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_listview);
    }


    @Override
    public void initView() {
        // Views are bound first because every later step reads the bound fields; initApi is called
        // before initData, which sends the first request through mApiWrapper.
        ButterKnife.bind(this);
        initApi();
        initVisibilityBack(0);
        mHaitao = getCats().getResult().getHaitao();
        setTitle("海淘专区");
        initBack();
        initData();
    }

    /**
     * 头部分类数据请求
     */
    private void initGuild() {
        Map<String, String> map = new HashMap();
        Subscription subscription = mApiWrapper.getGulid(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GuildModel>>() {
                    @Override
                    public void onNext(BasicReponse<GuildModel> haiTaoBasicReponse) {
                        // Only a non-empty style list rebuilds the header and reloads goods; an
                        // empty or missing list skips getRefresh and only finishes the pull.
                        if (null != haiTaoBasicReponse.getData().getResult()&&null !=haiTaoBasicReponse.getData().getResult().getStyle() && haiTaoBasicReponse.getData().getResult().getStyle().size() > 0) {
                            mStyle = haiTaoBasicReponse.getData().getResult().getStyle();
                            initViewHeaderView();
                            getRefresh();
                        } else {
                            pullToRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        // On error only the pull-down spinner is stopped; getRefresh is not
                        // called, so the goods already shown stay.
                        pullToRefreshLayout.finishRefresh();
                        showToast(mBaseReponse.getMsg());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }


    public void initData() {
        // The adapter is attached before the first request, so later notifyDataSetChanged calls
        // have a list to update.
        mAdapter = new NewListViewGoodAdapter(this, mData);
        myListView.setAdapter(mAdapter);
        // Pull-down reruns the whole chain from initGuild, so the header is rebuilt before the
        // goods reload; pull-up pages onward.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                initGuild();
            }

            @Override
            public void loadMore() {
                getLoadMore();
            }
        });
        initGuild();
    }


    /**
     * 请求商品数据
     */
    private void getRefresh() {
        Map<String, String> map = new HashMap();
        // Always asks for page 1 of the is_special 1 goods, whatever pagenumber holds.
        map.put("is_special", "1");
        map.put("page", "1");
        Subscription subscription = mApiWrapper.getGoodsList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                pullToRefreshLayout.finishRefresh();
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse<GoodList> mGoodListModle) {
                mGoodList = mGoodListModle.getData();
                // With page 1 loaded, the next load more asks for page 2; for example total_page 1
                // gives 2 <= 1, so load more turns off, while total_page 3 leaves it on.
                pagenumber = 2;
                // Clearing before adding makes a refresh replace the list rather than append to
                // it.
                mData.clear();
                mData.addAll(mGoodListModle.getData().getResult().getList());
                mAdapter.notifyDataSetChanged();
                pullToRefreshLayout.finishRefresh();
                // Load more stays enabled only while pagenumber is at most total_page.
                pullToRefreshLayout.setCanLoadMore(pagenumber <= mGoodListModle.getData().getResult().getTotal_page());
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Requests the page in pagenumber and appends it; after a refresh pagenumber is 2, so a
     * success appends page 2 and moves it to 3, and with total_page 3 load more stays on until the
     * next success moves it to 4.
     */
    public void getLoadMore() {
        Log.i("devlog", "加载更多" + pagenumber);
        // Ignores the call while another load more is pending; both callbacks clear the flag, so a
        // failure does not block later calls.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        Map<String, String> map = new HashMap();
        map.put("is_special", "1");
        map.put("page", "" + pagenumber);
        Subscription subscription = mApiWrapper.getGoodsList(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                loadingMore = false;
                pullToRefreshLayout.finishLoadMore();
                // After a failure load more is switched off, and pagenumber is not advanced, so
                // the failed page is the one asked for next.
                pullToRefreshLayout.setCanLoadMore(false);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse<GoodList> mGoodListModle) {
                mData.addAll(mGoodListModle.getData().getResult().getList());
                mAdapter.notifyDataSetChanged();
                pagenumber++;
                loadingMore = false;
                pullToRefreshLayout.finishLoadMore();
                pullToRefreshLayout.setCanLoadMore(pagenumber <= mGoodListModle.getData().getResult().getTotal_page());
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    private void initViewHeaderView() {
        // The previous header is removed first so that repeated refreshes leave one header instead
        // of a stack; headerView keeps the reference needed for that removal.
        if (myListView.getHeaderViewsCount() > 0) {
            myListView.removeHeaderView(headerView);
        }
        // Inflated against myListView without attaching, so it gets list layout params and is
        // added to the list only at the end.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_hao_tao_directory,
                myListView, false);

        GridView gridViewDirectoryOne = (GridView) headerView.findViewById(R.id.grid_view_directory);

        MyRecyclerView myRecyclerView = (MyRecyclerView) headerView.findViewById(R.id.my_recycler_view);

        RelativeLayout relativeLayoutAll = (RelativeLayout) headerView.findViewById(R.id.relative_all);
        // The all link opens the search screen with the whole overseas category and ismore 1.
        relativeLayoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OverseasShoppingActivity.this, SearchDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mHaitao);
                intent.putExtras(bundle);
                intent.putExtra("type", "1");
                intent.putExtra("ismore", "1");
                intent.putExtra("title", mHaitao.getName());
                startActivity(intent);
            }
        });


        gridViewDirectoryOne.setAdapter(new ShoppingGridViewAdapter(this, mStyle));
        // A tile opens AreaActivity with that style's id, name and image; position indexes mStyle
        // directly because the grid adapter was built from it.
        gridViewDirectoryOne.setOnItemClickListener((parent, view, position, id) -> {
            GuildModel.ResultBean.StyleBean directory = mStyle.get(position);
            Intent intent = new Intent(OverseasShoppingActivity.this, AreaActivity.class);
            intent.putExtra("id", "" + directory.getId());
            intent.putExtra("title", directory.getName());
            intent.putExtra("type", "countries_type");
            intent.putExtra("url", directory.getImg());
            startActivity(intent);
        });

        //一级分类
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        List<BaseExploreModle> cat = mHaitao.getChild();
        DirectoryAdapter directoryAdapter = new DirectoryAdapter(this, cat);
        // A category opens the search screen with that child category and ismore 0, reading
        // mHaitao's child list by position.
        directoryAdapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent(OverseasShoppingActivity.this, SearchDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) mHaitao.getChild().get(position));
            intent.putExtras(bundle);
            intent.putExtra("type", "1");
            intent.putExtra("ismore", "0");
            intent.putExtra("title", mHaitao.getChild().get(position).getName());
            startActivity(intent);
        });


        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.view_padding);
        int spacingHeaderOrFooter = getResources().getDimensionPixelSize(R.dimen.header_footer_top_bottom_padding);

        // Spacing comes from two dimension resources, and the decoration also receives the child
        // category count.
        myRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels, spacingHeaderOrFooter,
                spacingHeaderOrFooter, cat.size()));
        myRecyclerView.setAdapter(directoryAdapter);
        myListView.addHeaderView(headerView);
    }


    @Override
    public void initListening() {
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position 0 is the header view
                if (position > 0) {
                    // The goods index is position minus one, so position 1 opens the first item in
                    // mData.
                    skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id",
                            mData.get(position - 1).getGoods_id()));
                }
            }
        });
        // The adapter reports the first visible item while scrolling; past item 6 the back-to-top
        // image shows, otherwise it hides.
        mAdapter.setOnScrollListener((view, firstVisibleItem) -> {
            if (firstVisibleItem > 6) {
                img_back_top.setVisibility(View.VISIBLE);
            } else {
                img_back_top.setVisibility(View.GONE);
            }

            //预加载更多
            if (firstVisibleItem == mData.size() - 10 && item != firstVisibleItem) {
                item = firstVisibleItem;
                getLoadMore();
            }
        });
    }


    @OnClick(R.id.img_back_top)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_top://回到顶部
                // Posting the jump queues it on the main thread, so it runs after the current
                // click handling returns.
                new Handler().post(() -> myListView.setSelection(0));
                break;
            default:
                break;
        }
    }


}
