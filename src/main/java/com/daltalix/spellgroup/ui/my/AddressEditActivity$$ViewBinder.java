/*
 * Connects AddressEditActivity's bound fields and its single onClick handler to the views found in
 * source. For each id it looks the view up through the ButterKnife finder, which stops with the
 * supplied description if the view is absent, and casts it into the target field. For the area
 * field, the default radio button, the save text and the back view it also sets a debouncing
 * listener that calls target.onClick with the clicked view. unbind nulls the seven fields that
 * bind assigned. The back view has no field, so there is nothing of it to clear.
 */
package com.daltalix.spellgroup.ui.my;

import android.view.View;

import com.daltalix.spellgroup.R;

public class AddressEditActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.my.AddressEditActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_consignee_edit_activity, "field 'etConsignee'");
        target.etConsignee = finder.castView(view, R.id.et_consignee_edit_activity, "field 'etConsignee'");
        view = finder.findRequiredView(source, R.id.et_mobile_edit_activity, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.et_mobile_edit_activity, "field 'etMobile'");
        // The area field is a click source as well as a field: its tap reaches onClick, which
        // opens the province picker instead of taking typed text.
        view = finder.findRequiredView(source, R.id.et_address_base_edit_activity, "field 'etAddressBase' and method 'onClick'");
        target.etAddressBase = finder.castView(view, R.id.et_address_base_edit_activity, "field 'etAddressBase'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_address_edit_activity, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address_edit_activity, "field 'etAddress'");
        // The radio button's tap is routed to onClick as well, where its checked state is set from
        // code.
        view = finder.findRequiredView(source, R.id.rb_default_address_edit_activity, "field 'rbDefaultAddress' and method 'onClick'");
        target.rbDefaultAddress = finder.castView(view, R.id.rb_default_address_edit_activity, "field 'rbDefaultAddress'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_save_edit_activity, "field 'tvSave' and method 'onClick'");
        target.tvSave = finder.castView(view, R.id.tv_save_edit_activity, "field 'tvSave'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The field tv_title binds to the id title, so the layout must provide a view with that
        // id.
        view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        // back is looked up only for its listener.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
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
     * After unbind the fields are null, but the listeners left on the views still hold target.
     */
    @Override
    public void unbind(T target) {
        target.etConsignee = null;
        target.etMobile = null;
        target.etAddressBase = null;
        target.etAddress = null;
        target.rbDefaultAddress = null;
        target.tvSave = null;
        target.tv_title = null;
    }
}
