package com.daltalix.spellgroup.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.chat.conversation.chatrow.EaseChatRowGoods;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系商家：与一个店铺的会话。
 * Extras: "store" (Store, required), "type" ("1" = opened from a goods page, "0" = plain chat) and,
 * with type "1", "goods" (Good), which can be sent as a goods card. The conversation id is "store"
 * followed by the store id. Every sent message carries the store as JSON in the "store" attribute,
 * so the conversation list can show and reopen it; a goods card carries the goods in "goods".
 */
public class ChatActivity extends BasicActivity {
    private static final int PAGE_SIZE = 20;
    private ListView mLvChat;
    private EditText mEtInput;
    private Store mStore;
    private Good mGoods;
    private String toChatUsername;
    private EMConversation conversation;
    private final List<EMMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_store);
        initBack();
        mStore = (Store) getIntent().getSerializableExtra("store");
        mGoods = (Good) getIntent().getSerializableExtra("goods");
        toChatUsername = "store" + mStore.getId();
        setTitle(mStore.getStore_name());
        mLvChat = (ListView) findViewById(R.id.lv_chat);
        mEtInput = (EditText) findViewById(R.id.et_input);
        mAdapter = new MessageAdapter();
        mLvChat.setAdapter(mAdapter);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EMConversation.EMConversationType.Chat, true);
        // After a fresh login only the latest message is in memory: load up to a page of history.
        List<EMMessage> loaded = conversation.getAllMessages();
        if (loaded.size() < conversation.getAllMsgCount() && loaded.size() < PAGE_SIZE) {
            conversation.loadMoreMsgFromDB(loaded.isEmpty() ? null : loaded.get(0).getMsgId(), PAGE_SIZE - loaded.size());
        }
        if ("1".equals(getIntent().getStringExtra("type")) && mGoods != null) {
            findViewById(R.id.l_goods).setVisibility(View.VISIBLE);
            GildeUtils.loadImage(mGoods.getOriginal(), mContext, (ImageView) findViewById(R.id.img_logo));
            ((TextView) findViewById(R.id.tv_name)).setText(mGoods.getGoods_name());
            ((TextView) findViewById(R.id.tv_money)).setText("¥" + mGoods.getProm_price());
            findViewById(R.id.tv_submit).setOnClickListener(v -> {
                EMMessage message = EMMessage.createTxtSendMessage("[商品]" + mGoods.getGoods_name(), toChatUsername);
                message.setAttribute("goods", new Gson().toJson(mGoods));
                sendMessage(message);
                findViewById(R.id.l_goods).setVisibility(View.GONE);
            });
        }
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String content = mEtInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入消息内容");
                return;
            }
            mEtInput.setText("");
            sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        });
        refresh();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    private void sendMessage(final EMMessage message) {
        message.setAttribute("store", new Gson().toJson(mStore));
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> refresh());
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> showToast(error));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Shows the conversation's messages, marks them read and scrolls to the newest.
     */
    private void refresh() {
        conversation.markAllMessagesAsRead();
        mMessages.clear();
        mMessages.addAll(conversation.getAllMessages());
        mAdapter.notifyDataSetChanged();
        mLvChat.setSelection(mMessages.size() - 1);
    }

    /**
     * Called by MainActivity's message listener after the messages are stored; only messages of
     * this conversation refresh the list.
     */
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (toChatUsername.equals(message.getFrom())) {
                runOnUiThread(() -> refresh());
                return;
            }
        }
    }

    /**
     * Returns the string attribute, or null when the message has none.
     */
    static String getAttribute(EMMessage message, String key) {
        try {
            return message.getStringAttribute(key);
        } catch (HyphenateException e) {
            return null;
        }
    }

    /**
     * The goods of a goods card, or null. Version-1 chats (chat.ChatActivity, whose messages carry
     * "senderUser") put their goods on every text, which then stays a text.
     */
    private static String goodsCard(EMMessage message) {
        return getAttribute(message, "senderUser") == null ? getAttribute(message, "goods") : null;
    }

    /**
     * Goods cards are EaseChatRowGoods rows (built fresh for each bind); text messages are bubbles,
     * sent ones on the right and received ones on the left.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return goodsCard(mMessages.get(position)) != null ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = mMessages.get(position);
            String goods = goodsCard(message);
            if (goods != null) {
                return new EaseChatRowGoods(goods, mContext, message, position, this);
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_text, parent, false);
            }
            boolean send = message.direct() == EMMessage.Direct.SEND;
            ((LinearLayout) convertView).setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
            TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            content.setBackgroundColor(send ? 0xFFA0E75A : 0xFFFFFFFF);
            content.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[图片]");
            return convertView;
        }
    }
}
