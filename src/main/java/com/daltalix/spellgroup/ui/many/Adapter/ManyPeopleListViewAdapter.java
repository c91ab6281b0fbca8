/*
 * Feeds a ListView with one row per Item. A holder stored in each row's tag keeps the row's child
 * views, so the child lookups run only when a row is first inflated. Each getView call fills the
 * name, a promotion line, the price and a Glide-loaded picture from the Item at that position.
 */
package com.daltalix.spellgroup.ui.many.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.view.RecyclerImageView;

import java.util.List;

public class ManyPeopleListViewAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private final List<Item> list;
	private final Context mContext;

	public ManyPeopleListViewAdapter(Context context, List<Item> goods) {
		mInflater = LayoutInflater.from(context);
		list = goods;
		mContext = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the ListView asks for no rows and list.get in getView is
		// not reached.
		return list != null ? list.size() : 0;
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// A null view means there is no recycled row to reuse. The new row is inflated, its
		// children are looked up once, and they are stored in the tag; otherwise the tag set on an
		// earlier inflate already holds them.
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_lv_goods, null);
			holder.ivPhoto = (RecyclerImageView) view.findViewById(R.id.iv_goods_picture);
			holder.tvName = (TextView) view.findViewById(R.id.tv_goods_name);
			holder.tvProm = (TextView) view.findViewById(R.id.tv_prom);
			holder.tvPromPrice = (TextView) view.findViewById(R.id.tv_price);
			holder.tvShopPrice = (TextView) view.findViewById(R.id.tv_shop_price);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		Item item = list.get(position);
		holder.tvName.setText(item.getGoods_name());
		// The promotion text is goods_num, a fixed label, then free; e.g. goods_num 3 and free 1
		// give "3", the label, then "1".
		holder.tvProm.setText(item.getGoods_num()+"人团免"+item.getFree());
		holder.tvPromPrice.setText("￥"+item.getPrice());
		// The shop price is hidden on every row, recycled ones included, so only the promotion
		// price shows.
		holder.tvShopPrice.setVisibility(View.GONE);
		// The same placeholder image shows while the picture loads and again if loading fails.
		Glide.with(mContext).load(item.getOriginal()).placeholder(R.mipmap.icon_place)
		.error(R.mipmap.icon_place).into(holder.ivPhoto);

		return view;
	}

	/**
	 * Holds one row's child views so that recycled rows skip the findViewById calls.
	 */
	public class ViewHolder {
		public RecyclerImageView ivPhoto;
		public TextView tvName;
		public TextView tvProm;
		public TextView tvPromPrice;
		public TextView tvShopPrice;
	}
}
