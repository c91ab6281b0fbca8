/*
 * Shows collected goods as rows, each with a name, a group-buy line built as HTML, a price and an
 * image loaded through GildeUtils. The buy button opens GoodsDetailNewActivity for the item. The
 * more button opens a popup menu whose cancel and store entries report the row position to
 * ItemSelectListen as type 0 or 1. Rows reuse views through a ButterKnife-bound ViewHolder, and
 * the list is read directly on each call, so a null list gives zero rows.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.zhouwei.library.CustomPopWindow;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.RecyclerImageView;

import java.util.List;

public class CollectionGoodsAdapter extends BaseAdapter {
    private final List<BaseGoodsModle> list;
    private final LayoutInflater mInflater;
    private ItemSelectListen mItemSelectListen;
    private final Context mContext;

    public void setSelectListen(ItemSelectListen itemSelectListen) {
        mItemSelectListen = itemSelectListen;
    }

    public CollectionGoodsAdapter(Context context, List<BaseGoodsModle> cat) {
        mInflater = LayoutInflater.from(context);
        this.list = cat;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return list != null ? list.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the goods model; callers that need the model must index
        // the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the row is created without the list view's layout
            // params.
            convertView = mInflater.inflate(R.layout.item_lv_my_collection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BaseGoodsModle data = list.get(position);
        // The prom text is two font runs: for example, getProm 3 and getSales 12 produce grey text
        // containing 3, followed by 12件 in a darker grey.
        String prom = "<font color = '#999999'> 需" + data.getProm() + "人成团 · 已拼</font><font color = '#333333'>" + data.getSales() + "件</font>";
        holder.mTvGoodsNameItemLvMyCollection.setText(data.getGoods_name());
        holder.mTvPromItemLvMyCollection.setText(Html.fromHtml(prom));
        holder.mTvPrice.setText(data.getProm_price());

        // Opens the goods detail page, passing the goods id and an isProm flag of "1".
        holder.mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
                intent.putExtra("good_id", data.getGoods_id());
                intent.putExtra("isProm", "1");
                mContext.startActivity(intent);
            }
        });

        // the last row opens its menu upwards
        boolean isTop;
        // Only the last row of a list with at least two rows counts as top: with 5 rows, position
        // 4 gives true, while a single row at position 0 gives false and opens downwards.
        if (list.size() > 1 && position == list.size() - 1) {
            isTop = true;
        } else {
            isTop = false;
        }

        // A one-element array lets the click handlers, which are created before any popup exists,
        // reach the popup that the more button builds later.
        final CustomPopWindow mPopWindow[] = new CustomPopWindow[1];
        final boolean isTopCopy = isTop;
        // The menu content is inflated on every bind, and its layout depends on isTop; the cancel
        // and store handlers below are set on this same view.
        View contentView = LayoutInflater.from(mContext).inflate(isTop ? R.layout.pop_collect_more_top : R.layout.pop_collect_more, null);
        final ViewHolder holderCopy = holder;
        holder.mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built from the shared contentView on each tap of the more button.
                mPopWindow[0] = new CustomPopWindow.PopupWindowBuilder(mContext)
                        .setView(contentView)//显示的布局
                        .setFocusable(true)//是否获取焦点
                        .setOutsideTouchable(true)
                        .create();

                if (isTopCopy){
                    // A y offset of minus the popup's height plus the button's height, plus 20,
                    // places the popup above the button instead of below it.
                    mPopWindow[0].showAsDropDown(holderCopy.mTvMore, -35, -(mPopWindow[0].getHeight() + holderCopy.mTvMore.getHeight())+20);
                }else{
                    mPopWindow[0].showAsDropDown(holderCopy.mTvMore, -35, -20);
                }
            }
        });

        // The menu entries can only be tapped while the popup is showing, so mPopWindow[0] has
        // already been set by the more-button handler when these handlers run.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener((view) -> {

            if (mItemSelectListen != null)
                mItemSelectListen.selcet(position,0);
            mPopWindow[0].dissmiss();

        });
        contentView.findViewById(R.id.tv_store).setOnClickListener((view) -> {

            if (mItemSelectListen != null)
                mItemSelectListen.selcet(position,1);

            mPopWindow[0].dissmiss();
        });
        // 加载图片
        GildeUtils.loadImage(data.getList_img(), mContext, holder.mIvItemLvMyCollection, DiskCacheStrategy.ALL);
        return convertView;
    }

    /**
     * Fields are filled by the ViewBinder when ButterKnife.bind runs in the constructor; every id
     * must exist in item_lv_my_collection.
     */
    static class ViewHolder {
        @Bind(R.id.iv_item_lv_my_collection)
        RecyclerImageView mIvItemLvMyCollection;
        @Bind(R.id.tv_goods_name_item_lv_my_collection)
        TextView mTvGoodsNameItemLvMyCollection;
        @Bind(R.id.tv_prom_item_lv_my_collection)
        TextView mTvPromItemLvMyCollection;
        @Bind(R.id.tv_money_tip)
        TextView mTvMoneyTip;
        @Bind(R.id.tv_buy)
        TextView mTvBuy;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_more)
        TextView mTvMore;
        @Bind(R.id.relative_item_lv_my_collection)
        RelativeLayout mRelativeItemLvMyCollection;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Type is 0 for the cancel menu entry and 1 for the store entry.
     */
    public interface ItemSelectListen {
        void selcet(int position, int type);
    }

}
