/*
 * Binds HomeCat categories to grid cells, each showing the category name and an image loaded
 * through GildeUtils with DiskCacheStrategy.RESULT. Cells are recycled through the ViewHolder kept
 * as the view's tag, so the two views are looked up only when a cell is first inflated.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.HomeCat;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class HomeGridViewCatAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private final List<HomeCat> list;
	private final Context mContext;

	public HomeGridViewCatAdapter(Context context, List<HomeCat> cat) {
		mInflater = LayoutInflater.from(context);
		list = cat;
		mContext = context;
		isNewYear = true;
	}

	@Override
	public int getCount() {
		// A null list yields zero cells rather than failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the HomeCat; cell data is read from the list in getView.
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

			convertView = mInflater.inflate(R.layout.item_gv_home_cat, null);

			holder.ivHomeCat = (ImageView) convertView.findViewById(R.id.iv_logo_home_cat);
			holder.tvHomeCat = (TextView) convertView.findViewById(R.id.tv_name_home_cat);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getView is only asked for positions below getCount, so with a null list this line is
		// never reached.
		HomeCat item = list.get(position);
		holder.tvHomeCat.setText(item.getCat_name());
		// RESULT keeps the transformed image in Glide's disk cache, so scrolling a cell back into
		// view avoids a fresh download.
		GildeUtils.loadImage(item.getCat_img(), mContext, holder.ivHomeCat, DiskCacheStrategy.RESULT);
		return convertView;
	}
	/**
	 * Caches the image and name views of one cell, stored as the cell's tag.
	 */
	public class ViewHolder {
		public ImageView ivHomeCat;
		public TextView tvHomeCat;
	}


	private boolean isNewYear;
}
