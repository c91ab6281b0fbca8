/*
 * Connects FreeActivity's goods grid, refresh layout and back-to-top image to its fields. The
 * image also gets a click listener that forwards to the activity's onClick. unbind clears the
 * three fields.
 */
package com.daltalix.spellgroup.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.HeaderGridView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class FreeActivity$$ViewBinder<T extends FreeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_gridview, "field 'header_gridview'");
        target.header_gridview = finder.castView(view, R.id.header_gridview, "field 'header_gridview'");
        view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
        view = finder.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'onClick'");
        target.img_back_top = finder.castView(view, R.id.img_back_top, "field 'img_back_top'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled, so a quick double tap scrolls to the top only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listener set in bind stays on the view.
     */
    @Override public void unbind(T target) {
        target.header_gridview = null;
        target.pullToRefreshLayout = null;
        target.img_back_top = null;
    }
}
