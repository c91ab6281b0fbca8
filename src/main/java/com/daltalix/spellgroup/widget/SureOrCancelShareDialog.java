/*
 * Presents a share offer for a HomeCouponModel, built entirely in the constructor from the
 * dialog_share layout. It shows the after-share amount and current face value, and its buttons
 * report back through this class's SureButtonClick. Cancel and confirm each dismiss the dialog and
 * then call onCancelClick or onSureButtonClick when a listener was given; the close icon only
 * dismisses.
 */
package com.daltalix.spellgroup.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.HomeCouponModel;

public class SureOrCancelShareDialog extends Dialog {
    public SureOrCancelShareDialog(Context context, HomeCouponModel message, final SureButtonClick
            onSureButtonClick) {
        super(context, R.style.loading_dialog);
        initView(context, message, onSureButtonClick);
    }

    private void initView(Context context, HomeCouponModel message, final SureButtonClick
            onSureButtonClick) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_share, null);
        TextView tv_share_money = (TextView) v.findViewById(R.id.tv_share_money);
        TextView tv_money = (TextView) v.findViewById(R.id.tv_money);
        tv_share_money.setText(message.getAfter_share_money() + "元");
        // The face value is placed inside full-width brackets, so a money of 10 displays as
        // （当前面额为10元）.
        tv_money.setText("（当前面额为" + message.getMoney() + "元）");
        TextView sure_tv = (TextView) v.findViewById(R.id.sure_tv);
        TextView cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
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
        // The inflated view gets MATCH_PARENT width and height params because it was inflated with
        // no parent, so its root's own layout params were not applied.
        this.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public interface SureButtonClick {
        void onSureButtonClick();

        void onCancelClick();
    }
}
