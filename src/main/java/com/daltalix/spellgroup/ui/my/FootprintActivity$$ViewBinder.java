/*
 * Wires FootprintActivity's layout into its fields. bind looks up each view by id in the given
 * source, casts it to the field's declared type and stores it on the target. It also attaches
 * debounced click listeners to three of those views, and all three forward to the target's single
 * onViewClicked handler. unbind clears the same eighteen fields so the activity no longer holds
 * the views. Every lookup is a required one, so bind must run only after a layout that contains
 * all these ids has been set on the source.
 */
package com.daltalix.spellgroup.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class FootprintActivity$$ViewBinder<T extends FootprintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed into each lookup and cast names the field it serves, so a failed lookup
    // can be traced back to that field.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // mStatusBar and mViewLine are plain View fields, so they are stored without a cast.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'mIvRight2'");
    target.mIvRight2 = finder.castView(view, R.id.iv_right2, "field 'mIvRight2'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // The description names both the field and the handler because this view gets a click listener
    // as well as a field.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // The debouncing listener suppresses rapid repeat clicks, so one tap runs onViewClicked once;
    // the clicked view is passed on so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sb_distance, "field 'mSbDistance'");
    target.mSbDistance = finder.castView(view, R.id.sb_distance, "field 'mSbDistance'");
    view = finder.findRequiredView(source, R.id.iv_store_title, "field 'mIvStoreTitle'");
    target.mIvStoreTitle = finder.castView(view, R.id.iv_store_title, "field 'mIvStoreTitle'");
    view = finder.findRequiredView(source, R.id.tv_store_title, "field 'mTvStoreTitle'");
    target.mTvStoreTitle = finder.castView(view, R.id.tv_store_title, "field 'mTvStoreTitle'");
    view = finder.findRequiredView(source, R.id.ll_store_title, "field 'mLlStoreTitle'");
    target.mLlStoreTitle = finder.castView(view, R.id.ll_store_title, "field 'mLlStoreTitle'");
    view = finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
    target.mRelative = finder.castView(view, R.id.relative, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.lv_prom, "field 'mLvProm'");
    target.mLvProm = finder.castView(view, R.id.lv_prom, "field 'mLvProm'");
    view = finder.findRequiredView(source, R.id.my_scrollview, "field 'mMyScrollview'");
    target.mMyScrollview = finder.castView(view, R.id.my_scrollview, "field 'mMyScrollview'");
    // mCbEdit and mTvDelete get the same forwarding listener, so all three clickable views share
    // one handler that tells them apart by view id.
    view = finder.findRequiredView(source, R.id.cb_edit, "field 'mCbEdit' and method 'onViewClicked'");
    target.mCbEdit = finder.castView(view, R.id.cb_edit, "field 'mCbEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set; after this the activity's view fields must not be used.
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight2 = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mSbDistance = null;
    target.mIvStoreTitle = null;
    target.mTvStoreTitle = null;
    target.mLlStoreTitle = null;
    target.mRelative = null;
    target.mViewLine = null;
    target.mTitleLayout = null;
    target.mLvProm = null;
    target.mMyScrollview = null;
    target.mCbEdit = null;
    target.mTvDelete = null;
    target.mLlBottom = null;
  }
}
