/*
 * Feeds a list view with one row per GoupModel group entry: the avatar, name, paid count and a
 * countdown to the entry's end time. getView reuses rows through a ViewHolder kept in the view
 * tag. It turns end_time into hour, minute and second strings with SystemUtils.updateTextView, and
 * marks entries with under an hour left. The list is the caller's own object, kept without
 * copying. Taps on the open-group text reach the SetOpenProm listener registered through
 * setOpenListen, along with the row position.
 */
package com.daltalix.spellgroup.adapter.HorizontalListViewAdapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.GoupModel;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SystemUtils;

import java.util.List;
import java.util.Map;

public class HGroupAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoupModel> list;
    private SetOpenProm mSetOpenProm;

    public HGroupAdapter(Context mContext, List<GoupModel> list) {
        this.mContext = mContext;
        this.list = list;
    }
    /**
     * Counts every entry, including an ended one whose removal has been posted but has not run
     * yet.
     */
    public int getCount(){
        return list.size();
    }
    /**
     * No item lookup goes through the adapter; a caller that needs the GoupModel for a position
     * reads it from its own list, which this adapter shares.
     */
    public Object getItem(int position){
        return null;
    }
    public long getItemId(int position) {
        return 0;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // The holder is stored as the tag so a recycled row skips the view lookups and only
            // rebinds data.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.h_item_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        GoupModel goupModel = list.get(position);
        // end_time must be a decimal count of seconds; a null or non-numeric value makes parseLong
        // throw and the row is not built.
        Map<String, String> reminderTime = SystemUtils.updateTextView(Long.parseLong(goupModel.getEnd_time()));
        holder.mTvTime.setText("剩余" + reminderTime.get("str_hour") + ":"
                + reminderTime.get("str_minute") + ":" + reminderTime.get("str_second"));
        Log.i("wxk+times_remain", reminderTime.get("is_end") + "position" + position);
        // When is_end is "1" the entry is removed from the caller's list itself once layout has
        // finished, so the owner's list shrinks too, and the adapter then redraws.
        if (reminderTime.get("is_end").equals("1")) {
            parent.post(() -> {
                list.remove(goupModel);
                notifyDataSetChanged();
            });
        }
        // The threshold is one hour in seconds, e.g. end_time 10000 with now 7000 leaves 3000 <
        // 3600, so the time turns red and the end icon shows, while 5000 left stays in the normal
        // colour. Both branches set colour and visibility so a recycled row keeps nothing from its
        // last entry.
        if (Long.parseLong(goupModel.getEnd_time())- System.currentTimeMillis()/1000 < 60*60){
            holder.mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
            holder.mIvEnd.setVisibility(View.VISIBLE);
        }else{
            holder.mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.topbar_step));
            holder.mIvEnd.setVisibility(View.GONE);
        }
        holder.mTvNum.setText(goupModel.getOrder_pay_num()+"人");
        holder.mTvUserName.setText(goupModel.getNicke_name());
        GildeUtils.loadCircleImage(goupModel.getPhoto(), mContext, holder.mClHead);

        // A new listener replaces the previous one on each bind, so a tap reports this row's
        // current position; with no listener registered the tap does nothing.
        holder.mTvOpenGroup.setOnClickListener(v -> {
            if (mSetOpenProm != null){
                mSetOpenProm.openProm(position);
            }
        });

        return convertView;
    }

    public void setOpenListen(SetOpenProm setOpenProm){
        mSetOpenProm = setOpenProm;
    }
    /**
     * Callback for the open-group button, given the position the row had when it was last bound.
     */
    public interface SetOpenProm{
        void openProm(int position);
    }

    /**
     * Holds one row's views so they are found once per inflated row; ButterKnife.bind fills the
     * fields through the matching ViewBinder class.
     */
    static class ViewHolder {
        @Bind(R.id.cl_head) ImageView mClHead;
        @Bind(R.id.tv_user_name) TextView mTvUserName;
        @Bind(R.id.tv_num) TextView mTvNum;
        @Bind(R.id.tv_time) TextView mTvTime;
        @Bind(R.id.tv_open_group) TextView mTvOpenGroup;
        @Bind(R.id.iv_end) ImageView mIvEnd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
