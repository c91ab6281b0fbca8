/*
 * Binds a list of GroupHeadBean records to list rows, one row per record, for a BasicActivity.
 * getView reuses a recycled row through the HodeView holder kept as the view's tag, then writes
 * the nickname, a time string formatted by the activity's getDateFromString2 and a circular head
 * image loaded through GildeUtils. The first row gets a different action label from every later
 * row, and the free icon is hidden on every row.
 */
package com.daltalix.spellgroup.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.ui.adapter.GroupHeadBean;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class GroupFullAdapter extends BaseAdapter {
	private BasicActivity context;
	private List<GroupHeadBean> map;

	public GroupFullAdapter(BasicActivity context, List<GroupHeadBean> map) {
		this.context = context;
		this.map = map;
	}

	@Override
	public int getCount() {
		// Row count follows the list size directly, so the list passed in must not be null.
		return map.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the GroupHeadBean; callers read the record through the
		// list they supplied.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		HodeView hodeView = null;
		if (view == null) {
			hodeView = new HodeView();
			view = View.inflate(context, R.layout.listitem_group_full, null);
			hodeView.iv_head = (ImageView) view.findViewById(R.id.iv_head);
			hodeView.iv_icon_free = (ImageView) view.findViewById(R.id.iv_icon_free);
			hodeView.tv_name = (TextView) view.findViewById(R.id.tv_name);
			hodeView.tv_time = (TextView) view.findViewById(R.id.tv_time);
			hodeView.tv_ct = (TextView) view.findViewById(R.id.tv_ct);
			// Storing the holder as the tag lets a recycled row take the else branch and skip all
			// five findViewById lookups.
			view.setTag(hodeView);
		}else{
			hodeView = (HodeView) view.getTag();
		}
		final GroupHeadBean data = map.get(position);
		// Position 0 gets the first label and every other position the second, e.g. a three-row
		// list shows the first label once and the second label twice.
		if (position == 0) {
			hodeView.tv_ct.setText("开团");
		}else {
			hodeView.tv_ct.setText("参团");
		}
		// Set on every bind, so a recycled row ends up with the icon hidden too.
		hodeView.iv_icon_free.setVisibility(View.GONE);
		hodeView.tv_name.setText(data.getNick_name());
		hodeView.tv_time.setText(context.getDateFromString2(data.getAdd_time()));
		GildeUtils.loadCircleImage(data.getPhoto(), context, hodeView.iv_head);
		return view;
	}

	/**
	 * Holds the five views of one inflated row so they are looked up once per row, not once per
	 * bind.
	 */
	class HodeView {
		public ImageView iv_head,iv_icon_free;
		public TextView tv_name, tv_time,tv_ct;
	}

}
