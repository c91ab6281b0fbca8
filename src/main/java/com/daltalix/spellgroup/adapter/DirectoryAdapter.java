/*
 * Shows a RecyclerView of logos taken from a list of explore models, loading each logo with Glide
 * into one ImageView per row, and records which row was last tapped. A tap stores that row's
 * position, passes it to the optional click listener, then rebinds every row. getCurrentSelectItem
 * reads the stored position back from the same list the adapter was built with.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.BaseExploreModle;

import java.util.List;

/**
 * RecyclerView adapter for directory logos; remembers the last clicked item.
 */
public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.ViewHolder> {

    private Context mContext;
    private List<BaseExploreModle> list;
    /**
     * Index into list of the last tapped row. It starts at 0, so before any tap
     * getCurrentSelectItem returns the first item.
     */
    private int currentSelectPosition;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    private LayoutInflater mInflater;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public DirectoryAdapter(Context context, List<BaseExploreModle> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(
                R.layout.item_rv_category_hai_tao, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The image view is looked up once here and kept on the holder, so binding a recycled row
        // does not search the view tree again.
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.id_index_gallery_item_image);
        return viewHolder;
    }

    public BaseExploreModle getCurrentSelectItem() {
        // An empty list makes list.get throw, because the stored index is 0 or a position tapped
        // earlier.
        return list.get(currentSelectPosition);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        BaseExploreModle entity = list.get(position);

        Glide.with(mContext).load(entity.getLogo()).into(holder.mImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is the position this row had when it was bound. It is saved
                // before the listener runs, so a listener that calls getCurrentSelectItem gets the
                // tapped item.
                currentSelectPosition = position;
                if (mOnItemClickLitener != null) {
                    // 通知点击事件
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
                // Rebinds every row after the listener has run, which loads each logo through
                // Glide again.
                notifyDataSetChanged();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
