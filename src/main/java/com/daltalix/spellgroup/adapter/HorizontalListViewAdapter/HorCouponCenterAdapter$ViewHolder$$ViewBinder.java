/*
 * Copies the seven coupon-centre row views of a HorCouponCenterAdapter.ViewHolder out of a source
 * view, and clears them. bind looks each view up by id with findRequiredView, then converts it to
 * the field's type with castView. The quoted field name is passed with both calls so a failed
 * lookup or cast identifies its field. unbind sets every one of the seven fields back to null.
 */
package com.daltalix.spellgroup.adapter.HorizontalListViewAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class HorCouponCenterAdapter$ViewHolder$$ViewBinder<T extends HorCouponCenterAdapter.ViewHolder>
implements ButterKnife.ViewBinder<T> {

    /**
     * The shared local holds just one lookup at a time; each result is assigned to its field
     * before the next id is searched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_plat, "field 'mIvPlat'");
        target.mIvPlat = finder.castView(view, R.id.iv_plat, "field 'mIvPlat'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.tv_condition, "field 'mTvCondition'");
        target.mTvCondition = finder.castView(view, R.id.tv_condition, "field 'mTvCondition'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
        target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_operate, "field 'mTvOperate'");
        target.mTvOperate = finder.castView(view, R.id.tv_operate, "field 'mTvOperate'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare'");
        target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
        view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
        target.mLlBg = finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
    }

    /**
     * Clearing the fields lets the row's views be released while the holder object itself lives
     * on.
     */
    @Override
    public void unbind(T target) {
        target.mIvPlat = null;
        target.mTvMoney = null;
        target.mTvCondition = null;
        target.mTvGoodsName = null;
        target.mTvOperate = null;
        target.mTvShare = null;
        target.mLlBg = null;
    }
}
