/*
 * Shows store coupons, one per row, with the amount, the name, and a background and check mark
 * chosen by whether the coupon can still be drawn. getView reuses rows through ViewHolder tags and
 * reads each BaseCouponModel from the list passed to the constructor, kept without copying.
 * Tapping a row sends its position to the OnDrawCouponListener registered through SetDrawListener.
 * For a coupon that cannot be drawn, the tap instead shows a toast through the owning
 * BasicActivity, which is why the constructor takes that type rather than a plain Context.
 */
package com.daltalix.spellgroup.adapter.HorizontalListViewAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseCouponModel;

import java.util.List;

public class HorCouponCardAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private BasicActivity mContext;
    private List<BaseCouponModel> mData;
    private OnDrawCouponListener mOnDrawCouponListener;

    public HorCouponCardAdapter(BasicActivity context, List<BaseCouponModel> couponModels){
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mData = couponModels;
    }

    /**
     * Every coupon in the shared list gets a row, whatever its is_receive value.
     */
    public int getCount() {
        return mData.size();
    }
    public Object getItem(int position) {
        return null;
    }
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.item_store_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final BaseCouponModel data = mData.get(position);
        holder.mTvMoney.setText("" + data.getMoney());
        holder.mTvCondition.setText(data.getName());
        // is_receive 1 marks a coupon that can still be drawn and gets the normal background. Any
        // other value gets the pressed one, and only 0 also shows the check mark. So a value such
        // as 2 shows neither the normal background nor the mark.
        if (data.getIs_receive() == 1) {
            holder.mRlBg.setBackgroundResource(R.mipmap.bg_store_coupon);
        }else{
            holder.mRlBg.setBackgroundResource(R.mipmap.bg_store_coupon_press);
        }
        if (data.getIs_receive() == 0){
            holder.mIvIsCheck.setVisibility(View.VISIBLE);
        }else{
            holder.mIvIsCheck.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and captures this row's model, so it reads
        // is_receive at tap time rather than at bind time.
        holder.mRlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getIs_receive() == 1){
                    if (mOnDrawCouponListener != null){
                        mOnDrawCouponListener.drawCoupom(position);
                    }
                }else{
                    // Any value other than 1 lands here, so the "已领取" (already drawn) toast shows
                    // for 0 and for every other value alike.
                    mContext.showToast("已领取");
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_money) TextView mTvMoney;
        @Bind(R.id.tv_condition) TextView mTvCondition;
        @Bind(R.id.tv_special) TextView mTvSpecial;
        @Bind(R.id.iv_is_check) ImageView mIvIsCheck;
        @Bind(R.id.rl_bg) RelativeLayout mRlBg;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Registers the draw callback; until one is set, taps on a drawable coupon do nothing.
     */
    public void SetDrawListener(OnDrawCouponListener onDrawCouponListener){
        mOnDrawCouponListener = onDrawCouponListener;
    }

    public interface OnDrawCouponListener{
        void drawCoupom(int position);
    }
}
