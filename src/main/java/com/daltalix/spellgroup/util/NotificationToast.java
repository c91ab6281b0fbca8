/*
 * Toast subclass that shows the toast_notification layout near the top-left of the screen, with a
 * message, an optional round icon and an optional tap action. Views are inflated and the message
 * set only by makeText. setIcon, setOrderId and setText look up their views in the current view
 * and do nothing when there is none, such as for an instance made with the constructor alone.
 */
package com.daltalix.spellgroup.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;

/**
 * 自定义Toast类 ，弹出系统通知
 */
public class NotificationToast extends Toast {

	/**
	 * A static field that makeText leaves unset, so it holds no inflated layout. setOrderId does
	 * its own lookup instead.
	 */
	private static RelativeLayout toast;

	public NotificationToast(Context context) {
		super(context);
	}

	public static NotificationToast makeText(Context context,
			CharSequence msg, int duration) {
		NotificationToast result = new NotificationToast(context);
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// No parent is given, so the inflated view is unattached until setView hands it to the
		// toast.
		View v = inflate.inflate(R.layout.toast_notification, null);
		TextView tv = (TextView) v.findViewById(R.id.tips_msg);
		tv.setText(msg);
		result.setView(v);
		// The offsets are given in dp and converted with dip, so the position is the same physical
		// size on every screen; for example, 12 dp at density 3 is 36 px.
		result.setGravity(Gravity.TOP | Gravity.LEFT,
				NotificationToast.dip(context, 12),
				NotificationToast.dip(context, 102));
		result.setDuration(duration);
		return result;
	}

	public static int dip(Context context, int pxValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				pxValue, context.getResources().getDisplayMetrics());
	}

	/**
	 * Resolves the text resource, then delegates to the CharSequence version; an unknown id throws
	 * Resources.NotFoundException.
	 */
	public static NotificationToast makeText(Context context, int resId,
			int duration) throws Resources.NotFoundException {
		return makeText(context, context.getResources().getText(resId),
				duration);
	}

	public void setIcon(Context context, String url) {
		if (getView() != null) {
			ImageView iv = (ImageView) getView().findViewById(R.id.tips_icon);

			// The GlideCircleTransform transform is applied when the image is loaded into the
			// tips_icon view.
			Glide.with(context).load(url).transform(new GlideCircleTransform(context)).into(iv);
		}
	}

	public void setOrderId(final BaseActivity context,final String orderId) {
		if (getView() != null) {
			RelativeLayout toast = (RelativeLayout) getView().findViewById(R.id.layout_toast);
			toast.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the order detail only when getUser_2 returns non-null; otherwise the
					// tap does nothing.
					if (context.getUser_2() != null){
						Intent intent = new Intent(context,DetailPromActivity.class);
						intent.putExtra("order_id",orderId);
						context.startActivity(intent);
					}
				}
			});
		}
	}
	/**
	 * Writes into the layout's tips_msg view and does nothing when no view is set.
	 */
	@Override
	public void setText(CharSequence s) {
		if (getView() != null) {
			TextView tv = (TextView) getView().findViewById(R.id.tips_msg);
			tv.setText(s);
		}
	}
}
