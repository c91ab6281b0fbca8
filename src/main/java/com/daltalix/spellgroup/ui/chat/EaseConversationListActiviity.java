/*
 * Shows the list of store conversations. onCreate sets a ConversationAdapter as both the list's
 * adapter and its click listener, and shows an empty view when there are no rows. The adapter
 * rebuilds its rows from the chat client on every onResume and whenever onMessageReceived is
 * called, so the order and unread badges follow what the client has stored. Each row pairs a
 * conversation with a Store taken from its messages, and a click hands that Store to ChatActivity.
 */
package com.daltalix.spellgroup.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.bean.UserKey;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.util.GildeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 我的消息：与店铺的会话列表，新消息在前。点击一行打开该店铺的 ChatActivity。
 */
public class EaseConversationListActiviity extends BasicActivity {
    private ConversationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        initBack();
        setTitle("我的消息");
        ListView lv = (ListView) findViewById(R.id.lv_conversation);
        mAdapter = new ConversationAdapter(mContext);
        lv.setAdapter(mAdapter);
        // Shown in place of the list while the adapter has no rows.
        lv.setEmptyView(findViewById(R.id.tv_no_data));
        lv.setOnItemClickListener(mAdapter);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a chat shows its new messages and clears its unread count.
        mAdapter.refresh();
    }

    /**
     * Called by MainActivity's message listener after the messages are stored.
     */
    public void onMessageReceived(List<EMMessage> messages) {
        // The listener may call from another thread, and runOnUiThread moves the rebuild to the UI
        // thread, which adapters require.
        runOnUiThread(() -> mAdapter.refresh());
    }

    /**
     * The conversations held by the chat client, newest first. A row shows the store that the
     * sent messages name in their "store" attribute, or version-1 ones in "recevierUser" (falling
     * back to the conversation id), the last message, its time and the unread count. Also used by
     * the 消息 tab.
     */
    public static class ConversationAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        /**
         * Both lists run in parallel: the same index gives a conversation and its store. refresh
         * clears and refills them together.
         */
        private final Context mContext;
        private final List<EMConversation> mConversations = new ArrayList<>();
        private final List<Store> mStores = new ArrayList<>();

        public ConversationAdapter(Context context) {
            mContext = context;
        }

        /**
         * Reloads the conversations that have messages.
         */
        public void refresh() {
            List<Map.Entry<String, EMConversation>> entries = new ArrayList<>();
            for (Map.Entry<String, EMConversation> entry : EMClient.getInstance().chatManager().getAllConversations().entrySet()) {
                // Conversations with no last message are dropped, so the comparator below never
                // meets a null message.
                if (entry.getValue().getLastMessage() != null) {
                    entries.add(entry);
                }
            }
            // Sorted by last message time, newest first: with times 200 and 100, Long.compare(200,
            // 100) ranks the 200 row first.
            Collections.sort(entries, (a, b) -> Long.compare(b.getValue().getLastMessage().getMsgTime(),
                    a.getValue().getLastMessage().getMsgTime()));
            mConversations.clear();
            mStores.clear();
            for (Map.Entry<String, EMConversation> entry : entries) {
                mConversations.add(entry.getValue());
                mStores.add(findStore(entry.getKey(), entry.getValue()));
            }
            notifyDataSetChanged();
        }

        /**
         * Works out the store from the messages, falling back to the conversation id.
         */
        private Store findStore(String id, EMConversation conversation) {
            List<EMMessage> messages = conversation.getAllMessages();
            // After a sign-in only the newest message is loaded: the store may be named further back.
            if (messages.size() < conversation.getAllMsgCount()) {
                // Loads up to the full message count from the database, starting before the oldest
                // loaded message. The result is put in front, so the list stays oldest first.
                messages.addAll(0, conversation.loadMoreMsgFromDB(messages.isEmpty() ? null : messages.get(0).getMsgId(),
                        conversation.getAllMsgCount()));
            }
            // The scan runs from newest to oldest, so the latest store naming wins.
            for (int i = messages.size() - 1; i >= 0; i--) {
                String json = ChatActivity.getAttribute(messages.get(i), "store");
                if (json != null) {
                    return new Gson().fromJson(json, Store.class);
                }
                // Version-1 chats (chat.ChatActivity) name the store as the receiver of what is sent.
                json = ChatActivity.getAttribute(messages.get(i), "recevierUser");
                // Only sent messages count, since their receiver is the store. A received message
                // names the user instead.
                if (json != null && messages.get(i).direct() == EMMessage.Direct.SEND) {
                    UserKey receiver = new Gson().fromJson(json, UserKey.class);
                    Store store = new Store();
                    store.setId(receiver.getUserid());
                    store.setStore_name(receiver.getUsername());
                    store.setStore_logo(receiver.getAvatar());
                    return store;
                }
            }
            Store store = new Store();
            // The fallback drops the five-letter "store" prefix: "store42" gives id "42", with
            // "store42" shown as the name and no logo.
            store.setId(id.startsWith("store") ? id.substring(5) : id);
            store.setStore_name(id);
            return store;
        }

        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the Store, not the conversation.
            return mStores.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_conversation, parent, false);
            }
            Store store = mStores.get(position);
            EMConversation conversation = mConversations.get(position);
            EMMessage last = conversation.getLastMessage();
            GildeUtils.loadCircleImage(store.getStore_logo(), mContext, (ImageView) convertView.findViewById(R.id.iv_head));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(store.getStore_name());
            ((TextView) convertView.findViewById(R.id.tv_message)).setText(last.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "[图片]");
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(
                    new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
            TextView unread = (TextView) convertView.findViewById(R.id.tv_unread);
            int count = conversation.getUnreadMsgCount();
            // The badge is hidden at zero. It reads the count each bind, so it follows
            // markAllMessagesAsRead done in ChatActivity.
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(count));
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("store", mStores.get(position));
            intent.putExtras(bundle);
            // Type "0" opens a plain chat, so ChatActivity shows no goods panel.
            intent.putExtra("type", "0");
            mContext.startActivity(intent);
        }
    }
}
