/*
 * Feeds a RecyclerView with one round avatar per Join entry. onCreateViewHolder inflates the row
 * layout and caches its ImageView in the holder. onBindViewHolder loads the entry's head picture
 * into that view through Glide. Each row's click handler records its position as the current
 * selection, tells the optional listener and rebinds all rows, and getCurrentSelectItem reads the
 * entry at the recorded position.
 */
package com.daltalix.spellgroup.ui.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Join;
import com.daltalix.spellgroup.util.GlideCircleTransform;

import java.util.List;

public class PromDetailAdapter extends RecyclerView.Adapter<PromDetailAdapter.ViewHolder> {
    /**
     * Held by reference; getItemCount and binding read this list directly.
     */
    private List<Join> imgList;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PromDetailAdapter(Context context, List<Join> imgList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.imgList = imgList;
    }

    private final Context mContext;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        return imgList.size();
    }

    /**
     * 创建view,VieHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
        View view = mInflater.inflate(R.layout.item_rv_header_photo_prom_detail, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        return viewHolder;
    }

    public Join getCurrentSelectItem() {
        // currentSelectPosition starts at 0, so before any click this returns the first entry, and
        // on an empty list it throws.
        return imgList.get(currentSelectPosition);
    }

    private int currentSelectPosition;

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Join join = imgList.get(position);
        // A null head_pic skips the network load and draws the default head icon, still cropped to
        // a circle.
        if (join.getHead_pic() != null) {
            Glide.with(mContext)
                    .load(join.getHead_pic())
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.icon_head)
                    .error(R.mipmap.icon_head)
                    .into(viewHolder.mImg);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_head).transform(new GlideCircleTransform(mContext))
                    .into(viewHolder.mImg);
        }
        //点击时记录选中位置，如果设置了回调则通知
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; notifyDataSetChanged rebinds every
                // row, so each listener is given a fresh position.
                currentSelectPosition = position;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
