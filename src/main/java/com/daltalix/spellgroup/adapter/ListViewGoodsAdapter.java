/*
 * Lists Good items with a photo, an optional badge icon, a name, a group-size label and two
 * prices, and reports bound positions past the first two to an optional setOnScrollListener.
 * getView recycles rows through ViewHolder and loads images through GildeUtils. The listener is
 * called from inside binding, so it fires each time such a row is bound, including when a row is
 * bound again after scrolling back. It receives a null view and only the position.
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

public class ListViewGoodsAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<Good> list;
    private final Context mContext;

    public ListViewGoodsAdapter(Context context, List<Good> goods) {
        mInflater = LayoutInflater.from(context);
        list = goods;
        mContext = context;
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

            convertView = mInflater.inflate(R.layout.item_lv_goods, null);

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
        // from showing the previous item's badge. ALL caches both the source and the transformed
        // image on disk.
        if (item.getIcon_src()!=null) {
            holder.iv_icon.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(item.getIcon_src(),mContext,holder.iv_icon, DiskCacheStrategy.ALL);
        }else {
            holder.iv_icon.setVisibility(View.GONE);
        }

        holder.tvName.setText(item.getGoods_name());
        // getProm must be non-null, since equals is called on it. "0" gets a fixed label; any
        // other value is followed by a suffix, e.g. prom "3" shows "3" plus the suffix.
        if (item.getProm().equals("0")) {
            holder.tvProm.setText("免单拼");
        } else {
            holder.tvProm.setText(item.getProm() + "人团");
        }

        // Both prices get the yen prefix, and the shop price also carries a leading label, e.g. a
        // prom_price of 9.9 shows "￥9.9".
        holder.tvPromPrice.setText("￥" + item.getProm_price());
        holder.tvShopPrice.setText("单买价格  ￥" + item.getShop_price());
        GildeUtils.loadImage(item.getOriginal_img(),mContext,holder.ivPhoto,DiskCacheStrategy.RESULT);

        // Report the bound position to the listener, skipping the first two items
        if (position != 0 && position != 1) {
            if (mOnScrollListener != null) {
                // The view argument is always null, so listeners can rely only on the position,
                // e.g. binding position 5 calls OnScroll(null, 5).
                mOnScrollListener.OnScroll(null,position);
            }
        }

        return convertView;
    }

    /**
     * Caches the seven views of one inflated row, kept as its tag.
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
