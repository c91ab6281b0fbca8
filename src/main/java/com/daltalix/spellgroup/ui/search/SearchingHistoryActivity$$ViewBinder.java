/*
 * Binds the views of SearchingHistoryActivity. Four fields are looked up by id, cast and stored on
 * target, and the cancel and clean views get click listeners without fields. Both listeners pass
 * the clicked view to target.onClick, which tells them apart by id.
 */
package com.daltalix.spellgroup.ui.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class SearchingHistoryActivity$$ViewBinder<T extends SearchingHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.fl_history, "field 'fl_history'");
        target.fl_history = finder.castView(view, R.id.fl_history, "field 'fl_history'");
        view = finder.findRequiredView(source, R.id.sc, "field 'mSc'");
        target.mSc = finder.castView(view, R.id.sc, "field 'mSc'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        // These two ids are still required even though no field keeps them, so a layout without
        // either one fails binding.
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_clean, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the four fields are nulled; the two click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.etSearch = null;
        target.fl_history = null;
        target.mSc = null;
        target.mLv = null;
    }
}
