/*
 * A two-answer prompt, shown as a Dialog with the loading_dialog style. initView inflates
 * dialog_sure_cancel and sets the message. It wires both buttons so each dismisses the dialog and
 * then calls the matching SureCButtonClick method. The call is skipped when the listener is null.
 */
package com.daltalix.spellgroup.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;

/**
 * Two-answer prompt: unlike SureOrCancelDialog, the cancel button is an answer too. Both buttons
 * close the dialog first and then call back.
 */
public class SureOrCancelDialogCopy extends Dialog {

    public SureOrCancelDialogCopy(Context context, String message, final SureCButtonClick sureCButtonClick) {
        super(context, R.style.loading_dialog);
        initView(context, message, sureCButtonClick);
    }

    private void initView(Context context, String message, final SureCButtonClick onSureButtonClick) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_sure_cancel, null);
        TextView message_tv = (TextView) v.findViewById(R.id.message_tv);
        message_tv.setText(message);
        TextView sure_tv = (TextView) v.findViewById(R.id.sure_tv);
        TextView cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
        // The dialog is dismissed before the callback runs. This way the callback can show another
        // dialog or leave the screen while this one is already gone.
        cancel_tv.setOnClickListener(view -> {
            dismiss();
            if (onSureButtonClick != null) {
                onSureButtonClick.onCancelButtonClick();
            }
        });
        sure_tv.setOnClickListener(view -> {
            dismiss();
            if (onSureButtonClick != null) {
                onSureButtonClick.onSureButtonClick();
            }
        });
        // MATCH_PARENT on both axes makes the inflated layout fill the dialog's content area
        // instead of wrapping its text and buttons.
        setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Both methods must be implemented, because cancel is an answer here and not just a close.
     */
    public interface SureCButtonClick {
        void onSureButtonClick();

        void onCancelButtonClick();
    }
}
