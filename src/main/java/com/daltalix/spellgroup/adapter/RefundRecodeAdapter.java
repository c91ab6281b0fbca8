/*
 * Shows the records of a refund negotiation as plain text rows, one row per string in list order,
 * reusing recycled rows.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;

import java.util.List;

/**
 * 退款记录中一条协商记录的文字行，每行一条。
 */
public class RefundRecodeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mData;

    public RefundRecodeAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list shows no rows.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with parent but not attached, so the row gets the parent's layout params
            // while the ListView adds the view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refund_recode_content, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(mData.get(position));
        return convertView;
    }
}
