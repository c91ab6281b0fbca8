/*
 * Supplies cells for discounted goods, built from a list of CouponGoodsModel entries. getView
 * reuses a row view when the parent passes one. Otherwise it inflates item_gv_coupon_goods and
 * stores a ViewHolder in the view's tag, so later calls skip the id lookups. It then fills the
 * image, coupon text, name, promo price and struck-through market price from the entry at that
 * position. The list is kept by reference, so the caller's changes show once the adapter is
 * notified.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.CouponGoodsModel;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;

import java.util.List;

public class CouponGoodsAdapter extends BaseAdapter {

    private final List<CouponGoodsModel.ResultBean.ListBean> list;
    private final LayoutInflater mInflater;
    private setOnScrollListener mOnScrollListener;
    private final Context mContext;

    public CouponGoodsAdapter(Context context, List<CouponGoodsModel.ResultBean.ListBean> goods) {
        mInflater = LayoutInflater.from(context);
        list = goods;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the parent requests no positions and getView is never
        // reached with a null list.
        return list == null ? 0 : list.size();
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
        // A reused row already carries its ViewHolder in its tag. The image, name, price, old
        // price and coupon fields below are rewritten for the new position.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_gv_coupon_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CouponGoodsModel.ResultBean.ListBean data = list.get(position);

        // The image goes through GildeUtils with DiskCacheStrategy.ALL, so Glide keeps both the
        // source and the resized copy on disk.
        GildeUtils.loadImage(data.getGoods_img(),mContext,holder.mIvPicture, DiskCacheStrategy.ALL);
        holder.mTvCoupon.setText(data.getCoupon_info());
        holder.mTvGoodsName.setText(data.getGoods_name());
        holder.mTvPrice.setText(data.getProm_price());
        // Prefixes the yuan sign to the market price, e.g. 59.9 shows as ￥59.9. The promo price
        // above is set without it.
        holder.mTvOldPrice.setText("￥"+data.getMarket_price());
        // ORs in the strike-through flag so the other paint flags are kept. Doing this again on a
        // reused row leaves the flags unchanged.
        holder.mTvOldPrice.setPaintFlags(holder.mTvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_picture)
        RoundedImageView mIvPicture;
        @Bind(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_prom)
        TextView mTvProm;
        @Bind(R.id.tv_old_price)
        TextView mTvOldPrice;
        @Bind(R.id.tv_coupon)
        TextView mTvCoupon;

        /**
         * ButterKnife fills the annotated fields by id from this row view, through the matching
         * ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnScrollListener(setOnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public interface setOnScrollListener {
        void OnScroll(View view, int position);
    }

}
