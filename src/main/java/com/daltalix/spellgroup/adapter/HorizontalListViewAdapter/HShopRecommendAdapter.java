/*
 * Fills a horizontal list with a shop's recommended goods: each row is inflated once from
 * item_shop_recommend and then reused, and every getView call rebinds the image, name and price of
 * the good at that position, so a recycled row never shows the previous good.
 */
package com.daltalix.spellgroup.adapter.HorizontalListViewAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.GoodsCollerModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

/**
 * 店铺推荐商品横向列表：图片、名称和拼团价。点击由调用方按位置处理。
 */
public class HShopRecommendAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<GoodsCollerModel> mData;
    private Context mContext;

    public HShopRecommendAdapter(Context context, List<GoodsCollerModel> goodsList) {
        mInflater = LayoutInflater.from(context);
        this.mData = goodsList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be attached before the goods arrive.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a click handler's id argument equals the row index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shop_recommend, null);
        }
        GoodsCollerModel good = mData.get(position);
        // The image is requested with DiskCacheStrategy.ALL on every bind; the price text is
        // getProm_price with a yen sign in front, e.g. 39.90 shows as ¥39.90.
        GildeUtils.loadImage(good.getOriginal_img(), mContext, (ImageView) convertView.findViewById(R.id.iv_goods_img), DiskCacheStrategy.ALL);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(good.getGoods_name());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + good.getProm_price());
        return convertView;
    }
}
