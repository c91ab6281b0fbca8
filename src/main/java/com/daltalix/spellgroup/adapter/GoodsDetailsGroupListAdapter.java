/*
 * Lists at most three open group purchases for a goods detail page. Each row shows the organiser's
 * round avatar, name, member count and a countdown to the group's end time. getView reuses row
 * views through a tagged holder and fills the fields. It then passes the parsed end time to
 * updateTextView, which either formats the remaining time or switches the row to its ended state.
 * The countdown is computed only when a row is bound, so it stays fixed until the list is redrawn.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.GoupModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class GoodsDetailsGroupListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<GoupModel> list;
    private final Context mContext;

    public GoodsDetailsGroupListAdapter(Context context, List<GoupModel> goods) {
        mInflater = LayoutInflater.from(context);
        // Caps the rows at three. subList returns a view backed by the caller's list, so later
        // structural changes to that list make this view unusable.
        if (goods.size() > 3) {
            this.list = goods.subList(0, 3);
        } else {
            this.list = goods;
        }
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listitem_goods_details_group_list, null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_group_buy_need = (TextView) convertView.findViewById(R.id.tv_group_buy_need);
            holder.tv_endtime = (TextView) convertView.findViewById(R.id.tv_endtime);
            holder.tv_free = (TextView) convertView.findViewById(R.id.tv_free);
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            holder.l_need = (LinearLayout) convertView.findViewById(R.id.l_need);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoupModel item = list.get(position);
        holder.tv_name.setText(item.getNicke_name());
        holder.l_need.setVisibility(View.VISIBLE);
        holder.tv_free.setVisibility(View.GONE);
        holder.tv_group_buy_need.setText(item.getOrder_pay_num() + "人");
        holder.tv_text.setText("去参团");
        // The action text is shown again on every bind because updateTextView hides it for ended
        // groups, and a recycled row may still be hidden.
        holder.tv_text.setVisibility(View.VISIBLE);

        GildeUtils.loadCircleImage(item.getPhoto(), mContext, holder.iv_head);

        // End_time must be a numeric string of epoch seconds. Any other value makes parseLong
        // throw NumberFormatException.
        long endTime = Long.parseLong(item.getEnd_time());
        updateTextView(endTime, holder);
        return convertView;
    }

    /**
     * Formats the remaining seconds as zero-padded hours, minutes and seconds. For 3725 seconds
     * left: second 5, minute 125/60 = 2, hour 1, shown as 01:02:05. Hours are not wrapped at 24,
     * so 90000 seconds shows 25:00:00. A remaining time of zero or less shows the ended label and
     * hides the action text.
     */
    public void updateTextView(long times, ViewHolder hoder) {
        /* end time is in seconds */
        long timeMillis = System.currentTimeMillis() / 1000;
        long times_remain = times - timeMillis;
        if (times_remain <= 0) {
            hoder.tv_endtime.setText("已结束");
            hoder.tv_text.setVisibility(View.GONE);
        } else {
            String str_second;
            long time_second = times_remain % 60;
            if (time_second < 10) {
                str_second = "0" + time_second;
            } else {
                str_second = "" + time_second;
            }

            String str_minute;
            long time_minute = times_remain % 3600 / 60;
            if (time_minute < 10) {
                str_minute = "0" + time_minute;
            } else {
                str_minute = "" + time_minute;
            }

            String str_hour;
            long time_hour = times_remain / 3600;
            if (time_hour < 10) {
                str_hour = "0" + time_hour;
            } else {
                str_hour = "" + time_hour;
            }
            hoder.tv_endtime.setText("剩余" + str_hour + ":" + str_minute + ":" + str_second + "结束");
        }
    }

    public class ViewHolder {
        public ImageView iv_head;
        public TextView tv_name;
        public TextView tv_group_buy_need;
        public TextView tv_endtime, tv_free, tv_text;
        public LinearLayout l_need;
    }
}
