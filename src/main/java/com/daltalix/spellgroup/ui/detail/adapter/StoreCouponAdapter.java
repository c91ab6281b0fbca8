/*
 * Feeds a RecyclerView with one row per Coupon, showing its amount, the minimum spend it needs and
 * its expiry. onCreateViewHolder inflates each row and caches its three TextViews, which
 * onBindViewHolder then fills. A tap records the row's position as the selection, notifies the
 * optional listener and rebinds all rows. getCurrentSelectItem returns the coupon at the recorded
 * position, which is the first coupon until a tap.
 */
package com.daltalix.spellgroup.ui.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Coupon;
import com.daltalix.spellgroup.util.HttpUtil;

import java.util.List;

public class StoreCouponAdapter extends RecyclerView.Adapter<StoreCouponAdapter.ViewHolder> {
    private List<Coupon> list;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public StoreCouponAdapter(Context context, List<Coupon> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    private final Context mContext;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvCondition;
        TextView tvEndTime;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 创建view,VieHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
        View view = mInflater.inflate(R.layout.item_rv_coupon, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvMoney = (TextView) view.findViewById(R.id.tv_coupon_money);
        viewHolder.tvCondition = (TextView) view.findViewById(R.id.tv_condition);
        viewHolder.tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        return viewHolder;
    }


    /**
     * currentSelectPosition defaults to 0; on an empty list this throws.
     */
    public Coupon getCurrentSelectItem() {
        return list.get(currentSelectPosition);
    }

    private int currentSelectPosition;

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Coupon coupon = list.get(position);
        String money = coupon.getMoney();
        // Drops the last three characters, so money "50.00" shows as ￥50; a value shorter than
        // three characters throws, and a null one fails on length().
        money = money.substring(0, money.length() - 3);
        viewHolder.tvMoney.setText("￥" + money);
        String condition = coupon.getCondition();
        // Trimmed the same way, so condition "100.00" shows as 满100立减.
        condition = condition.substring(0, condition.length() - 3);
        viewHolder.tvCondition.setText("满" + condition + "立减");
        // use_end_time is formatted by HttpUtil with its sdf2 pattern and followed by the expiry
        // suffix.
        viewHolder.tvEndTime.setText(HttpUtil.getDateFromString(coupon.getUse_end_time(), HttpUtil.sdf2) + "过期");

        //点击时记录选中位置，如果设置了回调则通知
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the listener runs, so a listener that calls getCurrentSelectItem
                // gets the tapped coupon.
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
