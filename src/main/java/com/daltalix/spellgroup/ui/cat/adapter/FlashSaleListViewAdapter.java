/*
 * Turns a list of Item into flash-sale rows. Each row view is built once and holds a ViewHolder in
 * its tag, so a recycled view skips the findViewById lookups. Every bind rewrites all five views
 * from the item at that position: the name, the two prices with a "￥" prefix, the sales count and
 * a picture loaded by Glide. A null list gives an empty adapter. getItem returns the position
 * rather than the Item, so callers read the goods from their own list.
 */
package com.daltalix.spellgroup.ui.cat.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.view.RecyclerImageView;

import java.util.List;

/**
 * The goods of a version-1 flash-sale slot: picture, name, sale price, the market price struck
 * through and how many were sold.
 */
public class FlashSaleListViewAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<Item> list;
    private final Context mContext;

    public FlashSaleListViewAdapter(Context context, List<Item> goods) {
        mInflater = LayoutInflater.from(context);
        list = goods;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list means no rows, so getView is never reached with a null list.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position itself, not the Item.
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
            // Inflating with no parent drops the layout_* attributes of the row's root, so the row
            // takes the ListView's default sizing.
            convertView = mInflater.inflate(R.layout.item_lv_flash_sale, null);
            holder.ivPhoto = (RecyclerImageView) convertView.findViewById(R.id.iv_item_lv_my_collection);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_goods_name_item_lv_my_collection);
            holder.tvPromPrice = (TextView) convertView.findViewById(R.id.tv_prom_item_lv_my_collection);
            holder.tvMarketPrice = (TextView) convertView.findViewById(R.id.tv_prom_price_item_lv_my_collection);
            holder.tvSales = (TextView) convertView.findViewById(R.id.tv_percent_item_lv_my_collection);
            // The holder rides in the tag, so a reused view reaches its children without another
            // lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Item item = list.get(position);
        holder.tvName.setText(item.getGoods_name());
        holder.tvPromPrice.setText("￥" + item.getProm_price());
        holder.tvMarketPrice.setText("￥" + item.getMarket_price());
        // The strike flag is OR-ed onto the existing paint flags on each bind, so the other flags
        // survive and a reused row still shows the line.
        holder.tvMarketPrice.setPaintFlags(holder.tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // For example, sales 12 gives "已抢12件".
        holder.tvSales.setText("已抢" + item.getSales() + "件");
        // The placeholder shows while loading and stays if the load fails.
        Glide.with(mContext).load(item.getOriginal()).placeholder(R.mipmap.icon_place).error(R.mipmap.icon_place).into(holder.ivPhoto);
        return convertView;
    }

    public class ViewHolder {
        public RecyclerImageView ivPhoto;
        public TextView tvName;
        public TextView tvPromPrice;
        public TextView tvMarketPrice;
        public TextView tvSales;
    }
}
