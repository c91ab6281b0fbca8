/*
 * Turns a list of Order objects into list rows, one row per order. The list is the caller's own
 * object, so the rows follow whatever the caller puts into it before notifying the adapter.
 * getView reuses row views through a ViewHolder kept in each view's tag. It fills in the store,
 * goods, state, count and amount from the order and shows the action bar for two order types. It
 * also makes tvMoneyGoing open MoneyGoingActivity for that row's order.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.Order;
import com.daltalix.spellgroup.ui.my.MoneyGoingActivity;

import java.util.List;

public class AfterListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * This is the object the caller passed in, not a copy, so getCount and getView always read its
     * current contents.
     */
    private final List<Order> list;

    public AfterListAdapter(Context context, List<Order> goods) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.list = goods;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its child views are looked up only once. Later reuses take
        // them from the tag instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the item layout's root layout parameters are not
            // resolved against the ListView.
            convertView = mInflater.inflate(R.layout.item_lv_after_sales_or_refund_list, null);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_goods_photo);
            holder.ivStoreLogo = (ImageView) convertView.findViewById(R.id.iv_store_logo);
            holder.tvStoreName = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvGoodsStyle = (TextView) convertView.findViewById(R.id.tv_goods_style);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
            holder.linearLayoutHandle = (LinearLayout) convertView.findViewById(R.id.linear_handle);
            holder.tvMoneyGoing = (TextView) convertView.findViewById(R.id.tv_money_going);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view below is set on every call, including in the empty cases, because a reused
        // row still shows the previous order's contents.
        final Order item = list.get(position);

        // Without goods info the store views are cleared, so a recycled row does not keep what it
        // showed last.
        if (item.getGoodsInfo() != null) {
            holder.tvStoreName.setText(item.getGoodsInfo().getStore().getStore_name());
            Glide.with(mContext).load(item.getGoodsInfo().getStore().getStore_logo()).into(holder.ivStoreLogo);
        } else {
            holder.tvStoreName.setText("");
            Glide.with(mContext).load((String) null).into(holder.ivStoreLogo);
        }
        holder.tvState.setText(item.getAnnotation());
        holder.tvGoodsStyle.setText(item.getKey_name());
        // Quantity gets an x prefix, so a num of 3 is shown as "x3".
        holder.tvNumber.setText("x" + item.getNum());
        holder.tvTotalPrice.setText(item.getOrder_amount());
        if (item.getGoodsInfo() != null) {
            holder.tvGoodsName.setText(item.getGoodsInfo().getGoods_name());
            // The placeholder shows while loading, and the same image stands in if loading fails.
            Glide.with(mContext).load(item.getGoodsInfo().getOriginal_img()).placeholder(R.mipmap.icon_place).error( R.mipmap.icon_place).into(holder.ivPhoto);
        } else {
            holder.tvGoodsName.setText("");
            Glide.with(mContext).load((String) null).placeholder(R.mipmap.icon_place).error( R.mipmap.icon_place).into(holder.ivPhoto);
        }
        // A null order type hides the action bar without reaching the switch, because switching on
        // a null String throws a NullPointerException.
        if (item.getOrder_type() != null) {
            // 只有这两种订单类型显示操作栏
            switch (item.getOrder_type()) {
                case "9":
                case "13":
                    holder.linearLayoutHandle.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.linearLayoutHandle.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.linearLayoutHandle.setVisibility(View.GONE);
        }
        // The listener is replaced on each call so that it captures this row's current order.
        // Otherwise a reused row would open MoneyGoingActivity for the order it showed before.
        holder.tvMoneyGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext,MoneyGoingActivity.class);
                mIntent.putExtra("from","after");
                mIntent.putExtra("order_id",item.getOrder_id());
                mContext.startActivity(mIntent);
            }
        });

        return convertView;
    }

    /**
     * Lives in the row's tag for as long as that row view exists.
     */
    public class ViewHolder {
        private ImageView ivPhoto;
        private ImageView ivStoreLogo;
        private TextView tvStoreName;
        private TextView tvState;
        private TextView tvGoodsName;
        private TextView tvGoodsStyle;
        private TextView tvNumber;
        private TextView tvTotalPrice;
        private LinearLayout linearLayoutHandle;
        private TextView tvMoneyGoing;//退款进度

    }
}
