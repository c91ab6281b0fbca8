/*
 * Runs the sign-in screen, where a user logs in with a phone number and SMS code or through a
 * social platform. Clicks are dispatched in onClick, and each network call runs on a new thread.
 * Those threads hand their parsed responses to MyHandler as messages with these codes: 1 code
 * sent, 2 phone login, 5 no response, 11 social login, 25 countdown tick. Social login chains two
 * UMShareAPI callbacks, authorization then profile fetch, before posting the profile to the
 * server. Both kinds of successful login store the user, register push, start the chat-client
 * login and close the screen.
 */
package com.daltalix.spellgroup.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.BaseResponse;
import com.daltalix.spellgroup.bean.User;
import com.daltalix.spellgroup.bean.UserResponse;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.common.WebViewActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {
	
	@Bind(R.id.et_mobile_login_activity)
	EditText etMobile;
	
	@Bind(R.id.et_code_login_activity)
	EditText etCode;
	
	@Bind(R.id.tv_code_login_activity)
	TextView tvCode;
	
	/**
	 * Seconds the code button stays locked after a request; startTime copies it into
	 * CURRENTDELAYTIME, which the tick messages count down.
	 */
	private final int DELAYTIME = 60;
	
	private int CURRENTDELAYTIME;
	
	/**
	 * Created once in onCreate and cancelled in onDestroy; each code request schedules a new task
	 * on it.
	 */
	private Timer timer;
	
	private TimerTask task;
	
	/**
	 * Created while the activity is constructed, so it uses that thread's looper and holds the
	 * activity only weakly.
	 */
	private MyHandler handler = new MyHandler(this);
	
	//第三方登录的 name head_pic otherid oauth 
	private String nicename,head_pic,otherid,oauth;
	private UMShareAPI mShareAPI;
	
	/**
	 * Message code for the social-login response, used alongside the literal codes 1, 2, 5 and 25.
	 */
	private static final int NETWORK_THIRD = 11;
	
	/**
	 * First stage of social login: after the platform authorizes, it requests the user's profile
	 * from the same platform through umUserinfoAuthListener and shows a fresh progress dialog
	 * meanwhile.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			progress.dismiss();
			mShareAPI.getPlatformInfo(LoginActivity.this, platform, umUserinfoAuthListener);
			initProgressDialog();
			progress.show();
			progress.setMessage("正在登录...");
		}
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			progress.dismiss();
			Toast.makeText(getApplicationContext(), "登录错误", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			progress.dismiss();
			Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();
		}
	};
	
	private UMAuthListener umUserinfoAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> info) {
			// A null profile ends the flow with a failure toast; otherwise the fields set here are
			// exactly what thirdLogin posts.
			if (info != null) {
				if (platform.equals(SHARE_MEDIA.WEIXIN)) {
					nicename = info.get("screen_name");
					otherid = info.get("openid");
					head_pic = info.get("profile_image_url");	
					oauth = "weixin";	
				} else if (platform.equals(SHARE_MEDIA.QQ)) {
					nicename = info.get("screen_name");
					otherid = info.get("openid");
					head_pic = info.get("profile_image_url");	
					oauth = "qq";	
				} else if (platform.equals(SHARE_MEDIA.SINA)) {
					nicename = info.get("screen_name");
					// Weibo supplies the account id under "id" rather than "openid", but it is
					// still sent to the server as openid.
					otherid = info.get("id");
					head_pic = info.get("profile_image_url");
					oauth = "weibo";					
				}
				// Its answer comes back as message NETWORK_THIRD, or as 5 when nothing was parsed.
				new Thread(thirdLogin).start();
			} else {
				progress.dismiss();
				Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG)
						.show();
			}
		}
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			progress.dismiss();
			Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			progress.dismiss();
			Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		
		mShareAPI = UMShareAPI.get(this);
		
		timer = new Timer();
		initBack();
		initProgressDialog();
	}
	
	@OnClick({ R.id.tv_code_login_activity, R.id.btn_login_login_activity,
			R.id.iv_xl_login_activity, R.id.iv_wx_login_activity,
			R.id.iv_qq_login_activity ,R.id.l_yhxy})
	public void onClick(final View view) {
		switch (view.getId()) {
		//点击获取验证码
		case R.id.tv_code_login_activity:
			// Only the trimmed length is checked: a 10-character entry is rejected, while any 11
			// or more characters pass.
			if (etMobile.getText().toString().trim().length() < 11) {
				showErrorToast("请输入正确的手机号");
				break;
			}
			progress.show();
			progress.setMessage("发送中...");
			// The countdown starts at once, without waiting for the server, so the button is
			// locked even if the request fails.
			new Thread(run).start();
			startTime();
			tvCode.setClickable(false);
			tvCode.setBackground(getResources().getDrawable (R.mipmap.icon_frame_01));
			tvCode.setTextColor(getResources().getColor(R.color.text_gray_color));
			// The first timer tick fires without delay and replaces this text with 59.
			tvCode.setText("60秒后重获");
			break;
			// 点击登录
		case R.id.btn_login_login_activity:
			if (etMobile.getText().toString().trim().length() < 11) {
				showErrorToast("请输入正确的手机号！");
				break;
			}
			// The code must have at least 4 characters after trimming.
			if (etCode.getText().toString().trim().length() < 4) {
				showErrorToast("请输入正确的验证码！");
				break;
			}
			//隐藏虚拟键盘
        	hideKeyboard();
			progress.show();
			progress.setMessage("正在登录...");
			new Thread(loginRun).start();
			break;
			// 新浪微博
		case R.id.iv_xl_login_activity:
			SHARE_MEDIA xlplatform = SHARE_MEDIA.SINA;
			mShareAPI.doOauthVerify(this, xlplatform, umAuthListener);
			break;
			// 微信
		case R.id.iv_wx_login_activity:
			SHARE_MEDIA wxplatform = SHARE_MEDIA.WEIXIN;
			mShareAPI.doOauthVerify(this, wxplatform, umAuthListener);
			break;
			// qq
		case R.id.iv_qq_login_activity:
			// Only QQ shows a dialog before authorization; for the other platforms a dialog
			// appears only once authorization completes.
			initProgressDialog();
			progress.show();
			progress.setMessage("正在向QQ发出请求...");
			SHARE_MEDIA qqplatform = SHARE_MEDIA.QQ;
			mShareAPI.doOauthVerify(this, qqplatform, umAuthListener);
			break;
		//用户协议
        case R.id.l_yhxy:
        	Intent intent = new Intent(this,WebViewActivity.class);
			intent.putExtra("title","用户协议");
			intent.putExtra("url", "http://site.example/Api/user/get_user_agreement");
			startActivity(intent);
            break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // The platform app returns its result to this activity, and passing it to UMShareAPI lets
	    // it notify umAuthListener.
	    mShareAPI.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Stops the timer thread so no countdown ticks are posted after the activity is gone.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Requests an SMS code for the entered number. A parsed response goes out as message 1
	 * whatever its status, and an exception leaves response null, which is sent as 5.
	 */
	private Runnable run = new Runnable() {
		private BaseResponse response;
		@Override
		public void run() {
			// The response field belongs to the shared Runnable instance, so it is reset before
			// each new request.
			response = null;
			try {
				Map<String, String> data = new HashMap<String, String>();
				data.put("mobile", etMobile.getText().toString().trim());
				response = JsonParser.getBaseResponse(HttpUtil.postMsg(HttpUtil.getData(data),
								"http://203.0.113.10/api/user/getCode"));
			} catch (Exception e) {
				progress.dismiss();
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
	 * 开始登录
	 */
	private Runnable loginRun = new Runnable() {
		private UserResponse response;
		// Posts the number and code for verification; a parsed response goes out as message 2, and
		// a failure or exception as 5.
		@Override
		public void run() {
			response = null;
			try {
				Map<String, String> data = new HashMap<String, String>();
				data.put("mobile", etMobile.getText().toString().trim());
				data.put("code", etCode.getText().toString().trim());
				response = JsonParser.getUserResponse(HttpUtil.postMsg(HttpUtil.getData(data),
								"http://203.0.113.10/api/user/confirm"));				
			} catch (Exception e) {
				progress.dismiss();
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
	 * 第三方登录
	 */
	private Runnable thirdLogin = new Runnable() {
		private UserResponse response;
		@Override
		public void run() {
			response = null;
			try {
				Map<String, String> data = new HashMap<String, String>();
				// These fields are filled by umUserinfoAuthListener just before this thread
				// starts.
				data.put("openid", otherid);
				data.put("head_pic", head_pic);
				data.put("nickname", nicename);	
				data.put("oauth", oauth);
				response = JsonParser.getUserResponse(HttpUtil.postMsg(HttpUtil.getData(data),
								"http://203.0.113.10/api/user/thirdLogin"));				
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (response != null) {
				handler.sendMessage(handler.obtainMessage(NETWORK_THIRD, response));
			} else {
				handler.sendEmptyMessage(5);
			}
		}
	};
	
	private void startTime() {
		CURRENTDELAYTIME = DELAYTIME;
		// Each tick only posts message 25, so the button text is changed on the handler's thread
		// and not on the timer thread.
		task = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(25);
			}
		};
		timer.schedule(task, 0, 1000);
	}
	
	private void cancelTime(){
		// Cancelling only the task keeps the shared timer usable for the next request.
		task.cancel();
		tvCode.setClickable(true);
		tvCode.setBackground(getResources().getDrawable (R.mipmap.icon_frame));
		tvCode.setTextColor(getResources().getColor(R.color.red_color));
		tvCode.setText("获取验证码");
	}

	/**
	 * Static with a weak reference so queued messages and timer ticks don't keep a destroyed
	 * activity alive; messages arriving after it is collected are ignored.
	 */
	private static class MyHandler extends Handler {
		
		private WeakReference<Context> reference;
		
		public MyHandler(Context context) {
			reference = new WeakReference<Context>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			LoginActivity activity = (LoginActivity) reference.get();
			// progress is reached without an activity, so it is a static member, and every
			// message, including each countdown tick, dismisses the dialog.
			progress.dismiss();
			if (activity != null) {
				switch (msg.what) {
				case 25:
					// Trace: startTime sets 60, the first tick shows 59 and the sixtieth shows 0.
					// The sixty-first, about 60 seconds after the click, restores the button.
					if(activity.CURRENTDELAYTIME <= 0){
						activity.cancelTime();
					}else{
						activity.CURRENTDELAYTIME--;
						activity.tvCode.setText(activity.CURRENTDELAYTIME + "秒后重获");
					}
					break;
				case 1:
					// The code request only reports the server's message, whether or not it
					// succeeded.
					BaseResponse res = (BaseResponse)msg.obj;
                    progress.dismiss();
					activity.showErrorToast(res.getMsg());
					break;
				case 2:
					progress.dismiss();
					UserResponse response = (UserResponse) msg.obj;
					if (response.isSuccess()) {
						User user = response.getResult();
						// Push is registered twice, first with "*" and then with the user id.
						XGPushManager.registerPush(activity, "*");
						XGPushManager.registerPush(activity, user.getUser_id());
						activity.getMyApplication().getMyUserManager().storeUserInfo(user);
						try {
							// The chat password is the MD5 of the user id plus a fixed suffix, so
							// the same id always yields the same password.
							String hxpwd  = HttpUtil.getMD5(user.getUser_id()+"YOUR_CHAT_PASSWORD_SALT");
							// The chat login is asynchronous and its outcome is only logged; the
							// screen finishes right after it starts, whatever the later result.
							EMClient.getInstance().login(user.getUser_id(), hxpwd, new EMCallBack() {
								@Override
								public void onSuccess() {
									EMClient.getInstance().groupManager().loadAllGroups();
									EMClient.getInstance().chatManager().loadAllConversations();
									Log.d("main", "登录聊天服务器成功！");
								}
								@Override
								public void onProgress(int progress, String status) {
								}
								
								@Override
								public void onError(int code, String message) {
									Log.d("main", "登录聊天服务器失败！");
								}
							});
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// 返回
						activity.finish();
					} else {
						activity.showErrorToast(response.getMsg());
					}
					break;
				case 5:
					progress.dismiss();
					// Message 5 carries no object, so only a generic error is shown.
					activity.showErrorToast();
					break;
				case NETWORK_THIRD:
					// Same steps as case 2, applied to the user returned by the social-login
					// endpoint.
					UserResponse response3 = (UserResponse) msg.obj;
					if (response3.isSuccess()) {
						User user3 = response3.getResult();
						XGPushManager.registerPush(activity, "*");
						XGPushManager.registerPush(activity, user3.getUser_id());
						activity.getMyApplication().getMyUserManager().storeUserInfo(user3);
						try {
							String hxpwd  = HttpUtil.getMD5(user3.getUser_id()+"YOUR_CHAT_PASSWORD_SALT");
							EMClient.getInstance().login(user3.getUser_id(), hxpwd, new EMCallBack() {
								@Override
								public void onSuccess() {
									EMClient.getInstance().groupManager().loadAllGroups();
									EMClient.getInstance().chatManager().loadAllConversations();
									Log.d("main", "登录聊天服务器成功！");
								}
								@Override
								public void onProgress(int progress, String status) {
								}
								@Override
								public void onError(int code, String message) {
									Log.d("main", "登录聊天服务器失败！");
								}
							});
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// 返回
						activity.finish();
					} else {
						activity.showErrorToast(response3.getMsg());
					}
					break;
				}
			}
		}
	}
	
}
