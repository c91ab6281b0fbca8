/*
 * Connects sixteen view fields of MyOrderActivity to views in its layout: the app bar, tab layout
 * and view pager, the status bar, the title bar's icons, texts and segment button, the store-title
 * row, and the surrounding layouts and drawer. bind looks up each id under source and casts it to
 * the declared field type, and unbind sets every one of those fields back to null.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class MyOrderActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.my.order.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id stops binding with an error naming the quoted field,
    // so the layout must contain all sixteen ids.
    view = finder.findRequiredView(source, R.id.id_appbarlayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.id_appbarlayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.id_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.id_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // No cast is needed here because the field is declared as a plain View.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'mIvRight2'");
    target.mIvRight2 = finder.castView(view, R.id.iv_right2, "field 'mIvRight2'");
    view = finder.findRequiredView(source, R.id.sb_distance, "field 'mSbDistance'");
    // The cast must match the field's declared type; a different widget under this id makes
    // castView fail.
    target.mSbDistance = finder.castView(view, R.id.sb_distance, "field 'mSbDistance'");
    view = finder.findRequiredView(source, R.id.iv_store_title, "field 'mIvStoreTitle'");
    target.mIvStoreTitle = finder.castView(view, R.id.iv_store_title, "field 'mIvStoreTitle'");
    view = finder.findRequiredView(source, R.id.tv_store_title, "field 'mTvStoreTitle'");
    target.mTvStoreTitle = finder.castView(view, R.id.tv_store_title, "field 'mTvStoreTitle'");
    view = finder.findRequiredView(source, R.id.ll_store_title, "field 'mLlStoreTitle'");
    target.mLlStoreTitle = finder.castView(view, R.id.ll_store_title, "field 'mLlStoreTitle'");
    view = finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
    target.mRelative = finder.castView(view, R.id.relative, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.id_drawerlayout, "field 'mIdDrawerlayout'");
    // The drawer is bound last, so if an earlier lookup fails, this field and any later ones stay
    // unset.
    target.mIdDrawerlayout = finder.castView(view, R.id.id_drawerlayout, "field 'mIdDrawerlayout'");
  }

  @Override public void unbind(T target) {
    // After this the activity holds no reference to these views, and any of its code that touches
    // them sees null.
    target.mAppBarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mIvRight2 = null;
    target.mSbDistance = null;
    target.mIvStoreTitle = null;
    target.mTvStoreTitle = null;
    target.mLlStoreTitle = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mIdDrawerlayout = null;
  }
}
