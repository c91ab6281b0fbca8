/*
 * Wires CommonWebViewActivity to its layout through ButterKnife. bind looks up the web view, image
 * and refresh layout by id, casts them into the activity's fields and sends clicks on iv_left to
 * onClick. unbind clears those three fields again.
 */
package com.daltalix.spellgroup.ui.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.util.webUtils.X5WebView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class CommonWebViewActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.common.CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text only names
    // the member in that error.
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    // The debouncing listener ignores further clicks until the main thread reaches its next queued
    // task, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, and the iv_left click listener is left attached.
    target.mWebView = null;
    target.iv_img = null;
    target.pullToRefreshLayout = null;
  }
}
