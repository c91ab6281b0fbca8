package com.daltalix.spellgroup.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.FlowLayout;
import com.daltalix.spellgroup.view.Graph.GradationScrollView;
import com.daltalix.spellgroup.view.MyListView;

public class MarketGoodsActivity$$ViewBinder<T extends MarketGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout. The quoted text names the
        // field in that error, so it must stay in step with the field name.
        view = (View) finder.findRequiredView(source, R.id.banner_main_default, "field 'mBannerMainDefault'");
        // castView throws when the view found is not of the field's type. For example, replacing
        // the BGABanner in the layout with another view fails here rather than later in the
        // activity.
        target.mBannerMainDefault = (BGABanner) finder.castView(view, R.id.banner_main_default, "field 'mBannerMainDefault'");
        view = (View) finder.findRequiredView(source, R.id.tv_left_top, "field 'mTvLeftTop'");
        target.mTvLeftTop = (ImageView) finder.castView(view, R.id.tv_left_top, "field 'mTvLeftTop'");
        view = (View) finder.findRequiredView(source, R.id.tv_right_top, "field 'mTvRightTop'");
        target.mTvRightTop = (ImageView) finder.castView(view, R.id.tv_right_top, "field 'mTvRightTop'");
        view = (View) finder.findRequiredView(source, R.id.iv_bot, "field 'mIvBot'");
        target.mIvBot = (ImageView) finder.castView(view, R.id.iv_bot, "field 'mIvBot'");
        view = (View) finder.findRequiredView(source, R.id.tv_left_bot, "field 'mTvLeftBot'");
        target.mTvLeftBot = (ImageView) finder.castView(view, R.id.tv_left_bot, "field 'mTvLeftBot'");
        view = (View) finder.findRequiredView(source, R.id.tv_right_bot, "field 'mTvRightBot'");
        target.mTvRightBot = (ImageView) finder.castView(view, R.id.tv_right_bot, "field 'mTvRightBot'");
        view = (View) finder.findRequiredView(source, R.id.rl_img, "field 'mRlImg'");
        target.mRlImg = (RelativeLayout) finder.castView(view, R.id.rl_img, "field 'mRlImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
        target.mTvGoodsPrice = (TextView) finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_old_price, "field 'mTvGoodsOldPrice'");
        target.mTvGoodsOldPrice = (TextView) finder.castView(view, R.id.tv_goods_old_price, "field 'mTvGoodsOldPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_sales, "field 'mTvGoodsSales'");
        target.mTvGoodsSales = (TextView) finder.castView(view, R.id.tv_goods_sales, "field 'mTvGoodsSales'");
        view = (View) finder.findRequiredView(source, R.id.iv_coupon, "field 'mIvCoupon'");
        target.mIvCoupon = (ImageView) finder.castView(view, R.id.iv_coupon, "field 'mIvCoupon'");
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_list, "field 'mTvCouponList'");
        target.mTvCouponList = (TextView) finder.castView(view, R.id.tv_coupon_list, "field 'mTvCouponList'");
        view = (View) finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon'");
        target.mLlCoupon = (RelativeLayout) finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
        target.mTvGoodsName = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
        view = (View) finder.findRequiredView(source, R.id.fl_security, "field 'mFlSecurity'");
        target.mFlSecurity = (FlowLayout) finder.castView(view, R.id.fl_security, "field 'mFlSecurity'");
        view = (View) finder.findRequiredView(source, R.id.tv_scroll_top, "field 'mTvScrollTop'");
        target.mTvScrollTop = (GradationScrollView) finder.castView(view, R.id.tv_scroll_top, "field 'mTvScrollTop'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'");
        target.mTvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
        view = (View) finder.findRequiredView(source, R.id.iv_detail_visibility, "field 'mIvDetailVisibility'");
        target.mIvDetailVisibility = (ImageView) finder.castView(view, R.id.iv_detail_visibility, "field 'mIvDetailVisibility'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail_visibility, "field 'mTvDetailVisibility'");
        target.mTvDetailVisibility = (TextView) finder.castView(view, R.id.tv_detail_visibility, "field 'mTvDetailVisibility'");
        view = (View) finder.findRequiredView(source, R.id.lv_img, "field 'mLvImg'");
        target.mLvImg = (MyListView) finder.castView(view, R.id.lv_img, "field 'mLvImg'");
        view = (View) finder.findRequiredView(source, R.id.lv_peisong, "field 'mLvPei'");
        target.mLvPei = (MyListView) finder.castView(view, R.id.lv_peisong, "field 'mLvPei'");
        view = (View) finder.findRequiredView(source, R.id.scroll_buttom, "field 'mScrollButtom'");
        target.mScrollButtom = (ScrollView) finder.castView(view, R.id.scroll_buttom, "field 'mScrollButtom'");
        view = (View) finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // mStatusBar is declared as a plain View, so it is assigned without a cast.
        target.mStatusBar = view;
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
        target.mIvLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // The field name tv_num_bug is used as it stands; the string must match it for the error
        // text to be accurate.
        view = (View) finder.findRequiredView(source, R.id.tv_num_bug, "field 'tv_num_bug'");
        target.tv_num_bug = (TextView) finder.castView(view, R.id.tv_num_bug, "field 'tv_num_bug'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
        target.mIvRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'mIvRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view = (View) finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
        target.mRelative = (RelativeLayout) finder.castView(view, R.id.relative, "field 'mRelative'");
        view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
        target.mTitleLayout = (LinearLayout) finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_bug_market_price, "field 'mTvBugMarketPrice'");
        target.mTvBugMarketPrice = (TextView) finder.castView(view, R.id.tv_bug_market_price, "field 'mTvBugMarketPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_bug_tag, "field 'mTvBugTag'");
        target.mTvBugTag = (TextView) finder.castView(view, R.id.tv_bug_tag, "field 'mTvBugTag'");
        view = (View) finder.findRequiredView(source, R.id.ll_to_bug_one, "field 'mLlToBugOne'");
        target.mLlToBugOne = (LinearLayout) finder.castView(view, R.id.ll_to_bug_one, "field 'mLlToBugOne'");
        view = (View) finder.findRequiredView(source, R.id.tv_bug_prom_price, "field 'mTvBugPromPrice'");
        target.mTvBugPromPrice = (TextView) finder.castView(view, R.id.tv_bug_prom_price, "field 'mTvBugPromPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_group_num, "field 'mTvGroupNum'");
        target.mTvGroupNum = (TextView) finder.castView(view, R.id.tv_group_num, "field 'mTvGroupNum'");
        view = (View) finder.findRequiredView(source, R.id.ll_to_bug_two, "field 'mLlToBugTwo'");
        target.mLlToBugTwo = (LinearLayout) finder.castView(view, R.id.ll_to_bug_two, "field 'mLlToBugTwo'");
        // The activity also looks up ll_on_sale again with findViewById to attach its click
        // listener, so this id is relied on in two places.
        view = (View) finder.findRequiredView(source, R.id.ll_on_sale, "field 'mLlOnSale'");
        target.mLlOnSale = (LinearLayout) finder.castView(view, R.id.ll_on_sale, "field 'mLlOnSale'");
        view = (View) finder.findRequiredView(source, R.id.tv_sold_out, "field 'mTvSoldOut'");
        target.mTvSoldOut = (TextView) finder.castView(view, R.id.tv_sold_out, "field 'mTvSoldOut'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
        target.mLlBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
        view = (View) finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
        target.mIvStatus = (ImageView) finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_home, "field 'mTvHome'");
        target.mTvHome = (TextView) finder.castView(view, R.id.tv_home, "field 'mTvHome'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_goods, "field 'mLlNoGoods'");
        target.mLlNoGoods = (LinearLayout) finder.castView(view, R.id.ll_no_goods, "field 'mLlNoGoods'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
        target.mLlNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'mLlNoData'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound; each assignment is independent, so
        // the order has no effect.
        target.mBannerMainDefault = null;
        target.mTvLeftTop = null;
        target.mTvRightTop = null;
        target.mIvBot = null;
        target.mTvLeftBot = null;
        target.mTvRightBot = null;
        target.mRlImg = null;
        target.mTvGoodsPrice = null;
        target.mTvGoodsOldPrice = null;
        target.mTvGoodsSales = null;
        target.mIvCoupon = null;
        target.mTvCouponList = null;
        target.mLlCoupon = null;
        target.mTvGoodsName = null;
        target.mFlSecurity = null;
        target.mTvScrollTop = null;
        target.mTvDetail = null;
        target.mIvDetailVisibility = null;
        target.mTvDetailVisibility = null;
        target.mLvImg = null;
        target.mLvPei = null;
        target.mScrollButtom = null;
        target.mStatusBar = null;
        target.mIvLeft = null;
        target.mTvTitle = null;
        target.tv_num_bug = null;
        target.mIvRight = null;
        target.mTvRight = null;
        target.mRelative = null;
        target.mTitleLayout = null;
        target.mTvBugMarketPrice = null;
        target.mTvBugTag = null;
        target.mLlToBugOne = null;
        target.mTvBugPromPrice = null;
        target.mTvGroupNum = null;
        target.mLlToBugTwo = null;
        target.mLlOnSale = null;
        target.mTvSoldOut = null;
        target.mLlBottom = null;
        target.mIvStatus = null;
        target.mTvStatus = null;
        target.mTvHome = null;
        target.mLlNoGoods = null;
        target.mLlNoData = null;
    }
}
