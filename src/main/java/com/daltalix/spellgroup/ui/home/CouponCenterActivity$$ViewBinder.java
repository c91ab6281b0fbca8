/*
 * Binds the activity's two @Bind fields to their views in the given source, looking each up by id
 * with a field description that ButterKnife uses in its error text. Unbind clears both references
 * so the views are no longer held.
 */
package com.daltalix.spellgroup.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class CouponCenterActivity$$ViewBinder<T extends CouponCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_header_gridview,"field 'mMyHeaderGridview'");
        target.mMyHeaderGridview = finder.castView(view, R.id.my_header_gridview,"field 'mMyHeaderGridview'");
        view = finder.findRequiredView(source, R.id.my_scrollview,"field 'mMyScrollview'");
        target.mMyScrollview = finder.castView(view, R.id.my_scrollview,"field 'mMyScrollview'");
    }

    @Override
    public void unbind(T target) {
            target.mMyHeaderGridview = null;
            target.mMyScrollview = null;
            }
}
