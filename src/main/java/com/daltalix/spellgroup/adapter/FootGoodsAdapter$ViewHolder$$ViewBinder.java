/*
 * Connects each view field of FootGoodsAdapter.ViewHolder to the view with the matching id inside
 * a row, and can clear those fields again. ButterKnife.bind in the holder's constructor leads to
 * bind here, and unbind sets the same seven fields to null. The text passed with each id names the
 * target field. ButterKnife uses it in its error message when a lookup or cast fails.
 */
package com.daltalix.spellgroup.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.RecyclerImageView;

public class FootGoodsAdapter$ViewHolder$$ViewBinder<T extends FootGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the inflated row. Each id is looked up with findRequiredView, which throws if the
     * row has no view with that id. castView then converts the view to the field's declared type
     * and throws if the view has a different type. The single local view is reused for all seven
     * lookups.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_edit, "field 'mCbEdit'");
        target.mCbEdit = finder.castView(view, R.id.cb_edit, "field 'mCbEdit'");
        view = finder.findRequiredView(source, R.id.iv_item_lv_my_collection, "field 'mIvItemLvMyCollection'");
        target.mIvItemLvMyCollection = finder.castView(view, R.id.iv_item_lv_my_collection, "field 'mIvItemLvMyCollection'");
        view = finder.findRequiredView(source, R.id.tv_goods_name_item_lv_my_collection, "field 'mTvGoodsNameItemLvMyCollection'");
        target.mTvGoodsNameItemLvMyCollection = finder.castView(view, R.id.tv_goods_name_item_lv_my_collection, "field 'mTvGoodsNameItemLvMyCollection'");
        view = finder.findRequiredView(source, R.id.tv_prom_item_lv_my_collection, "field 'mTvPromItemLvMyCollection'");
        target.mTvPromItemLvMyCollection = finder.castView(view, R.id.tv_prom_item_lv_my_collection, "field 'mTvPromItemLvMyCollection'");
        view = finder.findRequiredView(source, R.id.tv_money_tip, "field 'mTvMoneyTip'");
        target.mTvMoneyTip = finder.castView(view, R.id.tv_money_tip, "field 'mTvMoneyTip'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.relative_item_lv_my_collection, "field 'mRelativeItemLvMyCollection'");
        target.mRelativeItemLvMyCollection = finder.castView(view, R.id.relative_item_lv_my_collection, "field 'mRelativeItemLvMyCollection'");
    }

    /**
     * Drops the holder's references to the row's views. The fields stay null until bind runs
     * again.
     */
    @Override public void unbind(T target) {
        target.mCbEdit = null;
        target.mIvItemLvMyCollection = null;
        target.mTvGoodsNameItemLvMyCollection = null;
        target.mTvPromItemLvMyCollection = null;
        target.mTvMoneyTip = null;
        target.mTvPrice = null;
        target.mRelativeItemLvMyCollection = null;
    }
}
