/*
 * Connects the views of the inflated settings layout to the matching fields of a SettingActivity
 * and sends clicks on seven of them to the activity's single onViewClicked handler. In bind, each
 * id is found in source through the Finder, cast to the field's type and stored on the target.
 * Every lookup uses findRequiredView, so the layout must already be inflated and must contain
 * every id. unbind is the counterpart: it sets the same fields back to null when the activity no
 * longer needs them.
 */
package com.daltalix.spellgroup.ui.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

/**
 * The generic T lets this binder serve SettingActivity or a subclass of it. It writes the fields
 * directly, so none of them can be private.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each listener below is attached to whatever view
    // was found just before it.
    View view;
    // The status bar is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    // The description names both the field and the method, and it only appears in the error raised
    // when the id is absent.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled. It then forwards the clicked view, so onViewClicked can tell the sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The right-hand icon and text are bound without listeners because their ids are not in the
    // activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
    target.mRelative = finder.castView(view, R.id.relative, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.il_suggest, "field 'mIlSuggest' and method 'onViewClicked'");
    target.mIlSuggest = finder.castView(view, R.id.il_suggest, "field 'mIlSuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_message, "field 'mIlMessage' and method 'onViewClicked'");
    target.mIlMessage = finder.castView(view, R.id.il_message, "field 'mIlMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_clean, "field 'mIlClean' and method 'onViewClicked'");
    target.mIlClean = finder.castView(view, R.id.il_clean, "field 'mIlClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_comment, "field 'mIlComment' and method 'onViewClicked'");
    target.mIlComment = finder.castView(view, R.id.il_comment, "field 'mIlComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_about, "field 'mIlAbout' and method 'onViewClicked'");
    target.mIlAbout = finder.castView(view, R.id.il_about, "field 'mIlAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = finder.castView(view, R.id.btn_logout, "field 'mBtnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The token text is bound last and has no click handling.
    view = finder.findRequiredView(source, R.id.tv_token, "field 'mTvToken'");
    target.mTvToken = finder.castView(view, R.id.tv_token, "field 'mTvToken'");
  }

  /**
   * All fifteen bound fields are cleared. The click listeners stay attached to the views
   * themselves.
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
    target.mTvVersion = null;
    target.mIlSuggest = null;
    target.mIlMessage = null;
    target.mIlClean = null;
    target.mIlComment = null;
    target.mIlAbout = null;
    target.mBtnLogout = null;
    target.mTvToken = null;
  }
}
