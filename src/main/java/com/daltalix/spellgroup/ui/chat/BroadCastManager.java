/*
 * A single shared object that forwards registration, unregistration and sending to the
 * LocalBroadcastManager of the given context. It keeps no state of its own, so a receiver has to
 * be unregistered with the same receiver object it was registered with.
 */
package com.daltalix.spellgroup.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-app broadcasts (e.g. "put_chat" when chat messages arrive), sent and received through
 * LocalBroadcastManager so they never leave the app.
 */
public class BroadCastManager {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static BroadCastManager broadCastManager = new BroadCastManager();

    public static BroadCastManager getInstance() {
        return broadCastManager;
    }

    /**
     * The receiver gets only local broadcasts that match the filter, until unregisterReceiver is
     * called with the same object.
     */
    public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void sendBroadCast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
