/*
 * Copies the five coupon-row views of a HorCouponCardAdapter.ViewHolder out of a source view, and
 * clears them again. bind finds each view by id with findRequiredView and converts it to the
 * field's type with castView. The quoted field name goes with both calls so a failing lookup names
 * its field.
 */
package com.daltalix.spellgroup.adapter.HorizontalListViewAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class HorCouponCardAdapter$ViewHolder$$ViewBinder<T extends HorCouponCardAdapter.ViewHolder>
implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is stored in its field before the shared local is reused for the next lookup.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.tv_condition, "field 'mTvCondition'");
        target.mTvCondition = finder.castView(view, R.id.tv_condition, "field 'mTvCondition'");
        view = finder.findRequiredView(source, R.id.tv_special, "field 'mTvSpecial'");
        target.mTvSpecial = finder.castView(view, R.id.tv_special, "field 'mTvSpecial'");
        view = finder.findRequiredView(source, R.id.iv_is_check, "field 'mIvIsCheck'");
        target.mIvIsCheck = finder.castView(view, R.id.iv_is_check, "field 'mIvIsCheck'");
        view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
        target.mRlBg = finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
    }

    /**
     * Nulls all five references so the holder stops keeping the row's views reachable.
     */
    @Override
    public void unbind(T target) {
        target.mTvMoney = null;
        target.mTvCondition = null;
        target.mTvSpecial = null;
        target.mIvIsCheck = null;
        target.mRlBg = null;
    }
}
