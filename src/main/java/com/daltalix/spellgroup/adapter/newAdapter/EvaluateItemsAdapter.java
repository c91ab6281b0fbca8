/*
 * RecyclerView adapter for the follow-up entries nested under one evaluation, using two row kinds.
 * Entries with op_type "1" show time, content, spec and an image grid; all others show only their
 * content after a fixed reply label. getItemViewType chooses the kind, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it from the entry at the same position. Images
 * go to an ImagesAdapter sized with the constructor's size value.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.EvaluatelistModel;
import com.daltalix.spellgroup.util.StringUtil;
import com.daltalix.spellgroup.view.MyGridView;

import java.util.List;

public class EvaluateItemsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * View type codes returned by getItemViewType and matched in both create and bind.
     */
    private static final int TYEP_CUSTOMER = 1;
    private static final int TYPE_SHOP = 2;
    private List<EvaluatelistModel.ResultBean.ListBeanX.ListBean> mData;
    private LayoutInflater mInflater;
    private int size ;
    private int count  ;

    public EvaluateItemsAdapter(Context context, List<EvaluatelistModel.ResultBean.ListBeanX.ListBean> data , int size) {
        this.mContext = context;
        this.size = size ;
        this.mData = data;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Any viewType other than TYEP_CUSTOMER gets the shop layout, so the two branches cover every
     * value. Inflating with the parent and attachToRoot false applies the parent's layout params
     * but leaves attaching the row to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == TYEP_CUSTOMER) {
            view = mInflater.inflate(R.layout.item_evaluate_2, parent, false);
            viewHolder = new ViewHolder2(view);
        }else {
            view = mInflater.inflate(R.layout.item_evaluate_3, parent, false);
            viewHolder = new ViewHolder3(view);
        }
        return viewHolder;
    }
    /**
     * Each branch checks both the type and the holder class before casting. A holder of the other
     * kind is left untouched instead of raising a ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EvaluatelistModel.ResultBean.ListBeanX.ListBean bean = mData.get(position);
        int viewType = getItemViewType(position);
        if (viewType == TYEP_CUSTOMER && holder instanceof ViewHolder2) {
            ((ViewHolder2) holder).mTvTime.setText(bean.getAdd_time());
            ((ViewHolder2) holder).mTvContent.setText(bean.getContent());
            ((ViewHolder2) holder).mTvType.setText((bean.getGoods_spec_name()));
            // Grid visibility, column count and width are set in every branch because holders are
            // reused across positions. One image gives one column sized by
            // StringUtil.getThumbSize; more images give three columns at MATCH_PARENT.
            if (mData.get(position).getImg() == null || mData.get(position).getImg().size() == 0) {
                ((ViewHolder2) holder).mGridview.setVisibility(View.GONE);
            } else {
                ((ViewHolder2) holder).mGridview.setVisibility(View.VISIBLE);
                if (mData.get(position).getImg().size() == 1) {
                    ((ViewHolder2) holder).mGridview.setNumColumns(1);
                    ((ViewHolder2) holder).mGridview.getLayoutParams().width = StringUtil.getThumbSize(mData.get(position).getImg().get(0) + "").x;
                } else {
                    ((ViewHolder2) holder).mGridview.setNumColumns(3);
                    ((ViewHolder2) holder).mGridview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                final ImagesAdapter adapter = new ImagesAdapter(mContext, mData.get(position).getImg(), size);
                ((ViewHolder2) holder).mGridview.setAdapter(adapter);
            }
        }
        else if (viewType == TYPE_SHOP && holder instanceof ViewHolder3) {
            ((ViewHolder3) holder).mTvContent.setText("商家回复："+bean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no create or bind call is made.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Only the exact string "1" maps to TYEP_CUSTOMER; "2" or any other value maps to TYPE_SHOP.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getOp_type().equals("1") ? TYEP_CUSTOMER : TYPE_SHOP;
    }

  /**
   * Looks up its views with findViewById once per holder, so binding performs no view searches.
   */
  static   class ViewHolder2 extends RecyclerView.ViewHolder {
      TextView mTvTime;
      TextView mTvContent;
      MyGridView mGridview;
        TextView mTvType;
        ViewHolder2(View view) {
            super(view);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mGridview = (MyGridView) view.findViewById(R.id.gridview);
            mTvType = (TextView) view.findViewById(R.id.tv_type);
        }
    }
    static class ViewHolder3 extends RecyclerView.ViewHolder {
        TextView mTvContent;
        ViewHolder3(View view) {
            super(view);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
