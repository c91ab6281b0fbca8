/*
 * Fills one coupon row per Coupon in the given list. Each call to getView writes every text field,
 * so a recycled row never shows an earlier coupon.
 */
package com.daltalix.spellgroup.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Coupon;
import com.daltalix.spellgroup.util.HttpUtil;

import java.util.List;

/**
 * Coupons of the version-1 screens (my coupons, choose a coupon at checkout): amount, condition,
 * name with its store, and the days it can be used.
 */
public class ListViewCouponAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The list is held by reference and read on every call, so the caller's changes show after
     * notifyDataSetChanged.
     */
    private final List<Coupon> list;

    public ListViewCouponAdapter(Context context, List<Coupon> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused; a new one is inflated only when there is none to recycle.
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout parameters from the XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_coupon, null);
        }
        // For example, money 10 and condition 100 give "￥10" and "满100可用". The name shows the
        // store name, a space, then the coupon name. The dates are formatted with HttpUtil.sdf2
        // and joined by 至.
        Coupon coupon = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("￥" + coupon.getMoney());
        ((TextView) convertView.findViewById(R.id.tv_condition)).setText("满" + coupon.getCondition() + "可用");
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(coupon.getStore_name() + " " + coupon.getName());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(HttpUtil.getDateFromString(coupon.getUse_start_time(), HttpUtil.sdf2)
                + "至" + HttpUtil.getDateFromString(coupon.getUse_end_time(), HttpUtil.sdf2));
        return convertView;
    }
}
