/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list where
 * each category has a header and a grid of its subcategories. Both panes are fed one shared list
 * with the getHaitao entry inserted first, so an index names the same category in each pane. The
 * shared field cur_pos links them: scrolling the right pane moves the left highlight, and tapping
 * a left row scrolls the right pane to that category. Data comes from getHaiTao on creation, and
 * on pull-to-refresh from a worker thread whose result reaches the main thread through a Handler
 * that rebuilds both adapters.
 */
package com.daltalix.spellgroup.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Cat1;
import com.daltalix.spellgroup.bean.Cat2;
import com.daltalix.spellgroup.bean.SearchResponse;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.search.adapter.SearchRightGridviewAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.view.MyGridView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

public class SearchActivity extends BaseActivity implements OnRefreshListener {

    private SearchLeftAdapter adapter;
    private SearchRightAdapter rightAdapter;
    @Bind(R.id.left_list_view)
    ListView leftListView;
    @Bind(R.id.swipe_target)
    ListView rightListView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Index of the highlighted left row. The right pane's scroll listener and left-row taps write
     * it, and SearchLeftAdapter.getView reads it. It starts at 0, the inserted first entry.
     */
    private int cur_pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before the listener setup below, because the view fields stay null
        // until ButterKnife assigns them.
        ButterKnife.bind(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // On every scroll state change the highlight follows the right pane: the first
                // visible row. For example, with rows 2 to 6 visible, left row 2 is marked.
                cur_pos = view.getFirstVisiblePosition();
                adapter.notifyDataSetChanged();
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING://手指在滑屏去的时候

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://滑屏停止后

                        // Once the right list reaches its last row, that row itself is
                        // highlighted, since the last category may never become the first
                        // visible row.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            cur_pos = view.getLastVisiblePosition();
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        // The first data comes from getHaiTao, called directly here; later loads go through
        // refresh and the handler.
        SearchResponse searchResponse = getHaiTao();
        if(searchResponse.isSuccess()){
            if (searchResponse.getResult() != null &&  searchResponse.getResult().getCat() != null) {
                List<Cat1> list = searchResponse.getResult().getCat();
                // Inserting at index 0 modifies the response's own list and shifts every category
                // down by one. Both adapters then share that one list, which keeps left and right
                // indices aligned.
                list.add(0, searchResponse.getResult().getHaitao());
                adapter = new SearchLeftAdapter(this,list);
                leftListView.setAdapter(adapter);
                rightAdapter = new SearchRightAdapter(this,list);
                rightListView.setAdapter(rightAdapter);
            }
        }else{
            showErrorToast(searchResponse.getMsg());
        }
    }

    @OnClick({R.id.relative_to_search})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.relative_to_search:
                intent = new Intent(SearchActivity.this, SearchEditActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Left pane: one row per category with its logo and name, and the row at cur_pos styled as
     * selected.
     */
    public class SearchLeftAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        private List<Cat1> list;
        private Context mContext;

        public SearchLeftAdapter(SearchActivity context, List<Cat1> goods) {
            this.list = goods;
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_search_left, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.layout_left = (LinearLayout) convertView.findViewById(R.id.layout_left);
                holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Cat1 item = list.get(position);
            holder.name.setText(item.getName());

            Picasso.with(SearchActivity.this).load(item.getLogo()).into(holder.ivPhoto);

            // Both branches set the text colour and the background, so a recycled row loses a
            // stale highlight; with cur_pos 2, only row 2 gets red_color text on a while_color
            // background.
            if (position == cur_pos) {
                holder.name.setTextColor(SearchActivity.this.getResources().getColor(R.color.red_color));
                holder.layout_left.setBackgroundColor(SearchActivity.this.getResources().getColor(R.color.while_color));
            } else {
                holder.name.setTextColor(SearchActivity.this.getResources().getColor(R.color.black_color));
                holder.layout_left.setBackgroundColor(SearchActivity.this.getResources().getColor(R.color.view_background_color));
            }

            // The listener is replaced on every bind, so it captures this row's position and not
            // that of the row the view was first built for.
            holder.layout_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Setting cur_pos and redrawing marks the tapped row at once; setSelection
                    // then scrolls the right pane so the same index, which names the same category
                    // there, comes to the top.
                    cur_pos = position;
                    adapter.notifyDataSetChanged();
                    rightListView.setSelection(position);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            private TextView name;
            private LinearLayout layout_left;
            private ImageView ivPhoto;
        }
    }


    /**
     * Right pane: each row is a category header plus a grid of its subcategories, and a tap on
     * either opens SearchDetailActivity with data from the matching level.
     */
    public class SearchRightAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        private List<Cat1> list;
        private Context mContext;

