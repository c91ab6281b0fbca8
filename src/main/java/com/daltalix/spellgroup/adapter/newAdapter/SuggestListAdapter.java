/*
 * Lists feedback categories, each row showing a ResultBean title. Rows are inflated once and
 * rebound with the title at their position on each getView call.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.user.SuggestListModel;

import java.util.List;

/**
 * 意见反馈分类：每行显示一个分类的标题，行序与列表顺序相同。
 */
public class SuggestListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<SuggestListModel.ResultBean> mData;

    public SuggestListAdapter(Context context, List<SuggestListModel.ResultBean> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public int getCount() {
        // Null data means no rows, so the list can be shown before the categories load.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole ResultBean, so a click handler can use the chosen category's other
        // fields.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_suggest_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mData.get(position).getTitle());
        return convertView;
    }
}
