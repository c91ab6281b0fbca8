/*
 * Shows collected stores as rows with a logo, a name, sales and goods counts, and a horizontal
 * strip of recommended goods. Each bind gives the strip a new HShopRecommendAdapter built from the
 * store's goods items. Tapping one of those items opens GoodsDetailNewActivity with that item's
 * goods id. Rows reuse views through a ButterKnife-bound ViewHolder.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.HorizontalListViewAdapter.HShopRecommendAdapter;
import com.daltalix.spellgroup.model.good.GoodsCollerModel;
import com.daltalix.spellgroup.model.good.StoreCollerList;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;
import com.daltalix.spellgroup.view.listView.HorizontalListView;

import java.util.List;

public class CollectionStoreAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<StoreCollerList.ResultBean.ListBean> storeData;
    private ItemSelectListen mItemSelectListen;
    private final Context mContext;

    public CollectionStoreAdapter(Context context, List<StoreCollerList.ResultBean.ListBean> storeData) {
        mInflater = LayoutInflater.from(context);
        this.storeData = storeData;
        mContext = context;
    }

    @Override
    public int getCount() {
        // There is no null check here, so storeData must be non-null when the list view first asks
        // for the count.
        return storeData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the store bean.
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
            convertView = mInflater.inflate(R.layout.item_lv_store_collection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Marked final so the item-click handler below can read this store's goods items.
        final StoreCollerList.ResultBean.ListBean listBean = storeData.get(position);

        holder.mTvStoreName.setText(listBean.getStore_name());
        // 加载头像
        GildeUtils.loadImage(listBean.getStore_logo(), mContext, holder.mIvShopHead, DiskCacheStrategy.ALL);

        // Set directly, with no null check of the kind done for the goods total below.
        holder.mTvSalesNum.setText(listBean.getVirtual_sales());
        // A null total clears the view's text, so a recycled row does not keep the count of
        // the store shown before.
        if (listBean.getGoods_total() != null)
            holder.mTvGoodsNums.setText(listBean.getGoods_total());
        else
            holder.mTvGoodsNums.setText("");
        // A new adapter is created on every bind, so a recycled row always shows the current
        // store's goods.
        holder.mHShopRecommend.setAdapter(new HShopRecommendAdapter(mContext, listBean.getGoods_items()));
        holder.mHShopRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
                intent.putExtra("good_id", ((GoodsCollerModel) listBean.getGoods_items().get(position)).getGoods_id());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    public void setSelectListen(ItemSelectListen itemSelectListen) {
        mItemSelectListen = itemSelectListen;
    }

    /**
     * Bound by ButterKnife in the constructor; every id must exist in item_lv_store_collection.
     */
    static class ViewHolder {
        @Bind(R.id.iv_shop_head)
        RoundedImageView mIvShopHead;
        @Bind(R.id.tv_store_name)
        TextView mTvStoreName;
        @Bind(R.id.iv_quailt_shop)
        ImageView mIvQuailtShop;
        @Bind(R.id.tv_sales_num)
        TextView mTvSalesNum;
        @Bind(R.id.tv_goods_num)
        TextView mTvGoodsNums;
        @Bind(R.id.ll_shop)
        LinearLayout mLlShop;
        @Bind(R.id.tv_store_collect)
        TextView mTvStoreCollect;
        @Bind(R.id.ll_store_collect)
        LinearLayout mLlStoreCollect;
        @Bind(R.id.h_shop_recommend)
        HorizontalListView mHShopRecommend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stored through setSelectListen.
     */
    public interface ItemSelectListen {
        void selcet(int position,int type);
    }
}
