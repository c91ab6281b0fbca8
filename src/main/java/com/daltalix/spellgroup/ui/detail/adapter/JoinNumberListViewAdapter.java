/*
 * Turns a list of Join records into rows of round avatar, name and join time for a ListView. Rows
 * are reused, so every field is set on each call, and the list's order matters because the row at
 * position 0 is labelled as the leader.
 */
package com.daltalix.spellgroup.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Join;
import com.daltalix.spellgroup.util.GlideCircleTransform;
import com.daltalix.spellgroup.util.HttpUtil;

import java.util.List;

/**
 * The members of a group on the version-1 group page: photo, name, when they joined; the first is
 * the leader, and a member who goes free is marked.
 */
public class JoinNumberListViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Join> list;

    public JoinNumberListViewAdapter(Context context, List<Join> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is handed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_join_number, null);
        }
        // Only the first row gets the "团长 " prefix; the time is formatted by
        // HttpUtil.getDateFromString with sdf1 and gets " 免单" when is_free is "1".
        Join join = list.get(position);
        // GlideCircleTransform crops the head picture to a circle.
        Glide.with(mContext).load(join.getHead_pic()).transform(new GlideCircleTransform(mContext))
                .into((ImageView) convertView.findViewById(R.id.iv_head));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(position == 0 ? "团长 " + join.getName() : join.getName());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(HttpUtil.getDateFromString(join.getAddtime(), HttpUtil.sdf1)
                + ("1".equals(join.getIs_free()) ? " 免单" : ""));
        return convertView;
    }
}
