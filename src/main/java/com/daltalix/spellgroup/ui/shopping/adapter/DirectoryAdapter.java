/*
 * Shows a list of directory entries in a RecyclerView, with each row's image loaded from the
 * entry's logo URL by Picasso. Clicking a row stores that row's position, passes the row's view
 * and position to the optional click listener, and then rebinds every row. getCurrentSelectItem
 * reads the stored position to return the chosen entry, so callers use it after a click or accept
 * the first entry by default.
 */
package com.daltalix.spellgroup.ui.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.HaiTaoResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DirectoryAdapter extends
		RecyclerView.Adapter<DirectoryAdapter.ViewHolder> {
	private LayoutInflater mInflater;
	private List<HaiTaoResponse.Result.Directory> list;
	private Context mContext;

	/**
	 * Optional; when null, a click still updates the selection and refreshes the list.
	 */
	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	/**
	 * Starts at 0, so before any click getCurrentSelectItem returns the first entry, and with an
	 * empty list that call throws IndexOutOfBoundsException.
	 */
	private int currentSelectPosition;

	public DirectoryAdapter(Context context, List<HaiTaoResponse.Result.Directory> list) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getItemCount() {
		// The list is dereferenced without a null check, so the constructor must be given a
		// non-null list.
		return list.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because the RecyclerView adds the row view to itself.
		View view = mInflater.inflate(
				R.layout.item_rv_category_hai_tao, viewGroup ,false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.mImg = (ImageView) view
				.findViewById(R.id.id_index_gallery_item_image);
		return viewHolder;
	}

	/**
	 * 实现点击获取对应类目数据
	 */
	public HaiTaoResponse.Result.Directory getCurrentSelectItem() {
		return list.get(currentSelectPosition);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder,
								 final int position) {
		HaiTaoResponse.Result.Directory directory = list.get(position);
		Picasso.with(mContext).load(directory.getLogo())
				.into(viewHolder.mImg);

		// A new listener is set on each bind, so a recycled holder always reports the position it
		// was last bound to rather than an earlier one.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentSelectPosition = position;
				if (mOnItemClickLitener != null) {
					mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
				}
				// Rebinding every row also reattaches each row's click listener with its current
				// position.
				notifyDataSetChanged();
			}
		});

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View arg0) {
			super(arg0);
		}

		ImageView mImg;
	}

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}
}
