/*
 * Shows where the money for one order went. The launching intent supplies the order id and a
 * "from" value that chooses which endpoint is queried. Each load, at startup or on pull to
 * refresh, runs the request on a new thread. The parsed response comes back as message 1 to a
 * Handler on the main thread, which fills in the amount, the method and up to three timeline
 * sections. Any failure arrives as message 5 and shows a generic error. The refresh indicator is
 * turned on before the request and turned off in both handler branches.
 */
package com.daltalix.spellgroup.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.WhereMoneyResponse;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MoneyGoingActivity extends BaseActivity implements OnRefreshListener {
	@Bind(R.id.swipe_target)
	ScrollView scrollView;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@Bind(R.id.tv_gold)
	TextView tvGold;
	@Bind(R.id.tv_way)
	TextView tvWay;
	@Bind(R.id.tv_title_one)
	TextView tvTitleOne;
	@Bind(R.id.tv_time_one)
	TextView tvTimeOne;
	@Bind(R.id.tv_title_two)
	TextView tvTitleTwo;
	@Bind(R.id.tv_time_two)
	TextView tvTimeTwo;
	@Bind(R.id.tv_text_two)
	TextView tvTextTwo;
	@Bind(R.id.tv_title_three)
	TextView tvTitleThree;
	@Bind(R.id.tv_time_three)
	TextView tvTimeThree;
	@Bind(R.id.rl_one)
	RelativeLayout rlOne;
	@Bind(R.id.rl_two)
	RelativeLayout rlTwo;
	@Bind(R.id.rl_ok)
	RelativeLayout rlOk;
	
	/**
	 * Created along with the activity on the main thread, so its messages are handled there and it
	 * can update views.
	 */
	private MyHandler handler = new MyHandler(this);
	private String order_id;
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_going);
		ActivityTaskManager.getInstance().putActivity(this);
		// Binding follows setContentView because the binder looks up the views in the inflated
		// layout.
		ButterKnife.bind(this);
		initBack();
		swipeToLoadLayout.setOnRefreshListener(this);
		
		order_id = getIntent().getStringExtra("order_id");
		// from selects the endpoint in run; only "lucky" and "after" lead to a request.
		from = getIntent().getStringExtra("from");
		refresh();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Only hides the indicator; the background request keeps going and its message still
		// arrives later.
		if (swipeToLoadLayout.isRefreshing()) {
			swipeToLoadLayout.setRefreshing(false);
		}
	}
	
	@Override
	public void onRefresh() {
		refresh();
	}

	/**
	 * Each call starts its own thread, so overlapping refreshes each deliver a message, and the
	 * last one to arrive decides what is shown.
	 */
	private void refresh() {
		swipeToLoadLayout.setRefreshing(true);
		new Thread(run).start();
	}
	
	private Runnable run = new Runnable() {
		@Override
		public void run() {
			WhereMoneyResponse response = null;
			try {
				Map<String, String> map = new HashMap<String, String>();
				map.put("order_id", order_id);
				
				String data = HttpUtil.getData(map);
				String result;
				// Any other value leaves response null. A null from makes the string switch throw,
				// which the catch below handles. Both cases end in message 5.
				switch (from) {
				case "lucky":
					result = HttpUtil.postMsg(data, "http://203.0.113.10/api/user/getUserMoney");
					response = JsonParser.getWhereMoneyResponse(result);
					break;
				case "after":
					result = HttpUtil.postMsg(data, "http://203.0.113.10/api/user/getWhere_Is_The_Money");
					response = JsonParser.getWhereMoneyResponse(result);
					break;
				default:
					break;
				}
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
                    // Turned off first, so the indicator stops both on success and on a failure
                    // reported by the server.
                    swipeToLoadLayout.setRefreshing(false);
                    WhereMoneyResponse response = (WhereMoneyResponse) msg.obj;
                    if(response.isSuccess()){
                        if(response.getResult()!=null){
                            scrollView.setVisibility(View.VISIBLE);
                            
                            // The amount gets a ￥ prefix ahead of whatever getGold returns; for
                            // example, 12.5 is displayed as ￥12.5.
                            tvGold.setText("￥" + response.getResult().getGold());
                            tvWay.setText( response.getResult().getWay());
                            
                            // Each section becomes visible only when its part of the result is
                            // present, so a response with one and two but no ok shows two
                            // sections. Times are formatted through HttpUtil.getDateFromString
                            // with the sdf1 pattern.
                            if(response.getResult().getOne()!=null){
                            	rlOne.setVisibility(View.VISIBLE);
                            	WhereMoneyResponse.WhereMoney.Content one = response.getResult().getOne();
                            	tvTitleOne.setText(one.getTitle());
                            	if(one.getTime()!=null){
                            		tvTimeOne.setText(HttpUtil.getDateFromString(one.getTime(), HttpUtil.sdf1));
                            	}
                            }
                            if(response.getResult().getTwo()!=null){
                            	rlTwo.setVisibility(View.VISIBLE);
                            	WhereMoneyResponse.WhereMoney.Content two = response.getResult().getTwo();
                            	tvTitleTwo.setText(two.getTitle());
                            	tvTimeTwo.setText(HttpUtil.getDateFromString(two.getTime(), HttpUtil.sdf1));
                            	tvTextTwo.setText(two.getText());
                            }
                            if(response.getResult().getOk()!=null){
                            	rlOk.setVisibility(View.VISIBLE);
                            	WhereMoneyResponse.WhereMoney.Content ok = response.getResult().getOk();
                            	tvTitleThree.setText(ok.getTitle());
                            	tvTimeThree.setText(HttpUtil.getDateFromString(ok.getTime(), HttpUtil.sdf1));
                            }
                           
                        }
                    }else{
                        // When isSuccess is false, the server's own message is shown instead of
                        // the generic error.
                        showErrorToast(response.getMsg());
                    }
                    break;
                default:
                    swipeToLoadLayout.setRefreshing(false);
                    showErrorToast();
                    break;
            }
        }

    }

}
