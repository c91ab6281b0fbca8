/*
 * Turns a list of Good records into ListView rows showing picture, name, prom text, promotional
 * price and struck-through shop price. getView inflates item_lv_thumb_upfor only for a new row and
 * keeps the looked-up views in a ViewHolder stored as the row's tag, so recycled rows are only
 * rebound with data. Each time a row other than the first is bound, the registered
 * setOnScrollListener, if one is set, gets OnScroll with a null view and that row's position.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.RecyclerImageView;

import java.util.List;

public class ListViewThumbUpForMeAdapter extends BaseAdapter {
    private final List<Good> list;
    private final Context mContext;
    private final LayoutInflater mInflater;

    public ListViewThumbUpForMeAdapter(Context context, List<Good> cat) {
        this.mInflater = LayoutInflater.from(context);
        this.list = cat;
        this.mContext = context;
    }

    public int getCount() {
        // A null list counts as zero rows rather than failing.
        return this.list != null ? this.list.size() : 0;
    }

    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the Good at that position, so callers must
        // index the list themselves.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.mInflater.inflate(R.layout.item_lv_thumb_upfor, null);
            viewHolder.ivPicture = (RecyclerImageView) convertView.findViewById(R.id.iv_picture);
            viewHolder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tvProm = (TextView) convertView.findViewById(R.id.tv_prom);
            viewHolder.tvPromPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tvShopPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Relies on getCount: position is below list.size(), so the list is non-null here.
        Good good = this.list.get(position);
        viewHolder.tvGoodsName.setText(good.getGoods_name());
        viewHolder.tvProm.setText(good.getProm());
        // Prices are concatenated after the yuan sign, e.g. a prom price of 9.9 displays as ￥9.9.
        viewHolder.tvPromPrice.setText("￥" + good.getProm_price());
        viewHolder.tvShopPrice.setText("￥" + good.getShop_price());
        // Strikes through the shop price. setFlags keeps the paint's existing flags and adds this one.
        viewHolder.tvShopPrice.getPaint().setFlags(viewHolder.tvShopPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GildeUtils.loadImage(good.getOriginal(), this.mContext, viewHolder.ivPicture, DiskCacheStrategy.ALL);
        // Fires for every position except 0, and only when a listener has been set; e.g. binding
        // position 3 calls OnScroll(null, 3).
        if (!(position == 0 || this.mOnScrollListener == null)) {
            this.mOnScrollListener.OnScroll(null, position);
        }
        return convertView;
    }

    public void setOnScrollListener(setOnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    /**
     * Null until setOnScrollListener is called, which is why getView checks it before calling.
     */
    private setOnScrollListener mOnScrollListener;

    public interface setOnScrollListener {
        void OnScroll(View view, int num);
    }

    public class ViewHolder {
        private RecyclerImageView ivPicture;
        private TextView tvGoodsName;
        private TextView tvProm;
        private TextView tvPromPrice;
        private TextView tvShopPrice;

        public ViewHolder() {
        }
    }
}
