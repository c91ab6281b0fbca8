/*
 * Renders coupon cards from BaseCouponModel entries in a mode fixed at construction by isUser.
 * Mode 0 offers coupons to claim, 1 shows coupons in use and 2 shows expired ones. getView reuses
 * rows through a tagged ViewHolder and styles each card by mode, share flag and claim state.
 * Expanding a description flips is_open on the model and redraws every row, so the open state
 * lives in the data. Claiming is handed to the onGetCoupon listener.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.BaseCouponModel;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    private List<BaseCouponModel> data;

    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Has no setter and is set only by the three-argument constructor. Each adapter therefore
     * keeps one mode; the two-argument constructor leaves it at 0.
     */
    private int isUser = 0;
    private onGetCoupon mOnGetCoupon;

    public CouponListAdapter(Context context, List<BaseCouponModel> merchant) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        data = merchant;
    }

    public CouponListAdapter(Context context, List<BaseCouponModel> data, int isUser) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.data = data;
        this.isUser = isUser;
    }

    @Override
    public int getCount() {
        // Calls size() directly, so the list given to either constructor must not be null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A reused row keeps whatever the previous coupon left. Any property set on only some
        // paths below must first be reset.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_get_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When open, the detail shows two lines with no ellipsis and a close icon. When closed, it
        // shows one line cut off at the end and an open icon.
        if (data.get(position).isIs_open()){
            holder.mTvDetail.setLines(2);
            holder.mTvDetail.setEllipsize(null);
            holder.mIvOpen.setImageResource(R.mipmap.icon_close_coupon);
        }else{
            holder.mTvDetail.setLines(1);
            holder.mTvDetail.setEllipsize(TextUtils.TruncateAt.END);
            holder.mIvOpen.setImageResource(R.mipmap.icon_open_coupon);
        }

        // The icon and the detail text both flip the same flag and redraw, which runs the branch
        // above with the new state. Listeners are replaced on every call, so a reused row acts on
        // its current position.
        holder.mIvOpen.setOnClickListener(v -> {
            data.get(position).setIs_open(!data.get(position).isIs_open());
            notifyDataSetChanged();
        });

        holder.mTvDetail.setOnClickListener(v -> {
            data.get(position).setIs_open(!data.get(position).isIs_open());
            notifyDataSetChanged();
        });

        holder.mTvMoney.setText("" + data.get(position).getMoney());
        // The threshold line reads 满X可用, e.g. a condition money of 100 gives 满100可用.
        holder.mTvName.setText("满" + data.get(position).getCondition_money() + "可用");
        holder.mTvType.setText(data.get(position).getCoupon_name());
        // The share label and the time are cleared first because only some branches below set
        // them.
        holder.mTvShare.setVisibility(View.GONE);
        holder.mTvTime.setText("");
        if (isUser == 0) {
            // getIs_share must not be null here. Only the string "2" selects share styling.
            if (data.get(position).getIs_share().equals("2")){//可以分享
                // Only is_receive 1 counts as claimed, which shows the send end date and the
                // claimed label.
                if (data.get(position).getIs_receive()==1){//已经领取
                    holder.mTvTime.setText("有效期至" + data.get(position).getSend_end_time());
                    holder.mTvToUse.setText("已领取");
                    holder.mTvToUse.setTextColor(Color.parseColor("#C1B496"));
                    holder.mTvToUse.setBackgroundResource(R.drawable.bg_coupon_share_use);
                }else{
                    // Shows the amount after sharing, e.g. 20 gives 分享领取￥20, and reveals the share
                    // label hidden above.
                    holder.mTvToUse.setText("分享领取￥" + data.get(position).getAfter_share_money());
                    holder.mTvToUse.setTextColor(Color.parseColor("#FFF5DD"));
                    holder.mTvToUse.setBackgroundResource(R.drawable.bg_coupon_share_get);
                    holder.mTvShare.setVisibility(View.VISIBLE);
                }
                holder.mLlTop.setBackgroundResource(R.drawable.bg_coupon_share_top);
                holder.mLlBot.setBackgroundResource(R.drawable.bg_coupon_share_bot);
            }else{//不可分享
                if (data.get(position).getIs_receive()==1) {//已经领取
                    holder.mTvTime.setText("有效期至" + data.get(position).getSend_end_time());
                    holder.mTvToUse.setText("已领取");
                    holder.mTvToUse.setTextColor(Color.parseColor("#B3B3B3"));
                    holder.mTvToUse.setBackgroundResource(R.drawable.bg_coupon_normal_use);
                }else {
                    holder.mTvToUse.setText("立即领取");
                    holder.mTvToUse.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.mTvToUse.setBackgroundResource(R.drawable.bg_coupon_normal_get);
                }
                holder.mLlTop.setBackgroundResource(R.drawable.bg_coupon_normal_top);
                holder.mLlBot.setBackgroundResource(R.drawable.bg_coupon_normal_bot);

            }
            holder.line.setBackgroundResource(R.drawable.line_xu);
        } else {
            // Modes 1 and 2 show the use end date instead of the send end date, and hide the claim
            // button.
            holder.mTvTime.setText("有效期至" + data.get(position).getUse_end_time());
            holder.mTvToUse.setVisibility(View.GONE);
            if (isUser == 1){//使用中
                holder.ll_coupon.setBackgroundResource(R.drawable.bg_get_coupon);
                holder.line.setBackgroundResource(R.drawable.line_xu);
            }else if(isUser == 2){//失效
                // The grey text colours are set only here. This is enough because the mode never
                // changes, so every row of this adapter is greyed.
                holder.ll_coupon.setBackgroundResource(R.drawable.bg_get_coupon_no);
                holder.line.setBackgroundResource(R.drawable.line_xu_black);
                holder.mTvMoney.setTextColor(Color.parseColor("#999999"));
                holder.tv_money_tip.setTextColor(Color.parseColor("#999999"));
                holder.mTvName.setTextColor(Color.parseColor("#CCCCCC"));

            }

        }

        // A null description falls back to 使用说明 (usage instructions). An empty description is
        // shown as it is.
        if (data.get(position).getDesc() != null) {
            holder.mTvDetail.setText(data.get(position).getDesc());
        } else {
            holder.mTvDetail.setText("使用说明");
        }

        holder.mTvToUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only is_receive 0 reaches the listener, and only when one is set. It receives
                // the position captured for this bind.
                if (data.get(position).getIs_receive() == 0) {
                    if (mOnGetCoupon != null) {
                        mOnGetCoupon.getCoupon(position);
                    }
                }
            }
        });


        return convertView;
    }

    public void setGetCouponListen(onGetCoupon onGetCoupon) {
        mOnGetCoupon = onGetCoupon;
    }


    static class ViewHolder {
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_to_use)
        TextView mTvToUse;
        @Bind(R.id.tv_share)
        TextView mTvShare;
        @Bind(R.id.ll_top)
        LinearLayout mLlTop;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.tv_detail)
        TextView mTvDetail;
        @Bind(R.id.iv_open)
        ImageView mIvOpen;
        @Bind(R.id.ll_bot)
        RelativeLayout mLlBot;
        @Bind(R.id.tv_money_tip)
        TextView tv_money_tip;
        @Bind(R.id.ll_coupon)
        LinearLayout ll_coupon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface onGetCoupon {
        void getCoupon(int position);
    }

}
