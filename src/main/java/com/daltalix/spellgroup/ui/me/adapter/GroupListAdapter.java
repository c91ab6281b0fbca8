/*
 * Shows a list of OrderItem records as rows built from the item_lv_group_list layout. A row is
 * inflated once, its child views are kept in a ViewHolder stored as the row's tag, and the views
 * are refilled for each position when the row is recycled. Picasso loads both the store logo and
 * the goods photo. On each row, one label opens DetailPromActivity and the other opens
 * DetailOrderActivity, and both pass the row's order id as "order_id".
 */
package com.daltalix.spellgroup.ui.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.OrderItem;
import com.daltalix.spellgroup.ui.detail.DetailOrderActivity;
import com.daltalix.spellgroup.ui.detail.DetailPromActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GroupListAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * The caller's list is kept by reference, not copied.
	 */
	private final List<OrderItem> list;

	 /** 构造函数 */
	public GroupListAdapter(Context context, List<OrderItem> goods) {
		// 得到一个LayoutInfalter对象用来导入布局
		if(context!=null){
			mInflater = LayoutInflater.from(context);
			mContext=context;
		}
		list=goods;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the row's OrderItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when items before this row change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; recycled rows get them back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// 获得View
			convertView = mInflater.inflate(
					R.layout.item_lv_group_list, null);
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
			holder.tvDetailProm = (TextView) convertView
					.findViewById(R.id.tv_detail_prom);
			holder.tvDetailOrder = (TextView) convertView
					.findViewById(R.id.tv_detail_order);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//获取到 符合条件的数据 
		final OrderItem item=list.get(position);
		// Store name and logo are cleared when store info is missing, so a recycled row never
		// keeps another store's data.
		if(item.getStoreInfo()!=null){
			holder.tvStoreName.setText(item.getStoreInfo().getStore_name());
			Picasso.with(mContext).load(item.getStoreInfo().getStore_logo()).into(holder.ivStoreLogo);
		}else{
			holder.tvStoreName.setText("");
			// Cancelling stops a pending logo load for this view's earlier row from finishing
			// after the view has been cleared.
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
			Picasso.with(mContext).load(item.getGoodsInfo().getOriginal_img())
			.placeholder(R.mipmap.icon_place)
			.error(R.mipmap.icon_place).into(holder.ivPhoto);
		}else{
			holder.tvGoodsName.setText("");
			// A null path makes Picasso show icon_place instead of a photo left from a recycled
			// row.
			Picasso.with(mContext).load((String) null).placeholder(R.mipmap.icon_place).into(holder.ivPhoto);
		}
		// Both listeners are set again on every bind so that each one holds this row's item rather
		// than the item the recycled view showed before.
		holder.tvDetailProm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到活动详情页面
				Intent intent=new Intent(mContext,DetailPromActivity.class);
				intent.putExtra("order_id",item.getOrder_id());
				mContext.startActivity(intent);
			}
		});
		holder.tvDetailOrder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到订单详情页面页面
				Intent intent=new Intent(mContext,DetailOrderActivity.class);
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
		private TextView tvDetailProm;
		private TextView tvDetailOrder;
	}

}
