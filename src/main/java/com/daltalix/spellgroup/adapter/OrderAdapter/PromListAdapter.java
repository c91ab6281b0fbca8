/*
 * Shows a list of group deals as rows built from item_prom_list, with one StoreGoupListModel
 * ListBean per row. getView reuses a recycled row through the ViewHolder kept in its tag, or
 * inflates a new row and binds a holder to it. It then loads the avatar and goods images through
 * GildeUtils and sets the nickname, goods name, price and a count of people still needed.
 * SystemUtils turns the end time into a countdown text. The countdown turns red, with the end
 * marker shown, when under an hour remains.
 */
package com.daltalix.spellgroup.adapter.OrderAdapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.StoreGoupListModel;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SystemUtils;
import com.daltalix.spellgroup.view.CricleView;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;

import java.util.List;
import java.util.Map;

public class PromListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The list is kept as passed, not copied, and getCount reads its size on each call.
     */
    private List<StoreGoupListModel.ResultBean.ListBean> list;

    public PromListAdapter(AppCompatActivity context, List<StoreGoupListModel.ResultBean.ListBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent, the inflater does not apply the layout params of the row's root.
            convertView = mInflater.inflate(R.layout.item_prom_list, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored in the tag, so a recycled row skips the view lookups on later
            // calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StoreGoupListModel.ResultBean.ListBean data = list.get(position);

        // A recycled row still shows the previous row's avatar. With no photo, the pending Glide
        // load is cancelled and the drawable is cleared.
        if (null != data.getPhoto()) {
            GildeUtils.loadImage(data.getPhoto(),mContext,viewHolder.mIvHead,DiskCacheStrategy.ALL);
        } else {
            Glide.clear(viewHolder.mIvHead);
            viewHolder.mIvHead.setImageDrawable(null);
        }
        GildeUtils.loadImage(data.getGoods_list_img(),mContext,viewHolder.mIvGoods,DiskCacheStrategy.ALL);

        viewHolder.mTvGoodsName.setText(data.getGoods_name());
        // diff_num is shown with the 人 suffix appended, for example 3 becomes "3人".
        viewHolder.mTvPromNum.setText(data.getDiff_num()+"人");
        viewHolder.mTvMoney.setText(data.getGoods_price());
        // end_time must parse as a long, or parseLong throws NumberFormatException. The map's
        // str_day, str_hour, str_minute and str_second entries are joined with colons after 剩余.
        Map<String, String> time = SystemUtils.updateTextView(Long.parseLong(data.getEnd_time()));
        viewHolder.mTvTime.setText("剩余" + time.get("str_day") + ":" + time.get("str_hour") + ":" + time.get("str_minute")+ ":" + time.get("str_second"));
        //判断是否大于1小时
        if (Long.parseLong(data.getEnd_time()) - (System.currentTimeMillis() / 1000) < 3600) {
            viewHolder.mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
            viewHolder.mIvEnd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.topbar_step));
            viewHolder.mIvEnd.setVisibility(View.GONE);
        }

        viewHolder.mTvName.setText(data.getNicke_name());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_prom_num)
        TextView mTvPromNum;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.iv_end)
        ImageView mIvEnd;
        @Bind(R.id.iv_head)
        CricleView mIvHead;
        @Bind(R.id.iv_goods)
        RoundedImageView mIvGoods;
        @Bind(R.id.tv_money_tip)
        TextView mTvMoneyTip;
        @Bind(R.id.ll_money_tip)
        LinearLayout mLlMoneyTip;
        @Bind(R.id.tv_open_group)
        TextView mTvOpenGroup;
        @Bind(R.id.tv_sales)
        TextView mTvSales;

        /**
         * ButterKnife.bind fills the annotated fields through
         * PromListAdapter$ViewHolder$$ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
