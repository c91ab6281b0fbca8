/*
 * Shows a list of OrderItem records as rows built from the item_lv_after_sales_or_refund_list
 * layout in a ListView-style widget. getCount takes the row count from the list given to the
 * constructor. getView inflates a row once, keeps its child views in a ViewHolder stored as the
 * row's tag, and refills those views for each position when the row is recycled. Store logos load
 * through Picasso and goods photos through Glide. The order type string decides whether the
 * handling bar shows and which of its two labels appears, and the progress label opens
 * MoneyGoingActivity for that row's order.
 */
package com.daltalix.spellgroup.ui.me.adapter;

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
import com.daltalix.spellgroup.bean.OrderItem;
import com.daltalix.spellgroup.ui.me.MoneyGoingActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AfterListAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * The caller's list is kept by reference, not copied, so later changes to it appear only after
	 * the widget is told the data changed.
	 */
	private final List<OrderItem> list;

	 /** 构造函数 */
	public AfterListAdapter(Context context, List<OrderItem> goods) {
		// 得到一个LayoutInfalter对象用来导入布局
		mInflater = LayoutInflater.from(context);
		mContext=context;
		list=goods;
	}
	@Override
	public int getCount() {
		// The list must not be null; an empty list gives zero rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer; getView reads the OrderItem for a row straight
		// from list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so a row's id changes whenever items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view to reuse, and only then are
		// its child views looked up.
		if (convertView == null) {
			holder = new ViewHolder();
			// 获得View
			convertView = mInflater.inflate(
					R.layout.item_lv_after_sales_or_refund_list, null);
			holder.ivPhoto = (ImageView) convertView
					.findViewById(R.id.iv_goods_photo);
			holder.ivStoreLogo = (ImageView) convertView
					.findViewById(R.id.iv_store_logo);
			holder.tvStoreName = (TextView) convertView
					.findViewById(R.id.tv_store_name);
			holder.tvState = (TextView) convertView
					.findViewById(R.id.tv_state);
			holder.tvGoodsName = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.tvGoodsStyle = (TextView) convertView
					.findViewById(R.id.tv_goods_style);
			holder.tvNumber = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.tvTotalPrice = (TextView) convertView
					.findViewById(R.id.tv_total_price);
			holder.linearLayoutHandle = (LinearLayout) convertView
					.findViewById(R.id.linear_handle);
			holder.tvHandling = (TextView) convertView
					.findViewById(R.id.tv_handling);
			holder.tvMoneyGoing = (TextView) convertView
					.findViewById(R.id.tv_money_going);
			// Storing the holder as the tag lets recycled rows skip every findViewById call.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//获取到 符合条件的数据 
		final OrderItem item=list.get(position);
		// Store name and logo are set only when store info exists. Otherwise these two views are
		// cleared.
		if(item.getStoreInfo()!=null){
			holder.tvStoreName.setText(item.getStoreInfo().getStore_name());
			Picasso.with(mContext).load(item.getStoreInfo().getStore_logo()).into(holder.ivStoreLogo);
		} else {
			holder.tvStoreName.setText("");
			// Cancelling the pending Picasso request stops an earlier load for this recycled view
			// from finishing later and showing another store's logo.
			Picasso.with(mContext).cancelRequest(holder.ivStoreLogo);
			holder.ivStoreLogo.setImageDrawable(null);
		}
		holder.tvState.setText(item.getAnnotation());
		holder.tvGoodsStyle.setText(item.getKey_name());
		// A quantity of 3 is shown as "x3".
		holder.tvNumber.setText("x"+item.getNum());
		holder.tvTotalPrice.setText(item.getOrder_amount());
		if(item.getGoodsInfo()!=null){
			holder.tvGoodsName.setText(item.getGoodsInfo().getGoods_name());
			// While the photo loads the view shows icon_place, and it keeps icon_place if the load
			// fails.
			Glide.with(mContext).load(item.getGoodsInfo().getOriginal_img())
			.placeholder(R.mipmap.icon_place)
			.error(R.mipmap.icon_place).into(holder.ivPhoto);
		} else {
			holder.tvGoodsName.setText("");
			// Loading a null model on the same view replaces any photo left from a recycled row,
			// so icon_place shows in its place.
			Glide.with(mContext).load((String) null)
			.placeholder(R.mipmap.icon_place)
			.error(R.mipmap.icon_place).into(holder.ivPhoto);
		}
		// 按订单类型显示处理中或查看进度
		if(item.getOrder_type()!=null){
			// Types "6" and "12" show the bar with only the handling label. Types "7" and "13"
			// show it with only the progress label. Every other value, including unknown ones,
			// hides the bar. The switch compares strings by equals, so "7" shows the progress
			// label but "07" falls to default.
			switch (item.getOrder_type()) {
			case "1":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			case "2":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			case "3":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			case "4":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			case "5":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			case "6":
				holder.linearLayoutHandle.setVisibility(View.VISIBLE);
				holder.tvHandling.setVisibility(View.VISIBLE);
				holder.tvMoneyGoing.setVisibility(View.GONE);
				break;
			case "7":
				holder.linearLayoutHandle.setVisibility(View.VISIBLE);
				holder.tvHandling.setVisibility(View.GONE);
				holder.tvMoneyGoing.setVisibility(View.VISIBLE);
				break;
			case "8":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			case "9":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			case "10":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			case "11":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			case "12":
				holder.linearLayoutHandle.setVisibility(View.VISIBLE);
				holder.tvHandling.setVisibility(View.VISIBLE);
				holder.tvMoneyGoing.setVisibility(View.GONE);
				break;
			case "13":
				holder.linearLayoutHandle.setVisibility(View.VISIBLE);
				holder.tvHandling.setVisibility(View.GONE);
				holder.tvMoneyGoing.setVisibility(View.VISIBLE);
				break;
			case "14":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			case "15":
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			default:
				holder.linearLayoutHandle.setVisibility(View.GONE);
				break;
			}
		}
		// The listener is set again on every bind so that it holds this row's item; a recycled row
		// drops the listener it had for its earlier item.
		holder.tvMoneyGoing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到查看进度页面
				Intent intent=new Intent(mContext,MoneyGoingActivity.class);
				// MoneyGoingActivity gets "from" set to "after" and the row's order id as
				// "order_id".
				intent.putExtra("from", "after");
				intent.putExtra("order_id", item.getOrder_id());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds a row's child views, found once at inflation and reused for every later position that
	 * row shows.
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
		private TextView tvHandling;
		private TextView tvMoneyGoing;
	}

}
