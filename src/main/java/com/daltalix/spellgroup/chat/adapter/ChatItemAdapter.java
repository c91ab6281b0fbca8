/*
 * Renders a chat conversation as a list of rows, one per EMMessage, using a right-hand layout for
 * sent messages and a left-hand one for the rest. getItemViewType and getView make the same
 * direction test, so a recycled row always has the layout its message needs. Each getView call
 * parses the user JSON stored in a message attribute to load an avatar with Picasso, and fills in
 * the text of text messages. The ViewHolder kept in each row's tag saves repeated view lookups.
 */
package com.daltalix.spellgroup.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.UserKey;
import com.daltalix.spellgroup.chat.ChatActivity;
import com.daltalix.spellgroup.util.JsonUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatItemAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<EMMessage> list;
    private String toChatUsername;

    /**
     * Keeps the caller's list reference, so messages the caller adds appear once the adapter is
     * notified; the activity serves as both inflater source and Picasso context.
     */
    public ChatItemAdapter(ChatActivity chatActivity, List<EMMessage> msgs, String toChatUsername) {
        mInflater = LayoutInflater.from(chatActivity);
        this.list = msgs;
        this.toChatUsername = toChatUsername;
        mContext = chatActivity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the message, so callers that need the EMMessage must read
        // the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sent and received messages have rows of their own, so a recycled row keeps its side.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is for sent messages and 1 for all others; the inflate branches in getView use
        // the same test, so the two must change together.
        return list.get(position).direct() == EMMessage.Direct.SEND ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EMMessage msg = list.get(position);
        ViewHolder holder = null;
        UserKey user = null;
        if (convertView == null) {
            if (msg.direct() == EMMessage.Direct.SEND) {
                try {
                    // A sent message carries its sender as JSON in this attribute; if the
                    // attribute is missing the exception is logged and user stays null, which
                    // blanks the avatar below.
                    String userStr = msg.getStringAttribute("senderUser");
                    user = JsonUtil.getObject(userStr, UserKey.class);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_chat_right, null);
                holder.head_img = (ImageView) convertView.findViewById(R.id.head_img);
                holder.context = (TextView) convertView.findViewById(R.id.context);
            } else {
                try {
                    String userStr = msg.getStringAttribute("recevierUser");
                    user = JsonUtil.getObject(userStr, UserKey.class);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_chat_left, null);
                holder.head_img = (ImageView) convertView.findViewById(R.id.head_img);
                holder.context = (TextView) convertView.findViewById(R.id.context);
            }
            convertView.setTag(holder);
        } else {
            // Because of getItemViewType, a recycled row already matches this message's direction,
            // so only the user needs parsing again.
            holder = (ViewHolder) convertView.getTag();
            try {
                user = JsonUtil.getObject(msg.getStringAttribute(msg.direct() == EMMessage.Direct.SEND
                        ? "senderUser" : "recevierUser"), UserKey.class);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }

        // The avatar comes from the user parsed in this call, the text from the message.
        if (user != null) {
            Picasso.with(mContext).load(user.getAvatar()).into(holder.head_img);
        } else {
            // Cancelling first stops a slow load started for the row's previous message from
            // landing on it after it was cleared.
            Picasso.with(mContext).cancelRequest(holder.head_img);
            holder.head_img.setImageDrawable(null);
        }
        // Only text bodies are cast to EMTextMessageBody; for other message types the text view
        // keeps whatever it already showed.
        if (msg.getType() == EMMessage.Type.TXT) {
            holder.context.setText(((EMTextMessageBody) msg.getBody()).getMessage());
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView head_img;
        public TextView context;
    }
}
