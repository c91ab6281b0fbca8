/*
 * Shows a store's coupons in a RecyclerView and remembers which one the user last tapped.
 * onCreateViewHolder inflates item_rv_coupon and finds its three text views once per holder.
 * onBindViewHolder writes the amount, spending threshold and expiry into them and attaches a click
 * handler. A tap stores the position in currentSelectPosition, passes the row view and position to
 * the OnItemClickLitener, then redraws the rows. getCurrentSelectItem reads the shared list at
 * that stored position.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.BaseCouponModel;

import java.util.List;

public class StoreCouponAdapter extends RecyclerView.Adapter<StoreCouponAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    private List<BaseCouponModel> list;
    private final Context mContext;

    public StoreCouponAdapter(Context context, List<BaseCouponModel> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 在onCreateViewHolder(ViewGroup viewGroup,int i) 这个方法中设置自定义的布局
     * @param viewGroup
     * @param i
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot false gives the row layout params for viewGroup while leaving the attaching
        // to RecyclerView.
        final View view = mInflater.inflate(R.layout.item_rv_coupon, viewGroup ,false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvMoney = (TextView) view.findViewById(R.id.tv_coupon_money);
        viewHolder.tvCondition = (TextView) view.findViewById(R.id.tv_condition);
        viewHolder.tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        return viewHolder;
    }

    /**
     * Before any tap currentSelectPosition is 0, so this returns the first coupon. An empty list,
     * or one that shrank below the stored position, makes List.get throw
     * IndexOutOfBoundsException.
     */
    public BaseCouponModel getCurrentSelectItem(){
        return list.get(currentSelectPosition);
    }

    private int currentSelectPosition;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * 设置条目点击监听
     * @param onItemClickLitener
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * 使用此方法对控件设置数据
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        BaseCouponModel couponModel = list.get(position);
        String money = String.valueOf(couponModel.getMoney());
        viewHolder.tvMoney.setText("\uFFe5" + money);
        String condition = String.valueOf(couponModel.getCondition_money());
        viewHolder.tvCondition.setText("满" + condition + "立减");
        viewHolder.tvEndTime.setText(couponModel.getUse_end_time() + "过期");

        //当点击条目的时候，记录当前点击的条目位置并刷新
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored position is the one captured when this row was bound. The
                // notifyDataSetChanged that follows rebinds the rows, so each gets a fresh
                // listener with its current position.
                currentSelectPosition = position;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The text views stay null until onCreateViewHolder assigns them; the constructor itself only
     * passes the row view up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvMoney;
        TextView tvCondition;
        TextView tvEndTime;
        public ViewHolder(View view){
            super(view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
