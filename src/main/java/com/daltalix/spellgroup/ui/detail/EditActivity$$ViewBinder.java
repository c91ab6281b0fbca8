/*
 * Wires EditActivity's views from a source. bind looks up each of six required ids and casts each
 * view into the matching field on the target. For the three clickable ones (the region field, the
 * default toggle and the save label) it also attaches a listener that forwards to the target's
 * single onClick. unbind clears the six fields. bind must run after the layout is set, because
 * every lookup is required.
 */
package com.daltalix.spellgroup.ui.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class EditActivity$$ViewBinder<T extends EditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // source, so every view in this list must exist in the layout.
        view = finder.findRequiredView(source, R.id.et_consignee_edit_activity, "field 'etConsignee'");
        target.etConsignee = finder.castView(view, R.id.et_consignee_edit_activity, "field 'etConsignee'");
        view = finder.findRequiredView(source, R.id.et_mobile_edit_activity, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.et_mobile_edit_activity, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.et_address_base_edit_activity, "field 'etAddressBase' and method 'onClick'");
        target.etAddressBase = finder.castView(view, R.id.et_address_base_edit_activity, "field 'etAddressBase'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
        // handled, then calls doClick. All three listeners route into the same onClick, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_address_edit_activity, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address_edit_activity, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.rb_default_address_edit_activity, "field 'rbDefaultAddress' and method 'onClick'");
        target.rbDefaultAddress = finder.castView(view, R.id.rb_default_address_edit_activity, "field 'rbDefaultAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save_edit_activity, "field 'tvSave' and method 'onClick'");
        target.tvSave = finder.castView(view, R.id.tv_save_edit_activity, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the six fields that bind filled.
        target.etConsignee = null;
        target.etMobile = null;
        target.etAddressBase = null;
        target.etAddress = null;
        target.rbDefaultAddress = null;
        target.tvSave = null;
    }
}
