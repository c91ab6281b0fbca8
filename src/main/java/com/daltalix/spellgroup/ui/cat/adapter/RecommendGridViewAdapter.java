/*
 * Shows each category name in one grid cell. A recycled cell is reused and only its name is
 * rewritten. A null list gives an empty grid.
 */
package com.daltalix.spellgroup.ui.cat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.SpecialNine;

import java.util.List;

/**
 * The 9.9 categories of the version-1 9.9 zone, by name.
 */
public class RecommendGridViewAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<SpecialNine.Banner2> list;

    public RecommendGridViewAdapter(Context context, List<SpecialNine.Banner2> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Banner2, so a click handler must index the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With no parent, the layout_* attributes of the cell's root are not applied.
            convertView = mInflater.inflate(R.layout.item_search_right_gridview, null);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).getName());
        return convertView;
    }
}
