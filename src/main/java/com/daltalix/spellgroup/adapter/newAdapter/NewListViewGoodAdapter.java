/*
 * Binds BaseGoodsModle items to list rows inflated from item_lv_good, caching each row's child
 * views in a ViewHolder kept as the row tag so recycled rows skip findViewById. getView fills the
 * name, promotion text, sales, prices and the large picture, and sets four corner badges and a
 * bottom strip visible or gone based on the label's image URLs. It also shows up to two circular
 * member photos from the item's group. Images load through GildeUtils, mostly with
 * DiskCacheStrategy.ALL. The list is held by reference, and an optional setOnScrollListener
 * callback is fired for positions other than 0 and 1.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;

import java.util.List;

/**
 * 数据适配器
 */

public class NewListViewGoodAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final List<BaseGoodsModle> list;
    /**
     * Stays null until setOnScrollListener is called; getView checks for null before calling it.
     */
    private setOnScrollListener mOnScrollListener;

    public NewListViewGoodAdapter(Context context, List<BaseGoodsModle> goodBeanList) {
        super();
        mInflater = LayoutInflater.from(context);
        list = goodBeanList;
        mContext = context;
    }

    /**
     * A null list counts as zero rows.
     */
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Returns the position boxed as an Integer, not the model; callers index the list themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its children are looked up only when no recycled view is
        // passed in; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_lv_good, null);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_goods_picture);
            holder.tv_sales = (TextView) convertView.findViewById(R.id.tv_sales);
            holder. tvName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvProm = (TextView) convertView.findViewById(R.id.tv_prom);
            holder.tvPromPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvShopPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);
            holder.tvOpenGroup = (TextView) convertView.findViewById(R.id.tv_open_group);
            holder.iv_cricle1 = (ImageView) convertView.findViewById(R.id.iv_cricle1);
            holder.iv_cricle2 = (ImageView) convertView.findViewById(R.id.iv_cricle2);
            // The rl_head container is stored in the field named tv_open_group and is toggled as a
            // whole for the group photos. The tv_open_group text view is stored in tvOpenGroup
            // instead.
            holder.tv_open_group = (RelativeLayout) convertView.findViewById(R.id.rl_head);
            holder.ivLeftTop = (ImageView) convertView.findViewById(R.id.tv_left_top);
            holder.ivLeftBot = (ImageView) convertView.findViewById(R.id.tv_left_bot);
            holder.ivRightBot = (ImageView) convertView.findViewById(R.id.tv_right_bot);
            holder.ivRightTop = (ImageView) convertView.findViewById(R.id.tv_right_top);
            holder.ivBot = (ImageView) convertView.findViewById(R.id.iv_bot);
            convertView.setTag(holder);
        } else {
            //找到
            holder = (ViewHolder) convertView.getTag();
        }
        BaseGoodsModle baseGoodsModle = list.get(position);
        // Each slot is explicitly set visible or gone on every bind, so a recycled row never keeps
        // a badge from the item it showed before.
        if (baseGoodsModle.getLabel().getLeft_down().get_$120_120() !=null){
            holder.ivLeftBot.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(baseGoodsModle.getLabel().getLeft_down().get_$120_120(),mContext,holder.ivLeftBot, DiskCacheStrategy.ALL);
        }else {
            holder.ivLeftBot.setVisibility(View.GONE);
        }

        if (baseGoodsModle.getLabel().getLeft_up().get_$120_120() !=null){
            holder.ivLeftTop.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(baseGoodsModle.getLabel().getLeft_up().get_$120_120(),mContext,holder.ivLeftTop, DiskCacheStrategy.ALL);
        }else {
            holder.ivLeftTop.setVisibility(View.GONE);
        }

        if (baseGoodsModle.getLabel().getRight_up().get_$120_120() !=null){
            holder.ivRightTop.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(baseGoodsModle.getLabel().getRight_up().get_$120_120(),mContext,holder.ivRightTop, DiskCacheStrategy.ALL);
        }else {
            holder.ivRightTop.setVisibility(View.GONE);
        }

        if (baseGoodsModle.getLabel().getRight_down().get_$120_120() !=null){
            holder.ivRightBot.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(baseGoodsModle.getLabel().getRight_down().get_$120_120(),mContext,holder.ivRightBot, DiskCacheStrategy.ALL);
        }else {
            holder.ivRightBot.setVisibility(View.GONE);
        }
        // The bottom strip uses the middle label's _$698_70 image, while the corner slots use
        // _$120_120.
        if (baseGoodsModle.getLabel().getMiddle().get_$698_70() !=null){
            holder.ivBot.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(baseGoodsModle.getLabel().getMiddle().get_$698_70(),mContext,holder.ivBot, DiskCacheStrategy.ALL);
        }else {
            holder.ivBot.setVisibility(View.GONE);
        }
        // A null or empty group hides the whole photo container. Exactly one member shows
        // iv_cricle1 and hides iv_cricle2.
        if (baseGoodsModle.getGroup() != null && baseGoodsModle.getGroup().size() > 0) {
            holder.tv_open_group.setVisibility(View.VISIBLE);
                switch (baseGoodsModle.getGroup().size()) {
                    case 1:
                        GildeUtils.loadCircleImage(baseGoodsModle.getGroup().get(0).getPhoto(), mContext, holder.iv_cricle1);
                        holder.iv_cricle1.setVisibility(View.VISIBLE);
                        holder.iv_cricle2.setVisibility(View.GONE);
                        break;
                    // Two or more members show only the first two photos, so a group of 5 shows
                    // entries 0 and 1 and ignores the rest.
                    default:
                        GildeUtils.loadCircleImage(baseGoodsModle.getGroup().get(0).getPhoto(), mContext, holder.iv_cricle1);
                        GildeUtils.loadCircleImage(baseGoodsModle.getGroup().get(1).getPhoto(), mContext, holder.iv_cricle2);
                        holder.iv_cricle1.setVisibility(View.VISIBLE);
                        holder.iv_cricle2.setVisibility(View.VISIBLE);
                        break;
                }
        } else {
            holder.tv_open_group.setVisibility(View.GONE);
        }

        holder.tvName.setText(baseGoodsModle.getGoods_name());
        // A prom of "0" shows a fixed label; any other value is shown with a fixed suffix, so "5"
        // becomes "5" plus the suffix. getProm() is dereferenced directly, so each item needs a
        // non-null prom.
        if (baseGoodsModle.getProm().equals("0")){
            holder.tvProm.setText("免单拼");
        }else {
            holder.tvProm.setText(baseGoodsModle.getProm()+"人团");
        }

        // Sales get a fixed unit suffix, so 30 becomes "30" plus the suffix.
        holder.tv_sales.setText(baseGoodsModle.getSales()+"件");

        holder.tvPromPrice.setText(baseGoodsModle.getProm_price());
        // The shop price is shown after a fixed prefix text and the "￥" sign, while the grid
        // adapter's matching slot shows the market price.
        holder.tvShopPrice.setText("单买价格  ￥"+ baseGoodsModle.getShop_price());
        // Uses GildeUtils.loadImages with the original image, where the grid adapter uses
        // loadImage with the list image.
        GildeUtils.loadImages(baseGoodsModle.getOriginal_img(),mContext,holder.ivPhoto, DiskCacheStrategy.ALL);
        // Positions 0 and 1 never trigger the callback. Other positions pass a null view and the
        // position, and can be reported again whenever their row is rebound.
        if (position != 0 && position != 1 && mOnScrollListener != null) {
            mOnScrollListener.OnScroll(null, position);
        }
        return convertView;
    }

    /**
     * Fields are filled once when a row is inflated and then rewritten on each later bind of that
     * same row.
     */
    public class ViewHolder {
        public ImageView ivPhoto;
        public TextView tv_sales;
        public RoundedImageView iv_icon;
        public ImageView iv_cricle1;
        public ImageView iv_cricle2;
        public RelativeLayout tv_open_group;
        public TextView tvName;
        public TextView tvProm;
        public TextView tvPromPrice;
        public TextView tvShopPrice;
        public TextView tvOpenGroup;
        public ImageView ivLeftTop;
        public ImageView ivLeftBot;
        public ImageView ivRightTop;
        public ImageView ivRightBot;
        public ImageView ivBot;

    }
    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollListener(setOnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    /**
     * Callback raised from getView with the bound position; the view argument is always null.
     */
    public interface setOnScrollListener{
        void OnScroll(View view, int position);
    }
}