        public SearchRightAdapter(SearchActivity context, List<Cat1> goods) {
            this.list = goods;
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_search_right, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.myGridView = (MyGridView) convertView.findViewById(R.id.my_grid_view);
                holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relative_cat2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Cat1 item = list.get(position);
            holder.name.setText(item.getName());
            // A header tap sends the whole subcategory list as "cat2", identity "2" and the
            // category's id as id_1.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SearchActivity.this,SearchDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cat2",(Serializable) item.getCat2() );
                    intent.putExtras(bundle);
                    intent.putExtra("identity","2");
                    // type is "1" only for the category whose name equals this fixed label,
                    // otherwise "0"; the grid tap below applies the same rule.
                    if(item.getName().equals("海淘专区")){
                        intent.putExtra("type","1");
                    }else {
                        intent.putExtra("type","0");
                    }
                    intent.putExtra("id_1",item.getId());
                    intent.putExtra("title",item.getName());
                    startActivity(intent);
                }
            });
            // A new grid adapter is built on every bind, so a recycled row shows the current
            // category's subcategories.
            holder.myGridView.setAdapter(new SearchRightGridviewAdapter(SearchActivity.this,item.getCat2()));
            holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    Intent intent = new Intent(SearchActivity.this,SearchDetailActivity.class);

                    Bundle bundle = new Bundle();
                    // Grid position i is used directly as an index into getCat2(), because the
                    // grid adapter is built from that same list. The tapped subcategory's own
                    // children are sent as "cat3", with identity "3" and its id as id_2.
                    bundle.putSerializable("cat3",(Serializable) ((Cat2) item.getCat2().get(i)).getCat3());
                    intent.putExtras(bundle);
                    intent.putExtra("identity","3");
                    if(item.getName().equals("海淘专区")){
                        intent.putExtra("type","1");
                    }else {
                        intent.putExtra("type","0");
                    }
                    intent.putExtra("id_2",((Cat2) item.getCat2().get(i)).getId());
                    intent.putExtra("title",((Cat2) item.getCat2().get(i)).getName());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            private TextView name;
            private MyGridView myGridView;
            private RelativeLayout relativeLayout;
        }
    }

    /**
     * The no-argument Handler constructor binds it to the creating thread's Looper, which is the
     * main thread because it is built as a field of the activity. Fetch results are therefore
     * applied to views there.
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Nothing is handled once the views are unbound. Otherwise the refresh indicator is
            // cleared before any other handling, whether the result is success or failure.
            if (swipeToLoadLayout == null) {
                return;
            }
            swipeToLoadLayout.setRefreshing(false);
            // what 1 carries a parsed SearchResponse in obj; any other code, such as the one the
            // runnable sends when the fetch yields nothing, shows a generic error.
            switch (msg.what) {
                case 1:
                    SearchResponse searchResponse = (SearchResponse) msg.obj;
                    if(searchResponse.isSuccess()){
                        // Same rebuild as in onCreate: the getHaitao entry goes first and both
                        // panes get fresh adapters over the shared list.
                        if (searchResponse.getResult() != null &&  searchResponse.getResult().getCat() != null) {
                            List<Cat1> list = searchResponse.getResult().getCat();
                            list.add(0, searchResponse.getResult().getHaitao());
                            adapter = new SearchLeftAdapter(SearchActivity.this,list);
                            leftListView.setAdapter(adapter);
                            rightAdapter = new SearchRightAdapter(SearchActivity.this,list);
                            rightListView.setAdapter(rightAdapter);
                        }
                    }else{
                        showErrorToast(searchResponse.getMsg());
                    }
                    break;
                default:
                    showErrorToast();
                    break;
            }
        }
    }

    /**
     * Runs on a worker thread. It fetches and parses the explore data from a fixed address, then
     * hands the result to handler, because views may only be changed on the main thread.
     */
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            SearchResponse resp = null;

            // Any network or parse exception is logged and handled like a null result.
            try {
                resp = JsonParser.getSearchResponse(HttpUtil.getMsg("http://203.0.113.40/api/index/getexplore"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (resp != null) {
                // A result goes out as what 1 with the response as obj; a null result sends code
                // 5, which falls to the handler's default branch.
                handler.sendMessage(handler.obtainMessage(1, resp));
            } else {
                handler.sendEmptyMessage(5);
            }

        }

    };
    /**
     * Declared after run, but run reads this field only when it executes, and by then every field
     * initialiser has finished.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * The spinner is shown before the thread starts, and the handler clears it when the result
     * arrives.
     */
    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the spinner is hidden when the screen is left; the fetch thread keeps running and
        // its result still reaches the handler.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }


    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, so a fetch that finishes after this is dropped by the
        // handler's null check.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
