/*
 * Two-choice dialog inflated from a fixed confirm layout. Tapping give-up dismisses the dialog and
 * then fires the optional SureButtonClick; tapping continue only dismisses it.
 */
package com.daltalix.spellgroup.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.daltalix.spellgroup.R;

public class CanclePayDialog extends Dialog {
    public CanclePayDialog(Context context, String message, final SureButtonClick onSureButtonClick) {
        super(context, R.style.loading_dialog);
        initView(context, message, onSureButtonClick);
    }


    private void initView(Context context, String message, final SureButtonClick onSureButtonClick) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_dialog_confirm, null);
        v.findViewById(R.id.tv_give_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null callback is accepted, and give-up then just closes the dialog.
                if (onSureButtonClick != null) {
                    onSureButtonClick.onSureButtonClick();
                }

            }
        });
        v.findViewById(R.id.tv_continue).setOnClickListener(view -> dismiss());
        // -1 is MATCH_PARENT for both width and height, so the content fills the dialog window.
        setContentView(v, new LinearLayout.LayoutParams(-1, -1));
    }


    /**
     * Implemented by callers to run the give-up action once the dialog has closed.
     */
    public interface SureButtonClick {
        void onSureButtonClick();
    }
}
