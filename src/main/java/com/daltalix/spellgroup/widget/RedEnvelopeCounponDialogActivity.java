/*
 * Shows a red packet result as a dialog-style activity. With share chances left, it shows the
 * amount, the remaining count and a share button. Otherwise it shows a no-coupon layout whose
 * button closes it. Both variants close through the cancel icon with the bottom slide animations.
 */
package com.daltalix.spellgroup.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.RedPacket;
import com.daltalix.spellgroup.util.ShareUtil;

public class RedEnvelopeCounponDialogActivity extends BaseActivity{

    private ImageView iv_cancle;
    private RedPacket mData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The packet arrives as a Serializable extra named "data"; when it is missing, the
        // no-coupon layout is shown.
        mData = (RedPacket) getIntent().getSerializableExtra("data");


        // chance_num is compared as text, with "0" meaning no shares left. A value of "3" shows
        // the share layout with a line saying 3 share chances remain.
        if (mData != null && !mData.getChance_num().equals("0")){
            setContentView(R.layout.widget_dialog_share_coupon);

            TextView tv_money = (TextView) findViewById(R.id.tv_money);
            TextView tv_chance_num = (TextView) findViewById(R.id.tv_chance_num);
            TextView tv_share = (TextView) findViewById(R.id.tv_share);

            tv_money.setText(mData.getMoney());
            tv_chance_num.setText("剩余" + mData.getChance_num()+"次分享机会");

            tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share text comes from the count label and button label on screen at tap
                    // time, plus the packet's share link and logo.
                    ShareUtil.intShare(RedEnvelopeCounponDialogActivity.this, view, tv_chance_num.getText().toString(),
                            tv_share.getText().toString(), mData.getShare_url(), mData.getShare_logo(), null);
                }
            });
        }else {
            setContentView(R.layout.widget_dialog_share_nocoupon);

            TextView tv_place_order = (TextView) findViewById(R.id.tv_place_order);
            tv_place_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedEnvelopeCounponDialogActivity.this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    finish();
                }
            });
        }



        // Looked up after either branch, so both layouts must contain an iv_cancle view.
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedEnvelopeCounponDialogActivity.this.finish();
                RedEnvelopeCounponDialogActivity.this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
