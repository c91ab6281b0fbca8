/*
 * Keeps a snapshot of one conversation's messages in a single list and refills that same list
 * whenever asked. init must run first: it fetches or creates the conversation, builds the adapter
 * for the hosting ChatActivity and does a first refresh. The refresh variants differ only in where
 * they scroll afterwards. Row taps become onBubbleClick calls on the listener, looked up by
 * position in the same list.
 */
package com.daltalix.spellgroup.chat.conversation;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.daltalix.spellgroup.chat.ChatActivity;
import com.daltalix.spellgroup.chat.adapter.ChatItemAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of the version-1 chat screen: a list (rows by ChatItemAdapter) in a pull-down
 * layout for older messages, showing the messages of one conversation as the chat client holds
 * them. The refresh methods read them again.
 */
public class EaseChatMessageList extends FrameLayout {

    /**
     * Created in the constructor and exposed through getSwipeRefreshLayout; this class sets no
     * refresh listener on it, so pull-down loading has to be wired by the caller.
     */
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    /**
     * Final and only cleared and refilled, never replaced, so the list object handed to the
     * adapter in init stays the one refresh rewrites; getItem and taps index into it.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private EMConversation conversation;
    private ChatItemAdapter adapter;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        swipeRefreshLayout.addView(listView);
        addView(swipeRefreshLayout);
        // A tap forwards the message at the tapped position; with no listener set the tap is
        // dropped, and the boolean onBubbleClick returns is ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(messages.get(position));
                }
            }
        });
    }

    /**
     * Shows the conversation with this user. (The rows take the avatars from the messages, so the
     * other side's picture, avatar, is not needed here.)
     */
    public void init(String toChatUsername, String avatar) {
        // The third argument, true, has the chat client create the conversation when none exists
        // yet, so refresh always has one to read.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EMConversation.EMConversationType.Chat, true);
        // The cast requires this view to sit in a ChatActivity; any other host throws
        // ClassCastException here.
        adapter = new ChatItemAdapter((ChatActivity) getContext(), messages, toChatUsername);
        listView.setAdapter(adapter);
        refresh();
    }

    /**
     * Needs init first: before it, conversation and adapter are null and this throws
     * NullPointerException.
     */
    public void refresh() {
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        // Scrolls to the last index, the newest row; with 20 messages that is row 19.
        listView.setSelection(messages.size() - 1);
    }

    /**
     * position counts rows of the list as just refilled, not as it was before the refresh.
     */
    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position);
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Of these callbacks only onBubbleClick is called from this class.
     */
    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onBubbleDoubleClick(EMMessage message);

        void onUserAvatarClick(String username);
    }
}
