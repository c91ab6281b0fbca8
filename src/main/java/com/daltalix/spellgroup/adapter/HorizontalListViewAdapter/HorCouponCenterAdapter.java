/*
 * Lays out coupon-centre entries in a list, choosing each row's look from two flags on the
 * ListBean. is_share picks the normal or the share style, and is_receive picks between a draw
 * button and a use button. getView reuses rows through ViewHolder tags. It sets again every view
 * that any branch can change, so a reused row keeps nothing from its previous entry. The adapter
 * only displays; it sets no click handlers.
 */
package com.daltalix.spellgroup.adapter.HorizontalListViewAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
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
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.coupon.CouponCenterModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class HorCouponCenterAdapter extends BaseAdapter {
    private Context mContext;
    private List<CouponCenterModel.ResultBean.ListBean> mData;
    private LayoutInflater mInflater;

    public HorCouponCenterAdapter(Context mContext, List<CouponCenterModel.ResultBean.ListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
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
        ViewHolder holder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_coupon_center, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponCenterModel.ResultBean.ListBean listBean = mData.get(position);
        holder.mTvMoney.setText(listBean.getMoney());
        holder.mTvCondition.setText(listBean.getName());
        holder.mTvGoodsName.setText(listBean.getUse_desc());
        // Hidden by default; only the share style with an undrawn coupon makes it visible again
        // below.
        holder.mTvShare.setVisibility(View.GONE);
        // With no label, the Glide request for the view is cleared so a recycled row does not go
        // on showing another coupon's platform image.
        if (listBean.getOrigin_label() != null && !TextUtils.isEmpty(listBean.getOrigin_label())){
            GildeUtils.loadImage(listBean.getOrigin_label(), mContext, holder.mIvPlat);
        }else {
            Glide.clear(holder.mIvPlat);
        }
        // is_share is compared as the string "1", which gives the normal style. Any other value,
        // "0" included, takes the share style, and a null is_share throws NullPointerException.
        if (listBean.getIs_share().equals("1")){
            holder.mLlBg.setBackgroundResource(R.mipmap.bg_coupon_center_normal);
            // is_receive 0 means not yet drawn: white 立即领取 (claim now) on the draw background. Any
            // other value shows 立即使用 (use now) in red.
            if (listBean.getIs_receive() == 0){
                holder.mTvOperate.setText("立即领取");
                holder.mTvOperate.setTextColor(Color.parseColor("#FFFFFF"));
                holder.mTvOperate.setBackgroundResource(R.drawable.bg_coupon_normal_get);
            }else {
                holder.mTvOperate.setText("立即使用");
                holder.mTvOperate.setTextColor(Color.parseColor("#FF4862"));
                holder.mTvOperate.setBackgroundResource(R.drawable.bg_coupon_normal_use_center);
            }
        }else {
            // In the share style an undrawn coupon offers two amounts, e.g. money 5 and
            // after_share_money 8 read 只领取￥5 under the link and 分享赚￥8 on the button.
            if (listBean.getIs_receive() == 0){
                holder.mTvShare.setVisibility(View.VISIBLE);
                holder.mTvShare.setText("只领取￥" + listBean.getMoney());
                holder.mTvOperate.setText("分享赚￥" + listBean.getAfter_share_money());
                holder.mTvOperate.setTextColor(Color.parseColor("#FFF5DD"));
                holder.mTvOperate.setBackgroundResource(R.drawable.bg_coupon_share_get);
            }else {
                holder.mTvOperate.setText("立即使用");
                holder.mTvOperate.setTextColor(Color.parseColor("#75602D"));
                holder.mTvOperate.setBackgroundResource(R.drawable.bg_coupon_share_use_center);
            }
            holder.mLlBg.setBackgroundResource(R.mipmap.bg_coupon_center_share);
        }
        // The underline bit is ORed into the existing flags on every bind; on a recycled view the
        // bit is already set, so repeating it changes nothing.
        holder.mTvShare.setPaintFlags(holder.mTvShare.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        return convertView;
    }

    /**
     * Holds one row's views so they are found once per inflated row; ButterKnife.bind fills them
     * through the matching ViewBinder class.
     */
    static class ViewHolder {
        @Bind(R.id.tv_money) TextView mTvMoney;
        @Bind(R.id.tv_condition) TextView mTvCondition;
        @Bind(R.id.tv_goods_name) TextView mTvGoodsName;
        @Bind(R.id.tv_operate) TextView mTvOperate;
        @Bind(R.id.tv_share) TextView mTvShare;
        @Bind(R.id.iv_plat) ImageView mIvPlat;
        @Bind(R.id.ll_bg) LinearLayout mLlBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
