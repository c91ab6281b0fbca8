/*
 * Shows a coupon's amount, the given user name and its end date in a dialog styled MDialog that
 * outside touches cannot close. The constructor only stores the coupon and name. Views are looked
 * up and filled in onCreate, which Dialog runs the first time the dialog is shown, so the data
 * passed in must be ready by then.
 */
package com.daltalix.spellgroup.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.HomeCoupon;

public class ShopCounponDialog extends Dialog {
    private ImageView iv_cancle;
    private final Context mContext;
    private final HomeCoupon mData;
    private final String name;

    public ShopCounponDialog(Context context, HomeCoupon data, String name) {
        super(context, R.style.MDialog);
        mData = data;
        mContext = context;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_shop_coupon);
        setCanceledOnTouchOutside(false);
        this.iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        TextView tv_put_coupon = (TextView) findViewById(R.id.tv_put_coupon);
        TextView tv_coupon_money = (TextView) findViewById(R.id.tv_coupon_money);
        TextView tv_username = (TextView) findViewById(R.id.tv_username);
        TextView tv_end_day = (TextView) findViewById(R.id.tv_end_day);
        tv_coupon_money.setText(mData.getCoupon_money());
        // Concatenation means a null name shows as the text null after the label rather than
        // failing.
        tv_username.setText("用户：" + name);
        tv_end_day.setText("有效期至：" + mData.getEnd_day());
        this.iv_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // The put-coupon button does the same as the close icon: it only dismisses, with no
        // callback to the caller.
        tv_put_coupon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
