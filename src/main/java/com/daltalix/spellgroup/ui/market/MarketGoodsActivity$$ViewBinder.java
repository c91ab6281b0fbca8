/*
 * Connects MarketGoodsActivity's view fields to the views of its inflated layout, and later
 * releases them. bind looks up each layout id on the source through the ButterKnife finder, casts
 * the view to the type of the matching field and stores it on the target. unbind sets the same
 * fields back to null. The activity calls ButterKnife.bind right after setContentView and
 * ButterKnife.unbind in onDestroy, so bind needs the layout already in place. The id-to-field
 * pairs here mirror the @Bind annotations on the activity.
 */
package com.daltalix.spellgroup.ui.market;

import android.view.View;

import butterknife.ButterKnife;


import com.daltalix.spellgroup.R;

public class MarketGoodsActivity$$ViewBinder<T extends MarketGoodsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * All 44 lookups are required. If an id is missing from the source, findRequiredView throws
     * and names the field from its description string, so binding stops before the activity goes
     * on to use its views.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. It only holds the raw result until castView
        // narrows it to the field's type.
        View view;
        // source is whatever was passed to ButterKnife.bind, here the activity itself, and the
        // finder decides how to search it. The quoted text is used only to name the field in an
        // error.
        view = finder.findRequiredView(source, R.id.banner_main_default, "field 'mBannerMainDefault'");
        // castView narrows the view to the declared field type, for example BGABanner for
        // mBannerMainDefault. It throws with the same description if the layout holds a view of
        // another class, so changing a view's class in the layout also means changing the field
        // type.
        target.mBannerMainDefault = finder.castView(view, R.id.banner_main_default, "field 'mBannerMainDefault'");
        view = finder.findRequiredView(source, R.id.tv_left_top, "field 'mTvLeftTop'");
        target.mTvLeftTop = finder.castView(view, R.id.tv_left_top, "field 'mTvLeftTop'");
        view = finder.findRequiredView(source, R.id.tv_right_top, "field 'mTvRightTop'");
        target.mTvRightTop = finder.castView(view, R.id.tv_right_top, "field 'mTvRightTop'");
        view = finder.findRequiredView(source, R.id.iv_bot, "field 'mIvBot'");
        target.mIvBot = finder.castView(view, R.id.iv_bot, "field 'mIvBot'");
        view = finder.findRequiredView(source, R.id.tv_left_bot, "field 'mTvLeftBot'");
        target.mTvLeftBot = finder.castView(view, R.id.tv_left_bot, "field 'mTvLeftBot'");
        view = finder.findRequiredView(source, R.id.tv_right_bot, "field 'mTvRightBot'");
        target.mTvRightBot = finder.castView(view, R.id.tv_right_bot, "field 'mTvRightBot'");
        view = finder.findRequiredView(source, R.id.rl_img, "field 'mRlImg'");
        target.mRlImg = finder.castView(view, R.id.rl_img, "field 'mRlImg'");
        view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
        target.mTvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
        view = finder.findRequiredView(source, R.id.tv_goods_old_price, "field 'mTvGoodsOldPrice'");
        target.mTvGoodsOldPrice = finder.castView(view, R.id.tv_goods_old_price, "field 'mTvGoodsOldPrice'");
        view = finder.findRequiredView(source, R.id.tv_goods_sales, "field 'mTvGoodsSales'");
        target.mTvGoodsSales = finder.castView(view, R.id.tv_goods_sales, "field 'mTvGoodsSales'");
        view = finder.findRequiredView(source, R.id.iv_coupon, "field 'mIvCoupon'");
        target.mIvCoupon = finder.castView(view, R.id.iv_coupon, "field 'mIvCoupon'");
        view = finder.findRequiredView(source, R.id.tv_coupon_list, "field 'mTvCouponList'");
        target.mTvCouponList = finder.castView(view, R.id.tv_coupon_list, "field 'mTvCouponList'");
        view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon'");
        target.mLlCoupon = finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
        target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
        view = finder.findRequiredView(source, R.id.fl_security, "field 'mFlSecurity'");
        target.mFlSecurity = finder.castView(view, R.id.fl_security, "field 'mFlSecurity'");
        view = finder.findRequiredView(source, R.id.tv_scroll_top, "field 'mTvScrollTop'");
        target.mTvScrollTop = finder.castView(view, R.id.tv_scroll_top, "field 'mTvScrollTop'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'");
        target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
        view = finder.findRequiredView(source, R.id.iv_detail_visibility, "field 'mIvDetailVisibility'");
        target.mIvDetailVisibility = finder.castView(view, R.id.iv_detail_visibility, "field 'mIvDetailVisibility'");
        view = finder.findRequiredView(source, R.id.tv_detail_visibility, "field 'mTvDetailVisibility'");
        target.mTvDetailVisibility = finder.castView(view, R.id.tv_detail_visibility, "field 'mTvDetailVisibility'");
        view = finder.findRequiredView(source, R.id.lv_img, "field 'mLvImg'");
        target.mLvImg = finder.castView(view, R.id.lv_img, "field 'mLvImg'");
        // The id lv_peisong is stored in mLvPei. Ids and field names don't always match, so search
        // by id when tracing this list.
        view = finder.findRequiredView(source, R.id.lv_peisong, "field 'mLvPei'");
        target.mLvPei = finder.castView(view, R.id.lv_peisong, "field 'mLvPei'");
        view = finder.findRequiredView(source, R.id.scroll_buttom, "field 'mScrollButtom'");
        target.mScrollButtom = finder.castView(view, R.id.scroll_buttom, "field 'mScrollButtom'");
        // mStatusBar is declared as a plain View, so no cast is needed and the found view is
        // assigned as it is.
        view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mStatusBar = view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
        target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // This field keeps the id's own spelling instead of the m-prefixed style, and it is
        // written to the field of exactly that name.
        view = finder.findRequiredView(source, R.id.tv_num_bug, "field 'tv_num_bug'");
        target.tv_num_bug = finder.castView(view, R.id.tv_num_bug, "field 'tv_num_bug'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
        target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
        target.mRelative = finder.castView(view, R.id.relative, "field 'mRelative'");
        view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
        target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
        view = finder.findRequiredView(source, R.id.tv_bug_market_price, "field 'mTvBugMarketPrice'");
        target.mTvBugMarketPrice = finder.castView(view, R.id.tv_bug_market_price, "field 'mTvBugMarketPrice'");
        view = finder.findRequiredView(source, R.id.tv_bug_tag, "field 'mTvBugTag'");
        target.mTvBugTag = finder.castView(view, R.id.tv_bug_tag, "field 'mTvBugTag'");
        view = finder.findRequiredView(source, R.id.ll_to_bug_one, "field 'mLlToBugOne'");
        target.mLlToBugOne = finder.castView(view, R.id.ll_to_bug_one, "field 'mLlToBugOne'");
        view = finder.findRequiredView(source, R.id.tv_bug_prom_price, "field 'mTvBugPromPrice'");
        target.mTvBugPromPrice = finder.castView(view, R.id.tv_bug_prom_price, "field 'mTvBugPromPrice'");
        view = finder.findRequiredView(source, R.id.tv_group_num, "field 'mTvGroupNum'");
        target.mTvGroupNum = finder.castView(view, R.id.tv_group_num, "field 'mTvGroupNum'");
        view = finder.findRequiredView(source, R.id.ll_to_bug_two, "field 'mLlToBugTwo'");
        target.mLlToBugTwo = finder.castView(view, R.id.ll_to_bug_two, "field 'mLlToBugTwo'");
        view = finder.findRequiredView(source, R.id.ll_on_sale, "field 'mLlOnSale'");
        target.mLlOnSale = finder.castView(view, R.id.ll_on_sale, "field 'mLlOnSale'");
        view = finder.findRequiredView(source, R.id.tv_sold_out, "field 'mTvSoldOut'");
        target.mTvSoldOut = finder.castView(view, R.id.tv_sold_out, "field 'mTvSoldOut'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
        target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
        target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.tv_home, "field 'mTvHome'");
        target.mTvHome = finder.castView(view, R.id.tv_home, "field 'mTvHome'");
        view = finder.findRequiredView(source, R.id.ll_no_goods, "field 'mLlNoGoods'");
        target.mLlNoGoods = finder.castView(view, R.id.ll_no_goods, "field 'mLlNoGoods'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
        target.mLlNoData = finder.castView(view, R.id.ll_no_data, "field 'mLlNoData'");
    }

    /**
     * Nulls the same 44 fields in the same order, so the activity holds no view references after
     * onDestroy. Any code that touches these fields after that point gets null.
     */
    @Override
    public void unbind(T target) {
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
