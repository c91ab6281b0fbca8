/*
 * Stand-in for com.hyphenate.chat.EMChatManager (Easemob IM): the real SDK's engine is native code
 * and the chat server can't be had here. Conversations are kept in memory for this process, apart for
 * each signed-in user as the chat server keeps them, keyed by the other party's user name.
 * receiveMessages is where the chat server's messages would come in: it stores them with their
 * addressee and hands those of the signed-in user to the registered listeners.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Returns the conversation with id, made when missing and createIfNotExists, else null.
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        EMConversation conversation = conversations().get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations().put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations());
    }

    /**
     * As after a fresh start, each conversation holds only its latest message in memory; older
     * ones come back through EMConversation.loadMoreMsgFromDB.
     */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : conversations().values()) {
            conversation.keepLatestLoaded();
        }
    }

    /**
     * Stores the message in the conversation with its receiver and reports success through the
     * message's status callback. Nobody signed in is an error.
     */
    public void sendMessage(EMMessage message) {
        if (EMClient.getInstance().getCurrentUser() == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (message.getCallback() != null) {
                message.getCallback().onError(201, "User is not logged in");
            }
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        store(message);
        if (message.getCallback() != null) {
            message.getCallback().onSuccess();
        }
    }

    /**
     * Stores messages into their conversations; a message already stored (same id) is skipped.
     */
    public void importMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            store(message);
        }
    }

    /** The signed-in user's conversations (those of nobody while signed out). */
    private Map<String, EMConversation> conversations() {
        return conversations(EMClient.getInstance().getCurrentUser());
    }

    private synchronized Map<String, EMConversation> conversations(String user) {
        return mConversations.computeIfAbsent(user, key -> new HashMap<>());
    }

    private void store(EMMessage message) {
        getConversation(message.getUserName(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
    }

    /**
     * Incoming messages: stored as received and unread with the conversations of their addressee;
     * those addressed to the signed-in user are then passed to every listener on the calling
     * thread.
     */
    public void receiveMessages(List<EMMessage> messages) {
        List<EMMessage> mine = new ArrayList<>();
        for (EMMessage message : messages) {
            message.setDirection(EMMessage.Direct.RECEIVE);
            message.setUnread(true);
            synchronized (this) {
                conversations(message.getTo()).computeIfAbsent(message.getUserName(), id -> new EMConversation()).insertMessage(message);
            }
            if (message.getTo().equals(EMClient.getInstance().getCurrentUser())) {
                mine.add(message);
            }
        }
        if (!mine.isEmpty()) {
            for (EMMessageListener listener : mListeners) {
                listener.onMessageReceived(mine);
            }
        }
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
