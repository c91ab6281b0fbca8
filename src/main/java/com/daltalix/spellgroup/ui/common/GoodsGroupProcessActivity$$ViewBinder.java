/*
 * Binds the seven TextViews of a GoodsGroupProcessActivity, tv1 through tv7, by id with
 * ButterKnife, and releases them again in unbind by setting each field to null.
 */
package com.daltalix.spellgroup.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class GoodsGroupProcessActivity$$ViewBinder<T extends com.daltalix.spellgroup.ui.common.GoodsGroupProcessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required and cast to the field's type; a missing view, or one of a different class,
   * makes binding fail with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.tv7, "field 'tv7'");
    target.tv7 = finder.castView(view, R.id.tv7, "field 'tv7'");
  }

  /**
   * After unbind the activity must not touch tv1 to tv7 again.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
  }
}
