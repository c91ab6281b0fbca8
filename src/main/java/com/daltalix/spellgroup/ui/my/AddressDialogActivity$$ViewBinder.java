/*
 * Connects AddressDialogActivity's bound fields and its onClick handler to the views found in
 * source. bind looks up each view by id through the ButterKnife finder and casts it into the
 * matching target field. For rl_address, l_canle and tv_submit it also sets a debouncing click
 * listener that forwards the clicked view to target.onClick. unbind clears the six field
 * references, so bind must run before any of those fields are read.
 */
package com.daltalix.spellgroup.ui.my;

import android.view.View;

import com.daltalix.spellgroup.R;

public class AddressDialogActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.my.AddressDialogActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops with an error carrying the description string when the id is
        // absent, so every listed view must exist in the layout behind source.
        view = finder.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
        target.rl_address = finder.castView(view, R.id.rl_address, "field 'rl_address'");
        // rl_address is both a field and a click source, so the view fetched just above gets a
        // listener as well. The debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
        target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
        view = finder.findRequiredView(source, R.id.et_base_address, "field 'et_base_address'");
        target.et_base_address = finder.castView(view, R.id.et_base_address, "field 'et_base_address'");
        view = finder.findRequiredView(source, R.id.tv_address_area, "field 'tv_address_area'");
        target.tv_address_area = finder.castView(view, R.id.tv_address_area, "field 'tv_address_area'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // l_canle and tv_submit are looked up only for their listeners and are never stored in
        // target.
        view = finder.findRequiredView(source, R.id.l_canle, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the fields are nulled. The listeners stay on the views and still reach target through
     * the captured final parameter.
     */
    @Override
    public void unbind(T target) {
        target.rl_address = null;
        target.et_name = null;
        target.et_mobile = null;
        target.et_base_address = null;
        target.tv_address_area = null;
        target.tv_title = null;
    }
}
