/*
 * Wires seven views of the goods page to the target's single onClick(View), which tells them apart
 * by the view passed in. Each view is required: findRequiredView throws if the layout lacks it,
 * naming the method in the message. Clicks go through DebouncingOnClickListener, which drops a
 * repeat click arriving before its posted reset runs, so a fast double tap calls onClick once.
 */
package com.daltalix.spellgroup.ui.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

public class DetailPageActivity$$ViewBinder<T extends DetailPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since only the listener needs the view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_store, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_single_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_group_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nothing to undo: bind stores no field on the target, only listeners on its views.
   */
  @Override public void unbind(T target) {
  }
}
