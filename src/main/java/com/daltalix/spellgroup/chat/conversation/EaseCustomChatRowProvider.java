package com.daltalix.spellgroup.chat.conversation;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.daltalix.spellgroup.ui.chat.conversation.chatrow.EaseChatRow;

/**
 * Lets an adapter add its own row kinds: a type count, a type for each message, and the row view
 * built for that message.
 */
public interface EaseCustomChatRowProvider {
	/**
	 * get type count of chat row
	 */
	int getCustomChatRowTypeCount();
	
	/**
	 * get type of chat row
	 * @param message chat message
	 */
	int getCustomChatRowType(EMMessage message);
	
	/**
	 * get CustomChatRow
	 * @param message chat message, used to get message direction and type
	 * @param position position of chat row
	 */
	EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
