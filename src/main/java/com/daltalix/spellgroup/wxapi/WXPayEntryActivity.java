/*
 * Receives WeChat Pay results and routes the user onward, based on the order context saved in the
 * charge SharedPreferences, which must already hold the order when the result arrives. onCreate
 * and onNewIntent hand the launching intent to IWXAPI.handleIntent, which calls back onResp.
 * Success goes to launchActivity; cancel and every other code go to cancelActivity. Both read
 * order_id, type, group_id, type_prom and isMarket, start a detail or result screen, close the pay
 * screen held by ActivityPageManager where applicable, and finish this activity.
 */
package com.daltalix.spellgroup.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.daltalix.spellgroup.MyApplication;
import com.daltalix.spellgroup.ui.common.GoodsPayDetailsActivity;
import com.daltalix.spellgroup.ui.common.GoodsPromDetailsActivity;
import com.daltalix.spellgroup.ui.market.MarketOrderDetailActivity;
import com.daltalix.spellgroup.ui.market.MarketPayDetailsActivity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;
import com.daltalix.spellgroup.ui.my.order.PayResultActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    private SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp=getSharedPreferences("charge", 0);
    	api = WXAPIFactory.createWXAPI(this, MyApplication.WXappId);
    	api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest result when this activity instance is
		// reused.
		setIntent(intent);
    	api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		// User cancel and all other codes both land in cancelActivity; only the toast text
		// differs.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				launchActivity();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
				cancelActivity();
				break;
			default:
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				cancelActivity();
				break;
		}	
	}
	
	private void cancelActivity(){
		// Missing keys fall back to "0" for order_id and type and to an empty type_prom, which
		// sends the result to the plain OrderDetailActivity branch.
		String orderid = sp.getString("order_id", "0");
		String type = sp.getString("type", "0");
		sp.getString("group_id", "0");
		String type_prom = sp.getString("type_prom", "");
		boolean isMarket = sp.getBoolean("isMarket", false);
		if (isMarket){
			//拼逛街
			Intent intent=new Intent(WXPayEntryActivity.this,MarketOrderDetailActivity.class);
			intent.putExtra("order_id", orderid);
			startActivity(intent);
			ActivityPageManager.getInstance()
					.getActivity(MarketPayDetailsActivity.class).finish();
		}else {
			// A non-empty type_prom wins over type, matching the success path. It also finishes
			// the goods pay screen, while the plain-order fallback below leaves that screen open.
			if ((type_prom != null) && !TextUtils.isEmpty(type_prom)) {
				Intent intent = new Intent(WXPayEntryActivity.this, OrderDetailActivity.class);
				intent.putExtra("order_id", orderid);
				startActivity(intent);
				ActivityPageManager.getInstance().getActivity(GoodsPayDetailsActivity
						.class).finish();
			} else if (type.equals("5")) {
				//拼团

			} else {
				Intent intent = new Intent(WXPayEntryActivity.this, OrderDetailActivity.class);
				intent.putExtra("order_id", orderid);
				startActivity(intent);
			}
		}
		finish();
	}

	private void  launchActivity(){
		String orderid = sp.getString("order_id", "0");
		String group_id = sp.getString("group_id", "0");
		String type = sp.getString("type", "0");
		String type_prom = sp.getString("type_prom", "");
		boolean isMarket = sp.getBoolean("isMarket", false);
		if (isMarket){
			//拼逛街
			Intent intent=new Intent(WXPayEntryActivity.this,MarketOrderDetailActivity.class);
			intent.putExtra("order_id", orderid);
			startActivity(intent);
			ActivityPageManager.getInstance()
					.getActivity(MarketPayDetailsActivity.class).finish();
			finish();
		}else{
			// Routing order is isMarket first, then a non-empty type_prom, then type. For example,
			// type_prom "" with type "2" opens GoodsPromDetailsActivity, while type_prom "2" with
			// any type opens GroupDetialActivity.
			if ((type_prom != null && !TextUtils.isEmpty(type_prom))){

		            if(type_prom.equals("1")) {
		            	Intent intent = new Intent(WXPayEntryActivity.this, PayResultActivity
								.class);
		            	intent.putExtra("order_id", orderid);
		            	intent.putExtra("prom_id", group_id);
		            	// PayResultActivity receives type 10 as an int extra, while order_id and
		            	// prom_id are strings.
		            	int mPayType = 10;
		            	intent.putExtra("order_id", orderid);
		            	intent.putExtra("type", mPayType);
		            	startActivity(intent);
		            }else if(type_prom.equals("2")){
		            	Intent intent=new Intent(WXPayEntryActivity.this, GroupDetialActivity.class);
		            	intent.putExtra("prom_id", group_id);
		            	startActivity(intent);
		            }
		            // 支付完成后 销毁支付界面
				ActivityPageManager.getInstance().getActivity(GoodsPayDetailsActivity.class)
						.finish();
			}else if (type.equals("2")){
				//拼团
				Intent intent=new Intent(WXPayEntryActivity.this, GoodsPromDetailsActivity.class);
				// This detail screen gets prom_id from the stored group_id, and type as the string
				// "1", not an int.
				intent.putExtra("prom_id", group_id);
				intent.putExtra("type","1");
				startActivity(intent);
				ActivityPageManager.getInstance().getActivity(GoodsPayDetailsActivity.class)
						.finish();
			}else if (type.equals("1")){
				//其他普通支付状态
				Intent intent=new Intent(WXPayEntryActivity.this,
						OrderDetailActivity.class);
				intent.putExtra("order_id", orderid);
				startActivity(intent);
				// 支付完成後 返回已经把支付界面销毁
				ActivityPageManager.getInstance().getActivity(GoodsPayDetailsActivity.class)
						.finish();
			}
			// With the defaults (no type_prom, type "0") or any type other than 1 or 2, no screen
			// is started and only this activity closes.
			finish();

		}
	}
}
