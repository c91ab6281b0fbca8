/*
 * Binds RefundActivity's views when the screen is created. Each required view is looked up by id
 * and cast into the matching field of the target activity. The submit button and the two type rows
 * get debounced click listeners that forward to target.onClick. unbind clears only the field
 * references, so the click listeners stay attached to their views.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.daltalix.spellgroup.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_way_refund, "field 'tv_way_refund'");
    target.tv_way_refund = finder.castView(view, R.id.tv_way_refund, "field 'tv_way_refund'");
    view = finder.findRequiredView(source, R.id.tv_reason_refund, "field 'tv_reason_refund'");
    target.tv_reason_refund = finder.castView(view, R.id.tv_reason_refund, "field 'tv_reason_refund'");
    view = finder.findRequiredView(source, R.id.tv_max, "field 'tvMax'");
    target.tvMax = finder.castView(view, R.id.tv_max, "field 'tvMax'");
    view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'");
    // castView converts the found view to the field's declared type, here the sortable photo grid,
    // so the id must point at a view of that type.
    target.mPhotosSnpl = finder.castView(view, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.rl_refund_money, "field 'mRlRefundMoney'");
    target.mRlRefundMoney = finder.castView(view, R.id.rl_refund_money, "field 'mRlRefundMoney'");
    // All three click ids share one handler, and target.onClick tells them apart by view id.
    // DebouncingOnClickListener ignores a further tap until the current click has been handled, so
    // a quick double tap on submit fires once.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_type_refund, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_type_refund1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; after unbind, code that touches these fields needs a fresh bind
    // first.
    target.etMoney = null;
    target.etContent = null;
    target.tv_way_refund = null;
    target.tv_reason_refund = null;
    target.tvMax = null;
    target.mPhotosSnpl = null;
    target.mIvImg = null;
    target.mTvName = null;
    target.mRlRefundMoney = null;
  }
}
