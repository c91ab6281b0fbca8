/*
 * Turns a list of orders into list rows. Each row shows the store, the goods photo, name, spec,
 * price, quantity, shipping fee and status, plus a panel of action buttons shown according to
 * flags the order carries. getView reuses rows through a ViewHolder on the view tag. On each bind
 * it attaches a fresh HandleListener, which remembers the row position, to every action button. A
 * tap goes through HandleListener to the CallBack set with setCallBack, which receives the
 * position and the tapped view.
 */
package com.daltalix.spellgroup.adapter.OrderAdapter;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.Order.ButtonModel;
import com.daltalix.spellgroup.model.Order.OrderListModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class OrderListCopyAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<OrderListModel.ResultBean.ListBean> list;
    private final Context mContext;
    /**
     * Starts out null because the constructor copies it from getCallBack before any setter can
     * run. setCallBack must therefore be called before a button is tapped, or onClick throws a
     * NullPointerException.
     */
    private CallBack callBack;

    public OrderListCopyAdapter(Context context, List<OrderListModel.ResultBean.ListBean> goods) {
        this.mInflater = LayoutInflater.from(context);
        this.list = goods;
        this.mContext = context;
        this.callBack = getCallBack();
    }

    public CallBack getCallBack()
    {
        return callBack;
    }

    /**
     * Can be called after rows are shown, since each HandleListener reads this field at tap time
     * rather than capturing it.
     */
    public void setCallBack(CallBack callBack)
    {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the count is the full list size, with no cap.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lv_order_list_copy, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderListModel.ResultBean.ListBean listBean = list.get(position);
        // Store name, logo and quantity are written only when present. A null clears the view.
        if (listBean.getStore_name() != null)
            holder.mTvStoreName.setText(listBean.getStore_name());
        else
            holder.mTvStoreName.setText(null);

        // Glide.clear cancels any pending load for the view and empties it, so a recycled row does
        // not keep the previous order's store logo.
        if (listBean.getStore_logo() != null)
            GildeUtils.loadImage(listBean.getStore_logo(), mContext, holder.mIvStoreLogo, DiskCacheStrategy.ALL);
        else
            Glide.clear(holder.mIvStoreLogo);

        // Prefixes the quantity with x, so a goods_num of 2 shows as x2.
        if (listBean.getGoods_num() != null)
            holder.mTvNumber.setText("x" + listBean.getGoods_num());
        else
            holder.mTvNumber.setText(null);

        holder.mGoodPrice.setText(listBean.getOrder_amount());
        holder.mTvGoodsName.setText(listBean.getGoods_name());
        GildeUtils.loadImage(listBean.getList_img(), mContext, holder.mIvGoodsPhoto, DiskCacheStrategy.ALL);
//        规格
        holder.mTvGoodsStyle.setText(listBean.getSpec_key_name());
//        订单状态
        holder.mTvState.setText(listBean.getStatus_info());

//        运费
        holder.mTvShippingPrice.setText("（运费" + listBean.getShipping_price() + ")");

//        根据服务器返回的数据显示或隐藏操作按钮，1 为显示
        if (listBean.getButton() != null)
        {
            // Without a button model the whole action panel is hidden in the outer else. With one,
            // getButtonShows decides first, and the per-button flags matter only when it is true.
            ButtonModel show_operate_icon = listBean.getButton();
            boolean showButtons = show_operate_icon.getButtonShows();
            if (showButtons)
            {
                // Each flag below that equals 1 shows its button, and any other value hides it
                // with GONE. All eight buttons are set on every bind in this branch, so a reused
                // row keeps no stale visibility from its previous order here.
                holder.mRelativeStatus.setVisibility(View.VISIBLE);
//                申请延时
               holder.mTvDelayed.setVisibility(show_operate_icon.getIs_extend_goods() == 1 ?
                                                View.VISIBLE :
                                               View.GONE);
//                去支付
                holder.mTvGoPay.setVisibility(show_operate_icon.getIs_pay_order() == 1 ? View.VISIBLE : View.GONE);
//                确认收货
                holder.mTvConfirmGoods.setVisibility(show_operate_icon.getIs_confirm_goods() == 1 ?
                        View.VISIBLE :
                        View.GONE);
//                提醒发货
                holder.mRemind.setVisibility(show_operate_icon.getIs_remind_goods() == 1 ?
                        View.VISIBLE :
                        View.GONE);
//                查看物流
                holder.mFindDelivery.setVisibility( show_operate_icon.getIs_shipping_info() == 1 ?
                        View.VISIBLE :
                        View.GONE);
//                取消订单
                holder.mTvDetail.setVisibility( show_operate_icon.getIs_cancel_order() == 1 ?
                        View.VISIBLE :
                        View.GONE);
//                再次评价
                holder.mTvAgainEvaluate.setVisibility( show_operate_icon.getIs_append_comment() == 1 ?
                        View.VISIBLE :
                        View.GONE);
//                评价
                holder.mTvEvaluate.setVisibility( show_operate_icon.getIs_comment() == 1 ?
                        View.VISIBLE :
                        View.GONE);
            }
            else
            {
                // The panel goes away with GONE and takes no space. The individual button
                // visibilities are left as they were on the reused row.
                holder.mRelativeStatus.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.mRelativeStatus.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so the stored position matches the order now shown
        // in this possibly reused row. Each listener also keeps the button it is attached to.
        holder.mTvDelayed.setOnClickListener(new HandleListener(position, holder.mTvDelayed));
        holder.mTvGoPay.setOnClickListener(new HandleListener(position, holder.mTvGoPay));
        holder.mTvConfirmGoods.setOnClickListener(new HandleListener(position, holder.mTvConfirmGoods));
        holder.mRemind.setOnClickListener(new HandleListener(position, holder.mRemind));
        holder.mFindDelivery.setOnClickListener(new HandleListener(position, holder.mFindDelivery));
        holder.mTvDetail.setOnClickListener(new HandleListener(position, holder.mTvDetail));
        holder.mTvAgainEvaluate.setOnClickListener(new HandleListener(position, holder.mTvAgainEvaluate));
        holder.mTvEvaluate.setOnClickListener(new HandleListener(position, holder.mTvEvaluate));
        holder.mTvEvaluate.setOnClickListener(new HandleListener(position,holder.mTvEvaluate));
        return convertView;
    }

    /**
     * Filled by ButterKnife.bind in the constructor. Field names and ids must match the ones the
     * ViewBinder assigns.
     */
    static class ViewHolder
    {
        @Bind(R.id.iv_store_logo)
        ImageView mIvStoreLogo;
        @Bind(R.id.tv_store_name)
        TextView mTvStoreName;
        @Bind(R.id.tv_state)
        TextView mTvState;
        @Bind(R.id.iv_goods_photo)
        ImageView mIvGoodsPhoto;
        @Bind(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @Bind(R.id.tv_goods_style)
        TextView mTvGoodsStyle;
        @Bind(R.id.good_price)
        TextView mGoodPrice;
        @Bind(R.id.tv_number)
        TextView mTvNumber;
        @Bind(R.id.tv_delayed)
        TextView mTvDelayed;
        @Bind(R.id.tv_go_pay)
        TextView mTvGoPay;
        @Bind(R.id.find_delivery)
        TextView mFindDelivery;
        @Bind(R.id.remind)
        TextView mRemind;
        @Bind(R.id.tv_detail)
        TextView mTvDetail;
        @Bind(R.id.tv_confirm_goods)
        TextView mTvConfirmGoods;
        @Bind(R.id.linear_receive)
        LinearLayout mLinearReceive;
        @Bind(R.id.relative_status)
        RelativeLayout mRelativeStatus;
        @Bind(R.id.tv_again_evaluate)
        TextView mTvAgainEvaluate;
        @Bind(R.id.tv_evaluate)
        TextView mTvEvaluate;
        @Bind(R.id.tv_shipping_price)
        TextView mTvShippingPrice;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 处理条目控件的点击事件
     */
    class HandleListener implements View.OnClickListener
    {
        /**
         * Captured at bind time, so it is the row's index in the list when the listener was set.
         */
        private int position;
        private View view;

        public HandleListener(int position, View v)
        {
            this.position = position;
            this.view = v;
        }

        @Override
        public void onClick(View v)
        {
            // Forwards the captured view rather than v; both are the same button, since each
            // listener is attached to the view it stores.
            callBack.callBackListener(position, view);
        }
    }

    /**
     * 回调函数
     */
    public interface CallBack
    {
        /**
         * Receives the row position and the tapped button view. Implementers tell which action was
         * chosen by comparing the view or its id.
         */
        void callBackListener(int position, View view);
    }
}
