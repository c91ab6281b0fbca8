/*
 * Stand-in for com.hyphenate.chat.EMTextMessageBody (Easemob IM): the real SDK's engine is native
 * code and the chat server can't be had here.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String mMessage;

    public EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
