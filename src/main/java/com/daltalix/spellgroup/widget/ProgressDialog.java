/*
 * Shows a full-screen loading dialog holding a CustomProgressBar, built in the constructor with
 * the loading_dialog style. Outside touches do not close it. setProgress forwards the value to the
 * bar and closes the dialog once it reaches 100.
 */
package com.daltalix.spellgroup.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.daltalix.spellgroup.R;

public class ProgressDialog extends Dialog {
    private Context context;
    private CustomProgressBar mCustomProgressBar;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.view_progress, null);// 得到加载view
        mCustomProgressBar = (CustomProgressBar) v.findViewById(R.id.progressbar01);// 获取进度条

        setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
    }

    public void setProgress(int progress) {
        if (mCustomProgressBar != null) {
            mCustomProgressBar.setProgress(progress);
            // Any value at or above 100 closes the dialog, such as 100 or 120; 99 leaves it open.
            if (progress >= 100) {
                dismiss();
            }
        }
    }
}
