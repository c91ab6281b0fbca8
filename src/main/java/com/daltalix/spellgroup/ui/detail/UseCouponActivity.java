/*
 * Shows the coupons a user may apply to an order and returns the tapped one to the calling screen.
 * onCreate copies the type, goods_id, store_id and num extras into fields, then starts the shared
 * run task on a new thread, and a pull-to-refresh starts the same task again. The task posts the
 * parsed response to handler as message 1, or message 5 when the request or parsing failed. On the
 * main thread, handler fills the list or shows an error. The extras must be stored before the
 * first thread starts, because the task reads them from the fields.
 */
package com.daltalix.spellgroup.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Coupon;
import com.daltalix.spellgroup.bean.CouponResponse;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.me.adapter.ListViewCouponAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class UseCouponActivity extends BaseActivity implements OnRefreshListener {

    @Bind(R.id.swipe_target)
    ListView listView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Both are replaced on each successful non-empty load; list is what item clicks index into.
     */
    private ListViewCouponAdapter adapter;
    private List<Coupon> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_coupon);
        ButterKnife.bind(this);
        initBack();
        initProgressDialog();
        swipeToLoadLayout.setOnRefreshListener(this);

        // A missing extra comes back null and is put into the request map as null.
        type = getIntent().getStringExtra("type");
        goods_id = getIntent().getStringExtra("goods_id");
        store_id = getIntent().getStringExtra("store_id");
        num = getIntent().getStringExtra("num");

        progress.show();
        progress.setMessage("正在加载...");
        new Thread(run).start();
    }

    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // Stays null if the post or the parse throws, which routes the outcome to message 5.
            CouponResponse response = null;
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", getUser_2().getUser_id());
                map.put("store_id", store_id);
                map.put("type", type);
                map.put("num", num);
                map.put("goods_id", goods_id);
                String msg = HttpUtil.postMsg(HttpUtil.getData(map), "http://203.0.113.10/api/goods/getCoupon");
                response = JsonParser.getCouponResponse(msg);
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
    private String type;
    private String goods_id;
    private String store_id;
    private String num;

    /**
     * Shows the refresh spinner and reruns the same request; handler turns the spinner off on
     * either outcome.
     */
    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        new Thread(run).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the spinner is stopped; a request already running still finishes and posts to
        // handler.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Built during construction on the main thread, so messages sent from the worker thread are
     * handled there; onCreate starts run only after this field is set.
     */
    private MyHandler handler = new MyHandler(this);

    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Dismisses the loading dialog for every message, including results of a
            // pull-to-refresh when the dialog was not showing.
            progress.dismiss();
            switch (msg.what) {
                case 1:
                    swipeToLoadLayout.setRefreshing(false);
                    CouponResponse response = (CouponResponse) msg.obj;
                    if (response.isSuccess()) {
                        // A successful response with no items leaves the previous adapter and list
                        // in place.
                        if (response.getResult() != null && response.getResult().getItems() != null && response
                                .getResult().getItems().size() > 0) {
                            list = response.getResult().getItems();
                            adapter = new ListViewCouponAdapter(UseCouponActivity.this, list);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent i = new Intent();
                                    Bundle bundle = new Bundle();
                                    // Hands the tapped Coupon back as a serializable extra under
                                    // the key coupon with RESULT_OK, then closes the screen.
                                    bundle.putSerializable("coupon", list.get(position));
                                    i.putExtras(bundle);
                                    setResult(RESULT_OK, i);
                                    finish();

                                }
                            });
                        }
                    } else {
                        showErrorToast(response.getMsg());
                    }

                    break;

                // Message 5, or any code other than 1, means no response was parsed.
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    showErrorToast();
                    break;
            }
        }
    }
}
