/*
 * Stand-in for com.hyphenate.chat.EMClient (Easemob IM): the real SDK's engine is native code and
 * the chat server can't be had here. Login only records the current user of this process; the
 * conversations live in memory (EMChatManager).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private volatile String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    /**
     * Any non-empty user name and password sign in; the callback runs on the calling thread.
     */
    public void login(String user, String pwd, EMCallBack callback) {
        if (user == null || user.isEmpty() || pwd == null || pwd.isEmpty()) {
            callback.onError(101, "Invalid user name or password");
            return;
        }
        mCurrentUser = user;
        callback.onSuccess();
    }

    /** Returns 0, no error. */
    public int logout(boolean unbindToken) {
        mCurrentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    /** null while nobody is signed in. */
    public String getCurrentUser() {
        return mCurrentUser;
    }
}
