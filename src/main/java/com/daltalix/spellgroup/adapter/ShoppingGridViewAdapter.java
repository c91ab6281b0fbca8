/*
 * Fills a grid with StyleBean entries, each cell showing the entry's image and name; cells are
 * inflated once and rebound on every getView call.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.GuildModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

/**
 * 海淘国家馆：每格显示一个馆的图片和名称。
 */
public class ShoppingGridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<GuildModel.ResultBean.StyleBean> mData;

    public ShoppingGridViewAdapter(Context context, List<GuildModel.ResultBean.StyleBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid rather than failing.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the grid's click callback gets the index into the style list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_grid, parent, false);
        }
        // Image and name are both rebound here, so a recycled cell never shows the previous entry;
        // the image is requested with DiskCacheStrategy.ALL.
        GuildModel.ResultBean.StyleBean style = mData.get(position);
        GildeUtils.loadImage(style.getImg(), mContext, (ImageView) convertView.findViewById(R.id.img), DiskCacheStrategy.ALL);
        ((TextView) convertView.findViewById(R.id.name)).setText(style.getName());
        return convertView;
    }
}
