/*
 * Draws one row per spec, each with a title and a wrapping group of tappable item labels, and
 * remembers one chosen item per row in selected. A tap stores the item's index, redraws every row
 * so the chosen label turns red, then reports the row's title, the item index and the row to the
 * CallbackListener. setCallbackListener must be called before the user taps, since the click calls
 * it without a check.
 */
package com.daltalix.spellgroup.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Detail;
import com.daltalix.spellgroup.view.MyViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The spec rows of the version-1 goods page: each row is a map with "type" (the spec's title) and
 * "label" (its items, Detail.SpecItem). Tapping an item marks it as the row's choice and reports
 * (type, item index, row) to the listener.
 */
public class PropertyAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<HashMap<String, Object>> mList;
    /**
     * One entry per row, sized from the list at construction; -1 means no item is chosen in that
     * row yet.
     */
    private final int[] selected;
    private CallbackListener callbackListener;

    public PropertyAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.mContext = context;
        this.mList = list;
        selected = new int[list.size()];
        Arrays.fill(selected, -1);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_property, null);
        }
        final String type = (String) mList.get(position).get("type");
        // A row without a "label" list shows only its title, as the loop below stops at once on
        // null.
        List<Detail.SpecItem> labels = (List<Detail.SpecItem>) mList.get(position).get("label");
        ((TextView) convertView.findViewById(R.id.tv_property_name)).setText(type);
        // The view with id view shows only on the first row.
        convertView.findViewById(R.id.view).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        MyViewGroup group = (MyViewGroup) convertView.findViewById(R.id.myviewgroup);
        // Labels are rebuilt on every call, so a recycled row is emptied first or its old labels
        // would stay.
        group.removeAllViews();
        for (int i = 0; labels != null && i < labels.size(); i++) {
            final int index = i;
            TextView label = new TextView(mContext);
            label.setPadding(25, 15, 25, 15);
            label.setTextSize(12);
            label.setText(labels.get(i).getItem());
            label.setBackgroundResource(selected[position] == i ? R.drawable.specifications_select_background
                    : R.drawable.specifications_unselect_background);
            label.setTextColor(mContext.getResources().getColor(selected[position] == i ? R.color.text_red : R.color.text_4c));
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping the second item of row 0 sets selected[0] to 1;
                    // notifyDataSetChanged then redraws it with the select background and red
                    // text, and the callback gets (type, 1, 0).
                    selected[position] = index;
                    notifyDataSetChanged();
                    callbackListener.onCallbackListener(type, index, position);
                }
            });
            group.addView(label);
        }
        return convertView;
    }

    public interface CallbackListener {
        void onCallbackListener(String type, int i, int position);
    }
}
