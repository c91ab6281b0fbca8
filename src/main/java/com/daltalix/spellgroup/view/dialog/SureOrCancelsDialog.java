/*
 * Confirmation dialog that shows the given message. Cancel only dismisses it; confirm dismisses it
 * and then calls the optional SureButtonClick, so the callback always runs after the dialog has
 * closed.
 */
package com.daltalix.spellgroup.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;

public class SureOrCancelsDialog extends Dialog {

    public SureOrCancelsDialog(Context context, String message, final SureButtonClick sureButtonClick) {
        super(context, R.style.loading_dialog);
        initView(context, message, sureButtonClick);


    }

    private void initView(Context context, String message, final SureButtonClick onSureButtonClick) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_sure_cancel, null);
        TextView message_tv = (TextView) v.findViewById(R.id.message_tv);
        // The caller's message goes into the layout's message view before any button is wired.
        message_tv.setText(message);
        TextView sure_tv = (TextView) v.findViewById(R.id.sure_tv);
        TextView cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure_tv.setOnClickListener(view -> {
            dismiss();
            // A null callback is accepted, and confirm then behaves exactly like cancel.
            if (onSureButtonClick != null) {
                onSureButtonClick.onSureButtonClick();
            }
        });
        // -1 by -1 is MATCH_PARENT in both directions, so the inflated content fills the dialog
        // window.
        setContentView(v, new LinearLayout.LayoutParams(-1, -1));
    }


    /**
     * Callers implement this to act on confirmation; it is invoked only from the confirm view,
     * after dismiss.
     */
    public interface SureButtonClick {
        void onSureButtonClick();
    }
}
