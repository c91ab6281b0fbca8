/*
 * Asks for a join code in a dialog and passes the trimmed code to Callback.onSubmit once it is
 * long enough. The Callback constructor stores the context and callback. show() inflates the
 * layout into the window, and setViews wires the join button, which checks the code and then calls
 * back and dismisses.
 */
package com.daltalix.spellgroup.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daltalix.spellgroup.R;

public class JoinGroupDialog extends Dialog {
	private Context context;
	private Callback callback;

	public JoinGroupDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public JoinGroupDialog(Context context, int theme) {
		super(context, theme);
	}

	public JoinGroupDialog(Context context, Callback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
	}

	public void show() {
		super.show();
		Window window = this.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View dialogView = View.inflate(context, R.layout.dialog_join_group,
				null);
		window.setContentView(dialogView);
		setViews(dialogView);
	}

	private void setViews(final View dialogView) {
		final EditText etJoinCode = (EditText) dialogView
				.findViewById(R.id.et_join_code);

		Button btnJoin = (Button) dialogView.findViewById(R.id.btn_join);
		btnJoin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String code = etJoinCode.getText().toString().trim();
				// Only the length is checked, and only as a minimum. For example, " 12345 " trims
				// to 5 characters and shows the toast, while "1234567" is passed on.
				if (code.length() < 6) {
					Toast.makeText(context, "请输入6位参团码", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The callback gets the code before the dialog closes.
					callback.onSubmit(code);
					dismiss();
				}
			}
		});
	}

	public interface Callback {
		public void onSubmit(String code);
	}

}
