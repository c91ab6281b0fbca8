/*
 * Wires the views of the store screen's inflated layout into the matching fields of a
 * StoreActivity, and hooks five of them to its onClick handler. ButterKnife calls bind when the
 * activity is bound. Each step looks up one view id in the source, casts it to the field's type
 * and stores it on the target. The five click listeners all forward to the same target.onClick,
 * which tells the views apart by id. unbind later clears every field that bind set, so the two
 * methods must be kept in step whenever a field is added or removed.
 */
package com.daltalix.spellgroup.ui.common;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.listView.HorizontalListView;
import com.daltalix.spellgroup.view.MyGridView;
import com.daltalix.spellgroup.view.SegmentButton;
import com.daltalix.spellgroup.view.TitleView;
import com.daltalix.spellgroup.view.hor.HorScrollViewCopy;
import com.wkp.sticklayout_lib.widget.StickLayout;

/**
 * T is generic so the same binder serves StoreActivity and any subclass of it. It reads and writes
 * the target's package-private fields directly, which is why those fields cannot be private.
 */
public class StoreActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.common.StoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed sequence. findRequiredView fails with the quoted description if an id
   * is missing from the layout, and castView fails if the view is not of the field's type. The
   * first mismatch therefore stops binding and leaves every later field null. The view local is
   * reused for each lookup, so a listener must be attached before the next lookup reassigns it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // status_bar, view_line and view_lines are stored as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.<ImageView>castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = finder.<ImageView>castView(view, R.id.iv_right, "field 'mIvRight'");
    // DebouncingOnClickListener drops a click that follows another before its reset is posted back
    // to the main thread, so a rapid double tap reaches onClick once. The same wrapper is used for
    // each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.<TextView>castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
    target.mRelative = finder.<RelativeLayout>castView(view, R.id.relative, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.<LinearLayout>castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.iv_shop_head, "field 'mIvShopHead'");
    target.mIvShopHead = finder.<ImageView>castView(view, R.id.iv_shop_head, "field 'mIvShopHead'");
    // The description names both the field and the method, because a missing view here breaks both
    // bindings.
    view = finder.findRequiredView(source, R.id.ll_contact, "field 'mLlContact' and method 'onClick'");
    target.mLlContact = finder.<LinearLayout>castView(view, R.id.ll_contact, "field 'mLlContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.<ImageView>castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect' and method 'onClick'");
    target.mLlCollect = finder.<LinearLayout>castView(view, R.id.ll_collect, "field 'mLlCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hlv_coupon, "field 'mHlvCoupon'");
    // hlv_coupon is cast to GridView rather than a horizontal list; the activity sizes it as a
    // one-row grid.
    target.mHlvCoupon = finder.<GridView>castView(view, R.id.hlv_coupon, "field 'mHlvCoupon'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon'");
    target.mRlCoupon = finder.<RelativeLayout>castView(view, R.id.rl_coupon, "field 'mRlCoupon'");
    view = finder.findRequiredView(source, R.id.rl_group_tip, "field 'mRlGroupTip' and method 'onClick'");
    target.mRlGroupTip = finder.<RelativeLayout>castView(view, R.id.rl_group_tip, "field 'mRlGroupTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mSl is the scroll container whose listener fades the title strip and triggers paging in the
    // activity.
    view = finder.findRequiredView(source, R.id.sl, "field 'mSl'");
    target.mSl = finder.<StickLayout>castView(view, R.id.sl, "field 'mSl'");
    view = finder.findRequiredView(source, R.id.hlv_store_group, "field 'mHlvStoreGroup'");
    target.mHlvStoreGroup = finder.<HorizontalListView>castView(view, R.id.hlv_store_group, "field 'mHlvStoreGroup'");
    view = finder.findRequiredView(source, R.id.rl_store_group, "field 'mRlStoreGroup'");
    target.mRlStoreGroup = finder.<RelativeLayout>castView(view, R.id.rl_store_group, "field 'mRlStoreGroup'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice'");
    target.mLlPrice = finder.<LinearLayout>castView(view, R.id.ll_price, "field 'mLlPrice'");
    view = finder.findRequiredView(source, R.id.header_gridview, "field 'mHeaderGridview'");
    target.mHeaderGridview = finder.<MyGridView>castView(view, R.id.header_gridview, "field 'mHeaderGridview'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.<TextView>castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store_sales, "field 'mTvStoreSales'");
    target.mTvStoreSales = finder.<TextView>castView(view, R.id.tv_store_sales, "field 'mTvStoreSales'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead'");
    target.mLlHead = finder.<LinearLayout>castView(view, R.id.ll_head, "field 'mLlHead'");
    // iv_right2 is the second clickable title icon; onClick uses it to finish the other screens on
    // the stack.
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'mIvRight2' and method 'onClick'");
    target.mIvRight2 = finder.<ImageView>castView(view, R.id.iv_right2, "field 'mIvRight2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sb_distance, "field 'mSbDistance'");
    target.mSbDistance = finder.<SegmentButton>castView(view, R.id.sb_distance, "field 'mSbDistance'");
    view = finder.findRequiredView(source, R.id.iv_store_title, "field 'mIvStoreTitle'");
    target.mIvStoreTitle = finder.<ImageView>castView(view, R.id.iv_store_title, "field 'mIvStoreTitle'");
    view = finder.findRequiredView(source, R.id.tv_store_title, "field 'mTvStoreTitle'");
    target.mTvStoreTitle = finder.<TextView>castView(view, R.id.tv_store_title, "field 'mTvStoreTitle'");
    view = finder.findRequiredView(source, R.id.ll_store_title, "field 'mLlStoreTitle'");
    target.mLlStoreTitle = finder.<LinearLayout>castView(view, R.id.ll_store_title, "field 'mLlStoreTitle'");
    view = finder.findRequiredView(source, R.id.title_check, "field 'mTitleCheck'");
    target.mTitleCheck = finder.<TitleView>castView(view, R.id.title_check, "field 'mTitleCheck'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = finder.<TextView>castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view = finder.findRequiredView(source, R.id.view_lines, "field 'mViewLines'");
    target.mViewLines = view;
    view = finder.findRequiredView(source, R.id.sc, "field 'mSc'");
    target.mSc = finder.<HorScrollViewCopy>castView(view, R.id.sc, "field 'mSc'");
  }

  /**
   * Only nulls the field references; the click listeners attached in bind stay on the views, and
   * the views themselves are not touched. Each field assigned in bind has a matching line here.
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
    target.mIvShopHead = null;
    target.mLlContact = null;
    target.mIvCollect = null;
    target.mLlCollect = null;
    target.mHlvCoupon = null;
    target.mRlCoupon = null;
    target.mRlGroupTip = null;
    target.mSl = null;
    target.mHlvStoreGroup = null;
    target.mRlStoreGroup = null;
    target.mLlPrice = null;
    target.mHeaderGridview = null;
    target.mTvStoreName = null;
    target.mTvStoreSales = null;
    target.mLlHead = null;
    target.mIvRight2 = null;
    target.mSbDistance = null;
    target.mIvStoreTitle = null;
    target.mTvStoreTitle = null;
    target.mLlStoreTitle = null;
    target.mTitleCheck = null;
    target.mViewLine = null;
    target.mTvCollect = null;
    target.mViewLines = null;
    target.mSc = null;
  }
}
