/*
 * Turns a list of Item goods into grid cells. getCount sizes the grid from the list. getView
 * inflates a new cell or reuses a recycled one, keeping its child views in a ViewHolder stored as
 * the view tag. It then fills in the name, the group label, two prices and an image loaded through
 * Glide.
 */
package com.daltalix.spellgroup.ui.common;

import android.content.Context;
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

public class CommonGridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater; // 得到一个LayoutInfalter对象用来导入布局
    private List<Item> list;
    private Context mContext;

    public CommonGridViewAdapter(Context context, List<Item> goods) {
        this.mInflater = LayoutInflater.from(context);
        this.list = goods;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is never asked for a position.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Item, so callers that need the goods must index the
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Null means there is no recycled cell; otherwise the tag set below already holds its
        // child views, which avoids repeated findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_gv_common, null);
            holder.ivPicture = (RecyclerImageView) convertView
                    .findViewById(R.id.iv_picture);
            holder.tvGoodsName = (TextView) convertView
                    .findViewById(R.id.tv_goods_name);
            holder.tvProm = (TextView) convertView
                    .findViewById(R.id.tv_prom);
            holder.tvPromPrice = (TextView) convertView
                    .findViewById(R.id.tv_price);
            holder.tvShopPrice = (TextView) convertView
                    .findViewById(R.id.tv_shop_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Item item = list.get(position);


        holder.tvGoodsName.setText(item.getGoods_name());
        // prom must be non-null. "0" shows the free-order label; any other value, e.g. "3", shows
        // "3人团".
        if (item.getProm().equals("0")){
            holder.tvProm.setText("免单拼");
        }else {
            holder.tvProm.setText(item.getProm() + "人团");
        }
        holder.tvPromPrice.setText("￥"+item.getProm_price());
        holder.tvShopPrice.setText("￥"+item.getShop_price());
        // The same placeholder is shown while loading and on failure. Glide.with(mContext) ties
        // the request to that context's lifecycle.
        Glide.with(mContext).load(item.getOriginal_img()).placeholder(R.mipmap.icon_place).error(R.mipmap.icon_place).into(holder.ivPicture);
        return convertView;
    }

    public class ViewHolder {
        public RecyclerImageView ivPicture;
        public TextView tvGoodsName;
        public TextView tvProm;
        public TextView tvPromPrice,tvShopPrice;
    }
}
