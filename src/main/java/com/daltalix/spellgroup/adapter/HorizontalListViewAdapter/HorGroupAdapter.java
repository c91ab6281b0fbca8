/*
 * Adapts a list of store group-buy entries into rows for a list widget. Each row shows the buyer's
 * avatar as a circle, a nickname, a goods image, the goods name and price, and a countdown. A
 * fresh row is inflated and bound once through ViewHolder, then reused by reading the holder back
 * from the view tag.
 */
package com.daltalix.spellgroup.adapter.HorizontalListViewAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.StoreGoupListModel;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SystemUtils;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;

import java.util.List;
import java.util.Map;

public class HorGroupAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied, and it must be non-null because getCount calls size on it.
	 */
	private List<StoreGoupListModel.ResultBean.ListBean> mData;
	private Context mContext;

	public HorGroupAdapter(Context context, List<StoreGoupListModel.ResultBean.ListBean> goodsList) {
		mInflater = LayoutInflater.from(context);
		this.mData = goodsList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_store_group, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StoreGoupListModel.ResultBean.ListBean good = mData.get(position);
		GildeUtils.loadCircleImage(good.getPhoto(), mContext, holder.mIvHead);
		holder.mTvName.setText(good.getNicke_name());
		GildeUtils.loadImage(good.getGoods_list_img(), mContext, holder.mIvGoodsImg, DiskCacheStrategy.ALL);
		holder.mTvGoodsName.setText(good.getGoods_name());
		holder.mTvGoodsGroupPrice.setText(good.getGoods_price());
		// end_time must be a decimal number string: Long.parseLong throws NumberFormatException on
		// anything else, including null or empty, and the row then fails to bind.
		Map map = SystemUtils.updateTextView(Long.parseLong(good.getEnd_time()));
		// Builds 剩余 (remaining) followed by the hour, minute and second parts joined by colons,
		// all read from the map SystemUtils returns.
		holder.mTvTime.setText("剩余" + map.get("str_hour") + ":" + map.get("str_minute") + ":" + map.get("str_second"));
		return convertView;
	}

	/**
	 * The fields are filled in the constructor through ButterKnife.bind, so they are ready as soon
	 * as the holder is created.
	 */
	static class ViewHolder {
		@Bind(R.id.iv_head)
		ImageView mIvHead;
		@Bind(R.id.tv_name)
		TextView mTvName;
		@Bind(R.id.tv_time)
		TextView mTvTime;
		@Bind(R.id.iv_goods_img)
		RoundedImageView mIvGoodsImg;
		@Bind(R.id.tv_goods_name)
		TextView mTvGoodsName;
		@Bind(R.id.tv_goods_group_price)
		TextView mTvGoodsGroupPrice;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
