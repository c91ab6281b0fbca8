/*
 * Turns a list of strings into one text row each, rebinding the row text on every getView call.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;

import java.util.List;

/**
 * 搜索联想词列表。列表由调用方持有并就地修改，改完后调用 notifyDataSetChanged。
 */
public class SearchListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Holds the caller's list object itself: clearing and refilling that list changes the rows,
     * but giving the caller a new list object does not reach the adapter.
     */
    private final List<String> mList;

    public SearchListAdapter(Context context, List<String> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        // The count is read live from the list, which must not be null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mList.get(position));
        return convertView;
    }
}
