/*
 * Builds a confirm dialog for an update prompt in the constructor. It has a message, a confirm
 * button that dismisses and then runs an optional callback, and a cancel button whose visibility
 * depends on force. The host Activity is needed because in the forced mode cancelling the dialog
 * finishes it.
 */
package com.daltalix.spellgroup.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;

/**
 * @description: force 为 1 为强制更新 单按钮  其他为普通更新 两按钮
 */
public class SureDownloadingDialog extends Dialog {
    public SureDownloadingDialog(String force, Activity context, String message, SureButtonClick sureButtonClick) {
        super(context, R.style.loading_dialog);
        initView(force, context, message, sureButtonClick);
    }

    private void initView(String force, final Activity context, String message, final SureButtonClick
            onSureButtonClick) {
        LayoutInflater inflater = LayoutInflater.from(context);
        setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.widgit_dialog_sure, null);
        TextView message_tv = (TextView) v.findViewById(R.id.message_tv);
        message_tv.setText(message);
        TextView sure_tv = (TextView) v.findViewById(R.id.sure_tv);
        TextView cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(arg0 -> dismiss());
        // force must be non-null here. With "1", a back press cancels the dialog and so finishes
        // the activity; outside touches cannot, since they were disabled above.
        if (force.equals("1")) {
            cancel_tv.setVisibility(View.GONE);
            setOnCancelListener(dialogInterface -> context.finish());
        } else {
            cancel_tv.setVisibility(View.VISIBLE);
        }
        sure_tv.setOnClickListener(arg0 -> {
            // dismiss() does not fire the cancel listener, so confirming in forced mode leaves the
            // activity open while the callback runs.
            dismiss();
            if (onSureButtonClick != null) {
                onSureButtonClick.onSureButtonClick();
            }
        });
        this.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public interface SureButtonClick {
        void onSureButtonClick();
    }

}
