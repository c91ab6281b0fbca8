/*
 * Shows Order records as list rows and sends taps to order or promotion detail screens. getView
 * inflates item_lv_group_list only for new rows, caches their views in ViewHolder as the row tag,
 * then fills store, goods, state, style, count and amount from the Order at that position. The
 * promotion-detail button is hidden only for order type "5". Three click listeners are set again
 * on every bind so each refers to the row's current Order: the promotion button starts
 * GroupDetialActivity with prom_id, while the order button and the whole row both start
 * OrderDetailActivity with order_id.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.Order;
import com.daltalix.spellgroup.ui.my.order.GroupDetialActivity;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private final List<Order> list;
    private Context mContext;

    public GroupListAdapter(Context context, List<Order> goods) {
        // A non-null context is needed before any row is built, since getView inflates through
        // mInflater and loads images and starts activities through mContext.
        if (context != null) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }
        list = goods;
    }

    @Override
    public int getCount() {
        // Row count follows the list size directly, so the list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Order; the row data is read from the list inside getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_lv_group_list, null);

            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_goods_photo);
            holder.ivStoreLogo = (ImageView) convertView.findViewById(R.id.iv_store_logo);
            holder.tvStoreName = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvGoodsStyle = (TextView) convertView.findViewById(R.id.tv_goods_style);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
            holder.tvDetailProm = (TextView) convertView.findViewById(R.id.tv_detail_prom);
            holder.tvDetailOrder = (TextView) convertView.findViewById(R.id.tv_detail_order);
            holder.rl_order = (RelativeLayout) convertView.findViewById(R.id.rl_order);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below can capture it; because they are set again on each
        // bind, a recycled row opens the Order now at its position, not the one it showed before.
        final Order item = list.get(position);
        // Store name and logo are written only when the goods info and its store are both
        // non-null. Otherwise these views are cleared.
        if (item.getGoodsInfo() != null && item.getGoodsInfo().getStore() != null) {
            holder.tvStoreName.setText(item.getGoodsInfo().getStore().getStore_name());
            Glide.with(mContext).load(item.getGoodsInfo().getStore().getStore_logo()).into(holder.ivStoreLogo);
        } else {
            holder.tvStoreName.setText("");
            // A null model still goes through Glide so any earlier request on this recycled
            // ImageView is replaced and the previous row's logo does not remain.
            Glide.with(mContext).load((String) null).into(holder.ivStoreLogo);
        }

        holder.tvState.setText(item.getAnnotation());
        holder.tvGoodsStyle.setText(item.getKey_name());
        // The count is prefixed with "x", e.g. a num of 2 shows "x2".
        holder.tvNumber.setText("x" + item.getNum());
        holder.tvTotalPrice.setText(item.getOrder_amount());
        // The null check has to come before the switch, since switching on a null String throws
        // NullPointerException; a null type shows the button, as does any type other than "5",
        // e.g. "1" shows it and "5" hides it.
        if (item.getOrder_type() == null) {
            holder.tvDetailProm.setVisibility(View.VISIBLE);
        } else {
            switch (item.getOrder_type()) {
                case "5":
                    holder.tvDetailProm.setVisibility(View.GONE);
                    break;
                default:
                    holder.tvDetailProm.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Goods name and photo are written only when goods info is present, and cleared otherwise.
        // The placeholder image shows while loading and also when loading fails.
        if (item.getGoodsInfo() != null) {
            holder.tvGoodsName.setText(item.getGoodsInfo().getGoods_name());
            Glide.with(mContext).load(item.getGoodsInfo().getOriginal()).placeholder(R.mipmap.icon_place).error(R.mipmap.icon_place).into(holder.ivPhoto);
        } else {
            holder.tvGoodsName.setText("");
            Glide.with(mContext).load((String) null).placeholder(R.mipmap.icon_place).error(R.mipmap.icon_place).into(holder.ivPhoto);
        }

        // Listeners are attached on each bind rather than once at inflate so they capture the item
        // for this position.
        holder.tvDetailProm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupDetialActivity.class);
                intent.putExtra("prom_id",item.getProm_id());
                mContext.startActivity(intent);
            }
        });
        // The order button and the row click below lead to the same screen with the same order_id.
        holder.tvDetailOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("order_id", item.getOrder_id());
                mContext.startActivity(intent);
            }
        });
        holder.rl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("order_id", item.getOrder_id());
                mContext.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Caches the eleven views of one inflated row, stored as its tag and read back when the row is
     * recycled.
     */
    public class ViewHolder {
        private ImageView ivStoreLogo;
        private ImageView ivPhoto;
        private TextView tvStoreName;
        private TextView tvState;
        private TextView tvGoodsName;
        private TextView tvGoodsStyle;
        private TextView tvNumber;
        private TextView tvTotalPrice;
        private TextView tvDetailProm;
        private TextView tvDetailOrder;
        private RelativeLayout rl_order;
    }
}
