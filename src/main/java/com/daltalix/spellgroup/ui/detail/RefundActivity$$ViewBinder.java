/*
 * Connects RefundActivity's views. bind looks up each required id in source and stores seven views
 * in the target's fields: the two choice icons, the amount, the reason label, the description, the
 * phone and the max label. It attaches debouncing click listeners to four more views (the two
 * refund-kind rows, the reason row and the commit button), and each listener calls the target's
 * single onClick. Those four views are not kept as fields, so unbind clears only the seven.
 */
package com.daltalix.spellgroup.ui.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required: a missing id makes bind fail with the quoted description, so
        // the layout must define all eleven ids.
        view = finder.findRequiredView(source, R.id.iv_only_money, "field 'ivOnlyMoney'");
        target.ivOnlyMoney = finder.castView(view, R.id.iv_only_money, "field 'ivOnlyMoney'");
        view = finder.findRequiredView(source, R.id.iv_goods_and_money, "field 'ivGoodsAndMoney'");
        target.ivGoodsAndMoney = finder.castView(view, R.id.iv_goods_and_money, "field 'ivGoodsAndMoney'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
        target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.tv_max, "field 'tvMax'");
        target.tvMax = finder.castView(view, R.id.tv_max, "field 'tvMax'");
        // The description names only the method, because this view is used for its click and is
        // never stored.
        view = finder.findRequiredView(source, R.id.relative_only_money, "method 'onClick'");
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // handled; onClick then dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.relative_goods_and_money, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.relative_reason, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, in the same order.
        target.ivOnlyMoney = null;
        target.ivGoodsAndMoney = null;
        target.etMoney = null;
        target.tvReason = null;
        target.etContent = null;
        target.etMobile = null;
        target.tvMax = null;
    }
}
