/*
 * Shows goods that match a search keyword in a pull-to-refresh grid, and lets the user search
 * again, sort and page through the results. The keyword arrives as the "key" intent extra, fills
 * the edit box and drives the first request in initView; pressing the keyboard's search key
 * replaces it and saves it to history. getRefresh and getLoadMore build the same query map from
 * key and the sort state set by the title bar listener, and both feed the shared mData list behind
 * the grid adapter. A refresh replaces the list and resets paging, while load more appends and
 * advances pageNumber.
 */
package com.daltalix.spellgroup.ui.search;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.GridViewWithHeaderAndFooter;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.newAdapter.GoodsGridViewGoodsAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

public class SearchEditActivity extends BasicActivity {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.header_gridview)
    GridViewWithHeaderAndFooter header_gridview;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.relative_to_search)
    RelativeLayout mRelativeToSearch;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @Bind(R.id.tv_result)
    TextView tv_result;
    @Bind(R.id.title_check)
    TitleView mTitleCheck;
    /**
     * Backing list shared with mAdapter; it is changed in place and the adapter is then notified,
     * so the adapter must keep this same list instance.
     */
    private List<BaseGoodsModle> mData = new ArrayList<>();
    private GoodsGridViewGoodsAdapter mAdapter;
    private String key;
    private String pagesize = "20";
    //刷新页码
    private int pageNumber = 1;
    /**
     * Sort tab chosen in the title bar: 0 adds no sort key, 1 asks for hot items, 2 sorts by sales
     * and any other value sorts by price.
     */
    private int mIndex = 0;
    /**
     * mIsfirst stays true until the first tab pick, so the initial query carries no sort key;
     * mIsDfualt is the flag passed with that pick and selects the direction value.
     */
    private boolean mIsfirst = true, mIsDfualt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_edit);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initApi();
        ButterKnife.bind(this);
        // Callers are expected to pass a non-null key extra; its length puts the cursor after the
        // text.
        key = getIntent().getStringExtra("key");
        etSearch.setText(key);
        etSearch.setSelection(key.length());
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            //对回车作处理
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (etSearch.getText().toString().trim().length() >= 1 && !etSearch.getText().toString().trim().equals("")) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    // The trimmed text becomes the new keyword and is saved to history, and a full
                    // refresh reloads page 1 with it.
                    key = etSearch.getText().toString().trim();
                    getMyApplication().getMyUserManager().saveHistory(key);
                    getRefresh();
                    return true;
                }
                showToast("搜索内容不能为空");

            }
            return false;
        });

        hideKeyboard();
        mAdapter = new GoodsGridViewGoodsAdapter(mContext, mData);
        header_gridview.setAdapter(mAdapter);
        // Pulling down reloads from page 1, and reaching the bottom asks for the next page.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefresh();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getLoadMore();
            }
        });
        // The first load runs here with the extra's keyword and no sort key, since mIsfirst is
        // still true.
        getRefresh();
    }

    public void getLoadMore() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageNumber + "");
        // Sort parameter by tab: 1 gives is_hot=1; 2 gives is_desc_sales, 2 when mIsDfualt is set
        // and 1 otherwise; other tabs give is_desc_price with the opposite mapping. For example,
        // mIndex 3 with mIsDfualt false sends is_desc_price=2. The same block sits in getRefresh,
        // and the two must change together.
        if (!mIsfirst && mIndex != 0) {
            if (mIndex == 1)
                map.put("is_hot", "1");
            else if (mIndex == 2) {
                map.put("is_desc_sales", mIsDfualt ? "2" : "1");
            } else {
                map.put("is_desc_price", mIsDfualt ? "1" : "2");
            }
        }
        map.put("goods_name", key);
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // Load more is closed out and pageNumber stays unchanged, so a later load
                        // more asks for the same page again.
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> pageDataBaseReponse) {
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        mData.addAll(pageDataBaseReponse.getData().getResult().getList());
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        // Paging example with total_page 3: a refresh leaves pageNumber at 2, so
                        // load more is enabled; loading page 2 makes it 3, still enabled; loading
                        // page 3 makes it 4, and 4 <= 3 is false, so load more is switched off.
                        pageNumber++;
                        ptrClassicFrameLayout.setLoadMoreEnable(pageNumber <= pageDataBaseReponse.getData().getResult().getTotal_page());
                    }
                }));
        mCompositeSubscription.add(subscription);

    }

    private void getRefresh() {
        Map<String, String> map = new HashMap<>();
        // A refresh always asks for page 1, whatever pageNumber holds.
        map.put("page", "1");
        if (!mIsfirst && mIndex != 0) {
            if (mIndex == 1)
                map.put("is_hot", "1");
            else if (mIndex == 2) {
                map.put("is_desc_sales", mIsDfualt ? "2" : "1");
            } else {
                map.put("is_desc_price", mIsDfualt ? "1" : "2");
            }
        }
        map.put("goods_name", key);
        Subscription subscription = mApiWrapper.getGoodsList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<GoodList>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        ptrClassicFrameLayout.refreshComplete();
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<GoodList> pageDataBaseReponse) {
                        // Page 1 is now loaded, so the next load more fetches page 2.
                        pageNumber = 2;
                        mData.clear();
                        mData.addAll(pageDataBaseReponse.getData().getResult().getList());
                        // An empty result hides the sort title bar and shows the no-data panel
                        // with the keyword; any result brings the title bar back.
                        if (mData.isEmpty()) {
                            mTitleCheck.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                            initResultText();
                        } else {
                            mTitleCheck.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.setLoadMoreEnable(pageNumber <= pageDataBaseReponse.getData().getResult().getTotal_page());
                    }
                }));
        mCompositeSubscription.add(subscription);
        // This runs right after subscribing, not in the callback, so the grid jumps to its first
        // item as soon as a new query is issued.
        header_gridview.setSelection(0);
    }

    /**
     * Builds a coloured HTML line: a grey "Sorry,", then the keyword in dark grey inside quotes,
     * then a grey "no search results yet". Html.fromHtml turns the font tags into styled text.
     */
    private void initResultText() {
        String text = "<font color = '#999999'> 抱歉，</font>"
                + "<font color = '#4C4C4C'>“" + key + "”</font><font color = '#999999'>暂无搜索结果</font>";

        tv_result.setText(Html.fromHtml(text));

    }

    /**
     * Inflates the search header against the grid to get its layout params, without attaching it,
     * and then adds it as a grid header.
     */
    private void addHead() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_search, header_gridview, false);
        header_gridview.addHeaderView(headView);
    }

    @Override
    public void initListening() {
        header_gridview.setOnItemClickListener((AdapterView<?> view, View view1, int i, long l) -> {
            // The click position indexes mData directly, and that item's goods id is sent to the
            // detail screen as good_id.
            skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", mData.get(i).getGoods_id()));
        });
        mTitleCheck.setitemCheckListening(new TitleView.OnItemCheckListen() {
            @Override
            public void checkIndex(int index, boolean isDefualt) {
                // A tab pick stores its index and flag, ends the first-load state so that later
                // requests include a sort key, and reloads from page 1.
                mIsDfualt = isDefualt;
                mIndex = index;
                mIsfirst = false;
                getRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound view fields before the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
