/*
 * Drives the store chat screens through Robolectric against the test backend and the chat client's
 * conversation store. Each test signs in, opens ChatActivity from a goods page, a store page or a
 * hand-built intent, sends messages, and checks rows in the chat list and in the conversation
 * lists of MainActivity and EaseConversationListActiviity. Store replies are made by handing a
 * message sent from "store" plus the store id to the chat manager's receiveMessages and then
 * running the main looper, so listeners have updated the screens before the assertions. Rows are
 * read by asking the adapter for a fresh view at a position, and conversations are located by
 * store name rather than by index.
 */
package com.daltalix.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.reponse.Store;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.ui.chat.EaseConversationListActiviity;
import com.daltalix.spellgroup.ui.chat.conversation.chatrow.EaseChatRowGoods;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.common.StoreActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer-service chat and conversation list, messages tab. The chat client is the
 * in-memory stand-in, whose conversations last for the whole test run, one set per chat user (each
 * test's first new account gets the same user id), so each test talks to a store of its own (goods
 * page: store 1, store page: store 2, mistakes: store 3).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Replaced by setUp before each test; every sign-in in the tests goes through it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void goodsPageContactSendsTheGoodsCardAndTextAndTheCardOpensTheGoods() {
        LoginTest.signIn(server, "13900002701");
        GoodsDetailNewActivity goods = GoodsDetailTest.open("2");
        LoginTest.click(goods.findViewById(R.id.ll_contact));
        ChatActivity chat = start(shadowOf(goods).getNextStartedActivity());
        assertEquals("优选服饰旗舰店", LoginTest.text(chat, R.id.tv_title));
        assertEquals("高腰牛仔半身裙", LoginTest.text(chat, R.id.tv_name));
        // Conversations with the store outlast the test, so the counts below are taken relative to
        // the rows already there rather than from zero.
        int before = list(chat).getCount();

        // Sending the goods card hides the card panel; it goes first so that the card lands at row
        // before and the text at before + 1.
        LoginTest.click(chat.findViewById(R.id.tv_submit));
        assertEquals(View.GONE, chat.findViewById(R.id.l_goods).getVisibility());
        ((EditText) chat.findViewById(R.id.et_input)).setText("这条裙子有M码吗");
        LoginTest.click(chat.findViewById(R.id.btn_send));
        // An emptied input box shows that the text went out.
        assertEquals("", LoginTest.text(chat, R.id.et_input));
        assertEquals(before + 2, list(chat).getCount());
        assertEquals("这条裙子有M码吗", rowText(list(chat), before + 1, R.id.tv_chatcontent));

        // row() builds a fresh view for that position, so the card's child views and click handler
        // can be reached without a laid-out list.
        View card = row(list(chat), before);
        assertTrue(card instanceof EaseChatRowGoods);
        assertEquals("高腰牛仔半身裙", ((TextView) card.findViewById(R.id.tv_goodsname)).getText().toString());
        // Clicking the card's bubble, not the row itself, is what opens the goods page.
        card.findViewById(R.id.bubble).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("good_id"));
    }

    @Test
    public void storeRepliesShowInTheOpenChatAndInTheConversationListWithUnreadCount() {
        LoginTest.signIn(server, "13900002702");
        // MainActivity is started before the chat so that it is alive to receive the store's
        // replies.
        MainActivity main = MyPageTest.startMain().get();
        StoreActivity store = StoreTest.open("2");
        LoginTest.click(store.findViewById(R.id.ll_contact));
        // Kept as a controller so the chat can later be paused, stopped and destroyed, after which
        // it no longer counts as the open chat.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(store).getNextStartedActivity()).setup();
        ChatActivity chat = c.get();
        assertEquals(View.GONE, chat.findViewById(R.id.l_goods).getVisibility());
        ((EditText) chat.findViewById(R.id.et_input)).setText("橙子今天能发货吗");
        LoginTest.click(chat.findViewById(R.id.btn_send));
        // The store's service account answers through the chat server, to MainActivity's listener.
        reply("2", "下午就发");
        ListView rows = list(chat);
        assertEquals("下午就发", rowText(rows, rows.getCount() - 1, R.id.tv_chatcontent));
        c.pause().stop().destroy();

        LoginTest.click(main.findViewById(R.id.rdo5));
        ActivityController<EaseConversationListActiviity> lc = Robolectric.buildActivity(EaseConversationListActiviity.class,
                MyPageTest.opened(main, R.id.tv_my_message)).setup();
        EaseConversationListActiviity convs = lc.get();
        ListView lv = (ListView) convs.findViewById(R.id.lv_conversation);
        int at = position(lv, "鲜果零食铺");
        assertEquals("下午就发", rowText(lv, at, R.id.tv_message));
        // The first reply came while the chat was showing, so the row shows it without an unread
        // badge.
        assertEquals(View.GONE, row(lv, at).findViewById(R.id.tv_unread).getVisibility());
        // A reply while the list is showing moves that conversation to the top with one unread
        // message.
        reply("2", "单号稍后发您");
        at = position(lv, "鲜果零食铺");
        assertEquals(0, at);
        assertEquals("单号稍后发您", rowText(lv, at, R.id.tv_message));
        assertEquals("1", rowText(lv, at, R.id.tv_unread));

        // Passing the row's own view, position and id mimics a tap, which starts ChatActivity with
        // the Store as a serializable extra.
        lv.performItemClick(row(lv, at), at, at);
        Intent again = shadowOf(convs).getNextStartedActivity();
        assertEquals("2", ((Store) again.getSerializableExtra("store")).getId());
        start(again);
        // Opening the chat reads its messages.
        lc.pause().resume();
        // After the resume, the badge reflects the messages the chat just read.
        assertEquals(View.GONE, row(lv, position(lv, "鲜果零食铺")).findViewById(R.id.tv_unread).getVisibility());
    }

    @Test
    public void messagesTabListsConversationsRefreshedByNewMessagesAndTheGroupsJustOpened() {
        LoginTest.signIn(server, "13900002703");
        // The chat is opened straight from an intent with a hand-built Store for store 3 and type
        // "0", with no goods page before it.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, new Intent(GroupTest.app(),
                ChatActivity.class).putExtra("store", store("3", "好家居生活馆")).putExtra("type", "0")).setup();
        ((EditText) c.get().findViewById(R.id.et_input)).setText("四件套是纯棉的吗");
        LoginTest.click(c.get().findViewById(R.id.btn_send));
        // Destroying the chat before MainActivity starts leaves no chat open, so the later reply
        // reaches the tab by the broadcast.
        c.pause().stop().destroy();

        MainActivity main = MyPageTest.startMain().get();
        LoginTest.click(main.findViewById(R.id.rdo3));
        ListView groups = (ListView) main.findViewById(R.id.lv_group);
        // The groups list fills from the server asynchronously, so the test polls for it before
        // reading its first entry.
        TestBackend.waitUntil("groups just opened", () -> groups.getAdapter().getCount() > 0);
        assertTrue(((String) groups.getAdapter().getItem(0)).endsWith("开团了"));
        ListView lv = (ListView) main.findViewById(R.id.lv_conversation);
        assertEquals("四件套是纯棉的吗", rowText(lv, position(lv, "好家居生活馆"), R.id.tv_message));

        // No chat is open: the message comes with the put_chat broadcast that refreshes the tab.
        reply("3", "是100%纯棉");
        // A second idle lets work queued while the reply was handled run before the tab's rows are
        // read.
        TestBackend.idle();
        int at = position(lv, "好家居生活馆");
        assertEquals("是100%纯棉", rowText(lv, at, R.id.tv_message));
        assertEquals("1", rowText(lv, at, R.id.tv_unread));

        // Another account signed in on this phone sees none of these conversations, nor a reply to
        // the first account that arrives meanwhile.
        String first = EMClient.getInstance().getCurrentUser();
        // The first account's chat user id is saved just above, so the next reply can be addressed
        // to it while this other account is signed in.
        LoginTest.signIn(server, "13900002713");
        MainActivity other = MyPageTest.startMain().get();
        LoginTest.click(other.findViewById(R.id.rdo3));
        reply("3", "明天有货", first);
        // The other account's list stays empty even though a message for the first account was
        // just received.
        assertEquals(0, ((ListView) other.findViewById(R.id.lv_conversation)).getAdapter().getCount());

        // Signed in again, the first account finds that reply, under the store's name.
        LoginTest.signIn(server, "13900002703");
        // A fresh MainActivity after signing back in builds the list for this account.
        MainActivity again = MyPageTest.startMain().get();
        LoginTest.click(again.findViewById(R.id.rdo3));
        ListView mine = (ListView) again.findViewById(R.id.lv_conversation);
        assertEquals("明天有货", rowText(mine, position(mine, "好家居生活馆"), R.id.tv_message));
    }

    @Test
    public void emptyMessageIsRefusedAndSendingSignedOutFails() {
        LoginTest.signIn(server, "13900002704");
        ChatActivity chat = start(new Intent(GroupTest.app(), ChatActivity.class)
                .putExtra("store", store("3", "好家居生活馆")).putExtra("type", "1"));
        // type "1" without goods shows no goods card.
        assertEquals(View.GONE, chat.findViewById(R.id.l_goods).getVisibility());
        // Passing true creates the conversation if it is absent; its id "store3" is the sender
        // that reply("3", ...) uses, so this count covers this store's messages.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation("store3", EMConversation.EMConversationType.Chat, true);
        int stored = conversation.getAllMsgCount();
        ((EditText) chat.findViewById(R.id.et_input)).setText("   ");
        // Whitespace-only input counts as empty: a toast refuses it and nothing is stored.
        LoginTest.click(chat.findViewById(R.id.btn_send));
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, conversation.getAllMsgCount());

        EMClient.getInstance().logout(true);
        ((EditText) chat.findViewById(R.id.et_input)).setText("在吗");
        // With the chat client logged out, the send fails, the client's error text shows as a
        // toast and the message count stays as it was.
        LoginTest.click(chat.findViewById(R.id.btn_send));
        assertEquals("User is not logged in", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, conversation.getAllMsgCount());
    }

    /** A message from the store's service account, as the chat server delivers it. */
    private static void reply(String storeId, String text) {
        // Addresses the reply to whichever chat user is signed in now.
        reply(storeId, text, EMClient.getInstance().getCurrentUser());
    }

    /** The same, to the chat user given. */
    private static void reply(String storeId, String text, String to) {
        // A send message is built and only its sender is changed, so it reaches the app as an
        // incoming message from the store's account, e.g. storeId "2" gives sender "store2".
        EMMessage m = EMMessage.createTxtSendMessage(text, to);
        m.setFrom("store" + storeId);
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(m));
        // Runs queued main-looper work so the listeners have updated the screens when this
        // returns.
        TestBackend.idle();
    }

    private static ChatActivity start(Intent intent) {
        // Fails early if the intent targets another screen; setup() then takes the activity
        // through create, start and resume.
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static Store store(String id, String name) {
        Store s = new Store();
        s.setId(id);
        s.setStore_name(name);
        return s;
    }

    private static ListView list(Activity chat) {
        return (ListView) chat.findViewById(R.id.lv_chat);
    }

    private static View row(ListView lv, int position) {
        // A null convert view makes the adapter build a new row from its current data, independent
        // of what the ListView has laid out.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static String rowText(ListView lv, int position, int id) {
        return ((TextView) row(lv, position).findViewById(id)).getText().toString();
    }

    /** The row of the conversation with the store of this name. */
    private static int position(ListView lv, String storeName) {
        // Items are cast to Store, so the adapter must hold Store objects; the first match wins,
        // and no match fails the test.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (storeName.equals(((Store) lv.getAdapter().getItem(i)).getStore_name())) {
                return i;
            }
        }
        throw new AssertionError("no conversation with " + storeName);
    }
}
