/*
 * Presents the same share offer as the other share dialogs, but for one coupon-center list entry.
 * The after-share amount and current face value go into dialog_share, and the choice goes back
 * through this class's own SureButtonClick. Inflation and listener wiring happen in the
 * constructor. The confirm and cancel buttons dismiss before calling back, while the close icon
 * only dismisses.
 */
package com.daltalix.spellgroup.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.coupon.CouponCenterModel;

public class SureOrCancelShare3Dialog extends Dialog {
    public SureOrCancelShare3Dialog(Context context, CouponCenterModel.ResultBean.ListBean message,
                                    final SureButtonClick
                                            onSureButtonClick) {
        super(context, R.style.loading_dialog);
        initView(context, message, onSureButtonClick);
    }

    private void initView(Context context, CouponCenterModel.ResultBean.ListBean message, final SureButtonClick
            onSureButtonClick) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_share, null);
        TextView tv_share_money = (TextView) v.findViewById(R.id.tv_share_money);
        TextView tv_money = (TextView) v.findViewById(R.id.tv_money);
        // Amounts are joined as text, so an after-share money of 3 shows as 3元 and a null value
        // shows as null元.
        tv_share_money.setText(message.getAfter_share_money() + "元");
        tv_money.setText("（当前面额为" + message.getMoney() + "元）");
        TextView sure_tv = (TextView) v.findViewById(R.id.sure_tv);
        TextView cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
        // The callback is optional; with a null listener, cancel behaves like the close icon.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dismiss();
                if (onSureButtonClick != null) {
                    onSureButtonClick.onCancelClick();
                }
            }
        });
        // Confirm dismisses first, so the dialog is gone when onSureButtonClick runs.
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
