/*
 * Lists coupons, with each row showing a store logo, an expiry date, a condition, a formatted
 * amount, a platform-or-store label and the days remaining. The current time in seconds is read
 * once in the constructor, so the day count is measured from when the adapter was built, not from
 * when a row is drawn. The row views are bound by ButterKnife in the ViewHolder constructor.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.CouponActModle;
import com.daltalix.spellgroup.util.GildeUtils;

import java.text.NumberFormat;
import java.util.List;

public class RedPackeageAdapter extends BaseAdapter {
    /**
     * Uses the default-locale number format, which drops trailing zeros, so in an English locale
     * "10.50" shows as "10.5" and "1234" as "1,234".
     */
    private final NumberFormat mNf;
    private final long mTime;
    private Context mContext;
    private List<CouponActModle.ListBean> data;

    public RedPackeageAdapter(Context activity, List<CouponActModle.ListBean> data) {
        this.mContext = activity;
        this.data = data;
        // Kept in seconds because it is subtracted from send_end_time and divided by the 86400
        // seconds in a day.
        mTime = System.currentTimeMillis()/1000;
        mNf = NumberFormat.getInstance();

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View viewkey, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (viewkey == null) {
            viewkey = LayoutInflater.from(mContext).inflate(R.layout.item_redpackage, null, true);
            viewHolder = new ViewHolder(viewkey);
            viewkey.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) viewkey.getTag();
        }
        GildeUtils.loadImage(data.get(i).getStore_info().getStore_logo(), mContext, viewHolder.mIvLoge, DiskCacheStrategy.ALL);
        // Each of these fields is written only when present, so a null value leaves the view's
        // current text as it was.
        if (data.get(i).getEnd_day() != null) {
            viewHolder.mTvEndTime.setText("有效期至" + data.get(i).getEnd_day());
        }
        if (data.get(i).getCondition() != null) {
            viewHolder.mTvCouponName.setText(data.get(i).getCondition());
        }
        if (data.get(i).getMoney() != null) {
            viewHolder.mTvRedMoney.setText(mNf.format(Float.parseFloat(data.get(i).getMoney())) + "");
        }

        // A store id of "0" gives the platform-wide label; a null or any other id gives the store
        // label.
        if (data.get(i).getStore_id() != null && data.get(i).getStore_id().equals("0")) {
            viewHolder.mTvPlay.setText("全场通用券—平台");
        } else {
            viewHolder.mTvPlay.setText("商家优惠券—商家");
        }
        long time = Long.parseLong(data.get(i).getSend_end_time());
        // Remaining whole days until the coupon expires, shown as at least 1
        int quot = (int) ((time - mTime) / (60 * 60 * 24));

        // Integer division truncates toward zero: 3600 seconds left gives 0 and is shown as 1 day,
        // 100000 seconds gives 1, and an expiry 12 hours past also gives 0 and shows 1, while 2
        // days past shows -2.
        if (quot == 0) {
            quot = 1;
        }
        viewHolder.mTvTime.setText("剩余" + quot + "天");
        return viewkey;
    }

    static class ViewHolder {
        @Bind(R.id.iv_loge)
        ImageView mIvLoge;
        @Bind(R.id.tv_end_time)
        TextView mTvEndTime;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_coupon_name)
        TextView mTvCouponName;
        @Bind(R.id.tv_red_money)
        TextView mTvRedMoney;
        @Bind(R.id.tv_play)
        TextView mTvPlay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
