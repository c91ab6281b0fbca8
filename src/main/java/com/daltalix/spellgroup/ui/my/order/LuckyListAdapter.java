/*
 * Lists orders as cards showing the store, the goods image and name, the state text, style,
 * quantity and total amount. Buttons on each card open the promotion details, the order details or
 * the money-tracking screen for that row's order. Rows are reused through a ViewHolder in the view
 * tag, so each bind overwrites every field. When goods or store data are missing, it clears the
 * text and images. It also replaces all click listeners so they point to the current order.
 */
package com.daltalix.spellgroup.ui.my.order;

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
import com.daltalix.spellgroup.ui.common.GoodsPromDetailsActivity;
import com.daltalix.spellgroup.ui.my.MoneyGoingActivity;

import java.util.List;

public class LuckyListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private final List<Order> list;

    public LuckyListAdapter(Context context, List<Order> goods) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.list = goods;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows instead of a crash.
        return list == null ? 0 : list.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the Order.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the ListView does not supply layout parameters for the
            // row's root.
            convertView = mInflater.inflate(R.layout.item_lv_lucky_list, null);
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
            holder.tvMoneyGoing = (TextView) convertView.findViewById(R.id.tv_money_going);
            holder.rl_goods = (RelativeLayout) convertView.findViewById(R.id.rl_goods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listeners below can capture this row's order.
        final Order item = list.get(position);
        // The store views are set only when both the goods info and its store are present.
        // Otherwise these views are cleared.
        if (item.getGoodsInfo() != null && item.getGoodsInfo().getStore() != null) {
            holder.tvStoreName.setText(item.getGoodsInfo().getStore().getStore_name());
            Glide.with(mContext).load(item.getGoodsInfo().getStore().getStore_logo()).into(holder.ivStoreLogo);
        } else {
            holder.tvStoreName.setText("");
            // Loading a null source through Glide replaces whatever the recycled view was showing,
            // so a row never keeps another order's store logo.
            Glide.with(mContext).load((String) null).into(holder.ivStoreLogo);
        }
        holder.tvState.setText(item.getAnnotation());
        holder.tvGoodsStyle.setText(item.getKey_name());
        // The quantity is shown with an x prefix; for example, a num of 2 gives "x2".
        holder.tvNumber.setText("x" + item.getNum());
        holder.tvTotalPrice.setText(item.getOrder_amount());
        // The goods name and image are set only when goods info is present, else cleared. The placeholder icon
        // covers both the load and a failed load.
        if (item.getGoodsInfo() != null) {
            holder.tvGoodsName.setText(item.getGoodsInfo().getGoods_name());
            Glide.with(mContext).load(item.getGoodsInfo().getOriginal_img()).placeholder(R.mipmap.icon_place).error(R.mipmap.icon_place).into(holder.ivPhoto);
        } else {
            holder.tvGoodsName.setText("");
            // With no goods info the row shows the placeholder icon instead of a stale image from
            // a recycled row.
            Glide.with(mContext).load((String) null).placeholder(R.mipmap.icon_place).error(R.mipmap.icon_place).into(holder.ivPhoto);
        }
        // Listeners are replaced on every bind; keeping an old one would open the screen for
        // whichever order this recycled row showed before.
        holder.tvDetailProm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsPromDetailsActivity.class);
                intent.putExtra("prom_id", item.getProm_id());
                mContext.startActivity(intent);
            }
        });
        holder.tvDetailOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("order_id", item.getOrder_id());
                mContext.startActivity(intent);
            }
        });
        holder.tvMoneyGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoneyGoingActivity.class);
                // The "from" extra marks the request as coming from this list, next to the order
                // id.
                intent.putExtra("from", "lucky");
                intent.putExtra("order_id", item.getOrder_id());
                mContext.startActivity(intent);
            }
        });
        // Tapping the goods area does the same as the order-details button.
        holder.rl_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("order_id", item.getOrder_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds a row's views once they are found, so rebinding skips the findViewById lookups.
     */
    public class ViewHolder {

        private ImageView ivPhoto;
        private TextView tvState;
        private TextView tvGoodsName;
        private TextView tvGoodsStyle;
        private TextView tvNumber;
        private TextView tvTotalPrice;
        private ImageView ivStoreLogo;
        private TextView tvStoreName;
        private TextView tvDetailProm;
        private TextView tvDetailOrder;
        private TextView tvMoneyGoing;
        private RelativeLayout rl_goods;
    }
}
