/*
 * Shows the name of each Cat2 in a grid cell. Clicks are handled by whoever owns the grid.
 */
package com.daltalix.spellgroup.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Cat2;

import java.util.List;

/**
 * The sub-categories of one category in the right pane of the version-1 search, by name.
 */
public class SearchRightGridviewAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * May be null, in which case getCount gives 0 and no cells are drawn.
     */
    private final List<Cat2> list;

    public SearchRightGridviewAdapter(Context context, List<Cat2> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Cat2, so callers read the item from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when there is none to reuse.
            convertView = mInflater.inflate(R.layout.item_search_right_gridview, null);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).getName());
        // The name is written on every call, so a reused cell never keeps an old one.
        return convertView;
    }
}
