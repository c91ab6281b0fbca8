/*
 * Shows a short notice in an inner Dialog using the toast_notification layout, placed near the
 * top-left of the screen and slightly transparent. Each show starts a new worker thread that
 * sleeps for mShowTime milliseconds, then posts message 0 to mHandler. mHandler closes the dialog
 * only if that message came from the latest worker. Call showTime before show, because a zero time
 * closes the notice almost at once. setOrderId makes a tap on the notice open the order detail
 * screen for a logged-in user.
 */
package com.daltalix.spellgroup.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;

/**
 * 自定义Toast类 ，弹出系统提示信息图标
 */
public class CustomNotificationToast extends Dialog implements Runnable {
	private TextView mTipsText;
	/**
	 * Display time in milliseconds; the default 0 makes the worker post its close message
	 * immediately.
	 */
	private int mShowTime;
	private Context mContext;
	private Dialog mDialog;
	private RelativeLayout toast;
	private ImageView mPhoto;
	/**
	 * Replaced on every show, so a close message from an earlier showing fails the check in
	 * mHandler and is ignored.
	 */
	private Thread mWorker;

	/**
	 * Created with no Looper argument, so it binds to the thread that builds this object. Message
	 * 0 means close the toast, and only the thread of the latest showing may send it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (msg.obj == mWorker) {
					dismiss();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	public CustomNotificationToast(Context context) {
		super(context, R.style.myStyle);
		mContext = context;
		// The content, show and dismiss all go through this inner dialog rather than the object
		// itself.
		mDialog = new Dialog(mContext, R.style.myStyle);
		initView();
		initData();

	}

	private void initView() {
		mDialog.setContentView(R.layout.toast_notification);
		mTipsText = (TextView) mDialog.findViewById(R.id.tips_msg);
		mPhoto = (ImageView) mDialog.findViewById(R.id.tips_icon);
		toast = (RelativeLayout) mDialog.findViewById(R.id.layout_toast);
	}

	public void setIcon(Context context, String url) {
		Glide.with(context).load(url).transform(new GlideCircleTransform(context)).into(mPhoto);
	}

	/**
	 * The input is in dp despite the parameter name; for example, 10 on a screen with density 2
	 * returns 20 pixels.
	 */
	public int dip(Context context, int pxValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				pxValue, context.getResources().getDisplayMetrics());
	}

	private void initData() {
		Window dialogWindow = mDialog.getWindow(); // 获取Window对象
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取窗口属性
		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT); // 重新设置坐标
		// These are raw pixel offsets measured from the top-left corner because of the gravity set
		// above.
		lp.x = 20; // 左边
		lp.y = 350;// 上边
		lp.alpha = 0.9f; // 透明度
		dialogWindow.setAttributes(lp); // 将属性设置给窗口
		mDialog.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						dismiss();
						break;

					}
				}
				// Returning false leaves the key event to the dialog's default handling after the
				// close.
				return false;

			}
		});
	}

	@Override
	public void run() {
		// The loop repeats only when the sleep is interrupted, and then it sleeps the full
		// mShowTime again before posting.
		while (true) {
			try {
				Thread.sleep(mShowTime);// 休眠传递过来的Toast显示时长
				sendMessage(0);// 休眠后，发送消息
				break;

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 用于向消息队列发送消息
	 */
	private void sendMessage(int msg) {
		Message message = new Message();
		message.what = msg;
		// Tags the message with the sending thread so mHandler can compare it with mWorker.
		message.obj = Thread.currentThread();
		mHandler.sendMessage(message);
	}

	public void setMessage(int msg) {
		mTipsText.setText(msg);
	}

	public void setMessage(CharSequence msg) {
		mTipsText.setText(msg);
	}

	public void showTime(int time) {
		mShowTime = time;
	}

	public void setOrderId(final BaseActivity context, final String orderId){
		toast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (context.checkLogined()){
					Intent intent = new Intent(context,
							DetailPromActivity.class);
					intent.putExtra("order_id",orderId);
					context.startActivity(intent);
				}
			}
		});
	}
	@Override
	public void show() {
		mDialog.show(); // 显示dialog
		mWorker = new Thread(this);
		mWorker.start();
	}


	@Override
	public void dismiss() {
		// The guard makes a second close, such as the timer firing after a back key press, do
		// nothing.
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
