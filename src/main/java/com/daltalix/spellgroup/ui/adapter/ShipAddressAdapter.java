/*
 * Fills list rows straight from the pickup-point list passed in, without a copy, so its size and
 * order are the caller's. Each row view is inflated once and then reused, and both text fields are
 * rewritten on every bind.
 */
package com.daltalix.spellgroup.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.market.MarketPayDetail;

import java.util.List;

/**
 * 自提点列表：每行显示地区和详细地址。列表由调用方持有，筛选后调用 notifyDataSetChanged。
 */
public class ShipAddressAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Must not be null: getCount and getView read it without a check.
     */
    private final List<MarketPayDetail.ResultBean.SelfPointBean> mData;

    public ShipAddressAdapter(Context context, List<MarketPayDetail.ResultBean.SelfPointBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered or
        // filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the row's layout params. The
            // ListView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ship_address, parent, false);
        }
        // The area line joins province, city and district with single spaces. A null part prints
        // as "null", by Java string concatenation.
        MarketPayDetail.ResultBean.SelfPointBean point = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_area)).setText(point.getProvince() + " " + point.getCity() + " " + point.getDistrict());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(point.getAddress());
        return convertView;
    }
}
