/*
 * Shows a reason picker: a radio group inflated into the window on show and pre-checked with the
 * last choice. That choice is the checked button's tag, stored under the key "choice" in the
 * private "config" preferences, with "0" meaning nothing chosen. Picking a button sends its label
 * to the Callback and dismisses, and every dismiss writes the current tag back.
 */
package com.daltalix.spellgroup.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
    private RadioGroup reasonRadioGroup;
    private String checkTag;
    private SharedPreferences sp;
    private Callback callback;

    public ChoiceReasonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ChoiceReasonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets context, callback and the loaded tag, which show, setViews and
     * dismiss all use.
     */
    public ChoiceReasonDialog(Context context, Callback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        checkTag = sp.getString("choice", "0");
    }

    @Override
    public void show() {
        // The content is replaced after super.show, so views are looked up again on each show.
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = View.inflate(context, R.layout.dialog_choice_reason, null);
        window.setContentView(dialogView);

        setViews(dialogView);
    }

    private void setViews(final View dialogView) {

        reasonRadioGroup = (RadioGroup) dialogView.findViewById(R.id.reason_radio_group);

        // Restores the earlier pick by tag before the listener is attached, so restoring fires
        // neither the callback nor dismiss.
        if (!checkTag.equals("0")) {
            RadioButton radioButton = (RadioButton) dialogView.findViewWithTag(checkTag);
            radioButton.setChecked(true);

        }

        reasonRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any new pick is final: its tag becomes the value to save, its label goes to the
                // callback, and the dialog closes.
                RadioButton checkRadioButton = (RadioButton) dialogView.findViewById(reasonRadioGroup.getCheckedRadioButtonId());
                checkTag = checkRadioButton.getTag().toString();
                String choiceText = checkRadioButton.getText().toString();
                callback.onSubmit(choiceText);
                dismiss();
            }
        });


    }

    @Override
    public void dismiss() {
        // Runs on every close, including a cancel by back press, so the saved tag is the last
        // pick, or the loaded value if nothing changed. commit writes synchronously.
        sp = context.getSharedPreferences("config",
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("choice", checkTag);
        editor.commit();
        super.dismiss();
    }

    public interface Callback {
        void onSubmit(String content);
    }
}
