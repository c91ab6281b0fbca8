/*
 * Feeds a list of coupon models into a list view, one item_home_coupon row per model. getView
 * reuses a recycled row when one is passed in, keeping its view holder in the row's tag. It then
 * writes the amount and receive time, and picks a background image and text colours from three
 * model fields: ratio, is_share and is_receive. ViewHolder binds the row's views by id with
 * ButterKnife only when a row is first inflated.
 */
package com.daltalix.spellgroup.adapter.home;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.HomeCouponModel;

import java.util.List;

public class HomeCouponAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private BasicActivity mContext;
    private List<HomeCouponModel> mData;

    /**
     * The caller's list is kept as is, not copied, so getCount and getView read whatever it holds
     * at the time they run.
     */
    public HomeCouponAdapter(BasicActivity context,List<HomeCouponModel> data){
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On first use of a row, inflate the layout, bind its views once and store the holder in
        // the row's tag, so later reuses skip the lookups.
        if (convertView==null){
            convertView = mInflater.inflate(R.layout.item_home_coupon,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            // A recycled row carries the holder stored above, since every row this adapter returns
            // is created in that branch.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HomeCouponModel homeCouponModel = mData.get(position);

        // Only the amount and time get text here; the unit and tip views only have their colours
        // changed below.
        viewHolder.mTvCount.setText(homeCouponModel.getMoney());
        viewHolder.mTvTime.setText(homeCouponModel.getReceive_time());

        // A ratio of 100 or more overrides the other flags. For example, ratio 100 gives the
        // icon_coupon_3 background and color_coupon_3 on all four texts, whatever is_share and
        // is_receive hold.
        if (homeCouponModel.getRatio() >= 100) {
            viewHolder.mLlCoupon.setBackgroundResource(R.mipmap.icon_coupon_3);
            viewHolder.mTvTime.setTextColor(mContext.getResources().getColor(R.color.color_coupon_3));
            viewHolder.mTvUnit.setTextColor(mContext.getResources().getColor(R.color.color_coupon_3));
            viewHolder.mTvCount.setTextColor(mContext.getResources().getColor(R.color.color_coupon_3));
            viewHolder.mTvTip.setTextColor(mContext.getResources().getColor(R.color.color_coupon_3));
        } else {
            // Shared coupons (is_share "2") look the same whether received or not: icon_coupon_2,
            // grey time and tip, red unit and amount. is_share must be non-null here because
            // equals is called on it.
            if (homeCouponModel.getIs_share().equals("2")) {
                if (homeCouponModel.getIs_receive() == 0) {
                    viewHolder.mLlCoupon.setBackgroundResource(R.mipmap.icon_coupon_2);
                    viewHolder.mTvTime.setTextColor(Color.parseColor("#666666"));
                    viewHolder.mTvUnit.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder.mTvCount.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder.mTvTip.setTextColor(Color.parseColor("#666666"));
                } else if (homeCouponModel.getIs_receive() == 1) {
                    viewHolder.mLlCoupon.setBackgroundResource(R.mipmap.icon_coupon_2);
                    viewHolder.mTvTime.setTextColor(Color.parseColor("#666666"));
                    viewHolder.mTvUnit.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder.mTvCount.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder.mTvTip.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                // Not shared and not yet received (is_receive 0) uses icon_coupon_1 with
                // colorWhile on every text. Once received (is_receive 1), the row switches to
                // icon_coupon_2 with red_text on every text.
                if (homeCouponModel.getIs_receive() == 0) {
                    viewHolder.mLlCoupon.setBackgroundResource(R.mipmap.icon_coupon_1);
                    viewHolder.mTvTime.setTextColor(mContext.getResources().getColor(R.color.colorWhile));
                    viewHolder.mTvUnit.setTextColor(mContext.getResources().getColor(R.color.colorWhile));
                    viewHolder.mTvCount.setTextColor(mContext.getResources().getColor(R.color.colorWhile));
                    viewHolder.mTvTip.setTextColor(mContext.getResources().getColor(R.color.colorWhile));
                } else if (homeCouponModel.getIs_receive() == 1) {
                    viewHolder.mLlCoupon.setBackgroundResource(R.mipmap.icon_coupon_2);
                    viewHolder.mTvTime.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder.mTvUnit.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder.mTvCount.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder.mTvTip.setTextColor(mContext.getResources().getColor(R.color.red_text));
                }
            }
        }

        return convertView;
    }

    /**
     * Holds the row's five views so getView can restyle them without searching the row each time.
     */
    static class ViewHolder{
        @Bind(R.id.tv_unit)
        TextView mTvUnit;
        @Bind(R.id.tv_count)
        TextView mTvCount;
        @Bind(R.id.tv_tip)
        TextView mTvTip;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.ll_coupon)
        LinearLayout mLlCoupon;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
