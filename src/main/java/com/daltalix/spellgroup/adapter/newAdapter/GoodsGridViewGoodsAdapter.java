/*
 * Binds a list of BaseGoodsModle items to grid cells inflated from item_gv_common. Each cell's
 * child views are cached in a ViewHolder stored as the view tag, so recycled cells skip
 * findViewById. For each position, getView fills the name, promotion text, sales, two prices and
 * the main picture. It also shows or hides four corner badges and a bottom strip, depending on
 * whether the item's label supplies an image URL for each, and loads every image through
 * GildeUtils with DiskCacheStrategy.ALL. The list is held by reference, and an optional
 * setOnScrollListener callback is fired from getView for bound positions other than 0.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;

import java.util.List;

public class GoodsGridViewGoodsAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final List<BaseGoodsModle> list;
    public GoodsGridViewGoodsAdapter(Context context, List<BaseGoodsModle> goodBeanList) {
        super();
        mInflater = LayoutInflater.from(context);
        list = goodBeanList;
        mContext = context;
    }

    /**
     * A null list counts as zero items, so the grid shows nothing instead of failing.
     */
    public int getCount() {
        return list != null?list.size():0;
    }

    /**
     * Returns the position boxed as an Integer, not the list element, so callers that need the
     * model must index their own list.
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
        // A null convertView means no recycled cell is available: inflate a new one, look up every
        // child once and keep the holder in the tag. Otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_gv_common, null);


            holder.ivPicture = (RoundedImageView) convertView.findViewById(R.id.iv_picture);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder. tvProm = (TextView) convertView.findViewById(R.id.tv_prom);
            holder. tvPromPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder. tvShopPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);
            holder. tvSales = (TextView) convertView.findViewById(R.id.tv_sales);
            // 角标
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
        final BaseGoodsModle goodBean = list.get(position);
        // Every badge slot is set to VISIBLE or GONE on each bind, because a recycled cell may
        // still show the badge of the item it held before.
        if (goodBean.getLabel().getLeft_down().get_$120_120() !=null){
            holder.ivLeftBot.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(goodBean.getLabel().getLeft_down().get_$120_120(),mContext,holder.ivLeftBot, DiskCacheStrategy.ALL);
        }else {
            holder.ivLeftBot.setVisibility(View.GONE);
        }

        if (goodBean.getLabel().getLeft_up().get_$120_120() !=null){
            holder.ivLeftTop.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(goodBean.getLabel().getLeft_up().get_$120_120(),mContext,holder.ivLeftTop, DiskCacheStrategy.ALL);
        }else {
            holder.ivLeftTop.setVisibility(View.GONE);
        }

        if (goodBean.getLabel().getRight_up().get_$120_120() !=null){
            holder.ivRightTop.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(goodBean.getLabel().getRight_up().get_$120_120(),mContext,holder.ivRightTop, DiskCacheStrategy.ALL);
        }else {
            holder.ivRightTop.setVisibility(View.GONE);
        }

        if (goodBean.getLabel().getRight_down().get_$120_120() !=null){
            holder.ivRightBot.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(goodBean.getLabel().getRight_down().get_$120_120(),mContext,holder.ivRightBot, DiskCacheStrategy.ALL);
        }else {
            holder.ivRightBot.setVisibility(View.GONE);
        }
        // The bottom strip reads the middle label's _$336_70 image, while the four corner slots
        // read _$120_120.
        if (goodBean.getLabel().getMiddle().get_$336_70() !=null){
            holder.ivBot.setVisibility(View.VISIBLE);
            GildeUtils.loadImage(goodBean.getLabel().getMiddle().get_$336_70(),mContext,holder.ivBot, DiskCacheStrategy.ALL);
        }else {
            holder.ivBot.setVisibility(View.GONE);
        }

        holder.tvGoodsName.setText(goodBean.getGoods_name());

        // A null or empty is_special, or any value other than "6", shows prom followed by a fixed
        // suffix, so prom "3" gives "3" plus the suffix. Only "6" replaces the text with a fixed
        // label.
        if (goodBean.getIs_special()==null||goodBean.getIs_special().equals("")){
            holder.tvProm.setText(goodBean.getProm()+"人团");
        }else {
            if(goodBean.getIs_special().equals("6")){
                holder.tvProm.setText("免单拼商品");
            } else {
                holder.tvProm.setText(goodBean.getProm()+"人团");
            }
        }
        // Sales are shown with a fixed unit suffix appended, so 12 becomes "12" plus the suffix.
        holder.tvSales.setText(goodBean.getSales()+"件");
        holder.tvPromPrice.setText(goodBean.getProm_price());
        // This cell's second price slot shows the market price, not the shop price.
        holder.tvShopPrice.setText(goodBean.getMarket_price());
        GildeUtils.loadImage(goodBean.getList_img(),mContext,holder.ivPicture, DiskCacheStrategy.ALL);
        // Position 0 never triggers the callback. Every other bound position passes a null view
        // and the position, so the same position can be reported again each time its cell is
        // rebound.
        if (position!=0 && mOnScrollListener!=null) {
            mOnScrollListener.OnScroll(null, position);
        }
        return convertView;
    }

    /**
     * Holds the child views looked up once when a cell is inflated; later binds of that cell only
     * write into these fields.
     */
    public class ViewHolder {
        private RoundedImageView ivPicture ;
        private TextView  tvGoodsName ;
        private TextView tvProm ;
        private TextView tvPromPrice;
        private TextView tvShopPrice;
        private TextView tvSales ;
        public ImageView ivPhoto;
        public ImageView ivLeftTop;
        public ImageView ivLeftBot;
        public ImageView ivRightTop;
        public ImageView ivRightBot;
        public ImageView ivBot;
    }


    /**
     * Stays null until setOnScrollListener is called; getView checks for null before calling it.
     */
    private setOnScrollListener mOnScrollListener;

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
