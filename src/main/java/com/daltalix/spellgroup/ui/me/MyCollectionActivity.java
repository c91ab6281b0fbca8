/*
 * Shows the signed-in user's collected goods in a swipe list with pull-to-refresh, load-more
 * paging, tap-to-open detail and swipe-to-delete. Each network call runs on a new thread through
 * one of three Runnables. Each posts its parsed response to MyHandler with a what code: 1 for the
 * first page, 2 for a later page, 6 for a delete, and 5 when no response was obtained. The handler
 * replaces or extends the shared list, updates the adapter and pageNumber, and clears the layout's
 * refresh or load-more state. A successful delete reloads the first page.
 */
package com.daltalix.spellgroup.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.BaseResponse;
import com.daltalix.spellgroup.bean.CommonResponse;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;
import com.daltalix.spellgroup.view.swipemenulistview.SwipeMenu;
import com.daltalix.spellgroup.view.swipemenulistview.SwipeMenuCreator;
import com.daltalix.spellgroup.view.swipemenulistview.SwipeMenuItem;
import com.daltalix.spellgroup.view.swipemenulistview.SwipeMenuListView;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener
{
    /**
     * Both view fields are set by the generated binder in onCreate and nulled again by unbind in
     * onDestroy.
     */
    @Bind(R.id.swipe_target)
    SwipeMenuListView listView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created anew on each successful first-page load, and it reads the activity's list field
     * directly, so list must be assigned before this adapter is set on the view.
     */
    private SlideAdapter adapter;

    /**
     * Replaced wholesale by a first-page load and appended to by later pages; both the item click
     * and the swipe delete index into it by row position.
     */
    private List<Item> list;

    /**
     * Page size, sent as a string with every list request.
     */
    private String pagesize = "20";

    /**
     * Next page for pageRun to request: set to 2 after page 1 loads, then incremented after each
     * appended page, so after pages 1, 2 and 3 it is 4.
     */
    private int pageNumber = 1;

    private MyHandler handler = new MyHandler(this);

    /**
     * Built during activity construction with the default Handler constructor, so it runs on that
     * thread's looper; list, adapter and pageNumber are updated only here, not on the worker
     * threads.
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // swipeToLoadLayout is nulled by unbind in onDestroy, so a reply arriving after that
            // is dropped here.
            if (swipeToLoadLayout == null) {
                return;
            }
            switch (msg.what) {
                // First-page result: the refresh indicator stops first, then a success replaces
                // the list and resets paging, while a server failure shows the server's message.
                case 1:
                    swipeToLoadLayout.setRefreshing(false);
                    CommonResponse response = (CommonResponse) msg.obj;
                    if (response.isSuccess()) {
                        // A success with no result or no items leaves the current list and adapter
                        // as they were.
                        if (response.getResult() != null && response.getResult().getItems() != null) {

                            list = response.getResult().getItems();

                            adapter = new SlideAdapter();
                            listView.setAdapter(adapter);
                            // Page 1 is now on screen, so the next load-more asks for page 2.
                            pageNumber = 2;
                            // Reinstalled on every refresh; position maps straight into list
                            // because the adapter shows rows in list order.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(MyCollectionActivity.this, DetailPageActivity.class);
                                    intent.putExtra("goods_id", list.get(position).getGoods_id());
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        showErrorToast(response.getMsg());
                    }
                    break;
                // Later page: items are appended only if a first page has already created list,
                // otherwise they are discarded and pageNumber stays put.
                case 2:
                    swipeToLoadLayout.setLoadingMore(false);
                    CommonResponse pageResponse = (CommonResponse) msg.obj;
                    if (pageResponse.isSuccess()) {
                        if (pageResponse.getResult() != null && pageResponse.getResult().getItems() != null
                                && list != null) {
                            List<Item> tempList = pageResponse.getResult().getItems();
                            list.addAll(tempList);
                            adapter.notifyDataSetChanged();
                            // Advanced only after items were appended, so a failed or empty reply
                            // makes the next load-more ask for the same page again.
                            pageNumber++;
                        }
                    } else {
                        showErrorToast(pageResponse.getMsg());
                    }
                    break;
                // Delete result: on success page 1 is fetched again from the start so the removed
                // row disappears, and a success tip is shown.
                case 6:
                    BaseResponse base = (BaseResponse) msg.obj;
                    if (base.isSuccess()) {
                        new Thread(run).start();
                        showSuccessTips("删除成功");
                    } else {
                        showErrorToast(base.getMsg());
                    }
                    break;
                // Catches code 5, which any Runnable posts when no response was obtained; both
                // indicators are cleared because the handler cannot tell which request failed.
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    showErrorToast();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ActivityTaskManager.getInstance().putActivity(this);
        // Must follow setContentView so the bound views exist; every use of listView and
        // swipeToLoadLayout below depends on it.
        ButterKnife.bind(this);
        initBack();

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Puts the layout into its loading-more state when scrolling stops with the last row
        // visible and the list unable to scroll further down, e.g. with 20 rows, last visible
        // position 19 equals count 20 minus 1.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //判断视图是否已经到底部
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        //当listview到达底部时  检查是否还可以滚动
                        if (!ViewCompat.canScrollVertically(view, 1)) {
                            //开启加载更多
                            swipeToLoadLayout.setLoadingMore(true);
                        }
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        // Initial load: show the refresh indicator and fetch page 1; the handler's code 1 or code
        // 5 branch turns the indicator off.
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();

        // Every row gets a single swipe menu entry, the delete button, which therefore has index
        // 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                    goods_id = list.get(position).getGoods_id();
                    new Thread(deleteRun).start();
                    break;
            }
        }
        });
    }

    /**
     * Adapter over the activity's list field; getItemId returns the position itself.
     */
    class SlideAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Item getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when none is offered, and the ViewHolder
            // constructor stores itself as the view's tag, so the getTag below works for new and
            // reused rows alike.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_lv_my_collection, null);
                new ViewHolder(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            Item item = getItem(position);
            Picasso.with(MyCollectionActivity.this)
                    .load(item.getOriginal_img())
                    .into(holder.ivPhoto);
            holder.tvName.setText(item.getGoods_name());
            // A prom value of "0" gets a fixed label, any other value is shown followed by a fixed
            // suffix (e.g. "3" plus the suffix), and a null prom leaves whatever text a recycled
            // row already held.
            if (item.getProm() != null) {
                if (item.getProm().equals("0")) {
                    holder.tvProm.setText("免单拼");
                } else {
                    holder.tvProm.setText(item.getProm() + "人团");
                }
            }
            holder.tvPromPrice.setText("￥" + item.getProm_price());
            holder.tvShopPrice.setText("单买价格 ￥" + item.getShop_price());
            // The percent text and progress bar in this row layout are always hidden on this
            // screen.
            holder.tvPercent.setVisibility(View.GONE);
            holder.pbProgress.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder {
            public ImageView ivPhoto;
            public TextView tvName;
            public TextView tvProm;
            public TextView tvPromPrice;
            public TextView tvShopPrice;
            public TextView tvPercent;
            ProgressBar pbProgress;

            public ViewHolder(View view) {
                ivPhoto = (ImageView) view.findViewById(R.id.iv_item_lv_my_collection);
                tvName = (TextView) view.findViewById(R.id.tv_goods_name_item_lv_my_collection);
                tvProm = (TextView) view.findViewById(R.id.tv_prom_item_lv_my_collection);
                tvPromPrice = (TextView) view.findViewById(R.id.tv_prom_price_item_lv_my_collection);
                tvShopPrice = (TextView) view.findViewById(R.id.tv_shop_price_item_lv_my_collection);
                tvPercent = (TextView) view.findViewById(R.id.tv_percent_item_lv_my_collection);
                pbProgress = (ProgressBar) view.findViewById(R.id.pb_item_lv_my_collection);
                view.setTag(this);
            }
        }
    }

    /**
     * Fetches page 1 on a worker thread; any exception during the request or parsing leaves
     * response null, which is reported as code 5.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            CommonResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("user_id", getUser_2().getUser_id());
                // Always page 1, whatever pageNumber holds; the handler resets pageNumber to 2
                // when it applies this result.
                data.put("page", "1");
                data.put("pagesize", pagesize);
                response = JsonParser.getCommonResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/getUserCollection"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(1, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Fetches the page numbered by pageNumber as it stands when the thread runs, and its result
     * comes back as code 2.
     */
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            CommonResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("user_id", getUser_2().getUser_id());
                data.put("page", pageNumber + "");
                data.put("pagesize", pagesize);
                response = JsonParser.getCommonResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/user/getUserCollection"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(2, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Sends the stored goods_id together with the fixed type value to the collect endpoint; the
     * reply comes back as code 6, or code 5 if none was obtained.
     */
    private Runnable deleteRun = new Runnable() {
        @Override
        public void run() {
            BaseResponse response = null;
            try {
                HashMap<String, String> data = new HashMap<>();
                data.put("user_id", getUser_2().getUser_id());
                data.put("goods_id", goods_id);
                data.put("type", "1");
                response = JsonParser.getBaseResponse(HttpUtil.postMsg(HttpUtil.getData(data), "http://203.0.113.10/api/goods/collectGoods"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                handler.sendMessage(handler.obtainMessage(6, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Set by the swipe-menu click just before deleteRun starts, and holds the id of the row being
     * deleted.
     */
    private String goods_id;

    @Override
    public void onPause() {
        super.onPause();
        // Clears any running indicator when the screen is left; a request still in flight still
        // posts its result to the handler.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        new Thread(pageRun).start();
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    /**
     * Converts density-independent pixels to pixels and truncates; for example, 90 dp at density 2
     * gives 180.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls both view fields, which is what makes handleMessage ignore late replies.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
