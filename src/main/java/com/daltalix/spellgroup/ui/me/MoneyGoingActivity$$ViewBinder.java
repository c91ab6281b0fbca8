/*
 * Connects the activity's annotated fields to its layout. bind finds each of the fourteen ids in
 * the source, casts the view to the field's type and assigns it. unbind sets those same fourteen
 * fields back to null. The quoted strings name the field in the error raised when a required view
 * is missing or has the wrong type. The activity reaches this class through ButterKnife.bind after
 * inflating its layout, so every id must exist in that layout.
 */
package com.daltalix.spellgroup.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class MoneyGoingActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.me.MoneyGoingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The scrollView field is bound from the id swipe_target, so the field name and the id differ.
    // Renaming either one needs the matching change in the activity's @Bind annotation.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.swipe_target, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
    target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
    view = finder.findRequiredView(source, R.id.tv_way, "field 'tvWay'");
    target.tvWay = finder.castView(view, R.id.tv_way, "field 'tvWay'");
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'tvTitleOne'");
    target.tvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'tvTitleOne'");
    view = finder.findRequiredView(source, R.id.tv_time_one, "field 'tvTimeOne'");
    target.tvTimeOne = finder.castView(view, R.id.tv_time_one, "field 'tvTimeOne'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'tvTitleTwo'");
    target.tvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'tvTitleTwo'");
    view = finder.findRequiredView(source, R.id.tv_time_two, "field 'tvTimeTwo'");
    target.tvTimeTwo = finder.castView(view, R.id.tv_time_two, "field 'tvTimeTwo'");
    view = finder.findRequiredView(source, R.id.tv_text_two, "field 'tvTextTwo'");
    target.tvTextTwo = finder.castView(view, R.id.tv_text_two, "field 'tvTextTwo'");
    view = finder.findRequiredView(source, R.id.tv_title_three, "field 'tvTitleThree'");
    target.tvTitleThree = finder.castView(view, R.id.tv_title_three, "field 'tvTitleThree'");
    view = finder.findRequiredView(source, R.id.tv_time_three, "field 'tvTimeThree'");
    target.tvTimeThree = finder.castView(view, R.id.tv_time_three, "field 'tvTimeThree'");
    // The three RelativeLayout sections are bound like the text views. The activity makes each one
    // visible only when the matching part of the response is present.
    view = finder.findRequiredView(source, R.id.rl_one, "field 'rlOne'");
    target.rlOne = finder.castView(view, R.id.rl_one, "field 'rlOne'");
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'");
    target.rlTwo = finder.castView(view, R.id.rl_two, "field 'rlTwo'");
    view = finder.findRequiredView(source, R.id.rl_ok, "field 'rlOk'");
    target.rlOk = finder.castView(view, R.id.rl_ok, "field 'rlOk'");
  }

  /**
   * Nulling the fields drops the activity's references to the views. Any use of one of them after
   * this and before another bind would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.tvGold = null;
    target.tvWay = null;
    target.tvTitleOne = null;
    target.tvTimeOne = null;
    target.tvTitleTwo = null;
    target.tvTimeTwo = null;
    target.tvTextTwo = null;
    target.tvTitleThree = null;
    target.tvTimeThree = null;
    target.rlOne = null;
    target.rlTwo = null;
    target.rlOk = null;
  }
}
