/*
 * Binds one row of an order list for a ListView, showing the store, goods, quantity, total and a
 * status line, with action buttons whose visibility depends on the order's order_type code. Each
 * newly inflated row looks up its child views once and keeps them in a ViewHolder stored as the
 * row's tag, so recycled rows skip findViewById. Taps on the five action buttons go through
 * HandleListener, which passes the row position and the tapped view to the CallBack set with
 * setCallBack. The owner of the list decides what each button does from the view it receives. The
 * adapter reads the caller's list directly, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.daltalix.spellgroup.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.OrderItem;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read the caller's list directly.
     */
    private final List<OrderItem> list;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Stays null until setCallBack is called, and HandleListener.onClick calls it without a check,
     * so it must be set before any action button is tapped.
     */
    private CallBack callBack;

    public OrderListAdapter(Context context, List<OrderItem> goods) {
        mInflater = LayoutInflater.from(context);
        this.list = goods;
        this.mContext = context;
        setCallBack(getCallBack());
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when the ListView has no recycled view to offer; passing a
        // null parent means the root's layout_ attributes in the item layout are not applied.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_lv_order_list, null);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_goods_photo);
            holder.ivStoreLogo = (ImageView) convertView.findViewById(R.id.iv_store_logo);
            holder.tvStoreName = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvGoodsStyle = (TextView) convertView.findViewById(R.id.tv_goods_style);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
            holder.relativeLayoutStatus = (RelativeLayout) convertView.findViewById(R.id.relative_status);
            holder.linearLayoutReceive = (LinearLayout) convertView.findViewById(R.id.linear_receive);
            holder.linearLayoutObligation = (LinearLayout) convertView.findViewById(R.id.linear_obligation);
            holder.tvDelayed = (TextView) convertView.findViewById(R.id.tv_delayed);
            holder.tvLogistics = (TextView) convertView.findViewById(R.id.tv_logistics);
            holder.tvConfirm = (TextView) convertView.findViewById(R.id.tv_confirm);
            // tvCancel and tvPay are bound to the tv_detail_prom and tv_detail_order views, and
            // these are the views the callback receives, so a callback that matches on ids must
            // use those two ids.
            holder.tvCancel = (TextView) convertView.findViewById(R.id.tv_detail_prom);
            holder.tvPay = (TextView) convertView.findViewById(R.id.tv_detail_order);

            // The tag carries the holder so that the else branch can reuse the lookups when this
            // view comes back recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrderItem item = list.get(position);

        // Both branches set the name and the logo, so a recycled row never keeps the previous
        // order's store; loading null through Glide replaces any earlier request on this
        // ImageView.
        if(item.getStoreInfo()!=null)
        {
            holder.tvStoreName.setText(item.getStoreInfo().getStore_name());
            Glide.with(mContext).load(item.getStoreInfo().getStore_logo()).into(holder.ivStoreLogo);
        }
        else
        {
            holder.tvStoreName.setText("");
            Glide.with(mContext).load((String) null).into(holder.ivStoreLogo);
        }

        holder.tvState.setText(item.getAnnotation());
        holder.tvGoodsStyle.setText(item.getKey_name());
        // The quantity is prefixed with "x", so a num of 3 shows as "x3".
        holder.tvNumber.setText("x"+item.getNum());
        holder.tvTotalPrice.setText(item.getOrder_amount());

        // icon_place serves as both the loading placeholder and the error image, so a row whose
        // goods info is null, or whose image fails to load, shows that icon.
        if(item.getGoodsInfo()!=null)
        {
            holder.tvGoodsName.setText(item.getGoodsInfo().getGoods_name());
            Glide.with(mContext).
                    load(item.getGoodsInfo().getOriginal_img()).
                    placeholder(R.mipmap.icon_place).
                    error(R.mipmap.icon_place).into(holder.ivPhoto);
        }
        else
        {
            holder.tvGoodsName.setText("");
            Glide.with(mContext).
                    load((String) null).
                    placeholder(R.mipmap.icon_place).
                    error(R.mipmap.icon_place).into(holder.ivPhoto);
        }

        // 根据订单类型显示对应的操作按钮
        if(item.getOrder_type()!=null)
        {
            // The codes fall into four groups: "1" and "10" show the status area with the
            // cancel/pay bar; "3" and "15" show the receive bar with delay, confirm and logistics;
            // "4" shows the receive bar with logistics only; every other code, including the
            // default, hides the whole status area. A null order_type skips the switch, so no
            // visibility is set on that pass.
            switch (item.getOrder_type())
            {
                // Shows the status area with the cancel/pay bar and hides the receive bar.
                case "1":
                    holder.relativeLayoutStatus.setVisibility(View.VISIBLE);
                    holder.linearLayoutObligation.setVisibility(View.VISIBLE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);

                    holder.tvCancel.setVisibility(View.VISIBLE);
                    holder.tvPay.setVisibility(View.VISIBLE);

                    break;
                case "2":
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;
                // Shows the receive bar with all three buttons: delay, confirm and logistics.
                case "3":
                    holder.relativeLayoutStatus.setVisibility(View.VISIBLE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.VISIBLE);
                    holder.tvDelayed.setVisibility(View.VISIBLE);
                    holder.tvConfirm.setVisibility(View.VISIBLE);
                    holder.tvLogistics.setVisibility(View.VISIBLE);
                    break;
                // Same receive bar as "3", but only logistics is visible; delay and confirm are
                // hidden.
                case "4":
                    holder.relativeLayoutStatus.setVisibility(View.VISIBLE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.VISIBLE);
                    holder.tvDelayed.setVisibility(View.GONE);
                    holder.tvConfirm.setVisibility(View.GONE);
                    holder.tvLogistics.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    // Codes with no action hide the status area and both bars.
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;

                case "6":
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;

                case "7":
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;
                case "8":
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;
                case "9":
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;
                case "10":
                    holder.relativeLayoutStatus.setVisibility(View.VISIBLE);
                    holder.linearLayoutObligation.setVisibility(View.VISIBLE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    holder.tvCancel.setVisibility(View.VISIBLE);
                    holder.tvPay.setVisibility(View.VISIBLE);
                    break;

                case "11":
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;

                case "12":
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;
                case "13":
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;
                case "14":
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;
                case "15":
                    holder.relativeLayoutStatus.setVisibility(View.VISIBLE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.VISIBLE);
                    holder.tvDelayed.setVisibility(View.VISIBLE);
                    holder.tvConfirm.setVisibility(View.VISIBLE);
                    holder.tvLogistics.setVisibility(View.VISIBLE);
                    break;

                default:
                    holder.relativeLayoutStatus.setVisibility(View.GONE);
                    holder.linearLayoutObligation.setVisibility(View.GONE);
                    holder.linearLayoutReceive.setVisibility(View.GONE);
                    break;
            }
        }

        // Listeners are rebuilt on every bind because a recycled row can now show a different
        // position. For example, a view first used for row 2 and now bound to row 9 gets new
        // listeners that report 9. Each listener also keeps the specific button it was set on.
        holder.tvDelayed.setOnClickListener(new HandleListener(position,holder.tvDelayed));
        holder.tvLogistics.setOnClickListener(new HandleListener(position,holder.tvLogistics));
        holder.tvConfirm.setOnClickListener(new HandleListener(position,holder.tvConfirm));
        holder.tvCancel.setOnClickListener(new HandleListener(position,holder.tvCancel));
        holder.tvPay.setOnClickListener(new HandleListener(position,holder.tvPay));

        return convertView;
    }


    /**
     * framePos is the adapter position of the row. view is the tapped action TextView, so an
     * implementer tells the buttons apart by that view's id.
     */
    public interface CallBack {
        void callBackListener(int framePos,View view);
    }

    /**
     * Holds the row's child views found once at inflation; the fields are read only inside
     * getView.
     */
    public class ViewHolder {
        private ImageView ivPhoto;
        private ImageView ivStoreLogo;
        private TextView tvState;
        private TextView tvStoreName;
        private TextView tvGoodsName;
        private TextView tvGoodsStyle;
        private TextView tvNumber;
        private TextView tvTotalPrice;
        private TextView tvDelayed;
        private TextView tvLogistics;
        private TextView tvConfirm;
        private TextView tvCancel;
        private TextView tvPay;
        private RelativeLayout relativeLayoutStatus;
        private LinearLayout linearLayoutObligation;
        private LinearLayout linearLayoutReceive;
    }

    /**
     * Captures the position and the button at bind time; because it is registered on that same
     * button, the stored view is the one that was clicked.
     */
    class HandleListener implements View.OnClickListener{

        private int position;
        private View view;

        public HandleListener(int pos,View view) {
            this.position=pos;
            this.view=view;
        }

        @Override
        public void onClick(View v) {
            callBack.callBackListener(position,view);
        }
    }
}
