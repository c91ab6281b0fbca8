/*
 * Renders Coupon records as list rows for a BaseActivity, showing the coupon name, store name,
 * usage period and amount beside a fixed coupon icon. Rows are recycled through the ViewHolder
 * tag. Dates are formatted by the activity's getDateFromString, which is why the constructor takes
 * a BaseActivity rather than a plain Context.
 */
package com.daltalix.spellgroup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.Coupon;

import java.util.List;

public class ListViewCouponAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<Coupon> list;
    private final BaseActivity mContext;

    public ListViewCouponAdapter(BaseActivity context, List<Coupon> goods) {
        mInflater = LayoutInflater.from(context);
        list = goods;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Row count follows the list size directly, so the list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Coupon; row data is read from the list inside getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_lv_coupon, null);

            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_goods_picture);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Coupon item = list.get(position);
        // The coupon's own name fills tvType, while tvName shows the store name.
        holder.tvType.setText(item.getName());
        holder.tvName.setText(item.getStore_name());
        // The period is the formatted start and end joined by "-", e.g. formatted dates A and B
        // show as "A-B".
        holder.tvTime.setText(mContext.getDateFromString(item.getUse_start_time()) + "-" + mContext.getDateFromString(item.getUse_end_time()));
        // The same bundled icon is used for every row, whatever the coupon.
        holder.ivPhoto.setImageResource(R.mipmap.icon_coupon);
        // The amount gets a full-width yen sign prefix, e.g. money "10" shows "￥10".
        holder.tvMoney.setText("￥"+item.getMoney());
        return convertView;
    }

    /**
     * Caches the five views of one inflated row, stored as its tag.
     */
    public class ViewHolder {
        public ImageView ivPhoto;
        public TextView tvName;
        public TextView tvType;
        public TextView tvTime;
        public TextView tvMoney;
    }
}
