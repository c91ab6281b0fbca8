package com.daltalix.spellgroup.ui.chat.conversation.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

/**
 * One row of the chat list. The constructor inflates the row (onInflatView), looks up its views
 * (onFindViewById) and fills them (onSetUpView), so a subclass is ready once constructed.
 * goods is the JSON of the goods card the message carries, or null.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected String goods;

    public EaseChatRow(String goods, Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.goods = goods;
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        onInflatView();
        onFindViewById();
        onSetUpView();
    }

    /**
     * inflate the row layout into this view
     */
    protected abstract void onInflatView();

    /**
     * find the views of the row
     */
    protected abstract void onFindViewById();

    /**
     * fill the row from message and goods
     */
    protected abstract void onSetUpView();

    /**
     * bubble clicked
     */
    protected abstract void onBubbleClick();

    /**
     * message status changed
     */
    protected abstract void onUpdateView();
}
