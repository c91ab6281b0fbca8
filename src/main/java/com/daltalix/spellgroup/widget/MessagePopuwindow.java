/*
 * Shows a short-lived notification popup at the top left, with message text and a rounded avatar;
 * tapping it opens the group detail screen for prom_id. showPopupWindow toggles the popup. Each
 * show starts a worker thread that sleeps 4 s, then posts message 0 carrying that thread. The
 * handler dismisses only when the carried thread is the current mWorker, so a worker from an
 * earlier show cannot close a newer popup.
 */
package com.daltalix.spellgroup.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.util.GildeUtils;

import org.apache.http.message.BasicNameValuePair;

public class MessagePopuwindow extends PopupWindow implements Runnable {
    private View conentView;
    /**
     * Created with the popup, so dismissal runs on the thread that built it, not on the worker.
     */
    private final Handler mHandler = new MyHandler(this);
    /**
     * Thread started by the latest show; each close request is compared against it.
     */
    private Thread mWorker;

    /**
     * Static nested, so it reaches the popup only through its field.
     */
    private static class MyHandler extends Handler {
        private final MessagePopuwindow customNotificationToast;

        public MyHandler(MessagePopuwindow customNotificationToast) {
            this.customNotificationToast = customNotificationToast;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A request from an earlier show's thread carries a different obj and is
                    // ignored, so only the current worker can close the popup.
                    if (customNotificationToast != null && msg.obj == customNotificationToast.mWorker) {
                        customNotificationToast.dismiss();
                        customNotificationToast.mHandler.removeCallbacks(null);
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    }

    @SuppressWarnings("deprecation")
    public MessagePopuwindow(final BasicActivity context, String content, String head_pic, final String prom_id) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        conentView = inflater.inflate(R.layout.layout_message_popuwindow, null);
        // Not focusable, so the activity underneath keeps key input while the popup is up.
        setFocusable(false);
        setBackgroundDrawable(getDrawable(context));
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                }
                // Returning false leaves every touch to the normal popup handling.
                return false;
            }
        });
        setOutsideTouchable(false);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        update();
        // Replaces the oval background set above, so the fully transparent colour is the one in
        // effect.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // 设置动画
        this.setAnimationStyle(R.style.AnimBottom);
        ImageView tips_icon = (ImageView) conentView.findViewById(R.id.tips_icon);
        TextView tips_msg = (TextView) conentView.findViewById(R.id.tips_msg);

        tips_msg.setText(content);
        if (context != null) {
            GildeUtils.loadCornersImage(head_pic, context, tips_icon);
        }
        // A tap anywhere on the popup opens the group detail screen with prom_id passed as a
        // name-value extra.
        this.conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.skipAct(GroupDetialActivity.class,
                        new BasicNameValuePair[]{new BasicNameValuePair("prom_id", prom_id)});
            }
        });
    }


    // 未显示时显示弹窗，已显示时关闭
    public void showPopupWindow(View parent, BasicActivity mContext) {
        // Calling while shown closes the popup instead and starts no new worker.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, 20,
                    mContext.dip(mContext, 80));
            // A fresh thread per show; assigning it to mWorker makes requests from older threads
            // stale.
            mWorker = new Thread(this);
            mWorker.start();
        } else {
            this.dismiss();
        }
    }

    private Drawable getDrawable(Activity context) {
        // 创建椭圆形状
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        // 设置颜色
        bgdrawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    @Override
    public void run() {
        // An interrupted sleep restarts the full 4 s wait rather than closing early. The loop ends
        // only after one uninterrupted sleep and one send.
        while (true) {
            try {
                // The close request is sent 4 s after the popup appears.
                Thread.sleep(4000);
                sendMessage(0);
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendMessage(int msg) {
        Message message = new Message();
        message.what = msg;
        // Tags the message with the sending thread, which the handler checks against the current
        // mWorker.
        message.obj = Thread.currentThread();
        mHandler.sendMessage(message);
    }

}
