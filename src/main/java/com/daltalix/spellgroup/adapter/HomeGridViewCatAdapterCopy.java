/*
 * Binds the column entries of a HomeModel result to grid cells that show each column's name and
 * logo, and passes taps to an optional OnCliclListen as the cell's position. Cells reuse their
 * ViewHolder through the view tag, while the tap listener is replaced on every bind so a recycled
 * cell reports its current position. The listener field is read only when a tap happens, so one
 * registered through setItemonClick after the grid is shown still receives later taps.
 */
package com.daltalix.spellgroup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.HomeModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class HomeGridViewCatAdapterCopy extends BaseAdapter {
	private final LayoutInflater mInflater;
	private final List<HomeModel.ResultBean.ColumnListBean> list;
	private final BasicActivity mContext;
	private boolean isShow=true;

	public HomeGridViewCatAdapterCopy(BasicActivity context, List<HomeModel.ResultBean.ColumnListBean> cat) {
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
		// Returns the position, not the column entry; taps likewise report only the position.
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

		HomeModel.ResultBean.ColumnListBean item = list.get(position);
		holder.tvHomeCat.setText(item.getColumn_name());
		GildeUtils.loadImage(item.getColumn_logo(), mContext, holder.ivHomeCat, DiskCacheStrategy.RESULT);

		// A fresh listener on every bind captures this call's position, e.g. a cell recycled from
		// position 2 to position 7 reports 7 when tapped.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no listener registered, taps do nothing.
				if (mOnCliclListen!=null) {
					mOnCliclListen.click(position);
				}
			}
		});

		return convertView;
	}

	/**
	 * May be called at any time; passing null stops tap callbacks.
	 */
	public void setItemonClick(OnCliclListen onCliclListen){
		mOnCliclListen=onCliclListen;
	}
	private OnCliclListen mOnCliclListen;
	/**
	 * Callback for cell taps; click receives the tapped cell's position in the list.
	 */
	public interface OnCliclListen{
		public void click(int position);
	}

	/**
	 * Caches the logo and name views of one cell, kept as the cell's tag.
	 */
	public class ViewHolder {
		public ImageView ivHomeCat;
		public TextView tvHomeCat;
	}


	private boolean isNewYear;
}
