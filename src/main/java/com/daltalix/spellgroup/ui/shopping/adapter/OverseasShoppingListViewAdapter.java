/*
 * Fills a ListView with one row per Item: its name, a group-size label, the group price, the
 * single-buy price, a fixed "去开团" label and a picture loaded by Picasso. Each row view is inflated
 * once, and its child views are looked up once and cached in a ViewHolder kept as the view's tag.
 * Recycled rows only have their text and image reset.
 */
package com.daltalix.spellgroup.ui.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.view.RecyclerImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OverseasShoppingListViewAdapter extends BaseAdapter {
	private final List<Item> list;
	private final LayoutInflater mInflater;
	private final Context mContext;

	public OverseasShoppingListViewAdapter(Context context, List<Item> goods) {
		mInflater = LayoutInflater.from(context);
		list = goods;
		mContext = context;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the ListView shows no rows instead of failing.
		return (list != null) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Item, so callers needing the data must index the
		// list themselves.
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
			convertView = mInflater.inflate(R.layout.item_lv_goods, null);
			holder.ivPhoto = (RecyclerImageView)convertView
					.findViewById(R.id.iv_goods_picture);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.tvProm = (TextView) convertView.findViewById(R.id.tv_prom);
			holder.tvPromPrice = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.tvShopPrice = (TextView) convertView
					.findViewById(R.id.tv_shop_price);
			holder.tvGo = (TextView) convertView.findViewById(R.id.tv_open_group);
			// Storing the holder as the tag lets the else branch below reuse the looked-up views
			// without calling findViewById again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Item item = list.get(position);
		holder.tvName.setText(item.getGoods_name());

		// The "免" suffix appears only when free is present and above zero: prom "3" with free "1"
		// gives "3人团免1", while free "0" or null gives "3人团". A non-numeric free string makes
		// parseInt throw NumberFormatException.
		if (item.getFree() != null){
			if (Integer.parseInt(item.getFree()) > 0){
				holder.tvProm.setText(item.getProm() + "人团免" + item.getFree());
			} else {
				holder.tvProm.setText(item.getProm() + "人团");
			}
		} else {
			holder.tvProm.setText(item.getProm() + "人团");
		}


		holder.tvGo.setText("去开团");
		holder.tvPromPrice.setText("￥" + item.getProm_price());
		holder.tvShopPrice.setText("单买价格 ￥" + item.getShop_price());
		// The same icon serves as the placeholder while loading and as the fallback on error, so a
		// recycled row never keeps the previous row's picture.
		Picasso.with(mContext).load(item.getOriginal())
				.placeholder(R.mipmap.icon_place)
				.error(R.mipmap.icon_place).into(holder.ivPhoto);
		return convertView;
	}

	public class ViewHolder {
		public RecyclerImageView ivPhoto;
		public TextView tvName;
		public TextView tvProm;
		public TextView tvPromPrice;
		public TextView tvShopPrice;
		public TextView tvGo;
	}
}
