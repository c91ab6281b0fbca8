/*
 * Binds the annotated fields of CollectionStoreAdapter.ViewHolder to the views of a store row, and
 * clears them again. For each field, bind finds the view by id with findRequiredView, which fails
 * when the id is missing, and castView then converts the view to the field's type. The quoted text
 * names the field in the failure message. unbind sets the same nine fields back to null, so the
 * holder no longer references the row's views.
 */
package com.daltalix.spellgroup.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class CollectionStoreAdapter$ViewHolder$$ViewBinder<T extends CollectionStoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup-and-cast pair handles one field, in the same order as the @Bind annotations
        // on the holder.
        view = finder.findRequiredView(source, R.id.iv_shop_head, "field 'mIvShopHead'");
        target.mIvShopHead = finder.castView(view, R.id.iv_shop_head, "field 'mIvShopHead'");
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
        target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
        view = finder.findRequiredView(source, R.id.iv_quailt_shop, "field 'mIvQuailtShop'");
        target.mIvQuailtShop = finder.castView(view, R.id.iv_quailt_shop, "field 'mIvQuailtShop'");
        view = finder.findRequiredView(source, R.id.tv_sales_num, "field 'mTvSalesNum'");
        target.mTvSalesNum = finder.castView(view, R.id.tv_sales_num, "field 'mTvSalesNum'");
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'mTvGoodsNums'");
        target.mTvGoodsNums = finder.castView(view, R.id.tv_goods_num, "field 'mTvGoodsNums'");
        view = finder.findRequiredView(source, R.id.ll_shop, "field 'mLlShop'");
        target.mLlShop = finder.castView(view, R.id.ll_shop, "field 'mLlShop'");
        view = finder.findRequiredView(source, R.id.tv_store_collect, "field 'mTvStoreCollect'");
        target.mTvStoreCollect = finder.castView(view, R.id.tv_store_collect, "field 'mTvStoreCollect'");
        view = finder.findRequiredView(source, R.id.ll_store_collect, "field 'mLlStoreCollect'");
        target.mLlStoreCollect = finder.castView(view, R.id.ll_store_collect, "field 'mLlStoreCollect'");
        view = finder.findRequiredView(source, R.id.h_shop_recommend, "field 'mHShopRecommend'");
        target.mHShopRecommend = finder.castView(view, R.id.h_shop_recommend, "field 'mHShopRecommend'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the nine fields that bind assigned.
        target.mIvShopHead = null;
        target.mTvStoreName = null;
        target.mIvQuailtShop = null;
        target.mTvSalesNum = null;
        target.mTvGoodsNums = null;
        target.mLlShop = null;
        target.mTvStoreCollect = null;
        target.mLlStoreCollect = null;
        target.mHShopRecommend = null;
    }
}
