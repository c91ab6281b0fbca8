package com.daltalix.spellgroup.ui.cat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.TimeResponse;

import java.util.List;

/**
 * The time slots of the version-1 flash sale, side by side: each shows its hour ("10:00") and
 * title; the chosen one is drawn in the theme colour. A tap chooses the slot and tells the
 * listener.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private final List<TimeResponse.OutResult.Time> timeList;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private int currentSelectPosition;

    public GalleryAdapter(Context context, List<TimeResponse.OutResult.Time> times, int pos) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        timeList = times;
        currentSelectPosition = pos;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_rv_gallery_flash_sale, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.time = (TextView) view.findViewById(R.id.time);
        holder.title = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
        holder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int color = mContext.getResources().getColor(position == currentSelectPosition ? R.color.colorTheme : R.color.colorGray);
        holder.time.setTextColor(color);
        holder.title.setTextColor(color);
        holder.mImg.setImageResource(position == currentSelectPosition ? R.mipmap.img_seckill : R.mipmap.img_clock);
        String datetime = timeList.get(position).getDatetime();
        holder.time.setText(datetime.substring(datetime.length() - 2) + ":00");
        holder.title.setText(timeList.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectPosition = position;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView time, title;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
