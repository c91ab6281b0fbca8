/*
 * Shows a ranked list of goods in which each row carries a name, a group-size label, the group
 * price, the single-buy price, a picture, and a rank badge worked out from the row position. The
 * constructor's list is the only data source, and getCount treats a null list as empty. Rows are
 * reused through the ViewHolder stored in each view's tag.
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
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class RankingListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<BaseGoodsModle> list;
    private final Context mContext;

    public RankingListAdapter(Context context, List<BaseGoodsModle> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the goods model, so callers needing the model must index the
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.listitem_ranking_list, null);

            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_goods_picture);// 内容图片
            holder.tvRanking = (TextView) convertView.findViewById(R.id.tv_ranking);// 排行
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_goods_name);// 商品标题
            holder.tvProm = (TextView) convertView.findViewById(R.id.tv_prom);
            holder.tvPromPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvShopPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        BaseGoodsModle baseGoodsModle = list.get(position);
        //商品名称
        holder.tvName.setText(baseGoodsModle.getGoods_name());
        // A prom of "0" shows a fixed label; any other value is shown as the count followed by a
        // suffix, so "3" becomes "3人团".
        if(baseGoodsModle.getProm().equals("0")){
            holder.tvProm.setText("免单拼");
        }else {
            holder.tvProm.setText(baseGoodsModle.getProm()+"人团");
        }
        // Prices are shown as the received strings after a currency sign, with no number
        // formatting.
        holder.tvPromPrice.setText("￥"+baseGoodsModle.getProm_price());
        holder.tvShopPrice.setText("单买价格  ￥"+baseGoodsModle.getShop_price());
        // The picture is loaded through the Glide helper with all disk caching enabled.
        GildeUtils.loadImage(baseGoodsModle.getList_img(), mContext, holder.ivPhoto, DiskCacheStrategy.ALL);
        // Positions 0 to 8 get a leading zero, so rank 1 shows "01" and rank 9 shows "09"; from
        // position 9 on, the plain number is shown, such as "10".
        if(position<9){
            holder.tvRanking.setText("0"+(position+1));
            // Position 0 gets img_ranking_01, position 1 gets img_ranking_03 and position 2 gets
            // img_ranking_02, while every other rank uses img_ranking_04.
            if(position == 0){
                holder.tvRanking.setBackgroundResource(R.mipmap.img_ranking_01);
            }else if(position == 1){
                holder.tvRanking.setBackgroundResource(R.mipmap.img_ranking_03);
            }else if(position == 2){
                holder.tvRanking.setBackgroundResource(R.mipmap.img_ranking_02);
            }else {
                holder.tvRanking.setBackgroundResource(R.mipmap.img_ranking_04);
            }
        }else {
            holder.tvRanking.setText((position+1)+"");
            // The badge is set on this branch too, so a recycled row that once showed a top rank
            // does not keep its badge.
            holder.tvRanking.setBackgroundResource(R.mipmap.img_ranking_04);
        }

        return convertView;
    }


    /**
     * Holds the six child views found once per inflated row.
     */
    public class ViewHolder {
        public ImageView ivPhoto;
        public TextView tvName;
        public TextView tvProm;
        public TextView tvPromPrice;
        public TextView tvShopPrice;
        public TextView tvRanking;
    }
}
