/*
 * Binds the annotated fields of CollectionGoodsAdapter.ViewHolder to the views of a row, and
 * clears them again. For each field, bind looks the view up by id with findRequiredView, which
 * fails when the id is missing from the source, and then castView converts the view to the field's
 * type. The quoted field description is used in the failure message. unbind sets the same eight
 * fields back to null, so a holder holds no views after it.
 */
package com.daltalix.spellgroup.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class CollectionGoodsAdapter$ViewHolder$$ViewBinder<T extends CollectionGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines looks up the view and then casts it to the field's declared type; the
        // ids match the @Bind annotations on the holder's fields.
        view = finder.findRequiredView(source, R.id.iv_item_lv_my_collection, "field 'mIvItemLvMyCollection'");
        target.mIvItemLvMyCollection = finder.castView(view, R.id.iv_item_lv_my_collection, "field 'mIvItemLvMyCollection'");
        view = finder.findRequiredView(source, R.id.tv_goods_name_item_lv_my_collection, "field 'mTvGoodsNameItemLvMyCollection'");
        target.mTvGoodsNameItemLvMyCollection = finder.castView(view, R.id.tv_goods_name_item_lv_my_collection, "field 'mTvGoodsNameItemLvMyCollection'");
        view = finder.findRequiredView(source, R.id.tv_prom_item_lv_my_collection, "field 'mTvPromItemLvMyCollection'");
        target.mTvPromItemLvMyCollection = finder.castView(view, R.id.tv_prom_item_lv_my_collection, "field 'mTvPromItemLvMyCollection'");
        view = finder.findRequiredView(source, R.id.tv_money_tip, "field 'mTvMoneyTip'");
        target.mTvMoneyTip = finder.castView(view, R.id.tv_money_tip, "field 'mTvMoneyTip'");
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy'");
        target.mTvBuy = finder.castView(view, R.id.tv_buy, "field 'mTvBuy'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
        target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
        view = finder.findRequiredView(source, R.id.relative_item_lv_my_collection, "field 'mRelativeItemLvMyCollection'");
        target.mRelativeItemLvMyCollection = finder.castView(view, R.id.relative_item_lv_my_collection, "field 'mRelativeItemLvMyCollection'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eight fields that bind set, so the holder no longer references the row's
        // views.
        target.mIvItemLvMyCollection = null;
        target.mTvGoodsNameItemLvMyCollection = null;
        target.mTvPromItemLvMyCollection = null;
        target.mTvMoneyTip = null;
        target.mTvBuy = null;
        target.mTvPrice = null;
        target.mTvMore = null;
        target.mRelativeItemLvMyCollection = null;
    }
}
