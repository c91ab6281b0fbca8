/*
 * Stand-in for com.hyphenate.chat.EMGroupManager (Easemob IM): the real SDK's engine is native code
 * and the chat server can't be had here. The app has no group chats, so there is nothing to load.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    /** Loads the groups of the signed-in user: here there are none. */
    public void loadAllGroups() {
        // No group store exists in this stand-in.
    }
}
