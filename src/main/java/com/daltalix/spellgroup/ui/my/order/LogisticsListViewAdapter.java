/*
 * Renders a list of LogisticsDate tracking entries as rows of content text and time. Each row view
 * is reused through a ViewHolder stored in its tag. The list is the caller's own object, so the
 * caller's changes appear after notifyDataSetChanged.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.LogisticsDate;

import java.util.List;

public class LogisticsListViewAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final Context mContext;
    private final List<LogisticsDate> list;

    public LogisticsListViewAdapter(Context context, List<LogisticsDate> goods) {
        this.mInflater = LayoutInflater.from(context);
        this.list = goods;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Size of the shared list; the list must be non-null, since there is no null check here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the LogisticsDate entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row finds its two text views once and stores them in the tag, so recycled rows
        // skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_lv_logistics, null);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LogisticsDate item = list.get(position);

        holder.tvContent.setText(item.getContext());
        holder.tvTime.setText(item.getTime());

        // The first entry is drawn in the theme color and every other one in black; both branches
        // set the color because a recycled row may still carry the color from its previous
        // position.
        if (position == 0) {
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
        } else {
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView tvContent;
        public TextView tvTime;
    }
}
