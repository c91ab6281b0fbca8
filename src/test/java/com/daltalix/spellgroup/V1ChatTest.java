/*
 * Tests version-1 chat against a restarted backend and a chat client whose conversations outlive
 * each test. Because of that, sent messages are counted against a count taken just before sending.
 * The first test opens ChatActivity with the extras a goods page passes and checks that the send
 * button follows the input text. It then inspects the attributes attached to the last sent
 * message. The second test starts the main screen so its message listener is running, delivers a
 * store's reply from another thread, and sees it in the open chat; it then checks the conversation
 * list and the chat that list opens. `messages()` reaches the ListView inside the chat's message
 * list widget.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.bean.Store;
import com.daltalix.spellgroup.chat.ChatActivity;
import com.daltalix.spellgroup.ui.chat.EaseConversationListActiviity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

import static com.daltalix.spellgroup.LoginTest.click;
import static com.daltalix.spellgroup.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Version-1 chat (chat/ChatActivity): opened from a goods page with its store and goods, it
 * sends text messages that carry the goods card and lists them. The chat client is the in-memory
 * stand-in; its conversations last for the whole run, so counts are taken from before.
 */
@RunWith(RobolectricTestRunner.class)
public class V1ChatTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Only the backend is restarted here; each test signs in its own user.
        server = TestBackend.restart();
    }

    @Test
    public void textsAreSentWithTheGoodsCardAndListed() throws Exception {
        // This phone number later shows up inside the senderUser attribute of the sent message.
        V1LoginTest.signIn(server, "13800000003");
        // The store is built by hand with id 3; the test then finds the sent messages in the
        // conversation named "store3".
        Store store = new Store();
        store.setId("3");
        store.setStore_name("好家居生活馆");
        store.setStore_logo(server.getOrigin() + "/img/store3.png");
        // As the goods page (ui/detail/DetailPageActivity) opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("store", store).putExtra("type", "1")
                .putExtra("goodsid", "9").putExtra("goodsname", "不粘炒锅32cm").putExtra("prom", "2").putExtra("prom_price", "119.00")
                .putExtra("img", server.getOrigin() + "/img/goods9.png");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("好家居生活馆", text(chat, R.id.title));
        // The last argument (true) creates the conversation if it is missing, so the count below
        // works on a first run too.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("store3", EMConversation.EMConversationType.Chat, true);
        // Taken before sending, because messages from earlier tests in the run stay in this
        // conversation.
        int before = conversation.getAllMessages().size();

        // The send button shows only while there is text.
        EditText input = (EditText) chat.findViewById(R.id.et_input);
        assertEquals(View.GONE, chat.findViewById(R.id.btn_send).getVisibility());
        input.setText("在吗");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_send).getVisibility());
        click(chat.findViewById(R.id.btn_send));
        // After sending, the input is cleared and the button hides again.
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.btn_send).getVisibility());
        input.setText("这口锅能用电磁炉吗");
        click(chat.findViewById(R.id.btn_send));

        ListView messages = messages(chat);
        // Listing happens after the send returns, so the test polls until the second text appears.
        TestBackend.waitUntil("listed", () -> StartTest.texts(messages).contains("这口锅能用电磁炉吗"));
        assertTrue(StartTest.texts(messages).contains("在吗"));
        List<EMMessage> sent = conversation.getAllMessages();
        // Exactly two new messages, one per send.
        assertEquals(before + 2, sent.size());
        EMMessage last = sent.get(sent.size() - 1);
        // The attributes are strings, matched by substring: the goods name, the store name and the
        // sender's phone must each appear.
        assertTrue(last.getStringAttribute("goods").contains("不粘炒锅32cm"));
        assertTrue(last.getStringAttribute("recevierUser").contains("好家居生活馆"));
        assertTrue(last.getStringAttribute("senderUser").contains("13800000003"));
    }

    /**
     * With the program's message listener (MainActivity) running, a store's reply, which the chat
     * client delivers on its own thread, shows in the open chat; the shared conversation list names the store, and the chat it opens shows the
     * version-1 texts as texts.
     */
    @Test
    public void aReplyShowsInTheOpenChatAndTheConversationListNamesTheStore() throws Exception {
        V1LoginTest.signIn(server, "13800000002");
        // Starting the main screen registers the message listener that moves incoming messages
        // into the open chat.
        MyPageTest.startMain();
        Store store = new Store();
        store.setId("2");
        store.setStore_name("鲜果零食铺");
        // Store 2 is given no logo, unlike the first test.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("store", store).putExtra("type", "1").putExtra("goodsid", "6").putExtra("goodsname", "海苔脆片")
                .putExtra("prom", "3").putExtra("prom_price", "9.90")).setup().get();
        ((EditText) chat.findViewById(R.id.et_input)).setText("海苔是原味的吗");
        click(chat.findViewById(R.id.btn_send));

        // The store's app sends the version-1 attributes too.
        EMMessage reply = EMMessage.createTxtSendMessage("是原味的", EMClient.getInstance().getCurrentUser());
        reply.setFrom("store2");
        // These attributes are JSON; the username is what the conversation list later shows for
        // this store.
        reply.setAttribute("senderUser", "{\"userid\":\"2\",\"username\":\"鲜果零食铺\"}");
        reply.setAttribute("recevierUser", "{\"userid\":\"" + EMClient.getInstance().getCurrentUser() + "\"}");
        // It comes in on the chat client's own thread.
        FutureTask<Void> delivery = new FutureTask<>(() -> EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(reply)), null);
        new Thread(delivery).start();
        delivery.get();
        TestBackend.waitUntil("reply shown", () -> StartTest.texts(messages(chat)).contains("是原味的"));

        // This is a different screen (ui.chat), whose adapter items are reponse.Store objects
        // rather than bean.Store.
        EaseConversationListActiviity list = Robolectric.buildActivity(EaseConversationListActiviity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_conversation);
        assertEquals("鲜果零食铺", ((com.daltalix.spellgroup.reponse.Store) rows.getAdapter().getItem(0)).getStore_name());
        // The click uses a row view taken straight from the adapter, so it does not depend on the
        // list having laid out its children.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // The class is fully qualified because ChatActivity is also imported from the chat
        // package.
        com.daltalix.spellgroup.ui.chat.ChatActivity current = Robolectric.buildActivity(com.daltalix.spellgroup.ui.chat.ChatActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView shown = (ListView) current.findViewById(R.id.lv_chat);
        List<String> texts = new ArrayList<>();
        // Texts are gathered from every adapter position through getView, so rows outside the
        // visible area count too.
        for (int i = 0; i < shown.getAdapter().getCount(); i++) texts.addAll(StartTest.texts(shown.getAdapter().getView(i, null, shown)));
        // The last two texts must be the user's question followed by the store's reply, in that
        // order.
        assertEquals(Arrays.asList("海苔是原味的吗", "是原味的"), texts.subList(texts.size() - 2, texts.size()));
    }

    static ListView messages(ChatActivity chat) {
        return ((com.daltalix.spellgroup.chat.conversation.EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
    }
}
