/*
 * Fills the view fields of a CouponActivity from its layout through ButterKnife, and clears them
 * again. bind looks up each of the fifteen ids in the given source, casts the view to the field's
 * declared type and stores it in the target. unbind sets the same fields back to null, so the
 * target stops holding its views. Both methods must stay in step with the @Bind fields declared on
 * the activity.
 */
package com.daltalix.spellgroup.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.OverScrollView;

public class CouponActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.common.CouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: if an id is absent from the source, findRequiredView fails and
   * puts the quoted field description into the error, so a layout missing any of these views
   * cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // The status bar field is a plain View, so it is stored without the castView step that every
    // other field goes through.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    // castView converts the found view to the field's type and fails with the field description if
    // the layout holds a different widget class at that id.
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
    target.mRelative = finder.castView(view, R.id.relative, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.tv_nomessage, "field 'mTvNomessage'");
    target.mTvNomessage = finder.castView(view, R.id.tv_nomessage, "field 'mTvNomessage'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'mTvReload'");
    target.mTvReload = finder.castView(view, R.id.tv_reload, "field 'mTvReload'");
    view = finder.findRequiredView(source, R.id.rl_no_internet, "field 'mRlNoInternet'");
    target.mRlNoInternet = finder.castView(view, R.id.rl_no_internet, "field 'mRlNoInternet'");
    view = finder.findRequiredView(source, R.id.lv_coupon_user, "field 'mLvCouponUser'");
    target.mLvCouponUser = finder.castView(view, R.id.lv_coupon_user, "field 'mLvCouponUser'");
    view = finder.findRequiredView(source, R.id.ll_no_user, "field 'mLlNoUser'");
    target.mLlNoUser = finder.castView(view, R.id.ll_no_user, "field 'mLlNoUser'");
    view = finder.findRequiredView(source, R.id.lv_coupon_no_user, "field 'mLvCouponNoUser'");
    target.mLvCouponNoUser = finder.castView(view, R.id.lv_coupon_no_user, "field 'mLvCouponNoUser'");
    view = finder.findRequiredView(source, R.id.os_coupon, "field 'mOsCoupon'");
    target.mOsCoupon = finder.castView(view, R.id.os_coupon, "field 'mOsCoupon'");
    view = finder.findRequiredView(source, R.id.tv_no_use, "field 'mTvNoUse'");
    target.mTvNoUse = finder.castView(view, R.id.tv_no_use, "field 'mTvNoUse'");
  }

  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind set them; the target must not use any of these
    // views after this call.
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mTvNomessage = null;
    target.mTvReload = null;
    target.mRlNoInternet = null;
    target.mLvCouponUser = null;
    target.mLlNoUser = null;
    target.mLvCouponNoUser = null;
    target.mOsCoupon = null;
    target.mTvNoUse = null;
  }
}
