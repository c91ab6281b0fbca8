/*
 * Shows the courier details and tracking steps for one order. onCreate binds the views, reads the
 * order id from the launching intent and starts a load. Each load, whether at startup or from a
 * pull to refresh, runs the HTTP request on a new thread and passes the parsed response to a
 * Handler, which updates the views on the main thread. Message code 1 carries a parsed response;
 * any other code means the request or the parsing failed. The refresh indicator is switched on
 * before each request and switched off in every handler branch.
 */
package com.daltalix.spellgroup.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.LogisticsResponse;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.me.adapter.ListViewLogisticsAdapter;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.view.MyListView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogisticsActivity extends BaseActivity implements
		OnRefreshListener {
	@Bind(R.id.swipe_target)
	ScrollView scrollView;
	ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new 
			ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public void onScrollChanged() {
			if (scrollView.getChildAt(0).getHeight() < scrollView.getScrollY() + scrollView.getHeight()) {
				if (!ViewCompat.canScrollVertically(scrollView, 1)) {
					//滚动到底部了      
				}
			}
		}
	};
	
	
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@Bind(R.id.lv_logistics)
	MyListView myListView;
	@Bind(R.id.tv_logistics_company)
	TextView tvCompany;
	@Bind(R.id.tv_code)
	TextView tvCode;
	@Bind(R.id.tv_mobile)
	TextView tvMobile;
	
	/**
	 * Created as a field initializer, so the Handler attaches to the looper of the thread that
	 * constructs the activity, which is the main thread, and handleMessage can touch views.
	 */
	private MyHandler handler = new MyHandler(this);
	private String order_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics);
		// Must follow setContentView, because the binder looks up the fields in the layout just
		// inflated.
		ButterKnife.bind(this);
		initBack();
		
		// A missing extra leaves order_id null, and it is still sent as the request parameter.
		order_id = getIntent().getStringExtra("order_id");
		
		swipeToLoadLayout.setOnRefreshListener(this);
		scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
		scrollView.smoothScrollTo(0,20);
		myListView.setFocusable(false);
		refresh();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Only hides the indicator; a request already running still finishes and posts its message
		// afterwards, which sets the indicator off again.
		if (swipeToLoadLayout.isRefreshing()) {
			swipeToLoadLayout.setRefreshing(false);
		}
	}
	
	/**
	 * Each call starts a separate thread, so overlapping refreshes each post their own result, and
	 * the last one to arrive decides what the views show.
	 */
	private void refresh() {
		swipeToLoadLayout.setRefreshing(true);
		new Thread(run).start();
	}
	
	private Runnable run = new Runnable() {
		@Override
		public void run() {
			LogisticsResponse response = null;
			try {
				Map<String, String> map = new HashMap<String, String>();
				map.put("order_id", order_id);
				
				// Any exception from building, sending or parsing the request is caught below and
				// leaves response null, so message 5 is sent instead of message 1.
				String data = HttpUtil.getData(map);
				String result = HttpUtil.postMsg(data,
						"http://203.0.113.10/api/goods/getCourier");

				response = JsonParser.getLogisticsResponse(result);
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
	
	
	private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    // Stops the indicator first, so it goes off whether or not the response
                    // reports success.
                    swipeToLoadLayout.setRefreshing(false);
                    LogisticsResponse response = (LogisticsResponse) msg.obj;
                    if(response.isSuccess()){
                        // When the result is null nothing is shown. The courier header and the
                        // date list are filled independently, so either can appear without the
                        // other.
                        if(response.getResult()!=null){	//有物流信息
                            scrollView.setVisibility(View.VISIBLE);
                            if(response.getResult().getLogistics()!=null){
                                scrollView.setVisibility(View.VISIBLE);
                                LogisticsResponse.LogisticsResult.Logistics logistics = response.getResult().getLogistics();
                                tvCompany.setText(logistics.getLogistics_name());
                                tvMobile.setText(logistics.getLogistics_mobile());
                                tvCode.setText(logistics.getShipping_order());
                            }
                            if(response.getResult().getDate()!=null){
                                // Stored in the activity field and handed to a new adapter, which
                                // replaces any list from an earlier refresh.
                                list = response.getResult().getDate();
                                ListViewLogisticsAdapter adapter = new ListViewLogisticsAdapter(LogisticsActivity.this, list);
                                myListView.setAdapter(adapter);
                            }
                        }
                    }else{
                        showErrorToast(response.getMsg());
                    }
                    break;
                // Reached for code 5 and for any other code other than 1, and shows the generic
                // error toast.
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    showErrorToast();
                    break;
            }
        }

    }

	private List<LogisticsResponse.LogisticsResult.LogisticsDate> list;
	@Override
	public void onRefresh() {
		refresh();
	}

}
