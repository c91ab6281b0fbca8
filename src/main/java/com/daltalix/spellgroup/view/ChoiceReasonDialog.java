/*
 * Shows a dialog with a list of reason radio buttons and reports the text of the picked button
 * through Callback.onSubmit. The Callback constructor reads the last picked tag from key "choice"
 * in the private "config" preferences. show() inflates the layout into the window after
 * super.show(), and setViews checks the saved button and listens for a new pick. A pick stores the
 * button's tag, calls back, then dismisses, and dismiss() writes the tag back to the preferences.
 */
package com.daltalix.spellgroup.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daltalix.spellgroup.R;

public class ChoiceReasonDialog extends Dialog {
	private Context context;
	private Callback callback;
	private SharedPreferences sp;
	private String checkTag;
	private RadioGroup reasonRadioGroup;

	public ChoiceReasonDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public ChoiceReasonDialog(Context context, int theme) {
		super(context, theme);
	}

	public ChoiceReasonDialog(Context context, Callback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		checkTag = sp.getString("choice", "0");
	}

	public void show() {
		super.show();
		Window window = this.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View dialogView = View.inflate(context, R.layout.dialog_choice_reason,
				null);
		window.setContentView(dialogView);
		setViews(dialogView);
	}

	private void setViews(final View dialogView) {// 设置监听
		reasonRadioGroup = (RadioGroup) dialogView
				.findViewById(R.id.reason_radio_group);
		// "0" is the default when nothing is saved yet, so only a real tag is looked up; that tag
		// must match a RadioButton tag in the layout. The button is checked before the listener is
		// attached, so restoring the old choice does not fire a callback.
		if (!checkTag.equals("0")) {
			RadioButton radioButton = (RadioButton) dialogView
					.findViewWithTag(checkTag);
			radioButton.setChecked(true);
		}
		reasonRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						RadioButton radioButton = (RadioButton) dialogView
								.findViewById(reasonRadioGroup
										.getCheckedRadioButtonId());
						// The tag is updated before dismiss() so the new choice is the one saved.
						checkTag = radioButton.getTag().toString();
						String choiceText = radioButton.getText().toString();
						callback.onSubmit(choiceText);
						dismiss();
					}
				});
	}

	@Override
	public void dismiss() {
		// This runs on every dismissal, including a cancel with no pick, which rewrites the
		// previous tag unchanged; commit() writes before returning.
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("choice", checkTag);
		editor.commit();
		super.dismiss();
	}

	public interface Callback {
		public void onSubmit(String choice);
	}

}
