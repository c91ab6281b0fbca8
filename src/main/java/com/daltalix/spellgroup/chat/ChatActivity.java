/*
 * Runs a one-to-one chat with a store over the Hyphenate SDK. `onCreate` reads the store and chat
 * type from the launching intent and derives the conversation id. It then tops up in-memory
 * history to one page and initialises the message list; after that, pull-to-refresh pages older
 * messages from the local database. Typed text or a gallery image is wrapped in a message carrying
 * sender, receiver and optional goods JSON attributes, then sent. Send errors go to a Handler that
 * may insert a local refusal notice.
 */
package com.daltalix.spellgroup.chat;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.GoodsKey;
import com.daltalix.spellgroup.bean.Store;
import com.daltalix.spellgroup.bean.User;
import com.daltalix.spellgroup.bean.UserKey;
import com.daltalix.spellgroup.chat.adapter.ChatItemAdapter;
import com.daltalix.spellgroup.chat.conversation.EaseChatMessageList;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.util.JsonUtil;
import com.daltalix.spellgroup.util.manage.ActivityTaskManager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ChatActivity extends BaseActivity {
    /**
     * Set in `onCreate` and cleared in `onDestroy`, so it is null whenever no chat screen is
     * alive.
     */
    public static ChatActivity activityInstance;
    private ChatItemAdapter adapter;
    /**
     * 发送按钮
     */
    @Bind(R.id.btn_send)
    Button btn_send;

    @Bind(R.id.img_btn)
    ImageView img_btn;
    /**
     * 输入框
     */
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.message_list)
    EaseChatMessageList messageList;
    /**
     * Conversation id, built in `onCreate` as "store" plus the store id; for example, store id 42
     * gives "store42". It is the recipient of sent text and image messages and the filter for
     * incoming ones.
     */
    String toChatUsername;
    private EMConversation conversation;
    /**
     * Page size for both the initial history top-up in `onConversationInit` and each
     * pull-to-refresh load.
     */
    private int pagesize = 20;
    /**
     * Cleared once a page load returns fewer than `pagesize` messages; after that, pulling down
     * only shows a toast.
     */
    protected boolean haveMoreData = true;
    protected boolean isloading;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private List<EMMessage> msgs;
    /**
     * Becomes true in `onMessageListInit`. The refreshes after sending, inserting and send errors
     * check it so they never touch the list before its init.
     */
    private boolean isMessageListInited = false;
    private Store store;
    @Bind(R.id.img_logo)
    ImageView img_logo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_tuan)
    TextView tv_tuan;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.l_goods)
    LinearLayout l_goods;
    private String type;
    private String goodsId, goodsName, goodsProm, goodsProm_price, goodsImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the task manager here and removed again in `onDestroy`.
        ActivityTaskManager.getInstance().putActivity(this);
        activityInstance = this;
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        initBack();
        // `listView` and `swipeRefreshLayout` are taken from the bound `messageList`, so these
        // lines must come after `ButterKnife.bind`.
        listView = messageList.getListView();
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        et_input.addTextChangedListener(mTextWatcher);
        Intent intent = getIntent();
        // The store extra is dereferenced at once: its id names the conversation and its name
        // fills the title.
        store = (Store) intent.getSerializableExtra("store");
        toChatUsername = "store" + store.getId();
        //type为1是商品聊  为0是普通聊
        type = intent.getStringExtra("type");

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(store.getStore_name());
        // `type` must be present. For "1" the goods fields are read here so that `addAttribute`
        // can attach a goods JSON attribute to each outgoing message.
        if (type.equals("1")) {
            l_goods.setVisibility(View.GONE);
            goodsId = intent.getStringExtra("goodsid");
            goodsName = intent.getStringExtra("goodsname");
            goodsProm = intent.getStringExtra("prom");
            goodsProm_price = intent.getStringExtra("prom_price");
            goodsImg = intent.getStringExtra("img");
        } else {
            l_goods.setVisibility(View.GONE);
        }

        onConversationInit();
        //加载历史聊天记录
        initChat();
    }

    private void initViewGood() {
        tv_money.setText("¥" + goodsProm_price);
        tv_name.setText(goodsName);
        tv_tuan.setText("／" + goodsProm + "人团");
        Picasso.with(this).load(goodsImg)
                .placeholder(R.mipmap.icon_place)
                .error(R.mipmap.icon_place)
                .into(img_logo);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Order matters: the conversation is loaded before the list view is initialised on it, and
     * only then is the pull-to-refresh listener attached.
     */
    private void initChat() {

        onConversationInit();
        onMessageListInit();

        setRefreshLayoutListener();
    }

    /*
        加载更多聊天记录
     */
    protected void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // The load is posted 600 ms later on the main thread's queue, so the refresh
                // spinner stays visible briefly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Loads only when the list is scrolled to the top, no load is marked in
                        // progress and more history may exist; otherwise it shows the
                        // no-more-messages toast.
                        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
                            List<EMMessage> messages;
                            try {
                                // Fetches up to `pagesize` messages older than the first one
                                // shown. Any exception just stops the spinner and leaves the flags
                                // unchanged.
                                messages = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(),
                                        pagesize);
                                Log.d("messgae","id"+messageList.getItem(0).getMsgId());
                            } catch (Exception e1) {
                                swipeRefreshLayout.setRefreshing(false);
                                return;
                            }
                            // For example, 12 messages returned with `pagesize` 20 seeks the list
                            // to index 11, the last of the new page, and clears `haveMoreData`
                            // because the page was short. Exactly 20 keeps paging enabled.
                            if (messages.size() > 0) {
                                messageList.refreshSeekTo(messages.size() - 1);
                                if (messages.size() != pagesize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }

                            isloading = false;

                        } else {
                            Toast.makeText(ChatActivity.this, getResources().getString(R.string.no_more_messages),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // The spinner is stopped on both branches, including when nothing was
                        // loaded.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }

    /**
     * Opens or creates the conversation for `toChatUsername`, marks it read, and tops up the
     * in-memory history from the database to at most one page.
     */
    protected void onConversationInit() {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EMConversation.EMConversationType.Chat, true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }

        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Loads only if the database holds more than memory and memory holds less than a page. For
        // example, 5 in memory out of 100 stored loads 15 older than the first in-memory message,
        // giving 20. With nothing in memory, `msgId` stays null.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
        }

        //打印该会话的所有聊天记录
        for (EMMessage msg : msgs) {
            Log.d("messgae", "--" + msg.getMsgId());
        }
    }

    /**
     * Initialises `messageList` with the conversation id and the store logo, marks the list as
     * ready, and installs the item listeners. Of these listeners, only the resend handler changes
     * state.
     */
    protected void onMessageListInit() {
        isMessageListInited = true;
        messageList.init(toChatUsername, store.getStore_logo());

        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {


            @Override
            public void onUserAvatarClick(String username) {
                //头像点击事件
                User acc = getUser_2();
                String uid = username;
                if (uid.equals(acc.getUser_id() + "")) {
                }
            }


            @Override
            public void onBubbleDoubleClick(EMMessage message) {

                if (message.getType() == EMMessage.Type.TXT) {

                    EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
                }

            }


            @Override
            public void onBubbleLongClick(EMMessage message) {
            }


            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }


            @Override
            public void onResendClick(final EMMessage message) {
                // Resetting the status to CREATE marks the failed message as not yet sent.
                message.setStatus(EMMessage.Status.CREATE);
            }
        });

    }

    /**
     * Shows the send button while the input holds text and the gallery button while it is empty,
     * keyed on the text captured in `onTextChanged`.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            editStart = et_input.getSelectionStart();
            editEnd = et_input.getSelectionEnd();
            // `temp` is set by `onTextChanged`, which runs before `afterTextChanged` on each edit.
            if (temp.length() > 0) {
                btn_send.setVisibility(View.VISIBLE);
                img_btn.setVisibility(View.GONE);
            } else {
                btn_send.setVisibility(View.GONE);
                img_btn.setVisibility(View.VISIBLE);
            }
        }

    };

    @OnClick({R.id.btn_send, R.id.img_btn})
    public void onClick(View v) {
        // The send button sends the current input. The image button opens the gallery picker with
        // request code 1, whose answer arrives in `onActivityResult`.
        switch (v.getId()) {
            case R.id.btn_send:
                String content = et_input.getText().toString();
                sendTextMessage(content);
                break;
            case R.id.img_btn://相册
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result is treated as a picked image, whatever the `requestCode`. The
        // content URI is resolved to a file path through the DATA column of the first cursor row,
        // and that path is sent as an image message.
        if (resultCode == RESULT_OK) {
            //相册返回路径
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            String img_path = actualimagecursor
                    .getString(actual_image_column_index);
            sendImageMessage(img_path);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inserts a locally built message into the conversation without sending it, timestamped to
     * sort last. It is 10 ms after the last message (last at 1000 gives 1010), or 5 seconds before
     * now in an empty conversation.
     */
    public void insertMsage(EMMessage message) {

        if (conversation.getLastMessage() != null) {
            message.setMsgTime(conversation.getLastMessage().getMsgTime() + 10);
            message.setLocalTime(conversation.getLastMessage().getMsgTime() + 10);
        } else {
            message.setMsgTime(System.currentTimeMillis() - 5000);
            message.setLocalTime(System.currentTimeMillis() - 5000);
        }
        conversation.insertMessage(message);
        if (isMessageListInited) {
            messageList.refresh();
        }


    }

    protected void sendTextMessage(String content) {

        String id = toChatUsername;
        // The input is cleared after its text was read into `content`, which also flips the
        // buttons back through the text watcher.
        et_input.setText("");
        EMMessage message = EMMessage.createTxtSendMessage(content,
                id);
        addAttribute(message);
        //发送消息
        sendMessage(message);

    }

    protected void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false,
                toChatUsername);
        addAttribute(message);
        sendMessage(message);

    }


    /**
     * Attaches a status callback, then hands the message to the SDK and scrolls the list to the
     * last item; a null message is ignored.
     */
    public void sendMessage(final EMMessage message) {

        if (message == null) {
            return;
        }
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {

                if (isMessageListInited) {
                    messageList.refresh();
                }
                // A message flagged with the `isDelete` attribute is cast to an image body, and
                // its local file is removed after a successful send.
                boolean flag = message.getBooleanAttribute("isDelete", false);
                if (flag) {
                    EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
                    String path = imgBody.getLocalUrl();
                    if (path != null && path.length() > 0) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                // `arg1` 0 asks the handler to insert a refusal notice. For the permission error,
                // the first failure tags the message with an `error` attribute and keeps 0; a
                // repeat failure of the same message sets 1, so the notice appears only once per
                // message.
                Message msg = new Message();
                msg.arg1 = 0;
                if (error.equals("User has no permission for this operation")) {
                    boolean flag = message.getBooleanAttribute("error", false);

                    if (!flag) {
                        message.setAttribute("error", true);
                    } else {
                        msg.arg1 = 1;

                    }

                }
                msg.obj = error;
                // The error is passed to `h` instead of being handled here, so the list work runs
                // on the thread that created `h` together with the activity.
                h.sendMessage(msg);
            }

        });
        // Sent only after the callback is attached, so status changes from this send reach it.
        EMClient.getInstance().chatManager().sendMessage(message);


        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }


    }

    /**
     * Handles each send error. For the permission error with `arg1` 0, it inserts a text notice as
     * if received from the store, then refreshes the list if it is initialised.
     */
    private Handler h = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.obj.toString().equals("User has no permission for this operation")) {
                if (msg.arg1 == 0) {
                    String id = toChatUsername;
                    EMMessage message = EMMessage.createTxtSendMessage("对方已拒绝", id);
                    // Direction RECEIVE, with `from` set to the store id and `to` set to the
                    // current user, makes the notice display on the store's side of the chat.
                    message.setDirection(EMMessage.Direct.RECEIVE);
                    message.setFrom(id);
                    message.setTo(EMClient.getInstance().getCurrentUser());
                    insertMsage(message);
                }
            }
            if (isMessageListInited) {
                messageList.refresh();
            }
        }
    };

    /**
     * Builds sender and receiver descriptors and stores them as JSON string attributes under
     * `senderUser` and `recevierUser`; goods chats also get a `goods` attribute. The sender comes
     * from the logged-in user and the receiver from the store.
     */
    private void addAttribute(EMMessage message) {
        UserKey senderuser = new UserKey();
        senderuser.setAvatar(getUser_2().getHead_pic());
        senderuser.setUserid(getUserID());
        senderuser.setUsername(getUser_2().getMobile());


        UserKey recrvieruser = new UserKey();
        recrvieruser.setUserid(store.getId());
        recrvieruser.setAvatar(store.getStore_logo());
        recrvieruser.setUsername(store.getStore_name());

        if (type.equals("1")) {
            GoodsKey goods = new GoodsKey();
            goods.setGoodsId(goodsId);
            goods.setGoodsAvatar(goodsImg);
            goods.setGoodsName(goodsName);
            goods.setGoodsProm(goodsProm);
            goods.setGoodsPromPrice(goodsProm_price);
            message.setAttribute("goods", JsonUtil.getJson(goods));
        }


        message.setAttribute("recevierUser", JsonUtil.getJson(recrvieruser));
        message.setAttribute("senderUser", JsonUtil.getJson(senderuser));


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static instance and unregisters from the task manager, undoing the two steps
        // done in `onCreate`.
        activityInstance = null;
        ActivityTaskManager.getInstance().removeActivity(getClass());

    }

    /**
     * Keeps this screen only when the new intent's `userId` extra equals `toChatUsername`.
     * Otherwise this screen finishes and the intent is started again as a fresh chat.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("userId");
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    /**
     * Scrolls to the newest message once for each incoming message whose sender is this chat's
     * store; messages from anyone else are ignored.
     */
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {

            String username = message.getFrom();
            if (username.equals(toChatUsername)) {
                messageList.refreshSelectLast();
            }
        }

    }


}
