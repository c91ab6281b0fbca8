/*
 * Feeds a RecyclerView from one list of goods models plus an optional header view at position 0,
 * which shifts every data index by one. getItemViewType picks a goods row or a coupon row from
 * each model's item type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. Goods rows get labels, group avatars, texts and a picture; coupon rows get a grid
 * sized to their coupon count and a scroll progress bar. Clicks go to the activity or to the
 * registered listener, which is also called on each bind past the first two positions.
 */
package com.daltalix.spellgroup.adapter.home;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.BitmapUtil;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.hor.HorScrollViewCopy;
import com.daltalix.spellgroup.view.listView.HorProgress;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The activity doubles as the context and as the target for navigation, login checks and
     * toasts, so the adapter needs a BasicActivity rather than a plain Context.
     */
    private BasicActivity mContext;
    private List<BaseGoodsModle> mData;
    private LayoutInflater mInflater;
    /**
     * Optional: every call through it is guarded by a null check, so the adapter works without
     * one.
     */
    private setOnScrollListener mOnScrollListener;
    /**
     * When non-null, position 0 is the header and data item n sits at position n + 1. Every mData
     * lookup in this class subtracts one in that case.
     */
    private View headView;

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_COUPON = 3;
    private static final int TYEP_CUSTOMER = 0;
    private int count;

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list reach the
     * screen only after a notify call.
     */
    public HomeAdapter(BasicActivity context, List<BaseGoodsModle> data) {
        this.mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header holder is made only when a header view is set. Any other unmatched view type
        // falls back to a goods row, so it still gets a usable holder.
        RecyclerView.ViewHolder holder;
        if (headView != null && viewType == TYPE_HEAD) {
            holder = new ViewHolder1(headView);
        }
        //普通
        else if (viewType == TYPE_NORMAL) {
            View view = mInflater.inflate(R.layout.item_lv_good, parent, false);
            holder = new ViewHolder2(view);
        }
        //优惠券
        else if (viewType == TYPE_COUPON) {
            View view = mInflater.inflate(R.layout.item_lv_coupons, parent, false);
            holder = new ViewHolder3(view);
        }
        else {
            View view = mInflater.inflate(R.layout.item_lv_good, parent, false);
            holder = new ViewHolder2(view);
        }
        return holder;
    }


    /**
     * Setting the header makes getItemCount grow by one, which the insertion notice at position 0
     * matches so existing rows shift down.
     */
    public void setHeadView(View v) {
        headView = v;
        notifyItemInserted(0);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Positions 0 and 1 are excluded from the OnScroll callback. For any later position the
        // listener gets a null view and the raw adapter position, header included.
        if (position != 0 && position != 1) {
            if (mOnScrollListener != null) {
                mOnScrollListener.OnScroll(null, position);
            }
        }
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder2) {
                // With a header, position 3 reads mData.get(2); without one it reads mData.get(3).
                final BaseGoodsModle item = mData.get(headView != null ? position - 1 : position);
                // Each label slot is shown only when its image URL is non-null and hidden
                // otherwise, so a recycled row never keeps the previous product's label. A null
                // label hides all five slots.
                if (item.getLabel() != null) {
                    if (item.getLabel().getLeft_down().get_$120_120() != null) {
                        ((ViewHolder2) holder).mTvLeftBot.setVisibility(View.VISIBLE);
                        GildeUtils.loadImage(item.getLabel().getLeft_down().get_$120_120(), mContext, ((ViewHolder2) holder).mTvLeftBot, DiskCacheStrategy.ALL);
                    } else {
                        ((ViewHolder2) holder).mTvLeftBot.setVisibility(View.GONE);
                    }
                    if (item.getLabel().getLeft_up().get_$120_120() != null) {
                        ((ViewHolder2) holder).mTvLeftTop.setVisibility(View.VISIBLE);
                        GildeUtils.loadImage(item.getLabel().getLeft_up().get_$120_120(), mContext, ((ViewHolder2) holder).mTvLeftTop, DiskCacheStrategy.ALL);
                    } else {
                        ((ViewHolder2) holder).mTvLeftTop.setVisibility(View.GONE);
                    }
                    if (item.getLabel().getRight_up().get_$120_120() != null) {
                        ((ViewHolder2) holder).mTvRightTop.setVisibility(View.VISIBLE);
                        GildeUtils.loadImage(item.getLabel().getRight_up().get_$120_120(), mContext, ((ViewHolder2) holder).mTvRightTop, DiskCacheStrategy.ALL);
                    } else {
                        ((ViewHolder2) holder).mTvRightTop.setVisibility(View.GONE);
                    }
                    if (item.getLabel().getRight_down().get_$120_120() != null) {
                        ((ViewHolder2) holder).mTvRightBot.setVisibility(View.VISIBLE);
                        GildeUtils.loadImage(item.getLabel().getRight_down().get_$120_120(), mContext, ((ViewHolder2) holder).mTvRightBot, DiskCacheStrategy.ALL);
                    } else {
                        ((ViewHolder2) holder).mTvRightBot.setVisibility(View.GONE);
                    }
                    if (item.getLabel().getMiddle().get_$698_70() != null) {
                        ((ViewHolder2) holder).mIvBot.setVisibility(View.VISIBLE);
                        GildeUtils.loadImage(item.getLabel().getMiddle().get_$698_70(), mContext, ((ViewHolder2) holder).mIvBot, DiskCacheStrategy.ALL);
                    } else {
                        ((ViewHolder2) holder).mIvBot.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolder2) holder).mTvLeftBot.setVisibility(View.GONE);
                    ((ViewHolder2) holder).mTvLeftTop.setVisibility(View.GONE);
                    ((ViewHolder2) holder).mTvRightTop.setVisibility(View.GONE);
                    ((ViewHolder2) holder).mTvRightBot.setVisibility(View.GONE);
                    ((ViewHolder2) holder).mIvBot.setVisibility(View.GONE);
                }
                ((ViewHolder2) holder).mIvCouponTip.setVisibility(item.getIs_coupon() == 1 ? View.VISIBLE : View.GONE);
                //商品点击
                ((ViewHolder2) holder).mRlGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this bind's item, so the detail screen opens with
                        // that product's goods_id under the key good_id.
                        mContext.skipAct(GoodsDetailNewActivity.class, new BasicNameValuePair("good_id", item.getGoods_id()));
                    }
                });
                //团头像
                if (item.getGroup()!=null && item.getGroup().size()>0){
                    ((ViewHolder2)holder).mRlHead.setVisibility(View.VISIBLE);
                    // One member shows only the first avatar and hides the second. Two or more
                    // members show the first two and ignore the rest.
                    switch (item.getGroup().size()){
                        case 1:
                            GildeUtils.loadCircleImage(item.getGroup().get(0).getPhoto(),mContext,((ViewHolder2)holder).mIvCricle1);
                            ((ViewHolder2)holder).mIvCricle1.setVisibility(View.VISIBLE);
                            ((ViewHolder2)holder).mIvCricle2.setVisibility(View.GONE);
                            break;
                        default:
                            GildeUtils.loadCircleImage(item.getGroup().get(0).getPhoto(),mContext,((ViewHolder2)holder).mIvCricle1);
                            GildeUtils.loadCircleImage(item.getGroup().get(1).getPhoto(),mContext,((ViewHolder2)holder).mIvCricle2);
                            ((ViewHolder2)holder).mIvCricle1.setVisibility(View.VISIBLE);
                            ((ViewHolder2)holder).mIvCricle2.setVisibility(View.VISIBLE);
                            break;
                    }
                }else {
                    ((ViewHolder2)holder).mRlHead.setVisibility(View.GONE);
                }
                //商品名字
                ((ViewHolder2)holder).mTvGoodsName.setText(item.getGoods_name());
                // A prom value of "0" shows the free-order text and any other non-null value shows
                // "<n>人团". A null value, like the other null checks below, clears the view so a
                // recycled row does not keep the previous item's value.
                if ("0".equals(item.getProm())){
                    ((ViewHolder2)holder).mTvProm.setText("免单拼");
                }else if (item.getProm()!=null){
                    ((ViewHolder2)holder).mTvProm.setText(item.getProm()+"人团");
                }else {
                    ((ViewHolder2)holder).mTvProm.setText("");
                }
                if (item.getSales()!=null){
                    ((ViewHolder2)holder).mTvSales.setText(item.getSales()+"件");
                }else {
                    ((ViewHolder2)holder).mTvSales.setText("");
                }
                if (item.getProm_price()!=null){
                    ((ViewHolder2)holder).mTvPrice.setText(item.getProm_price());
                }else {
                    ((ViewHolder2)holder).mTvPrice.setText("");
                }
                if (item.getShop_price()!=null){
                    ((ViewHolder2)holder).mTvShopPrice.setText("单买价格  ￥"+item.getShop_price());
                }else {
                    ((ViewHolder2)holder).mTvShopPrice.setText("");
                }
                // With no image URL, Glide.clear cancels any pending load on the view and empties
                // it, so a recycled row does not keep the previous picture.
                if (item.getOriginal_img()!=null){
                    GildeUtils.loadImages(item.getOriginal_img(),mContext,((ViewHolder2)holder).mIvGoodsPicture, DiskCacheStrategy.ALL);
                }else {
                    Glide.clear(((ViewHolder2)holder).mIvGoodsPicture);
                }
            }
        } else if (getItemViewType(position) == TYPE_COUPON) {
            final BaseGoodsModle item = mData.get(headView != null ? position - 1 : position);
            if (holder instanceof ViewHolder3) {
                //初始化
                HomeCouponAdapter homeAdapter = new HomeCouponAdapter(mContext, item.getCoupon());
                // A fresh coupon adapter is made on every bind, and the grid is sized to one
                // column per coupon before the adapter is attached, so all coupons lie in a single
                // row inside the scroller.
                setHorizontalGridView(item.getCoupon().size(),((ViewHolder3) holder).mHlvCoupon);
                ((ViewHolder3) holder).mHlvCoupon.setAdapter(homeAdapter);
            }

            //监听
            Handler h = new Handler();
            // The first update waits 500 ms so the grid and the scroller have been measured.
            // percent is scroller width over grid width; progress starts at the hidden share,
            // clamped to 0..1. Example: a 1000 px grid and a 750 px scroller give percent 0.75 and
            // progress 0.25.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ViewHolder3) holder).mProgressCat.setPercent((float) ((ViewHolder3) holder).sc.getWidth() / ((ViewHolder3) holder).mHlvCoupon.getWidth());//显示范围
                    float process = (float) (((ViewHolder3) holder).mHlvCoupon.getWidth() - ((ViewHolder3) holder).sc.getWidth()) / ((ViewHolder3) holder).mHlvCoupon.getWidth();
                    if (process < 0) {
                        process = 0;
                    }
                    if (process > 1) {
                        process = 1;
                    }
                    ((ViewHolder3) holder).mProgressCat.setProgress(process);//移动位置
                }
            }, 500);
            ((ViewHolder3) holder).sc.setScrollListen(new HorScrollViewCopy.ScrollListen() {
                @Override
                public void isScroll(boolean isScroll) {
                }

                // Both values are recomputed on every scroll step, and a negative offset from
                // overscroll counts as 0.
                @Override
                public void scrollX(int x) {

                    ((ViewHolder3) holder).mProgressCat.setPercent((float) ((ViewHolder3) holder).sc.getWidth() / ((ViewHolder3) holder).mHlvCoupon.getWidth());//显示范围
                    if (x < 0) {
                        x = 0;
                    }
                    // progress is the share of the grid still to the right of the visible window.
                    // Example: grid 1000, scroller 750 and x = 100 give (1000 - 100 - 750) / 1000
                    // = 0.15. At x = 250 or beyond it reaches 0 and is held there.
                    float length = (float) (((ViewHolder3) holder).mHlvCoupon.getWidth() - x - ((ViewHolder3) holder).sc.getWidth());
                    float process = length / ((ViewHolder3) holder).mHlvCoupon.getWidth();
                    if (process < 0) {
                        process = 0;
                    }
                    ((ViewHolder3) holder).mProgressCat.setProgress(process);//移动位置
                }
            });

            //条目点击
            ((ViewHolder3) holder).mHlvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int couponPosition, long id) {
                    // When checkLogined returns false, the click does nothing in this method.
                    if (mContext.checkLogined()){
                        // A coupon whose ratio is 100 or more ignores the click. Below that, a
                        // coupon already received (is_receive 1) gets a toast, and any other
                        // coupon goes to drawCoupon.
                        if (item.getCoupon().get(couponPosition).getRatio()<100f){
                            if (item.getCoupon().get(couponPosition).getIs_receive()==1){
                                mContext.showToast("您已经领取过了");
                            }else if (mOnScrollListener!=null){
                              // Takes the holder's adapter position at click time, minus one for
                              // the header, so the data index follows rows that moved after this
                              // bind. couponPosition is the index within this row's coupon list.
                              mOnScrollListener.drawCoupon(headView!=null?holder.getAdapterPosition()-1:holder.getAdapterPosition(),couponPosition);
                            }
                        }

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list still counts the header, so a header-only adapter shows one row.
        if (mData == null) {
            return headView != null ? 1 : 0;
        } else {
            return headView != null ? mData.size() + 1 : mData.size();
        }
    }

    /**
     * Position 0 is the header when one is set, and every other position maps to its data item.
     * Item type 0 means a goods row and any other value means a coupon row; for example, item_type
     * 2 still yields TYPE_COUPON.
     */
    @Override
    public int getItemViewType(int position) {
        if (headView != null) {
            if (position == 0) {
                return TYPE_HEAD;
            } else {
                return mData.get(position - 1).getItem_type() == 0 ? TYPE_NORMAL : TYPE_COUPON;
            }
        } else
            return mData.get(position).getItem_type() == 0 ? TYPE_NORMAL : TYPE_COUPON;
    }

    /**
     * Wraps the header view as given. onBindViewHolder has no branch for this type, so nothing in
     * this class changes the header's content.
     */
    static class ViewHolder1 extends RecyclerView.ViewHolder {

        ViewHolder1(View itemView) {
            super(itemView);
        }
    }

    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_goods_picture)
        ImageView mIvGoodsPicture;
        @Bind(R.id.tv_left_top)
        ImageView mTvLeftTop;
        @Bind(R.id.tv_right_top)
        ImageView mTvRightTop;
        @Bind(R.id.iv_bot)
        ImageView mIvBot;
        @Bind(R.id.tv_left_bot)
        ImageView mTvLeftBot;
        @Bind(R.id.tv_right_bot)
        ImageView mTvRightBot;
        @Bind(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @Bind(R.id.tv_prom)
        TextView mTvProm;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_shop_price)
        TextView mTvShopPrice;
        @Bind(R.id.tv_sales)
        TextView mTvSales;
        @Bind(R.id.tv_open_group)
        TextView mTvOpenGroup;
        @Bind(R.id.iv_cricle1)
        ImageView mIvCricle1;
        @Bind(R.id.iv_cricle2)
        ImageView mIvCricle2;
        @Bind(R.id.iv_coupon_tip)
        ImageView mIvCouponTip;
        @Bind(R.id.rl_head)
        RelativeLayout mRlHead;
        @Bind(R.id.rl_goods)
        LinearLayout mRlGoods;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Coupon-row holder for item_lv_coupons. The bind code compares the widths of mHlvCoupon and
     * sc to drive mProgressCat.
     */
    static class ViewHolder3 extends RecyclerView.ViewHolder {
        @Bind(R.id.hlv_coupon)
        GridView mHlvCoupon;
        @Bind(R.id.sc)
        HorScrollViewCopy sc;
        @Bind(R.id.progress_cat)
        HorProgress mProgressCat;

        ViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Registers a single listener: a later call replaces it, and null turns the callbacks off.
     */
    public void setOnScrollListener(setOnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * Callbacks to the host. OnScroll receives a null view and the adapter position for binds past
     * position 1. drawCoupon receives the data index of the coupon row and the index of the
     * clicked coupon within that row.
     */
    public interface setOnScrollListener {
        void OnScroll(View view, int position);
        void drawCoupon(int position,int couponPosition);
    }
    /**
     * Scales 332 units per coupon by screenWidth / 750. Example: a 1080 px screen gives scale 1.44
     * and a 478 px column, and three coupons give a grid 1434 px wide (1434.24 truncated).
     */
    private void setHorizontalGridView(int siz,GridView gridView){
        int size=siz;
        int screenWidth = BitmapUtil.getScreenWidth(mContext);
        float scale = (float) screenWidth / 750;
        float i1 = 332 * scale;
        // The grid width is truncated once for the whole row and the column width once per column.
        // The grid keeps the fractional pixels the columns drop, so it can be slightly wider than
        // size full columns.
        int gridViewWidth = (int) (size * (i1));
        int itemWidth = (int) (i1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridViewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(0);
        // NO_STRETCH keeps each column at itemWidth, and setting numColumns to size puts every
        // coupon in one row.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
    }
}
