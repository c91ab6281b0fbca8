/*
 * Connects the HorGroupAdapter row holder to its layout. bind looks up six views in the inflated
 * row by resource id and stores each one, cast to the field's declared type, in the matching
 * holder field. unbind sets the same six fields back to null. ButterKnife.bind(this, view) in the
 * holder's constructor reaches bind, so the fields are set before getView reads them.
 */
package com.daltalix.spellgroup.adapter.HorizontalListViewAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;

public class HorGroupAdapter$ViewHolder$$ViewBinder<T extends HorGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the row,
    // so every id listed here must exist in item_store_group.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'mIvGoodsImg'");
    target.mIvGoodsImg = finder.castView(view, R.id.iv_goods_img, "field 'mIvGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_group_price, "field 'mTvGoodsGroupPrice'");
    target.mTvGoodsGroupPrice = finder.castView(view, R.id.tv_goods_group_price, "field 'mTvGoodsGroupPrice'");
  }

  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mIvGoodsImg = null;
    target.mTvGoodsName = null;
    target.mTvGoodsGroupPrice = null;
  }
}
