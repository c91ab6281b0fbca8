/*
 * Shows a coupon announcement dialog from the home screen. It uses the HomeFragment's mContext
 * field as its window context and keeps the fragment to check login and read the user. The claim
 * button opens a ShopCounponDialog with the same coupon and user name, then closes this dialog;
 * the close icon only dismisses.
 */
package com.daltalix.spellgroup.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.HomeCoupon;
import com.daltalix.spellgroup.ui.home.fragment.HomeFragment;

public class AllCounponDialog extends Dialog {

    private final HomeFragment mContext;
    private final HomeCoupon mData;
    private ImageView iv_cancle;

    public AllCounponDialog(HomeFragment mContext, HomeCoupon result) {
        super(mContext.mContext, R.style.MDialog);
        mData = result;
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_all_coupon);

        // Outside touches do not close it; it ends through its buttons or back.
        setCanceledOnTouchOutside(false);

        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);

        TextView tv_put_coupon = (TextView) findViewById(R.id.tv_put_coupon);
        tv_put_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When checkLogined returns false this dialog stays open. Otherwise the second
                // dialog is shown before this one is dismissed.
                if (mContext.checkLogined()){
                    ShopCounponDialog dialog = new ShopCounponDialog(mContext.mContext, mData,mContext.getUser().getName());
                    dialog.show();
                    dismiss();
                }
            }
        });

        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
