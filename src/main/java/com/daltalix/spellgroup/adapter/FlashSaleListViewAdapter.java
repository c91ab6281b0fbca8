/*
 * Fills a ListView with flash-sale goods. Each row shows the name, the promo price, the market
 * price struck through, a progress bar of the share of stock left, and a button whose label and
 * background depend on stock and on the sale start time. The start time is shared by all rows and
 * is set in seconds through setStarttime. Until that is called it is 0, so every item with stock
 * shows as open. Rows reuse their views through a ViewHolder kept in the view's tag.
 */
package com.daltalix.spellgroup.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.ui.home.FlashSaleActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.RecyclerImageView;

import java.util.List;

public class FlashSaleListViewAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;
        private final List<Good> list;
        private  final FlashSaleActivity mContext;
        /**
         * Sale start time in milliseconds since the epoch, compared with System.currentTimeMillis
         * in getView.
         */
        private long starttime;
        public FlashSaleListViewAdapter(FlashSaleActivity context, List<Good> goods) {
            mInflater = LayoutInflater.from(context);
            list = goods;
            mContext = context;
        }

    public void setStarttime(String starttimes){
        // Converts seconds to milliseconds, so "1500" becomes 1500000. A string that is not a
        // whole number makes Long.parseLong throw NumberFormatException.
        starttime = Long.parseLong(starttimes)*1000;
    }
        @Override
        public int getCount() {
            return list.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_lv_flash_sale, null);
            holder.ivPhoto = (RecyclerImageView) convertView.findViewById(R.id.iv_item_lv_my_collection);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_goods_name_item_lv_my_collection);
            holder.tvPromPrice = (TextView) convertView.findViewById(R.id.tv_prom_item_lv_my_collection);
            holder.tvShopPrice = (TextView) convertView.findViewById(R.id.tv_prom_price_item_lv_my_collection);
            holder.pbProgress = (ProgressBar) convertView.findViewById(R.id.pb_item_lv_my_collection);
            holder.tvPercent = (TextView) convertView.findViewById(R.id.tv_percent_item_lv_my_collection);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);

            // The holder is stored in the tag so that a recycled convertView skips these
            // findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            Good item = list.get(position);
            holder.tvName.setText(item.getGoods_name());
            holder.tvPromPrice.setText("￥"+item.getProm_price());
            holder.tvShopPrice.setText("￥" + item.getMarket_price());
            // Market price is drawn struck through. The strike-through flag is added to the paint's
            // existing flags.
            holder.tvShopPrice.setPaintFlags(holder.tvShopPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Both counts arrive as strings, and values that are not numbers make Integer.parseInt
            // throw.
            int sales = Integer.parseInt(item.getSales());
            int count = Integer.parseInt(item.getStore_count());
            // When nothing is sold and stock is left, the row shows 100% remaining without
            // dividing.
            if (sales == 0&&count!=0)
            {
                holder.tvPercent.setText("剩余100%");
                holder.pbProgress.setProgress(100);
            }else {
                // Percent remaining is 100 minus the sold share of sales plus stock. Sales 30 and
                // stock 70 give pp 30.0 and 70%. The cast truncates, so 1 sold out of 3 gives 66.
                // When both are 0 the division yields NaN, and the int cast turns that into 0.
                double pp = ((double) sales) / (sales+count)*100;
                int percent = (int)(100 - pp);
                holder.tvPercent.setText("剩余" + percent + "%");
                holder.pbProgress.setProgress(percent);}

                GildeUtils.loadImage(item.getOriginal(), mContext, holder.ivPhoto, DiskCacheStrategy.ALL);
                long current = System.currentTimeMillis();
                // Stock of zero or less takes precedence over the start time and shows the gray
                // sold-out label. Otherwise the red grab-now label appears only once the current
                // time is past starttime, and before that a gray not-started label shows.
                if(count <= 0){
                    holder.textView.setText("已售完");
                    holder.textView.setBackgroundResource(R.drawable.item_gray_background2);
                }else {
                    if(current>starttime){
                        holder.textView.setText("马上抢");
                        holder.textView.setBackgroundResource(R.drawable.item_red_background);
                    }else {
                        holder.textView.setText("未开始");
                        holder.textView.setBackgroundResource(R.drawable.item_gray_background2);
                    }
                }
        return convertView;
    }

        /**
         * Holds the row's views. It is filled once for each inflated row.
         */
        public class ViewHolder {
            public RecyclerImageView ivPhoto;
            public TextView tvName;
            public TextView tvPromPrice;
            public TextView tvShopPrice;
            public TextView tvPercent;
            ProgressBar pbProgress;
            public TextView textView;
        }
}
