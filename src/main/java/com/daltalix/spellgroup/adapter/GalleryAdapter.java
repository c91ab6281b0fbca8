/*
 * Feeds a RecyclerView of time slots, each showing an hour label and a title, with one slot
 * highlighted as selected. The selected index lives in currentSelectPosition. It starts from the
 * constructor argument and each tap replaces it. Binding compares each position to that index to
 * choose theme-coloured text and one icon, or grey text and another. A tap stores the new index,
 * tells the optional click listener, then redraws every row. getCurrentSelectItem reads the same
 * index back.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.SecondsKillTime;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private List<? extends SecondsKillTime> timeList;
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted slot. It is not range-checked: a value outside the list highlights
     * no row and makes getCurrentSelectItem throw.
     */
    private int currentSelectPosition;
    private final Context mContext;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GalleryAdapter(Context mContext, List<? extends SecondsKillTime> times, int pos) {
        this.currentSelectPosition = pos;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.timeList = times;
    }


    @Override
    public int getItemCount() {
        return timeList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_rv_gallery_flash_sale, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The holder's constructor leaves these fields empty, so they are looked up here once for
        // each created row.
        viewHolder.time = (TextView) view.findViewById(R.id.time);
        viewHolder.title = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        return viewHolder;
    }

    public SecondsKillTime getCurrentSelectItem() {
        // Throws IndexOutOfBoundsException when the list is empty or the stored index is past its
        // end.
        return timeList.get(currentSelectPosition);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final int position = i;
        if (currentSelectPosition == i) {
            viewHolder.time.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
            viewHolder.mImg.setImageResource(R.mipmap.img_seckill);
        } else {
            viewHolder.time.setTextColor(mContext.getResources().getColor(R.color.colorGray));
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.colorGray));
            viewHolder.mImg.setImageResource(R.mipmap.img_clock);
        }
        String strTime = timeList.get(position).getDatetime();
        // Keeps only the last two characters of the datetime as the hour, so a value ending in
        // "14" shows "14:00". A string shorter than two characters makes substring throw.
        strTime = strTime.substring(strTime.length() - 2, strTime.length());
        viewHolder.time.setText(strTime + ":00");
        viewHolder.title.setText(timeList.get(position).getTitle());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before the listener runs, so a listener that calls
                // getCurrentSelectItem already sees the tapped slot.
                currentSelectPosition = position;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
                // A full refresh is needed because the previously highlighted row must also be
                // rebound back to grey.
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
