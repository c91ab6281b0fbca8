/*
 * Fills the twelve view fields of a PromListAdapter.ViewHolder from a row layout, and clears them
 * again. bind looks up each resource id in the source through ButterKnife's Finder. It casts the
 * found view to the field's declared type and stores it on the target. unbind sets the same twelve
 * fields back to null. The holder's fields hold no views until bind has run on them.
 */
package com.daltalix.spellgroup.adapter.OrderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.CricleView;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;

/**
 * The bound T extends ViewHolder, so the binder accepts the holder or any subclass and writes the
 * same package-visible fields.
 */
public class PromListAdapter$ViewHolder$$ViewBinder<T extends PromListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    // One local carries each found view from the lookup to its cast. Each field's lookup and cast
    // come in pairs, one after the other.
    View view;
    // findRequiredView fails, with the quoted field description in the error, when the id is not
    // in the source. A layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    // castView converts the found view to the declared field type, here CricleView. A view of
    // another type fails with the same field description.
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_prom_num, "field 'mTvPromNum'");
    target.mTvPromNum = finder.castView(view, R.id.tv_prom_num, "field 'mTvPromNum'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_end, "field 'mIvEnd'");
    target.mIvEnd = finder.castView(view, R.id.iv_end, "field 'mIvEnd'");
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'mIvGoods'");
    target.mIvGoods = finder.castView(view, R.id.iv_goods, "field 'mIvGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_money_tip, "field 'mTvMoneyTip'");
    target.mTvMoneyTip = finder.castView(view, R.id.tv_money_tip, "field 'mTvMoneyTip'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.ll_money_tip, "field 'mLlMoneyTip'");
    target.mLlMoneyTip = finder.castView(view, R.id.ll_money_tip, "field 'mLlMoneyTip'");
    view = finder.findRequiredView(source, R.id.tv_open_group, "field 'mTvOpenGroup'");
    target.mTvOpenGroup = finder.castView(view, R.id.tv_open_group, "field 'mTvOpenGroup'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'mTvSales'");
    target.mTvSales = finder.castView(view, R.id.tv_sales, "field 'mTvSales'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bound above drops the holder's references to the row's views. Any field
    // read after unbind is null.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvPromNum = null;
    target.mTvTime = null;
    target.mIvEnd = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvMoneyTip = null;
    target.mTvMoney = null;
    target.mLlMoneyTip = null;
    target.mTvOpenGroup = null;
    target.mTvSales = null;
  }
}
