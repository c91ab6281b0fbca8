/*
 * Shows the group list header as a RecyclerView of avatars with a selectable position. Each entry
 * with a photo shows its circular avatar, while an entry without one hides the avatar and shows
 * the iv_crown image in its place. A tap records the position, informs the optional
 * OnItemClickLitener and rebinds all items, and getCurrentSelectItem returns the recorded entry.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.ui.adapter.GroupHeadBean;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.CricleView;

import java.util.List;

/**
 * 团列表表头
 */
public class PromListAdapter extends RecyclerView.Adapter<PromListAdapter.ViewHolder> {
    private final Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private List<GroupHeadBean> imgList;
    private LayoutInflater mInflater;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PromListAdapter(Context context, List<GroupHeadBean> imgList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.imgList = imgList;
    }

    /**
     *  返回item的总数
     */
    @Override
    public int getItemCount() {
        // imgList must be non-null.
        return imgList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Uses the same row layout as PromDetailAdapter, so both adapters find the same two views.
        View view  = mInflater.inflate(R.layout.item_rv_header_photo_prom_detail, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (CricleView) view.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.iv_crown = (ImageView) view.findViewById(R.id.iv_crown);
        return viewHolder;
    }

    /**
     * Defaults to 0: the first entry counts as selected until a tap, and an empty list makes
     * getCurrentSelectItem throw IndexOutOfBoundsException.
     */
    private int currentSelectPosition;

    public GroupHeadBean getCurrentSelectItem(){
        return imgList.get(currentSelectPosition);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        GroupHeadBean GroupHeadBean = imgList.get(position);
        // Each branch sets both views' visibility, so a recycled holder never keeps the state of
        // the item it showed before.
        if (GroupHeadBean.getPhoto() != null) {
            viewHolder.mImg.setVisibility(View.VISIBLE);
            viewHolder.iv_crown.setVisibility(View.GONE);
            GildeUtils.loadCircleImage(GroupHeadBean.getPhoto(), mContext, viewHolder.mImg);
        } else {
            viewHolder.mImg.setVisibility(View.GONE);
            viewHolder.iv_crown.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the bind-time position; the full rebind after the callback refreshes
                // every captured position.
                currentSelectPosition = position;
                if(mOnItemClickLitener !=null){mOnItemClickLitener.onItemClick(((ViewHolder)viewHolder).itemView, position);}
                notifyDataSetChanged();

            }
        });
    }

    public static class  ViewHolder extends RecyclerView.ViewHolder {
        CricleView mImg;
        ImageView iv_crown;
        public ViewHolder(View arg0) {
            super(arg0);
        }

    }
    public interface OnItemClickLitener {
        void onItemClick(View view,int i);
    }
}
