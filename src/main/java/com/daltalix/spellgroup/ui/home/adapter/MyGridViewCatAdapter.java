/*
 * Fills a grid with one cell per HomeIndex.Cat, showing its name and its image loaded by Glide. A
 * ViewHolder kept in each cell's tag saves the view lookups when the grid reuses a cell.
 */
package com.daltalix.spellgroup.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.HomeIndex;

import java.util.List;

/**
 * The column grid of the version-1 home: each column's icon and name.
 */
public class MyGridViewCatAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<HomeIndex.Cat> list;
    private final Context mContext;

    public MyGridViewCatAdapter(Context context, List<HomeIndex.Cat> cat) {
        mInflater = LayoutInflater.from(context);
        list = cat;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Cat at that position.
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
            convertView = mInflater.inflate(R.layout.item_gv_home_cat, null);
            holder.ivHomeCat = (ImageView) convertView.findViewById(R.id.iv_logo_home_cat);
            holder.tvHomeCat = (TextView) convertView.findViewById(R.id.tv_name_home_cat);
            // The holder rides in the tag so a recycled cell skips findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeIndex.Cat item = list.get(position);
        holder.tvHomeCat.setText(item.getCat_name());
        // icon_place fills the cell while Glide loads, which also hides the old image of a reused
        // cell.
        Glide.with(mContext).load(item.getCat_img()).placeholder(R.mipmap.icon_place).into(holder.ivHomeCat);
        return convertView;
    }

    public class ViewHolder {
        public ImageView ivHomeCat;
        public TextView tvHomeCat;
    }
}
