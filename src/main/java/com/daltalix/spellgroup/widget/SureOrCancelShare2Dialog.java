/*
 * Presents a share offer for a BaseCouponModel: it shows the amount after sharing and the current
 * face value, both suffixed with 元, and reports the user's choice through SureButtonClick. The
 * whole view is inflated and wired in the constructor, so the dialog is ready before show(). Each
 * button dismisses first and then calls back, so the dialog is already closed when the callback
 * runs.
 */
package com.daltalix.spellgroup.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.BaseCouponModel;

public class SureOrCancelShare2Dialog extends Dialog {
    public SureOrCancelShare2Dialog(Context context, BaseCouponModel message, final SureButtonClick
            onSureButtonClick) {
        super(context, R.style.loading_dialog);
        initView(context, message, onSureButtonClick);
    }

    private void initView(Context context, BaseCouponModel message, final SureButtonClick
            onSureButtonClick) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_share, null);
        TextView tv_share_money = (TextView) v.findViewById(R.id.tv_share_money);
        TextView tv_money = (TextView) v.findViewById(R.id.tv_money);
        tv_share_money.setText(message.getAfter_share_money() + "元");
        // Values are concatenated, so a money of 5 renders as （当前面额为5元） and a null one as null
        // inside the same text.
        tv_money.setText("（当前面额为" + message.getMoney() + "元）");
        TextView sure_tv = (TextView) v.findViewById(R.id.sure_tv);
        TextView cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
        // The close icon dismisses without calling either callback, unlike the cancel button
        // below.
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dismiss();
                if (onSureButtonClick != null) {
                    onSureButtonClick.onCancelClick();
                }
            }
        });
        sure_tv.setOnClickListener(arg0 -> {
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

        void onCancelClick();
    }
}
