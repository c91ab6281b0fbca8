/*
 * Builds a tab with two lists: chat conversations, shown by a ConversationAdapter that reloads
 * itself on refresh, and recent group openings fetched by getOrderMessage through mApiWrapper. The
 * chat list is refreshed on the first data load, on resume, when the tab is shown again and on
 * each "put_chat" broadcast while the fragment is resumed. mGroups and the text adapter are kept
 * in the same order, so a tapped row's position picks the group whose id is passed as "prom_id" to
 * GroupDetialActivity.
 */
package com.daltalix.spellgroup.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicFragment;
import com.daltalix.spellgroup.model.base.MessageModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.chat.BroadCastManager;
import com.daltalix.spellgroup.ui.chat.EaseConversationListActiviity;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscription;

/**
 * 消息 tab: the chat conversations with stores (refreshed on every "put_chat" broadcast that
 * MainActivity sends for new messages) and the latest group openings (拼团动态) from
 * getOrderMessage; tapping one opens its group.
 */
public class MeaasageFragment extends BasicFragment {
    private EaseConversationListActiviity.ConversationAdapter mAdapter;
    private ArrayAdapter<String> mGroupAdapter;
    /**
     * Parallel to mGroupAdapter: row i of the text list shows entry i here, which the click
     * listener relies on.
     */
    private final List<MessageModel.ResultBean> mGroups = new ArrayList<>();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for each "put_chat" broadcast received between onResume and onPause.
            mAdapter.refresh();
        }
    };

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_message_tab;
    }

    @Override
    public void initView() {
        setTitle("消息");
        ListView lvChat = (ListView) mContentView.findViewById(R.id.lv_conversation);
        mAdapter = new EaseConversationListActiviity.ConversationAdapter(mContext);
        lvChat.setAdapter(mAdapter);
        lvChat.setEmptyView(mContentView.findViewById(R.id.tv_no_data));
        // The adapter is also the click listener, so a tapped conversation is handled inside it.
        lvChat.setOnItemClickListener(mAdapter);
        ListView lvGroup = (ListView) mContentView.findViewById(R.id.lv_group);
        mGroupAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<>());
        lvGroup.setAdapter(mGroupAdapter);
        // The position indexes mGroups, which matches the rows because getOrderMessage fills both
        // lists in one pass.
        lvGroup.setOnItemClickListener((parent, view, position, id) ->
                skipAct(GroupDetialActivity.class, new BasicNameValuePair("prom_id", mGroups.get(position).getGroup_id())));
        initApi();
    }

    @Override
    public void initData() {
        mAdapter.refresh();
        getOrderMessage();
    }

    @Override
    public void initListening() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits live updates to while the fragment
        // is resumed; the refresh then picks up messages that came while it was paused.
        BroadCastManager.getInstance().registerReceiver(mContext, mReceiver, new IntentFilter("put_chat"));
        mAdapter.refresh();
    }

    @Override
    public void onPause() {
        BroadCastManager.getInstance().unregisterReceiver(mContext, mReceiver);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tabs are shown and hidden, not resumed, so showing the tab reloads both lists.
        if (!hidden) {
            mAdapter.refresh();
            getOrderMessage();
        }
    }

    private void getOrderMessage() {
        Subscription subscription = mApiWrapper.getOrderMessage(new HashMap<>())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<MessageModel>>() {
                    @Override
                    public void onNext(BasicReponse<MessageModel> response) {
                        // Both lists are cleared before refilling, so a reload replaces rather
                        // than appends; a null result leaves them empty.
                        mGroups.clear();
                        mGroupAdapter.clear();
                        if (response.getData().getResult() != null) {
                            mGroups.addAll(response.getData().getResult());
                        }
                        for (MessageModel.ResultBean bean : mGroups) {
                            // Each row reads the nickname, three spaces, the show time and "开团了".
                            mGroupAdapter.add(bean.getNicke_name() + "   " + bean.getShow_time() + "开团了");
                        }
                    }
                }));
        mCompositeSubscription.add(subscription);
    }
}
