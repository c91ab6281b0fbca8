/*
 * Lists the user's coupons, filtered by a state value chosen with two radio buttons in a list
 * header, with pull-to-refresh. A radio change and a refresh both start the same Runnable on a new
 * thread. It reads the shared state field and posts the parsed CouponResponse to a main-thread
 * Handler, which replaces the list and adapter on success. A radio change shows a progress dialog,
 * while a refresh shows the swipe spinner.
 */
package com.daltalix.spellgroup.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

public class CouponActivity extends BaseActivity implements OnRefreshListener {
	private CouponActivity activity;
	private MyHandler handler = new MyHandler(this);
	private ListViewCouponAdapter adapter;
	private List<Coupon> list;
	/**
	 * The coupon filter sent to the server, "0" or "1" from the radio buttons; the worker thread
	 * reads it when it builds the request.
	 */
	private String state = "0";
	RadioGroup rg;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@Bind(R.id.swipe_target)
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		activity = this;
		ButterKnife.bind(this);
		// The dialog must exist before any load starts, because the handler dismisses it on every
		// reply.
		initProgressDialog();
		initViewHeaderView();
		initBack();

		swipeToLoadLayout.setOnRefreshListener(this);

		refresh();
	}

	private void initViewHeaderView() {
		// Inflated with listView as parent only for layout params, then added as a header so the
		// radio buttons scroll with the coupons.
		View header = LayoutInflater.from(this).inflate(R.layout.layout_header_coupon, listView, false);
		rg = (RadioGroup) header.findViewById(R.id.rg);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				selectRadioBtn();
			}
		});
		listView.addHeaderView(header);
	}

	private void selectRadioBtn() {
		RadioButton rb = (RadioButton) findViewById(rg.getCheckedRadioButtonId());
		switch (rb.getId()) {
		case R.id.rb0:
			// Empties the shown rows at once so the old filter's coupons are not visible during
			// the new request. This is skipped while list is still null, before the first
			// successful load.
			if (list != null) {
				list.clear();
				adapter.notifyDataSetChanged();
			}
			state = "0";
			select();
			break;
		case R.id.rb1:
			if (list != null) {
				list.clear();
				adapter.notifyDataSetChanged();
			}
			state = "1";
			select();
			break;
		}
	}

	private void select() {
		// Filter changes use the progress dialog rather than the swipe spinner.
		activity.progress.show();
		activity.progress.setMessage("正在加载...");

		new Thread(run).start();
	}

	private void refresh() {
		swipeToLoadLayout.setRefreshing(true);
		new Thread(run).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (swipeToLoadLayout.isRefreshing()) {
			swipeToLoadLayout.setRefreshing(false);
		}
	}

	private Runnable run = new Runnable() {
		public void run() {
			CouponResponse couponResponse = null;
			try {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("user_id", getUser_2().getUser_id());
				// state is read at request time, so the value just set in selectRadioBtn is the
				// one sent.
				hashMap.put("state", state);
				String jsonstr = HttpUtil.getData(hashMap);
				String json;
				json = HttpUtil.postMsg(jsonstr, "http://203.0.113.1/api/user/getCouponList");
				couponResponse = JsonParser.getCouponResponse(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (couponResponse != null) {
				handler.sendMessage(handler.obtainMessage(1, couponResponse));
			} else {
				// Any exception, or a null parse result, becomes message 5.
				handler.sendEmptyMessage(5);
			}
		}
	};

	private class MyHandler extends Handler {
		private WeakReference<Context> reference;

		public MyHandler(Context context) {
			reference = new WeakReference<Context>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			// Dismissed on every message, which covers both the radio path that showed it and the
			// refresh path that did not.
			progress.dismiss();
			switch (msg.what) {
			case 1:
				swipeToLoadLayout.setRefreshing(false);
				CouponResponse couponResponse = (CouponResponse) msg.obj;
				if (couponResponse.isSuccess()) {// 成功的时候
					if (couponResponse.getResult().getItems() != null) {
						// Each success replaces list and builds a new adapter, so the old list is
						// no longer used.
						list = couponResponse.getResult().getItems();
						adapter = new ListViewCouponAdapter(CouponActivity.this, list);
						listView.setAdapter(adapter);
					}
				} else {
					showErrorToast(couponResponse.getMsg());
				}
				break;
			// Message 5, and any other code, stops the spinner and shows a generic error.
			default:
				swipeToLoadLayout.setRefreshing(false);
				showErrorToast();
				break;
			}

		}
	}

	@Override
	public void onRefresh() {
		refresh();
	}
}
