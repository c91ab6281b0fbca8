/*
 * Lists the delivery addresses of a shipping area, one address text per row, binding
 * ShipAddress.getAddress at each position and reusing recycled rows.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.market.ShipAddress;

import java.util.List;

/**
 * 配送区域：每行一个可配送的地址。null 列表显示为空。
 */
public class ShipAdapter extends BaseAdapter {
    private final List<ShipAddress> mData;
    private final Context mContext;

    public ShipAdapter(List<ShipAddress> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the ShipAddress itself, so a click handler can read the whole entry, not only
        // the text shown.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The address text is set on every call, so a recycled row never keeps an earlier
            // address.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ship_area, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(mData.get(position).getAddress());
        return convertView;
    }
}
