/*
 * Stand-in for com.hyphenate.chat.EMConversation (Easemob IM): the real SDK's engine is native code
 * and the chat server can't be had here. Holds every message of one conversation in time order (the
 * "database"); the newest mLoaded of them count as loaded in memory.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> mMessages = new ArrayList<>();
    private int mLoaded;

    public enum EMConversationType {
        Chat
    }

    EMConversation() {
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : mMessages) {
            message.setUnread(false);
        }
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : mMessages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    /** The messages loaded in memory, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages.subList(mMessages.size() - mLoaded, mMessages.size()));
    }

    /** All stored messages, loaded or not. */
    public synchronized int getAllMsgCount() {
        return mMessages.size();
    }

    /**
     * Loads up to pageSize messages older than startMsgId (from the newest when it is null) into
     * memory and returns them, oldest first. Fewer than pageSize means the history is exhausted.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = mMessages.size();
        for (int i = 0; startMsgId != null && i < mMessages.size(); i++) {
            if (startMsgId.equals(mMessages.get(i).getMsgId())) {
                end = i;
            }
        }
        int start = Math.max(0, end - pageSize);
        mLoaded = Math.max(mLoaded, mMessages.size() - start);
        return new ArrayList<>(mMessages.subList(start, end));
    }

    public synchronized EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    /**
     * Stores the message in time order, loaded in memory. False when a message with its id is
     * already stored.
     */
    public synchronized boolean insertMessage(EMMessage message) {
        int at = mMessages.size();
        for (int i = mMessages.size() - 1; i >= 0; i--) {
            if (mMessages.get(i).getMsgId().equals(message.getMsgId())) {
                return false;
            }
            if (mMessages.get(i).getMsgTime() > message.getMsgTime()) {
                at = i;
            }
        }
        mMessages.add(at, message);
        mLoaded = Math.max(mLoaded + 1, mMessages.size() - at);
        return true;
    }

    synchronized void keepLatestLoaded() {
        mLoaded = Math.min(1, mMessages.size());
    }
}
