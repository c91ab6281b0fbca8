/*
 * Lists logistics companies in a RecyclerView. setData supplies both the company list and the
 * context used to inflate rows, and onBindViewHolder writes each company's logistics name. A row
 * click hands the row view and its position to the registered listener, which can index the same
 * list to get the chosen company.
 */
package com.daltalix.spellgroup.adapter.OrderAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.refund.BaseLogisticModel;

import java.util.List;

/**
 * 物流公司弹窗列表，每行一个公司名称，点击把位置交给监听器。
 */
public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {

    private List<BaseLogisticModel.ResultBean> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the list without notifying, so once the adapter is attached, call
     * notifyDataSetChanged after setData for the rows to refresh.
     */
    public void setData(List<BaseLogisticModel.ResultBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching, because RecyclerView adds the view
        // itself. mContext is always set by then: until setData runs, getItemCount is 0 and no row
        // is created.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_company, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTvName.setText(mData.get(position).getLogistics_name());
        holder.itemView.setOnClickListener(v -> {
            // Clicks are ignored while no listener is set.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is null until the company list has been fetched.
        return mData != null ? mData.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
