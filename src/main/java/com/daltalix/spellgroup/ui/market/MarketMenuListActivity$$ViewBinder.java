/*
 * Binds nine views of MarketMenuListActivity by id: the title bar parts, the goods RecyclerView
 * and the pull-to-refresh layout. No listeners are attached here; the activity adds its own after
 * binding. mStatusBar is stored as a plain View, and the other eight are cast to their field
 * types. unbind nulls all nine references.
 */
package com.daltalix.spellgroup.ui.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class MarketMenuListActivity$$ViewBinder<T extends MarketMenuListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field's declared type is View, so the found view is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    // castView converts the view to the field's declared type. If the layout has a different
    // widget type under this id, binding fails with an error that names the field.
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
    view = finder.findRequiredView(source, R.id.rl_list, "field 'mRlList'");
    target.mRlList = finder.castView(view, R.id.rl_list, "field 'mRlList'");
    view = finder.findRequiredView(source, R.id.my_scrollview, "field 'mMyScrollview'");
    target.mMyScrollview = finder.castView(view, R.id.my_scrollview, "field 'mMyScrollview'");
  }

  /**
   * Clears every field set in bind, so no bound view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mRlList = null;
    target.mMyScrollview = null;
  }
}
