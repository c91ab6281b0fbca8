/*
 * Lists the goods of one footprint day. Each row shows the name, a two-colour group-buy line, the
 * promo price, the picture, and a checkbox whose state follows the item's type. The list is kept
 * by reference, so when a caller changes item types and then calls notifyDataSetChanged, the rows
 * are redrawn with the new checkbox state. Views are bound by ButterKnife through the ViewHolder
 * and reused through the row's tag.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.FootListBean;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.RecyclerImageView;

import java.util.List;

public class FootGoodsAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<FootListBean.ResultBean.ListBean.ItemsBean> list;
    private final Context mContext;
    private ItemSelectListen mItemSelectListen;

    public FootGoodsAdapter(Context context, List<FootListBean.ResultBean.ListBean.ItemsBean> cat) {
        mInflater = LayoutInflater.from(context);
        list = cat;
        mContext = context;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lv_my_foot, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final FootListBean.ResultBean.ListBean.ItemsBean data = list.get(position);

        // The type sets the checkbox: 0 hides it, 1 shows it unchecked and 2 shows it checked.
        if (data.getType() == 0) {
            holder.mCbEdit.setVisibility(View.GONE);
        } else if (data.getType() == 1) {
            holder.mCbEdit.setVisibility(View.VISIBLE);
            holder.mCbEdit.setChecked(false);
        } else if (data.getType() == 2) {
            holder.mCbEdit.setVisibility(View.VISIBLE);
            holder.mCbEdit.setChecked(true);
        }

        // Builds two font spans: gray for the group size and label, and dark gray for the sold
        // count. With prom 3 and sales 12, "需3人成团 · 已拼" shows in gray followed by "12件" in dark
        // gray.
        String htmlText = "<font color = '#999999'> 需" + data.getProm() + "人成团 · 已拼</font><font color = \'#333333\'>" + data.getSales() + "件</font>";

        holder.mTvGoodsNameItemLvMyCollection.setText(data.getGoods_name());
        holder.mTvPromItemLvMyCollection.setText(Html.fromHtml(htmlText));
        holder.mTvPrice.setText(data.getProm_price());
        // Loaded through GildeUtils with Glide's ALL disk cache strategy, which caches both the
        // source image and the resized result.
        GildeUtils.loadImage(data.getList_img(), mContext, holder.mIvItemLvMyCollection, DiskCacheStrategy.ALL);
        return convertView;
    }


    public void setSelectListen(ItemSelectListen itemSelectListen) {
        mItemSelectListen = itemSelectListen;
    }

    public interface ItemSelectListen {
        void selcet(int position, int type);
    }

    /**
     * The fields are package-visible rather than private so that the binder class in this package
     * can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.cb_edit)
        CheckBox mCbEdit;
        @Bind(R.id.iv_item_lv_my_collection)
        RecyclerImageView mIvItemLvMyCollection;
        @Bind(R.id.tv_goods_name_item_lv_my_collection)
        TextView mTvGoodsNameItemLvMyCollection;
        @Bind(R.id.tv_prom_item_lv_my_collection)
        TextView mTvPromItemLvMyCollection;
        @Bind(R.id.tv_money_tip)
        TextView mTvMoneyTip;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.relative_item_lv_my_collection)
        RelativeLayout mRelativeItemLvMyCollection;

        /**
         * ButterKnife.bind fills the annotated fields from the row view here, so a holder is ready
         * to use as soon as it is constructed.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
