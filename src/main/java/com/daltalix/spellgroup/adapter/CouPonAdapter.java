/*
 * Shows coupons as rows of item_listview_coupon with an amount, a spend-threshold name and a
 * validity period, reusing rows through a holder kept in the view's tag. Tapping a row's tv_type
 * view reports the row position to CallbackListener. That listener is called without a null check,
 * so setCallbackListener must be called before a row can be tapped.
 */
package com.daltalix.spellgroup.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseCouponModel;

import java.util.List;

public class CouPonAdapter extends BaseAdapter {
    private BasicActivity mContext;
    private List<BaseCouponModel> mList;

    private CallbackListener callbackListener;

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public CouPonAdapter(BasicActivity context, List<BaseCouponModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list is read on each call, so it must be non-null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // With a null root, the attach flag has no effect and the row is returned unattached.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_coupon, null, true);
            viewHolder = new ViewHolder();
            viewHolder.iv_goods_picture = (TextView) convertView.findViewById(R.id.iv_goods_picture);//购物券金额
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);//购物券名称
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);//购物券有效期
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);//购物券状态
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BaseCouponModel model = (BaseCouponModel) getItem(position);
        // Joining the amount with an empty string gives setText a String.
        viewHolder.iv_goods_picture.setText(model.getMoney() + "");

        // For example, a condition of 100 and an amount of 10 produce 满100减10.
        viewHolder.tv_name.setText("满" + model.getCondition_money() + "减" + model.getMoney());

        // The start and end times are joined with a hyphen after the label and two spaces.
        viewHolder.tvTime.setText("有效期" + "  " + model.getSend_start_time() + "-" + model.getSend_end_time());

        // Set again on every bind so the handler captures this row's current position rather than
        // the one the recycled view held before.
        viewHolder.tv_type.setOnClickListener((v) -> {
            callbackListener.onCallbackListener(position);
        });

        return convertView;
    }

    public interface CallbackListener {
        void onCallbackListener(int position);
    }

    /**
     * The fields are filled by findViewById when a row is first inflated.
     */
    public class ViewHolder {
        TextView iv_goods_picture, tvTime, tv_type, tv_name;
    }

}
