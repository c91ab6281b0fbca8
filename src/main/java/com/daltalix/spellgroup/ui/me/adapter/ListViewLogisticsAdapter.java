package com.daltalix.spellgroup.ui.me.adapter;

import android.content.Context;

import com.daltalix.spellgroup.reponse.LogisticsDate;
import com.daltalix.spellgroup.ui.my.order.LogisticsListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracking steps of the version-1 logistics screen, shown as the version-2 list shows them
 * (its steps are LogisticsDate too).
 */
public class ListViewLogisticsAdapter extends LogisticsListViewAdapter {

    public ListViewLogisticsAdapter(Context context, List<? extends LogisticsDate> list) {
        super(context, new ArrayList<LogisticsDate>(list));
    }
}
