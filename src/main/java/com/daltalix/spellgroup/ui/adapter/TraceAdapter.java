/*
 * Shows a parcel's tracking steps as a vertical timeline in a RecyclerView, with one row per step
 * giving its text and time. onBindViewHolder chooses the dot image, the text colour and which
 * connector lines appear from the row's place in the list. This makes the first step stand out and
 * lets the lines join the dots between rows.
 */
package com.daltalix.spellgroup.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.Order.ExpressModel;

import java.util.List;

/*************************
 * 用途: 用户订单的物流信息展示的RecyclerView适配器
 **************************/

public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.TraceViewHolder> {

    private Context mContext;
    private List<ExpressModel.ResultBean.ExpressBean> mList;
    private LayoutInflater inflater;

    private static final int TYPE_CURR = 0; //当前项（第一项）
    private static final int TYPE_NORMAL = 1; //普通项

    /**
     * The inflater is taken from the context's system service once and reused for every row; the
     * list is stored as given.
     */
    public TraceAdapter(Context context, List<ExpressModel.ResultBean.ExpressBean> list) {
        this.mContext = context;
        this.mList = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_trace, parent, false);
        return new TraceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {

        ExpressModel.ResultBean.ExpressBean trace = mList.get(position);

        holder.mTvPosition.setText(trace.getContext());
        holder.mTvTime.setText(trace.getTime());

        // Rows fall into four cases by position: a lone step shows no connectors, the first of
        // several hides only its top line, the last hides its bottom line, and middle rows show
        // both. For example, with three steps, row 0 is green with a red dot and a bottom line,
        // row 1 is black with both lines, and row 2 is black with only the top line. Every case
        // sets all four properties, so a reused holder carries nothing over from its previous row.
        if (mList.size() == 1) {
            holder.mTvPosition.setTextColor(Color.parseColor("#13C635"));
            holder.dotIv.setImageResource(R.mipmap.dot_red);
            holder.lineButtom.setVisibility(View.INVISIBLE);
            holder.lineTob.setVisibility(View.INVISIBLE);

        } else if (position == 0) {
            holder.mTvPosition.setTextColor(Color.parseColor("#13C635"));
            holder.dotIv.setImageResource(R.mipmap.dot_red);
            holder.lineButtom.setVisibility(View.VISIBLE);
            holder.lineTob.setVisibility(View.INVISIBLE);

        } else if (position == mList.size() - 1) {
            holder.mTvPosition.setTextColor(Color.parseColor("#000000"));
            holder.dotIv.setImageResource(R.mipmap.dot_black);
            // GONE drops the bottom line's space from the layout, whereas the INVISIBLE settings
            // above keep that space.
            holder.lineButtom.setVisibility(View.GONE);
            holder.lineTob.setVisibility(View.VISIBLE);
        } else {
            holder.mTvPosition.setTextColor(Color.parseColor("#000000"));
            holder.dotIv.setImageResource(R.mipmap.dot_black);
            holder.lineButtom.setVisibility(View.VISIBLE);

            holder.lineTob.setVisibility(View.VISIBLE);
        }
    }

    public class TraceViewHolder extends RecyclerView.ViewHolder {

        private ImageView dotIv;
        private TextView mTvPosition;
        private TextView mTvTime;
        private View lineTob;
        private View lineButtom;

        /**
         * Finds the row's views once when the holder is created, so binding does not search the
         * layout again.
         */
        public TraceViewHolder(View itemView) {
            super(itemView);

            dotIv = (ImageView) itemView.findViewById(R.id.dot_iv);
            lineButtom = itemView.findViewById(R.id.line_bottom);
            lineTob = itemView.findViewById(R.id.line_top);
            mTvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
