/*
 * Lists Good items the same way as a plain goods list, but a flag fixed at construction chooses
 * which of two row layouts each new row inflates. Each row shows a photo, an optional badge icon,
 * a name, a group-size label and two prices, loaded through GildeUtils and recycled through the
 * ViewHolder tag. Bound positions past the first two are reported to an optional
 * setOnScrollListener during binding, so the callback fires again whenever such a row is bound,
 * with a null view and only the position.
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
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class ListViewGoodsAdapterCopy extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<Good> list;
    private final Context mContext;
    /**
     * Set once in the constructor; it selects the row layout for every newly inflated row.
     */
    private boolean isNewYear;

    public ListViewGoodsAdapterCopy(Context context, List<Good> goods,boolean isNewYear) {
        mInflater = LayoutInflater.from(context);
        list = goods;
        mContext = context;
        this.isNewYear = isNewYear;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Good; callers read items from their own list.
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
            // Only new rows read the flag, and it never changes, so all rows share one layout.
            // Both layouts need every view id looked up below, since the lookups are shared.
            if (isNewYear) {
                convertView = mInflater.inflate(R.layout.item_lv_goods_copy, null);
            }else {
                convertView = mInflater.inflate(R.layout.item_lv_goods, null);
            }

            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_goods_picture);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvProm = (TextView) convertView.findViewById(R.id.tv_prom);
            holder.tvPromPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvShopPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);
            holder.tvOpenGroup = (TextView) convertView.findViewById(R.id.tv_open_group);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Good item = list.get(position);

        // The badge is shown only when icon_src is non-null; otherwise GONE keeps a recycled row
        // from showing the previous item's badge.
        if (item.getIcon_src()!=null) {
            holder.iv_icon.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(item.getIcon_src(),mContext,holder.iv_icon, DiskCacheStrategy.ALL);
        }else {
            holder.iv_icon.setVisibility(View.GONE);
        }

        holder.tvName.setText(item.getGoods_name());
        // getProm must be non-null, since equals is called on it. "0" gets a fixed label; any
        // other value is followed by a suffix, e.g. prom "5" shows "5" plus the suffix.
        if (item.getProm().equals("0")) {
            holder.tvProm.setText("免单拼");
        } else {
            holder.tvProm.setText(item.getProm() + "人团");
        }

        // Both prices get the yen prefix, and the shop price also carries a leading label, e.g. a
        // shop_price of 20 shows the label followed by "￥20".
        holder.tvPromPrice.setText("￥" + item.getProm_price());
        holder.tvShopPrice.setText("单买价格  ￥" + item.getShop_price());
        // RESULT keeps the transformed photo in Glide's disk cache for re-bound rows.
        GildeUtils.loadImage(item.getOriginal_img(),mContext,holder.ivPhoto,DiskCacheStrategy.RESULT);

        // Report the bound position to the listener, skipping the first two items
        if (position != 0 && position != 1) {
            if (mOnScrollListener != null) {
                // The view argument is always null, so listeners can rely only on the position,
                // e.g. binding position 4 calls OnScroll(null, 4).
                mOnScrollListener.OnScroll(null,position);
            }
        }
        return convertView;
    }

    /**
     * Caches the seven views of one inflated row, whichever layout was used, kept as its tag.
     */
    public class ViewHolder {
        public ImageView ivPhoto;
        public ImageView iv_icon;
        public TextView tvName;
        public TextView tvProm;
        public TextView tvPromPrice;
        public TextView tvShopPrice;
        public TextView tvOpenGroup;
    }

    /**
     * May be replaced at any time; passing null stops the callbacks.
     */
    public void setOnScrollListener(setOnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }
    private  setOnScrollListener mOnScrollListener;

    /**
     * Callback fired while rows are bound; OnScroll gets a null view and the bound position.
     */
    public interface setOnScrollListener{
        public void OnScroll(View view,int position);

    }
}
