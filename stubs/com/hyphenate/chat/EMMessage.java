/*
 * Stand-in for com.hyphenate.chat.EMMessage (Easemob IM): the real SDK's engine is native code and
 * the chat server can't be had here. A message with its body, parties, time, status and attributes.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    private static final AtomicLong sNextId = new AtomicLong(System.currentTimeMillis());
    private final String mMsgId = String.valueOf(sNextId.incrementAndGet());
    private final Type mType;
    private final EMMessageBody mBody;
    private final Map<String, Object> mAttributes = new HashMap<>();
    private long mMsgTime = System.currentTimeMillis();
    private long mLocalTime = mMsgTime;
    private Status mStatus = Status.CREATE;
    private Direct mDirect = Direct.SEND;
    private String mFrom = EMClient.getInstance().getCurrentUser();
    private String mTo;
    private EMCallBack mCallback;
    private boolean mUnread;

    /**
     * Only text and image messages exist in this stub, unlike Easemob, whose Type also has voice,
     * video, location, file and command messages.
     */
    public enum Type {
        TXT, IMAGE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private EMMessage(Type type, EMMessageBody body, String to) {
        mType = type;
        mBody = body;
        mTo = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * sendOriginal is ignored in this stub, unlike Easemob, where it decides whether the full
     * image is sent or a compressed copy.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginal, String to) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(new File(filePath)), to);
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public void setMsgTime(long msgTime) {
        mMsgTime = msgTime;
    }

    public void setLocalTime(long localTime) {
        mLocalTime = localTime;
    }

    public Type getType() {
        return mType;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public Direct direct() {
        return mDirect;
    }

    public void setDirection(Direct direct) {
        mDirect = direct;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setTo(String to) {
        mTo = to;
    }

    public String getTo() {
        return mTo;
    }

    /** The other party: the sender of a received message, the receiver of a sent one. */
    public String getUserName() {
        return mDirect == Direct.RECEIVE ? mFrom : mTo;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        mCallback = callback;
    }

    EMCallBack getCallback() {
        return mCallback;
    }

    boolean isUnread() {
        return mUnread;
    }

    void setUnread(boolean unread) {
        mUnread = unread;
    }

    public void setAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        mAttributes.put(key, value);
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = mAttributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value = mAttributes.get(key);
        if (!(value instanceof String)) {
            throw new HyphenateException("No string attribute " + key);
        }
        return (String) value;
    }
}
