/*
 * Lists free-group orders. Each row shows the goods' picture and name, the order price, the group
 * size with the number of free places, and a countdown to the order's end time. The countdown is
 * computed once per bind from the current clock, so the text changes only when the row is bound
 * again.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.FreeOrder;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class FreeGroupAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
    private final List<FreeOrder> list;
	private final Context mContext;

    public FreeGroupAdapter(Context context, List<FreeOrder> goods) {
		mInflater = LayoutInflater.from(context);
        list = goods;
        mContext = context;
       
    }

    @Override
    public int getCount() {
		// A null list counts as empty.
		return list!=null ? list.size():0;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listitem_freegroup_list, null);
			holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_goods_picture);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvProm = (TextView)convertView.findViewById(R.id.tv_prom);
            holder.tvFreeProm = (TextView)convertView.findViewById(R.id.tv_free_prom);
            holder.tv_endtime = (TextView)convertView.findViewById(R.id.tv_endtime);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FreeOrder item = list.get(position);
        Good goods = item.getGoods();
        // If goods is null, both the picture and the name are skipped. If only the picture URL is
        // null, just the image load is skipped.
        if (goods!= null) {
            if(goods.getOriginal()!= null){
                GildeUtils.loadImage(goods.getOriginal(), mContext, holder.ivPhoto, DiskCacheStrategy.ALL);
            }
            holder.tvName.setText(goods.getGoods_name());
        }

        holder.tvProm.setText("¥"+item.getPrice());
        // For example, prom 5 and free 1 give "拼团人数5免1".
        holder.tvFreeProm.setText("拼团人数"+ item.getProm()+"免"+item.getFree());
        // end_time must be a decimal string of seconds since the epoch, or Long.parseLong throws.
        updateTextView(Long.parseLong(item.getEnd_time()),holder);
        return convertView;
    }

    public class ViewHolder {
        public ImageView ivPhoto;
        public TextView tvName;
        public TextView tvProm;
        public TextView tvFreeProm;
        public TextView tv_endtime;
    }

    /**
     * times is an end time in seconds since the epoch, compared with the current time in seconds.
     * A remaining time of zero or less shows the ended label. Otherwise the remaining time is
     * shown as hours:minutes:seconds, with each part padded to two digits.
     */
    public void updateTextView(long times,ViewHolder hoder){
        String str_second = "";
        String str_minute = "";
        String str_hour = "";
        long ss = System.currentTimeMillis()/1000;
        long times_remain = times-ss;
        if (times_remain <= 0){
            hoder.tv_endtime.setText("已结束");
        }else {
            // For example, with 3725 seconds left: 3725 % 60 = 5 gives "05", 3725 % 3600 / 60 = 2
            // gives "02", and 3725 / 3600 = 1 gives "01", so the text is "01:02:05".
            long time_second = times_remain % 60;
            if (time_second < 10) {
                str_second = "0" + time_second;
            } else {
                str_second = "" + time_second;
            }
            long time_minute = times_remain % 3600 / 60;
            if (time_minute < 10) {
                str_minute = "0" + time_minute;
            } else {
                str_minute = "" + time_minute;
            }
            // Hours do not wrap at 24, so 90000 seconds show "25:00:00", and 100 hours or more
            // print three digits.
            long time_hour = times_remain / 3600;
            if (time_hour < 10) {
                str_hour = "0" + time_hour;
            } else {
                str_hour = "" + time_hour;
            }
            hoder.tv_endtime.setText(str_hour+":"+str_minute+":"+str_second);
        }
    }
}
