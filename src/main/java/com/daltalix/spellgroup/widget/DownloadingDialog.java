/*
 * Shows a downloading dialog using AppDialogTheme and the downloading layout. It turns off
 * cancelable in the constructor so back presses cannot close it.
 */
package com.daltalix.spellgroup.widget;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.daltalix.spellgroup.R;

public class DownloadingDialog extends AppCompatDialog {

    public DownloadingDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        setContentView(R.layout.widget_dialog_downloading);
        setCancelable(false);
    }

    public void setProgress(long current, long total) {

    }


    @Override
    public void show() {
        super.show();
    }
}
