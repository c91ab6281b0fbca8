/*
 * Shows one category's products as a grid with pull-to-refresh and paged load-more. After the view
 * is bound, onActivityCreated reads the "id" and "p_id" arguments, hooks up the listeners and
 * starts the first load. Loads run on worker threads that post parsed replies to MyHandler:
 * message 1 replaces the list with page 1, message 2 appends the next page, and 5 reports a
 * failure. pageNumber is the cursor the two loads share: a successful refresh sets it to 2, and
 * each appended page moves it up by one.
 */
package com.daltalix.spellgroup.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.CommonResponse;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.ui.common.BaseFragment;
import com.daltalix.spellgroup.ui.common.CommonGridViewAdapter;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 分类页面（二级分类）
 */
public class CategoryFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener{

    @Bind(R.id.swipe_target)
    GridView gridView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private View mView;
    private Context mContext;
    private String id;
    private String p_id;
    /**
     * Next page that load-more will request. It starts at 1 and becomes 2 once page 1 has arrived.
     */
    private int pageNumber = 1;
    /**
     * Page size sent as a string with every request.
     */
    private String pagesize = "30";
    /**
     * Backing list shared with the adapter and the item click listener. Load-more appends into it
     * in place, so grid positions keep matching it.
     */
    private List<Item> list;
    private CommonGridViewAdapter adapter;

    private MyHandler handler = new MyHandler(getActivity());

    /**
     * Always asks for page 1 with both id and p_id. It posts message 1 on a parsed reply and 5 on
     * a null reply or an exception.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            CommonResponse response = null;
            try {
                HashMap<String,String> data = new HashMap<>();
                data.put("pagesize",pagesize);
                data.put("page","1");
                data.put("id",id);
                data.put("p_id",p_id);
                response = JsonParser.getCommonResponse(HttpUtil.postMsg(HttpUtil.getData(data),"http://203.0.113.10/api/goods/getCategoryData"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (response != null){
                handler.sendMessage(handler.obtainMessage(1,response));
            }else{
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Asks for page pageNumber, read when the thread runs, and posts message 2 or 5. For example,
     * after a refresh pageNumber is 2, so the first load-more requests page 2.
     */
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            //获取更多
            CommonResponse response = null;
            try {
                HashMap<String,String> data = new HashMap<>();
                data.put("pagesize",pagesize);
                data.put("page",""+pageNumber);
                data.put("id",id);
                response = JsonParser.getCommonResponse(HttpUtil.postMsg(HttpUtil.getData(data),"http://203.0.113.10/api/goods/getCategoryData"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (response != null){
                handler.sendMessage(handler.obtainMessage(2,response));
            }else{
                handler.sendEmptyMessage(5);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mView = inflater.inflate(R.layout.fragment_new_data,null);
        ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must carry "id" and "p_id", as CategoryActivity sets them. They are read
        // before refresh so that the first request includes them.
        id = getArguments().getString("id");
        p_id = getArguments().getString("p_id");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        //设置监听
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // When scrolling stops and the grid cannot move further down, the swipe layout is
            // switched into its load-more state.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //判断是否滚动到底部
                    if (!ViewCompat.canScrollVertically(view, 1)) {
                        //加载更多功能的代码
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The first load runs only after the arguments and listeners are in place.
        refresh();
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls gridView and swipeToLoadLayout, which MyHandler checks so that replies
        // arriving later are ignored.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any spinner left on when the fragment leaves the screen; a reply that arrives
        // later sets the same states to false again.
        if(swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if(swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Shows the refresh spinner itself, so the first load looks like a pull-to-refresh; case 1 or
     * the default case of MyHandler turns it off.
     */
    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onLoadMore() {
        // Each call starts its own thread, and pageNumber moves on only when a reply is handled.
        new Thread(pageRun).start();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Main-thread receiver for the worker replies; each case first turns off the spinner that its
     * request started.
     */
    private class MyHandler extends Handler{
        private WeakReference<Context> reference;
        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Views are unbound once the fragment is destroyed; a late reply is dropped.
            if (swipeToLoadLayout == null) {
                return;
            }
            switch (msg.what){
                case 1:
                    swipeToLoadLayout.setRefreshing(false);
                    CommonResponse response = (CommonResponse) msg.obj;
                    if (response.isSuccess()){
                        if (response.getResult() != null && response.getResult().getItems() != null){
                            // A successful page 1 replaces list and adapter outright, so a refresh
                            // discards any pages appended before. A reply with no result or no
                            // items leaves the old grid and pageNumber as they were.
                            list = response.getResult().getItems();
                            adapter = new CommonGridViewAdapter(mContext,list);
                            gridView.setAdapter(adapter);
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getContext(), DetailPageActivity.class);
                                    // position indexes the current list, which includes any
                                    // appended pages.
                                    intent.putExtra("goods_id",list.get(position).getGoods_id());
                                    startActivity(intent);
                                }
                            });
                            // Page 1 is now shown, so the next load-more asks for page 2.
                            pageNumber = 2;
                        }
                    }else{
                        String errorMsg = response.getMsg();
                        showErrorToast(errorMsg);
                    }
                    break;
                case 2:
                    swipeToLoadLayout.setLoadingMore(false);
                    CommonResponse pageResponse = (CommonResponse) msg.obj;
                    if (pageResponse.isSuccess()){
                        if (list == null || adapter == null){
                            // No page is shown yet, so load page 1 with the full setup.
                            refresh();
                        }else if (pageResponse.getResult() != null && pageResponse.getResult().getItems() != null){
                            List<Item> tempList = pageResponse.getResult().getItems();
                            // New items go into the list the adapter already holds, so notifying
                            // it is enough to show them. pageNumber then moves on, for example
                            // from 2 to 3.
                            list.addAll(tempList);
                            adapter.notifyDataSetChanged();
                            pageNumber++;
                        }
                    }else{
                        String errorMsg = pageResponse.getMsg();
                        showErrorToast(errorMsg);
                    }
                    break;
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    // The toast needs an attached activity; a detached fragment only resets the
                    // spinners.
                    if (getActivity() != null){
                        showErrorToast();
                    }
                    break;
            }
        }
    }
}
