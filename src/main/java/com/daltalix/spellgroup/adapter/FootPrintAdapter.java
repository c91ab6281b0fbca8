/*
 * Shows browsing history grouped by day. Each row holds a day label and a nested list whose rows
 * come from a new FootGoodsAdapter over that day's items. Taps in the nested list act on the
 * item's type: type 0 opens the goods detail screen, and types 1 and 2 switch between unchecked
 * and checked. The nested adapter reads the same item objects, so after setType a call to its
 * notifyDataSetChanged redraws the checkbox.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.FootListBean;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.view.MyListView;

import java.util.List;

public class FootPrintAdapter extends BaseAdapter {

    private Context mContext;
    private List<FootListBean.ResultBean.ListBean> data;
    private LayoutInflater mInflater;

    public FootPrintAdapter(Context context, List<FootListBean.ResultBean.ListBean> data) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_foot_print, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A new nested adapter is made on every bind, including for recycled rows, so it always
        // holds the items of day i.
        final FootGoodsAdapter goodsAdapter = new FootGoodsAdapter(mContext, data.get(i).getItems());

        viewHolder.mTvTime.setText(data.get(i).getDay());

        viewHolder.mLv.setAdapter(goodsAdapter);
        viewHolder.mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // i is this outer row's position, captured as final, and position is the tapped
                // nested row, so together they pick one item. For example, tapping the second good
                // under the first day when its type is 1 sets it to 2, and its box then shows
                // checked.
                switch (data.get(i).getItems().get(position).getType()) {
                    case 0:
                        Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
                        // The goods id is passed under the extra key "good_id".
                        intent.putExtra("good_id", data.get(i).getItems().get(position).getGoods_id());
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        data.get(i).getItems().get(position).setType(2);
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        data.get(i).getItems().get(position).setType(1);
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    // Any other type ignores the tap.
                    default:
                        break;
                }
            }
        });

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.lv)
        MyListView mLv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
