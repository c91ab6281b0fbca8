/*
 * Wires the views of AboutActivity's layout into its fields and sends clicks to its onViewClicked
 * handler. bind looks up each id in the source through the finder, casts the view to the field's
 * type and assigns it. The back icon and the two item rows also get a debouncing click listener.
 * unbind nulls every field that bind set, so it only makes sense after bind and runs when the
 * activity releases its views.
 */
package com.daltalix.spellgroup.ui.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class AboutActivity$$ViewBinder<T extends  AboutActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The status bar is stored without a cast because its field is a plain View.
        // findRequiredView fails with an exception naming the field if the id is absent from the
        // layout, so a broken layout fails here rather than later with a null field.
        View view = finder.findRequiredView(source, R.id.status_bar,
                "field 'mStatusBar'");
        target.mStatusBar = view;
        View localView;
        // field 'mIvLeft' and method 'onViewClicked'
        localView = finder.findRequiredView(source, R.id.iv_left,
                "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = finder
                .castView(localView, R.id.iv_left, "field 'mIvLeft'");
        // DebouncingOnClickListener suppresses rapid repeat clicks. doClick passes the clicked
        // view on, so onViewClicked can switch on its id.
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

        // The item rows reuse the first local variable. One handler serves all three clickable
        // views and tells them apart by id.
        view = finder.findRequiredView(source, R.id.il_check, "field 'mIlCheck' and method 'onViewClicked'");
        target.mIlCheck = finder.castView(view, R.id.il_check, "field 'mIlCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.il_message, "field 'mIlMessage' and method 'onViewClicked'");
        target.mIlMessage = finder.castView(view, R.id.il_message, "field 'mIlMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears the same nine fields that bind set. The click listeners stay on the views themselves.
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
        target.mIlCheck = null;
        target.mIlMessage = null;
    }
}
