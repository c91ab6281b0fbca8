/*
 * Shows group members' avatars in a RecyclerView and tracks which one was tapped. onBindViewHolder
 * draws a crown on members whose is_group is "1" and a default icon where no photo exists. Tapping
 * an item stores its position, notifies the optional OnItemClickLitener and rebinds every item,
 * and getCurrentSelectItem then returns the stored entry.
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

public class PromDetailAdapter extends RecyclerView.Adapter<PromDetailAdapter.ViewHolder> {
    private final Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private List<GroupHeadBean> imgList;
    private LayoutInflater mInflater;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PromDetailAdapter(Context context, List<GroupHeadBean> imgList) {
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
        // Inflating with the parent and false attaches nothing yet but lets the XML layout params
        // apply; RecyclerView adds the view itself.
        View view  = mInflater.inflate(R.layout.item_rv_header_photo_prom_detail, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (CricleView) view.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.iv_crown = (ImageView) view.findViewById(R.id.iv_crown);
        return viewHolder;
    }

    /**
     * Starts at 0, so before any tap getCurrentSelectItem returns the first entry; with an empty
     * list it throws IndexOutOfBoundsException.
     */
    private int currentSelectPosition;

    public GroupHeadBean getCurrentSelectItem(){
        return imgList.get(currentSelectPosition);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        GroupHeadBean groupHeadBean = imgList.get(position);
        // The null check comes first so a missing flag hides the crown instead of failing.
        if (groupHeadBean.getIs_group() != null && groupHeadBean.getIs_group().equals("1")){
            viewHolder.iv_crown.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iv_crown.setVisibility(View.GONE);
        }
        if (groupHeadBean.getPhoto() != null) {
            GildeUtils.loadCircleImage(groupHeadBean.getPhoto(), mContext, viewHolder.mImg);
        } else {
            viewHolder.mImg.setImageResource(R.mipmap.icon_league_member);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; notifyDataSetChanged below rebinds
                // all items, which replaces each listener with one carrying the current position.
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
