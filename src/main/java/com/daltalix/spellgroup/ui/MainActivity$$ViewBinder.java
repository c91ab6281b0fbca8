/*
 * Binds MainActivity's three view fields to their layout ids and clears them again on unbind.
 */
package com.daltalix.spellgroup.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing;
    // castView then converts it to the field's RadioGroup type, while status_bar keeps the plain
    // View.
    view = finder.findRequiredView(source, R.id.rgOperator, "field 'bottom_lly'");
    target.bottom_lly = finder.castView(view, R.id.rgOperator, "field 'bottom_lly'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.status_bar = view;
    view = finder.findRequiredView(source, R.id.img_activity, "field 'img_activity'");
    target.img_activity = finder.castView(view, R.id.img_activity, "field 'img_activity'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views after unbind.
    target.bottom_lly = null;
    target.status_bar = null;
    target.img_activity = null;
  }
}
