/*
 * Stand-in for com.hyphenate.chat.EMMessageBody (Easemob IM): the real SDK's engine is native code
 * and the chat server can't be had here.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
