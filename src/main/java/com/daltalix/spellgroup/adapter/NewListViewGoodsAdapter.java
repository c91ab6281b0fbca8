/*
 * Renders BaseGoodsModle items as ListView goods rows with picture, name, group-size label,
 * promotional price and single-buy price. getView inflates item_lv_goods only for a new row, keeps
 * its views in a ViewHolder tag and rebinds data on each call. Binding any row from position 2
 * onward also calls the optional setOnScrollListener with that position.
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

/**
 * 列表显示商品实体类适配器
 */
public class NewListViewGoodsAdapter extends BaseAdapter {
    private final List<BaseGoodsModle> list;
    private final Context mContext;
    private final LayoutInflater mInflater;

    public NewListViewGoodsAdapter(Context context, List<BaseGoodsModle> cat) {
        this.mInflater = LayoutInflater.from(context);
        this.list = cat;
        this.mContext = context;
    }

    public int getCount() {
        return this.list != null ? this.list.size() : 0;
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the goods model.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing null as parent means the root's XML layout params are not resolved against
            // the ListView.
            convertView = this.mInflater.inflate(R.layout.item_lv_goods, null);
            viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_goods_picture);
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tvProm = (TextView) convertView.findViewById(R.id.tv_prom);
            viewHolder.tvPromPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tvShopPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);
            viewHolder.tvOpenGroup = (TextView) convertView.findViewById(R.id.tv_open_group);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BaseGoodsModle good = this.list.get(position);
        // Hidden on every bind, so no row shows this icon.
        viewHolder.iv_icon.setVisibility(View.GONE);
        viewHolder.tvName.setText(good.getGoods_name());
        // getProm must be non-null. "0" labels a free-order group (免单拼); any other value is a
        // group size, e.g. "3" becomes 3人团.
        if (good.getProm().equals("0")) {
            viewHolder.tvProm.setText("免单拼");
        } else {
            viewHolder.tvProm.setText(good.getProm() + "人团");
        }
        viewHolder.tvPromPrice.setText("￥" + good.getProm_price());
        // The shop price gets the 单买价格 label, e.g. 单买价格  ￥59.
        viewHolder.tvShopPrice.setText("单买价格  ￥" + good.getShop_price());
        // RESULT caches the transformed image on disk rather than the source.
        GildeUtils.loadImage(good.getOriginal_img(), this.mContext, viewHolder.ivPhoto, DiskCacheStrategy.RESULT);

        // Positions 0 and 1 never trigger the callback; e.g. binding position 2 calls
        // OnScroll(null, 2).
        if (!(position == 0 || position == 1 || this.mOnScrollListener == null)) {
            this.mOnScrollListener.OnScroll(null, position);
        }

        return convertView;
    }

    public void setOnScrollListener(setOnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    private setOnScrollListener mOnScrollListener;

    public interface setOnScrollListener {
        void OnScroll(View view, int num);
    }

    public class ViewHolder {
        public ImageView ivPhoto;
        public ImageView iv_icon;
        public TextView tvName;
        public TextView tvOpenGroup;
        public TextView tvProm;
        public TextView tvPromPrice;
        public TextView tvShopPrice;

        public ViewHolder() {
        }
    }
}
