/*
 * Shows a given text in a dialog with a transparent background that closes from a dismiss icon.
 * The String constructor keeps the context and text. show() swaps the window content for the
 * inflated layout after super.show(), and setViews puts the text in place and makes the icon call
 * dismiss().
 */
package com.daltalix.spellgroup.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;

public class FreeRuleDialog extends Dialog {
	private Context context;
	private String content;
	public FreeRuleDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	public FreeRuleDialog(Context context, int theme) {
		super(context, theme);
	}
	public FreeRuleDialog(Context context,String content) {
		super(context);
		this.context = context;
		this.content = content;
	}

	public void show() {
		super.show();
		Window window = this.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View dialogView = View.inflate(context, R.layout.dialog_free_rule, null);
		window.setContentView(dialogView);
		setViews(dialogView);
	}

	private void setViews(final View dialogView) {

		ImageView ivDismiss = (ImageView) dialogView
				.findViewById(R.id.iv_dismiss);
		TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
		tvContent.setText(content);
		ivDismiss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
