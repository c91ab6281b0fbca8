/*
 * Binds SetMessageActivity's title-bar views and its switch view to fields, and sends clicks on
 * the back icon and on the switch to onViewClicked. bind resolves each id through the finder,
 * which throws when an id is missing, and casts the view to the field's type. unbind then nulls
 * each of the eight fields that bind assigned.
 */
package com.daltalix.spellgroup.ui.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class SetMessageActivity$$ViewBinder<T extends  SetMessageActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.status_bar,
                "field 'mStatusBar'");
        target.mStatusBar = view;
        View localView;
        // field 'mIvLeft' and method 'onViewClicked'
        localView = finder.findRequiredView(source, R.id.iv_left,
                "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = finder
                .castView(localView, R.id.iv_left, "field 'mIvLeft'");
        // Debouncing drops rapid repeat taps, so one tap on back reaches onViewClicked once. The
        // clicked view is passed on so the handler can branch on its id.
        localView.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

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
        // The switch gets its own listener, so a tap on it goes to onViewClicked, where the
        // activity starts a system settings screen.
        view = finder.findRequiredView(source, R.id.sv, "field 'mSv' and method 'onViewClicked'");
        target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.mStatusBar = null;
        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mTvRight = null;
        target.mRelative = null;
        target.mTitleLayout = null;
        target.mSv = null;
    }
}
