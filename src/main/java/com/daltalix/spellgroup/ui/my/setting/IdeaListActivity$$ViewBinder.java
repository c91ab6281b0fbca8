/*
 * Fills IdeaListActivity's view fields from its layout. bind finds each id through the finder,
 * casts the view to the declared field type and stores it, and unbind sets the same eight fields
 * back to null. No click listeners are attached here, so item clicks on the list come only from
 * the listener the activity sets itself.
 */
package com.daltalix.spellgroup.ui.my.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class IdeaListActivity$$ViewBinder<T extends  IdeaListActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if an id is missing, and the quoted text names the field in the
        // message. A layout without any of these ids therefore fails at bind time.
        View view = finder.findRequiredView(source, R.id.status_bar,
                "field 'mStatusBar'");
        target.mStatusBar = view;
        View localView;
        localView = finder.findRequiredView(source, R.id.iv_left,
                "field 'mIvLeft'");
        target.mIvLeft = finder
                .castView(localView, R.id.iv_left, "field 'mIvLeft'");
        localView = finder.findRequiredView(source, R.id.tv_title,
                "field 'mTvTitle'");
        target.mTvTitle = finder.castView(localView,
                R.id.tv_title, "field 'mTvTitle'");

        localView = finder.findRequiredView(source, R.id.iv_right,
                "field 'mIvRight'");
        target.mIvRight = finder.castView(localView,
                R.id.iv_right, "field 'mIvRight'");
        localView = finder.findRequiredView(source, R.id.tv_right,
                "field 'mTvRight'");
        target.mTvRight = finder.castView(localView,
                R.id.tv_right, "field 'mTvRight'");

        localView = finder.findRequiredView(source, R.id.relative,
                "field 'mRelative'");
        target.mRelative = finder.castView(localView,
                R.id.relative, "field 'mRelative'");

        localView = finder.findRequiredView(source, R.id.title_layout,
                "field 'mTitleLayout'");
        target.mTitleLayout = finder.castView(localView,
                R.id.title_layout, "field 'mTitleLayout'");
        // The list is cast to the activity's declared list type, so a view of another type under
        // this id fails here.
        localView = finder.findRequiredView(source, R.id.lv,
                "field 'mLv'");
        target.mLv = finder.castView(localView,
                R.id.lv, "field 'mLv'");
    }

    @Override
    public void unbind(T target) {
        target.mStatusBar = null;
        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mTvRight = null;
        target.mRelative = null;
        target.mTitleLayout = null;
        target.mLv = null;
    }
}
