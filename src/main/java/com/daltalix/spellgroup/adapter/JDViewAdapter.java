/*
 * Supplies EvaluateItemModel entries to a JDAdverView: the view calls getView to inflate an empty
 * item_advice row and setItem to fill it with an entry's description and circular head picture.
 * The constructor rejects a null or empty list, so getCount is at least 1 for any adapter that
 * exists.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.EvaluateItemModel;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.JDAdverView;

import java.util.List;

public class JDViewAdapter {
	private List<EvaluateItemModel> mDatas;
	private Context mContext;
	public JDViewAdapter(List<EvaluateItemModel> mDatas, Context mContext) {
		this.mDatas = mDatas;
		// A null or empty list throws a RuntimeException, so the adapter cannot be built without
		// something to show.
		if(mDatas == null || mDatas.isEmpty()){
			throw new RuntimeException("nothing to show");
		}
		this.mContext = mContext;
	}

	public int getCount(){
		return mDatas == null? 0:mDatas.size();
	}

	public EvaluateItemModel getItem(int position) {
		// The position must lie between 0 and getCount() minus 1.
		return mDatas.get(position);
	}

	public View getView(JDAdverView parent) {
		// The returned row holds no data yet; setItem must be called on it to fill the text and
		// image.
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advice, null);
	}

	/**
	 *
	 * @param view getView返回的View对象
	 * @param data item对应的model对象
	 */
	public void setItem(View view, EvaluateItemModel data) {
		// A null view is skipped; data must be non-null, because its getters are called directly.
		if (view != null){
			TextView tv = (TextView) view.findViewById(R.id.tv);
			tv.setText(data.getDesc());
			ImageView tag = (ImageView) view.findViewById(R.id.iv);
			GildeUtils.loadCircleImage(data.getHead_pic(),mContext,tag);
		}
	}
}
