/*
 * Copies the views of ChatActivity's layout into its fields by resource id; `findRequiredView`
 * fails the bind if an id is missing, and `castView` converts each view to the field's type. The
 * send and image buttons also get click listeners that forward to `target.onClick`, so one method
 * handles both. `unbind` nulls every bound field so the activity stops holding its views.
 */
package com.daltalix.spellgroup.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.chat.conversation.EaseChatMessageList;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up and then cast. For the two clickable buttons, the listener goes on the
   * same found view, so it must be attached before `view` is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
    target.messageList = finder.castView(view, R.id.message_list, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    // `DebouncingOnClickListener` filters rapid repeated clicks before passing the view on to
    // `onClick`. `onClick` then switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_btn, "field 'img_btn' and method 'onClick'");
    target.img_btn = finder.castView(view, R.id.img_btn, "field 'img_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    target.img_logo = finder.castView(view, R.id.img_logo, "field 'img_logo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_tuan, "field 'tv_tuan'");
    target.tv_tuan = finder.castView(view, R.id.tv_tuan, "field 'tv_tuan'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.l_goods, "field 'l_goods'");
    target.l_goods = finder.castView(view, R.id.l_goods, "field 'l_goods'");
  }

  /**
   * Clears exactly the ten fields set in `bind`. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.messageList = null;
    target.btn_send = null;
    target.img_btn = null;
    target.et_input = null;
    target.img_logo = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_tuan = null;
    target.tv_submit = null;
    target.l_goods = null;
  }
}
