/*
 * Fills goods grid cells, each with an optional corner icon, the name, a group label, the group
 * and shop prices and the main picture, with images loaded through Glide. Cells are recycled
 * through a holder stored as the view's tag. After binding any position other than 0, the adapter
 * reports that position to an optional scroll listener, so the host learns which positions are
 * being drawn.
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
import com.daltalix.spellgroup.view.RecyclerImageView;

import java.util.List;

public class GridViewGoodsAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<Good> list;
    private final Context mContext;

    /**
     * Optional. When it is null, binding skips the callback.
     */
    private setOnScrollListener mOnScrollListener;

    public interface setOnScrollListener {
        public void OnScroll(View view, int pos);
    }

    public void setOnScrollListener(setOnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public GridViewGoodsAdapter(Context context, List<Good> cat) {
        mInflater = LayoutInflater.from(context);
        this.list = cat;
        mContext = context;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Good, so callers that need the data must index the
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_gv_common, null);

            holder.ivPicture = (RecyclerImageView) convertView
                    .findViewById(R.id.iv_picture);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvGoodsName = (TextView) convertView
                    .findViewById(R.id.tv_goods_name);
            holder.tvProm = (TextView) convertView.findViewById(R.id.tv_prom);
            holder.tvPromPrice = (TextView) convertView
                    .findViewById(R.id.tv_price);
            holder.tvShopPrice = (TextView) convertView
                    .findViewById(R.id.tv_shop_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Good data = list.get(position);

        // The icon is hidden again when it is absent, because a recycled cell may still show the
        // previous item's icon.
        if (data.getIcon_src() != null) {
            holder.iv_icon.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(data.getIcon_src(), mContext, holder.iv_icon, DiskCacheStrategy.ALL);
        } else {
            holder.iv_icon.setVisibility(View.GONE);
        }
        holder.tvGoodsName.setText(data.getGoods_name());
        // Only "6" gets the free-group label. A null, empty or any other is_special falls back to
        // the group size.
        if (data.getIs_special() != null && !data.getIs_special().equals("")) {
            if (data.getIs_special().equals("6")) {
                holder.tvProm.setText("免单拼商品");
            } else {
                holder.tvProm.setText(data.getProm() + "人团");
            }
        } else {
            holder.tvProm.setText(data.getProm() + "人团");
        }

        holder.tvPromPrice.setText("￥" + data.getProm_price());
        holder.tvShopPrice.setText("￥" + data.getShop_price());
        GildeUtils.loadImage(data.getOriginal(), mContext, holder.ivPicture, DiskCacheStrategy.ALL);
        // Position 0 never triggers the callback, and the view argument is always null, so
        // listeners can rely only on the position. The callback fires on every bind, including
        // each rebind of the same position.
        if (position != 0) {
            if (mOnScrollListener != null) {
                mOnScrollListener.OnScroll(null, position);
            }
        }

        return convertView;
    }

    public class ViewHolder {
        private RecyclerImageView ivPicture;
        private ImageView iv_icon;
        private TextView tvGoodsName;
        private TextView tvProm;
        private TextView tvPromPrice;
        private TextView tvShopPrice;
    }
}
