/*
 * Shows a list of goods models in a RecyclerView, one item_market_goods row per model.
 * onCreateViewHolder always builds a ViewHolder2. onBindViewHolder fills that holder from the
 * model: name, end time, start count, quantity, sales, price, coupon badge and picture. It also
 * makes the row open MarketGoodsActivity for that goods id. When headView is set, binding reads
 * the model one position earlier. A scroll listener can be registered through setOnScrollListener
 * and is held in mOnScrollListener.
 */
package com.daltalix.spellgroup.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BaseGoodsModle;
import com.daltalix.spellgroup.ui.market.MarketGoodsActivity;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomeMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private BasicActivity mContext;
    private List<BaseGoodsModle> mData;
    private View headView;
    private int count;
    private setOnScrollListener mOnScrollListener;

    public HomeMarketAdapter(BasicActivity context,List<BaseGoodsModle> data){
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * viewType is not used, so every position gets the same row layout. The row is inflated
     * against parent without attaching, so the parent's layout params apply.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;

        RecyclerView.ViewHolder viewHolder = null;

        itemView = mInflater.inflate(R.layout.item_market_goods,parent,false);
        viewHolder = new ViewHolder2(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // True for every holder, because onCreateViewHolder only makes ViewHolder2.
        if (holder instanceof ViewHolder2){
            // a header view, when present, takes the first position
            final BaseGoodsModle item = (headView != null) ? mData.get(position - 1) : mData.get(position);

            ((ViewHolder2) holder).mIvCouponTip.setVisibility(item.getIs_coupon() == 1 ? View.VISIBLE : View.GONE);
            ((ViewHolder2) holder).mRlGoods.setOnClickListener(new View.OnClickListener() {
                // item is captured per bind and each bind sets a new listener, so a recycled row
                // opens the goods it currently shows.
                @Override
                public void onClick(View v) {
                    // The goods id is passed to the next screen under the key "good_id".
                    mContext.skipAct(MarketGoodsActivity.class, new BasicNameValuePair("good_id", item.getGoods_id()));
                }
            });
            ((ViewHolder2) holder).mTvGoodsName.setText(item.getGoods_name());
            ((ViewHolder2) holder).mTvTime.setText(item.getGoods_end_time());
            ((ViewHolder2) holder).mTvSalesStar.setText(item.getStart_goods_num());
            ((ViewHolder2) holder).mTvSales.setText(item.getSingle_quantity() + "件");
            // Sales, price and picture are set only when non-null. Any of these that is null is
            // cleared, so a recycled holder does not show the previous item's value.
            if (item.getSales() != null) {
                ((ViewHolder2) holder).mTvGroupNum.setText(item.getSales());
            } else {
                ((ViewHolder2) holder).mTvGroupNum.setText("");
            }
            if (item.getShop_price() != null) {
                ((ViewHolder2) holder).mTvPrice.setText(item.getShop_price());
            } else {
                ((ViewHolder2) holder).mTvPrice.setText("");
            }
            // DiskCacheStrategy.ALL keeps both the fetched data and the resized result in Glide's
            // disk cache.
            if (item.getOriginal_img() != null) {
                GildeUtils.loadImages(item.getOriginal_img(), mContext, ((ViewHolder2) holder).mIvGoodsPicture, DiskCacheStrategy.ALL);
            } else {
                // Glide.clear also cancels any load still running for this view, so an earlier
                // item's picture cannot arrive late.
                Glide.clear(((ViewHolder2) holder).mIvGoodsPicture);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per model in mData; mData must be non-null.
        return mData.size();
    }

    static class ViewHolder2 extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_goods_picture)
        ImageView mIvGoodsPicture;
        @Bind(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.iv_coupon_tip)
        ImageView mIvCouponTip;
        @Bind(R.id.tv_sales)
        TextView mTvSales;
        @Bind(R.id.tv_open_group)
        TextView mTvOpenGroup;
        @Bind(R.id.tv_sales_star)
        TextView mTvSalesStar;
        @Bind(R.id.rl_head)
        RelativeLayout mRlHead;
        @Bind(R.id.tv_group_num)
        TextView mTvGroupNum;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.rl_goods)
        LinearLayout mRlGoods;

        ViewHolder2(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public interface setOnScrollListener{
        void OnScroll(View view,int position);
        void drawCoupon(int top,int left);
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setOnScrollListener(setOnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }
}
