/*
 * Binds a list of Item objects to ranking rows in a ListView, so list order is the ranking.
 * getView reuses recycled rows through a ViewHolder kept in each row's tag. It then fills the
 * name, group label, prices and image, and adds a rank badge whose text and background depend only
 * on the row position.
 */
package com.daltalix.spellgroup.ui.ranking.adapter;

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

public class RankingListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;

    private final List<Item> list;
    private final Context mContext;

    public RankingListAdapter(Context context, List<Item> goods) {
        mInflater = LayoutInflater.from(context);
        this.list = goods;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty ranking, so no row is ever built from it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row inflates the layout and caches its child views in a holder set as its tag; a
        // recycled row reads them back, so findViewById runs once per row view rather than once
        // per bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_lv_ranking_list, null);
            holder.ivPhoto = (RecyclerImageView) convertView.findViewById(R.id.iv_goods_picture);
            holder.tvRanking = (TextView) convertView.findViewById(R.id.tv_ranking);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvProm = (TextView) convertView.findViewById(R.id.tv_prom);
            holder.tvPromPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvShopPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Item item = list.get(position);
        holder.tvName.setText(item.getGoods_name());
        // A prom value of "0" gets a fixed label; any other value is shown as the value plus a
        // fixed suffix, so "3" becomes "3" followed by that suffix.
        if (item.getProm().equals("0")) {
            holder.tvProm.setText("免单拼");
        } else {
            holder.tvProm.setText(item.getProm() + "人团");
        }
        holder.tvPromPrice.setText("￥" + item.getProm_price());
        holder.tvShopPrice.setText("单买价格  ￥" + item.getShop_price());

        // The placeholder and error image are the same resource, so a failed load looks the same
        // as one still in progress.
        Glide.with(mContext).load(item.getOriginal_img()).placeholder(R.mipmap.icon_place)
                .error(R.mipmap.icon_place).into(holder.ivPhoto);


        // Positions 0 to 8 get a leading zero, so ranks 1 to 9 read "01" to "09"; position 9 shows
        // "10" and position 11 shows "12". Both branches set text and background, so a recycled
        // row never keeps its old badge.
        if (position < 9) {
            holder.tvRanking.setText("0"+(position + 1));
            // Only the top three ranks get their own backgrounds; rank 4 and every later rank
            // share one.
            if (position == 0) {
                holder.tvRanking.setBackgroundResource(R.mipmap.img_fillet_09);
            } else if (position == 1) {
                holder.tvRanking.setBackgroundResource(R.mipmap.img_ranking_03);
            } else if (position == 2) {
                holder.tvRanking.setBackgroundResource(R.mipmap.img_ranking_02);
            } else {
                holder.tvRanking.setBackgroundResource(R.mipmap.img_ranking_04);
            }
        }else{
            holder.tvRanking.setText(""+(position + 1));
            holder.tvRanking.setBackgroundResource(R.mipmap.img_ranking_04);
        }


        return convertView;
    }

    public class ViewHolder {
        public RecyclerImageView ivPhoto;
        public TextView tvName;
        public TextView tvProm;
        public TextView tvPromPrice;
        public TextView tvShopPrice;
        public TextView tvRanking;
    }

}
