/*
 * Feeds up to five column categories into a grid, each cell showing a category name and logo.
 * getCount decides how many cells exist. getView inflates a cell once, caches its two views in a
 * ViewHolder on the view tag and rebinds them on reuse. getItem and getItemId just echo the
 * position.
 */
package com.daltalix.spellgroup.adapter.OrderAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.HomeModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

/**
 * 分类表格的适配器
 */

public class HomeGridViewCatsAdapter extends BaseAdapter
{
    private final LayoutInflater mInflater;
    private final List<HomeModel.ResultBean.ColumnListBean> list;
    private final Context mContext;
    private boolean isNewYear;

    public HomeGridViewCatsAdapter(Context context, List<HomeModel.ResultBean.ColumnListBean> cat)
    {
        this.mInflater = LayoutInflater.from(context);
        this.list = cat;
        this.mContext = context;
        this.isNewYear = true;
    }

    @Override
    public int getCount()
    {
        // Whenever a list is present the count is capped at five and never exceeds the list
        // size. A null list gives an empty grid.
        return list != null ? Math.min(5, list.size()) :0;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself rather than the column entry, so callers that want the data
        // must index the list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        int index =  position;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_gv_home_cat, null);
            holder.ivHomeCat = (ImageView) convertView
                    .findViewById(R.id.iv_logo_home_cat);
            holder.tvHomeCat = (TextView) convertView
                    .findViewById(R.id.tv_name_home_cat);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions stay within the list because getCount reports at most the list size; with
        // eight columns, only positions 0 to 4 reach this line.
        HomeModel.ResultBean.ColumnListBean item = list.get(index);
        holder.tvHomeCat.setText(item.getColumn_name());
        // With DiskCacheStrategy.RESULT, Glide keeps the transformed image on disk rather than the
        // original download.
        GildeUtils.loadImage(item.getColumn_logo(), mContext, holder.ivHomeCat, DiskCacheStrategy.RESULT);
        return convertView;
    }

    public class ViewHolder
    {
        public ImageView ivHomeCat;
        public TextView tvHomeCat;
    }
}
