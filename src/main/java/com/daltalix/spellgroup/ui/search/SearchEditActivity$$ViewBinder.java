/*
 * Wires the views of the SearchEditActivity layout into that activity's fields, and later clears
 * them. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. The cancel text view also gets a click listener that calls target.onViewClicked. unbind
 * nulls the same ten fields, so the activity must not touch them after unbinding.
 */
package com.daltalix.spellgroup.ui.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class SearchEditActivity$$ViewBinder<T extends SearchEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted description
        // names the field in that error. castView likewise fails when the view's class does not
        // match the field type, so a layout change that drops or retypes any of these ids breaks
        // binding at once.
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.header_gridview, "field 'header_gridview'");
        target.header_gridview = finder.castView(view, R.id.header_gridview, "field 'header_gridview'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
        target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.relative_to_search, "field 'mRelativeToSearch'");
        target.mRelativeToSearch = finder.castView(view, R.id.relative_to_search, "field 'mRelativeToSearch'");
        view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
        target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
        target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
        target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
        view = finder.findRequiredView(source, R.id.title_check, "field 'mTitleCheck'");
        target.mTitleCheck = finder.castView(view, R.id.title_check, "field 'mTitleCheck'");
    }

    /**
     * Only the fields are cleared here; the click listener set on the cancel view stays attached
     * to that view.
     */
    @Override public void unbind(T target) {
        target.etSearch = null;
        target.ptrClassicFrameLayout = null;
        target.header_gridview = null;
        target.mIvSearch = null;
        target.mTvCancel = null;
        target.mRelativeToSearch = null;
        target.mTitleLayout = null;
        target.ll_no_data = null;
        target.tv_result = null;
        target.mTitleCheck = null;
    }
}
