/*
 * Fills coupon rows for a ListView and styles each one by whether the order amount reaches the
 * coupon's threshold. The constructor fixes the order price, a coupon_type string and the merchant
 * info for every row, and getView reads them together with each BaseCouponModel. coupon_type "1"
 * produces platform-wide rows with no store line; any other value produces merchant rows naming
 * the store from merchant_info, and "2" also loads the store logo. Rows whose condition money
 * exceeds price are drawn in gray.
 */
package com.daltalix.spellgroup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.Order.PayOrderModel;
import com.daltalix.spellgroup.model.base.BaseCouponModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter {
    private BasicActivity mContext;
    private List<BaseCouponModel> mList;
    /**
     * Order amount compared against each coupon's condition money to decide whether the row looks
     * usable.
     */
    private final double price;
    /**
     * Compared with equals in getView, so it must be non-null; "1" and "2" are the values the code
     * branches on.
     */
    private final String coupon_type;
    /**
     * Dereferenced whenever coupon_type is not "1", so it may be null only for platform coupons.
     */
    private PayOrderModel.ResultBean.MerchantInfoBean merchant_info;

    public MyCouponAdapter(BasicActivity context, List<BaseCouponModel> list, double price, String coupon_type,
                           PayOrderModel.ResultBean.MerchantInfoBean merchant_info) {
        mContext = context;
        mList = list;
        this.price = price;
        this.coupon_type = coupon_type;
        this.merchant_info = merchant_info;
    }

    @Override
    public int getCount() {
        // mList must be non-null, since its size is read directly.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the coupon model itself, so callers can cast the item to BaseCouponModel.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when no recycled row is offered; later calls reuse the ViewHolder kept
            // in the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_mycoupon, null, true);
            holder = new ViewHolder();
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_condition = (TextView) convertView.findViewById(R.id.tv_condition);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            holder.tv_store_nickname = (TextView) convertView.findViewById(R.id.tv_store_nickname);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_money_tb = (TextView) convertView.findViewById(R.id.tv_money_tb);
            holder.iv_store_logo = (ImageView) convertView.findViewById(R.id.iv_store_logo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BaseCouponModel couponDetail = mList.get(position);
        holder.tv_money.setText(couponDetail.getMoney() + "");
        // Shows the threshold as 满X可用; e.g. a condition money of 50 renders as 满50可用.
        holder.tv_condition.setText("满" + couponDetail.getCondition_money() + "可用");
        if (coupon_type.equals("1")) {
            holder.tv_store_name.setText("全场通用劵-平台");
        } else {
            holder.tv_store_name.setText("全场通用劵-商家");
        }
        holder.tv_end_time.setText("-有效期至" + couponDetail.getUse_end_time());
        if (coupon_type.equals("1")) {
            holder.tv_store_nickname.setVisibility(View.GONE);
        } else {
            holder.tv_store_nickname.setVisibility(View.VISIBLE);
            holder.tv_store_nickname.setText("限在" + merchant_info.getStore_name() + "旗舰店使用");
        }
        // Every row shows the same user name, taken from the hosting activity's getUser_2()
        // result.
        holder.tv_username.setText("用户：" + mContext.getUser_2().getName());
        // Example: with price 100, a coupon whose condition money is 80 takes the themed-color
        // branch, while one needing 120 is grayed. A price exactly equal to the condition counts
        // as usable.
        if (price >= couponDetail.getCondition_money()) {
            // 商家券显示店铺logo

            if (coupon_type.equals("2")) {
                // In this branch only coupon_type "2" loads a logo, in full color.
                GildeUtils.loadImage(merchant_info.getStore_logo(), mContext, holder.iv_store_logo);
            }

            holder.tv_store_name.setTextColor(mContext.getResources().getColor(R.color.colorGray_3));
            holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
            holder.tv_condition.setTextColor(mContext.getResources().getColor(R.color.colorGray_3));
            holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
            holder.tv_money_tb.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
        } else {
            // 未满足使用条件：文字和图片灰化
            holder.tv_store_name.setTextColor(mContext.getResources().getColor(R.color.colorGray_c));
            holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.colorGray_c));

            if (coupon_type.equals("2")) {
                // Merchant coupons load the store logo in gray, with coupon_logo as the fallback
                // resource.
                GildeUtils.loadGrayImage(merchant_info.getStore_logo(), mContext, holder.iv_store_logo, R.mipmap.coupon_logo);
            }else {
                // Other coupon types pass no logo URL and supply only the coupon_logo resource.
                GildeUtils.loadGrayImage("", mContext, holder.iv_store_logo, R.mipmap.coupon_logo);
            }

            holder.tv_condition.setTextColor(mContext.getResources().getColor(R.color.colorGray_c));
            holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.colorGray_c));
            holder.tv_money_tb.setTextColor(mContext.getResources().getColor(R.color.colorGray_c));
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_money;
        TextView tv_condition;
        TextView tv_store_name;
        TextView tv_end_time;
        TextView tv_store_nickname;
        TextView tv_username;
        TextView tv_day;
        TextView tv_money_tb;
        ImageView iv_store_logo;
    }
}
