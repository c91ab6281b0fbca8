/*
 * Connects GoodsDetailNewActivity's view fields and click handling to its inflated layout. bind
 * walks a fixed list of layout ids, looks each one up in source through the supplied ButterKnife
 * finder, casts it to the field's type and stores it on target. For each id whose description
 * mentions method 'onClick', bind also installs a debouncing click listener that forwards the
 * clicked view to target.onClick. unbind later sets the same fields back to null, in the same
 * order. bind needs a source in which every listed id already exists, and unbind is meant to
 * follow bind.
 */
package com.daltalix.spellgroup.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daltalix.spellgroup.R;

/**
 * T is bounded by GoodsDetailNewActivity so bind and unbind can write the activity's view fields
 * directly. Those fields must therefore be reachable from this class, meaning not private. A
 * subclass of the activity can also be bound with this same binder.
 */
public class GoodsDetailNewActivity$$ViewBinder<T extends GoodsDetailNewActivity>
    implements ButterKnife.ViewBinder<T>
{
  /**
   * Runs top to bottom with no early exit. Each lookup either succeeds or throws, so a missing id
   * aborts the method partway: fields before it stay assigned and their listeners stay attached,
   * while every later field is left untouched. target is final because the anonymous listeners
   * capture it and call into it long after bind has returned.
   */
  @Override
  public void bind (ButterKnife.Finder finder, final T target, Object source)
  {
    // A single scratch reference reused for every lookup. Each setOnClickListener call must come
    // straight after its own findRequiredView, before the next lookup overwrites view; otherwise
    // the listener would land on the wrong widget.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from source, and the
    // description string goes into that message to name the field that failed. castView uses the
    // same description when the found view's type does not match the field.
    view = finder.findRequiredView (source, R.id.banner_main_default, "field 'mBannerMainDefault'");
    target.mBannerMainDefault = finder.castView (view, R.id.banner_main_default, "field 'mBannerMainDefault'");
    view = finder.findRequiredView (source, R.id.fl_security, "field 'mFlSecurity'");
    target.mFlSecurity = finder.castView (view, R.id.fl_security, "field 'mFlSecurity'");
    view = finder.findRequiredView (source, R.id.id_horizontal, "field 'mIdHorizontal'");
    target.mIdHorizontal = finder.castView (view, R.id.id_horizontal, "field 'mIdHorizontal'");
    view = finder.findRequiredView (source, R.id.iv_shop_head, "field 'mIvShopHead'");
    target.mIvShopHead = finder.castView (view, R.id.iv_shop_head, "field 'mIvShopHead'");
    view = finder.findRequiredView (source, R.id.iv_quailt_shop, "field 'mIvQuailtShop'");
    target.mIvQuailtShop = finder.castView (view, R.id.iv_quailt_shop, "field 'mIvQuailtShop'");
    view = finder.findRequiredView (source, R.id.tv_sales_num, "field 'mTvSalesNum'");
    target.mTvSalesNum = finder.castView (view, R.id.tv_sales_num, "field 'mTvSalesNum'");
    view = finder.findRequiredView (source, R.id.tv_goods_num, "field 'mTvGoodsNum'");
    target.mTvGoodsNum = finder.castView (view, R.id.tv_goods_num, "field 'mTvGoodsNum'");
    view = finder.findRequiredView (source, R.id.h_shop_recommend, "field 'mHShopRecommend'");
    target.mHShopRecommend = finder.castView (view, R.id.h_shop_recommend, "field 'mHShopRecommend'");
    view = finder.findRequiredView (source, R.id.tv_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView (view, R.id.tv_detail, "field 'mTvDetail'");
    view = finder.findRequiredView (source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView (view, R.id.sv_container, "field 'mSvContainer'");
    // status_bar goes straight into mStatusBar without castView, so no type check runs. This only
    // compiles because the field's declared type accepts a plain View.
    view = finder.findRequiredView (source, R.id.status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView (source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView (view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView (source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView (view, R.id.tv_title, "field 'mTvTitle'");
    // The description names both the field and onClick, so a missing iv_right is reported as
    // breaking the click binding as well as the field.
    view = finder.findRequiredView (source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = finder.castView (view, R.id.iv_right, "field 'mIvRight'");
    // DebouncingOnClickListener drops rapid repeat taps before doClick is reached, so a quick
    // double tap does not enter onClick twice. Its guard is static and shared by every such
    // listener, so a tap on one bound view briefly blocks taps on all the others too.
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          // Every clickable view in this binder calls this same target.onClick and passes the
          // clicked view itself. onClick therefore has to tell the views apart from p0, for
          // example by its id. A newly wired view needs its own branch there.
          target.onClick (p0);
        }
      });
    // tv_right gets no listener, even though it sits between the clickable iv_right and iv_right2.
    // Its taps do not reach onClick through this binder.
    view = finder.findRequiredView (source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView (view, R.id.tv_right, "field 'mTvRight'");
    // iv_right2 is wired to the same onClick as iv_right. Both land in one handler and differ only
    // by the View passed in.
    view = finder.findRequiredView (source, R.id.iv_right2, "field 'mIvRight2' and method 'onClick'");
    target.mIvRight2 = finder.castView (view, R.id.iv_right2, "field 'mIvRight2'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.relative, "field 'mRelative'");
    target.mRelative = finder.castView (view, R.id.relative, "field 'mRelative'");
    view = finder.findRequiredView (source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView (view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView (source, R.id.lv_img, "field 'mLvImg'");
    target.mLvImg = finder.castView (view, R.id.lv_img, "field 'mLvImg'");
    view = finder.findRequiredView (source, R.id.scroll_buttom, "field 'mScrollButtom'");
    target.mScrollButtom = finder.castView (view, R.id.scroll_buttom, "field 'mScrollButtom'");
    view = finder.findRequiredView (source, R.id.tv_scroll_top, "field 'mTvScrollTop'");
    target.mTvScrollTop = finder.castView (view, R.id.tv_scroll_top, "field 'mTvScrollTop'");
    // rl_group_tip is clickable, while rl_group_list_tip at the next lookup is bound as a field
    // only, with no listener.
    view = finder.findRequiredView (source, R.id.rl_group_tip, "field 'mRlGroupTip' and method 'onClick'");
    target.mRlGroupTip = finder.castView (view, R.id.rl_group_tip, "field 'mRlGroupTip'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.rl_group_list_tip, "field 'mRlGroupListTip'");
    target.mRlGroupListTip = finder.castView (view, R.id.rl_group_list_tip, "field 'mRlGroupListTip'");
    view = finder.findRequiredView (source, R.id.sb_distance, "field 'mSbDistance'");
    target.mSbDistance = finder.castView (view, R.id.sb_distance, "field 'mSbDistance'");
    // view_line, like mStatusBar, is stored as an uncast View, so its field type must accept a
    // plain View.
    view = finder.findRequiredView (source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView (source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.mTvGoodsPrice = finder.castView (view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    view = finder.findRequiredView (source, R.id.tv_goods_old_price, "field 'mTvGoodsOldPrice'");
    target.mTvGoodsOldPrice = finder.castView (view, R.id.tv_goods_old_price, "field 'mTvGoodsOldPrice'");
    view = finder.findRequiredView (source, R.id.tv_goods_sales, "field 'mTvGoodsSales'");
    target.mTvGoodsSales = finder.castView (view, R.id.tv_goods_sales, "field 'mTvGoodsSales'");
    view = finder.findRequiredView (source, R.id.tv_bug_market_price, "field 'tv_bug_market_price'");
    target.tv_bug_market_price = finder.castView (view, R.id.tv_bug_market_price, "field 'tv_bug_market_price'");
    view = finder.findRequiredView (source, R.id.tv_bug_prom_price, "field 'tv_bug_prom_price'");
    target.tv_bug_prom_price = finder.castView (view, R.id.tv_bug_prom_price, "field 'tv_bug_prom_price'");
    // tv_coupon_list and, further down, ll_coupon each forward to onClick separately. The handler
    // receives two distinct views and ids and must branch on both if both are to react.
    view = finder.findRequiredView (source, R.id.tv_coupon_list, "field 'mTvCouponList' and method 'onClick'");
    target.mTvCouponList = finder.castView (view, R.id.tv_coupon_list, "field 'mTvCouponList'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView (view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView (source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView (view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView (source, R.id.tv_detail_visibility, "field 'tv_detail_visibility'");
    target.tv_detail_visibility = finder.castView (view, R.id.tv_detail_visibility, "field 'tv_detail_visibility'");
    view = finder.findRequiredView (source, R.id.iv_detail_visibility, "field 'iv_detail_visibility'");
    target.iv_detail_visibility = finder.castView (view, R.id.iv_detail_visibility, "field 'iv_detail_visibility'");
    view = finder.findRequiredView (source, R.id.ck_collection, "field 'mCkCollection'");
    target.mCkCollection = finder.castView (view, R.id.ck_collection, "field 'mCkCollection'");
    // view_group_line is also kept as a raw View with no cast, so a layout change to its widget
    // type cannot fail here.
    view = finder.findRequiredView (source, R.id.view_group_line, "field 'view_group_line'");
    target.view_group_line = view;
    // ll_shop starts a run of clickable containers (ll_shop, then ll_store_collect, ll_contact and
    // ll_goods_collect further down). All of their taps reach target.onClick through their own
    // debouncing listener.
    view = finder.findRequiredView (source, R.id.ll_shop, "field 'mLlShop' and method 'onClick'");
    target.mLlShop = finder.castView (view, R.id.ll_shop, "field 'mLlShop'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    // The field name ll_bottom appears exactly as written in the description, and that is how a
    // failure at this lookup will be reported.
    view = finder.findRequiredView (source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView (view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView (source, R.id.iv_store_collect, "field 'mIvStoreCollect'");
    target.mIvStoreCollect = finder.castView (view, R.id.iv_store_collect, "field 'mIvStoreCollect'");
    view = finder.findRequiredView (source, R.id.tv_store_collect, "field 'mTvStoreCollect'");
    target.mTvStoreCollect = finder.castView (view, R.id.tv_store_collect, "field 'mTvStoreCollect'");
    view = finder.findRequiredView (source, R.id.iv_store_title, "field 'mIvStoreTitle'");
    target.mIvStoreTitle = finder.castView (view, R.id.iv_store_title, "field 'mIvStoreTitle'");
    view = finder.findRequiredView (source, R.id.tv_store_title, "field 'mTvStoreTitle'");
    target.mTvStoreTitle = finder.castView (view, R.id.tv_store_title, "field 'mTvStoreTitle'");
    view = finder.findRequiredView (source, R.id.ll_store_title, "field 'mLlStoreTitle'");
    target.mLlStoreTitle = finder.castView (view, R.id.ll_store_title, "field 'mLlStoreTitle'");
    view = finder.findRequiredView (source, R.id.iv_goods_collect, "field 'mIvGoodsCollect'");
    target.mIvGoodsCollect = finder.castView (view, R.id.iv_goods_collect, "field 'mIvGoodsCollect'");
    view = finder.findRequiredView (source, R.id.tv_goods_collect, "field 'mTvGoodsCollect'");
    target.mTvGoodsCollect = finder.castView (view, R.id.tv_goods_collect, "field 'mTvGoodsCollect'");
    // ll_store_collect is clickable, but the icon and text inside it (mIvStoreCollect,
    // mTvStoreCollect above) are bound as fields only.
    view = finder.findRequiredView (source, R.id.ll_store_collect, "field 'mLlStoreCollect' and method 'onClick'");
    target.mLlStoreCollect = finder.castView (view, R.id.ll_store_collect, "field 'mLlStoreCollect'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.ll_contact, "field 'mLlContact' and method 'onClick'");
    target.mLlContact = finder.castView (view, R.id.ll_contact, "field 'mLlContact'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.ll_goods_collect, "field 'mLlGoodsCollect' and method 'onClick'");
    target.mLlGoodsCollect = finder.castView (view, R.id.ll_goods_collect, "field 'mLlGoodsCollect'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.tv_bug_tag, "field 'mTvBugTag'");
    target.mTvBugTag = finder.castView (view, R.id.tv_bug_tag, "field 'mTvBugTag'");
    // ll_to_bug_one, ll_coupon and ll_to_bug_two are bound back to back, each with its own
    // listener, and all three are routed to the same onClick.
    view = finder.findRequiredView (source, R.id.ll_to_bug_one, "field 'mLlToBugOne' and method 'onClick'");
    target.mLlToBugOne = finder.castView (view, R.id.ll_to_bug_one, "field 'mLlToBugOne'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.ll_coupon, "field 'll_coupon' and method 'onClick'");
    target.ll_coupon = finder.castView (view, R.id.ll_coupon, "field 'll_coupon'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.ll_to_bug_two, "field 'mLlToBugTwo' and method 'onClick'");
    target.mLlToBugTwo = finder.castView (view, R.id.ll_to_bug_two, "field 'mLlToBugTwo'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.ll_on_sale, "field 'mLlOnSale'");
    target.mLlOnSale = finder.castView (view, R.id.ll_on_sale, "field 'mLlOnSale'");
    // ll_on_sale and tv_sold_out are bound as plain fields. Nothing in this binder switches
    // between them; it only stores the references.
    view = finder.findRequiredView (source, R.id.tv_sold_out, "field 'mTvSoldOut'");
    target.mTvSoldOut = finder.castView (view, R.id.tv_sold_out, "field 'mTvSoldOut'");
    view = finder.findRequiredView (source, R.id.rl_store_recommend, "field 'mRlStoreRecommend'");
    target.mRlStoreRecommend = finder.castView (view, R.id.rl_store_recommend, "field 'mRlStoreRecommend'");
    view = finder.findRequiredView (source, R.id.rl_recommend_list, "field 'mRlRecommendList'");
    target.mRlRecommendList = finder.castView (view, R.id.rl_recommend_list, "field 'mRlRecommendList'");
    view = finder.findRequiredView (source, R.id.tv_group_tip, "field 'mTvGroupTip'");
    target.mTvGroupTip = finder.castView (view, R.id.tv_group_tip, "field 'mTvGroupTip'");
    view = finder.findRequiredView (source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView (view, R.id.iv_status, "field 'mIvStatus'");
    // tv_home forwards to onClick. The ids bound right after it (ll_no_goods, ll_no_data,
    // tv_status) are fields only.
    view = finder.findRequiredView (source, R.id.tv_home, "field 'mTvHome' and method 'onClick'");
    target.mTvHome = finder.castView (view, R.id.tv_home, "field 'mTvHome'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.ll_no_goods, "field 'mLlNoGoods'");
    target.mLlNoGoods = finder.castView (view, R.id.ll_no_goods, "field 'mLlNoGoods'");
    view = finder.findRequiredView (source, R.id.ll_no_data, "field 'mLlNoData'");
    target.mLlNoData = finder.castView (view, R.id.ll_no_data, "field 'mLlNoData'");
    view = finder.findRequiredView (source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView (view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView (source, R.id.tv_group_num, "field 'mTvGroupNum'");
    target.mTvGroupNum = finder.castView (view, R.id.tv_group_num, "field 'mTvGroupNum'");
    view = finder.findRequiredView (source, R.id.tv_evaluate_num, "field 'mTvEvaluateNum'");
    target.mTvEvaluateNum = finder.castView (view, R.id.tv_evaluate_num, "field 'mTvEvaluateNum'");
    view = finder.findRequiredView (source, R.id.rl_evaluate, "field 'mRlEvaluate'");
    target.mRlEvaluate = finder.castView (view, R.id.rl_evaluate, "field 'mRlEvaluate'");
    view = finder.findRequiredView (source, R.id.myviewgroup, "field 'mMyviewgroup'");
    target.mMyviewgroup = finder.castView (view, R.id.myviewgroup, "field 'mMyviewgroup'");
    view = finder.findRequiredView (source, R.id.tv_evaluate_head, "field 'mTvEvaluateHead'");
    target.mTvEvaluateHead = finder.castView (view, R.id.tv_evaluate_head, "field 'mTvEvaluateHead'");
    view = finder.findRequiredView (source, R.id.tv_evaluate_name, "field 'mTvEvaluateName'");
    target.mTvEvaluateName = finder.castView (view, R.id.tv_evaluate_name, "field 'mTvEvaluateName'");
    view = finder.findRequiredView (source, R.id.tv_evaluate_time, "field 'mTvEvaluateTime'");
    target.mTvEvaluateTime = finder.castView (view, R.id.tv_evaluate_time, "field 'mTvEvaluateTime'");
    view = finder.findRequiredView (source, R.id.tv_evaluate_type, "field 'mTvEvaluateType'");
    target.mTvEvaluateType = finder.castView (view, R.id.tv_evaluate_type, "field 'mTvEvaluateType'");
    // ll_evaluate gets the last listener installed. Everything bound after it is field-only, so a
    // failure from here on leaves all click handling already in place but some fields unset.
    view = finder.findRequiredView (source, R.id.ll_evaluate, "field 'mLlEvaluate' and method 'onClick'");
    target.mLlEvaluate = finder.castView (view, R.id.ll_evaluate, "field 'mLlEvaluate'");
    view.setOnClickListener (
      new DebouncingOnClickListener ()
      {
        @Override
        public void doClick (
          View p0)
        {
          target.onClick (p0);
        }
      });
    view = finder.findRequiredView (source, R.id.ll_evaluate_detial, "field 'mLlEvaluateDetial'");
    target.mLlEvaluateDetial = finder.castView (view, R.id.ll_evaluate_detial, "field 'mLlEvaluateDetial'");
    view = finder.findRequiredView (source, R.id.tv_evaluate_content, "field 'mTvEvaluateContent'");
    target.mTvEvaluateContent = finder.castView (view, R.id.tv_evaluate_content, "field 'mTvEvaluateContent'");
    // The field is spelled mTvact, and the description uses that same spelling. Search for it
    // exactly as written when tracing a failure message.
    view = finder.findRequiredView (source, R.id.tv_act, "field 'mTvact'");
    target.mTvact = finder.castView (view, R.id.tv_act, "field 'mTvact'");
    view = finder.findRequiredView (source, R.id.tv_left_top, "field 'mTvLeftTop'");
    target.mTvLeftTop = finder.castView (view, R.id.tv_left_top, "field 'mTvLeftTop'");
    view = finder.findRequiredView (source, R.id.tv_right_top, "field 'mTvRightTop'");
    target.mTvRightTop = finder.castView (view, R.id.tv_right_top, "field 'mTvRightTop'");
    view = finder.findRequiredView (source, R.id.iv_bot, "field 'mIvBot'");
    target.mIvBot = finder.castView (view, R.id.iv_bot, "field 'mIvBot'");
    view = finder.findRequiredView (source, R.id.tv_left_bot, "field 'mTvLeftBot'");
    target.mTvLeftBot = finder.castView (view, R.id.tv_left_bot, "field 'mTvLeftBot'");
    view = finder.findRequiredView (source, R.id.tv_right_bot, "field 'mTvRightBot'");
    target.mTvRightBot = finder.castView (view, R.id.tv_right_bot, "field 'mTvRightBot'");
    view = finder.findRequiredView (source, R.id.rl_img, "field 'mRlImg'");
    target.mRlImg = finder.castView (view, R.id.rl_img, "field 'mRlImg'");
    // Last lookup. bind completes with every field set only if iv_coupon is found and its cast
    // succeeds.
    view = finder.findRequiredView (source, R.id.iv_coupon, "field 'mIvCoupon'");
    target.mIvCoupon = finder.castView (view, R.id.iv_coupon, "field 'mIvCoupon'");
  }

  /**
   * Sets each field that bind assigned back to null, in the same order, dropping the activity's
   * references to the views. The click listeners installed in bind remain attached to the views
   * themselves, since nothing here touches the views. A field added to bind needs a matching line
   * here, or it keeps its view reference after unbinding.
   */
  @Override
  public void unbind (T target)
  {
    // These are plain assignments that cannot throw, so unbind always runs to the end. Fields that
    // a partial bind never reached are set to null as well.
    target.mBannerMainDefault = null;
    target.mFlSecurity = null;
    target.mIdHorizontal = null;
    target.mIvShopHead = null;
    target.mIvQuailtShop = null;
    target.mTvSalesNum = null;
    target.mTvGoodsNum = null;
    target.mHShopRecommend = null;
    target.mTvDetail = null;
    target.mSvContainer = null;
    // mStatusBar, view_line and view_group_line are cleared like the cast fields; their raw View
    // type makes no difference here.
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mIvRight2 = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mLvImg = null;
    target.mScrollButtom = null;
    target.mTvScrollTop = null;
    target.mRlGroupTip = null;
    target.mRlGroupListTip = null;
    target.mSbDistance = null;
    // Clearing order mirrors bind exactly, which makes it easy to check the two lists against each
    // other when adding or removing a field.
    target.view_line = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsOldPrice = null;
    target.mTvGoodsSales = null;
    target.tv_bug_market_price = null;
    target.tv_bug_prom_price = null;
    target.mTvCouponList = null;
    target.mTvGoodsName = null;
    target.mTvStoreName = null;
    target.tv_detail_visibility = null;
    target.iv_detail_visibility = null;
    target.mCkCollection = null;
    target.view_group_line = null;
    target.mLlShop = null;
    target.ll_bottom = null;
    target.mIvStoreCollect = null;
    target.mTvStoreCollect = null;
    target.mIvStoreTitle = null;
    target.mTvStoreTitle = null;
    target.mLlStoreTitle = null;
    target.mIvGoodsCollect = null;
    target.mTvGoodsCollect = null;
    target.mLlStoreCollect = null;
    target.mLlContact = null;
    target.mLlGoodsCollect = null;
    target.mTvBugTag = null;
    target.mLlToBugOne = null;
    target.ll_coupon = null;
    target.mLlToBugTwo = null;
    target.mLlOnSale = null;
    target.mTvSoldOut = null;
    target.mRlStoreRecommend = null;
    target.mRlRecommendList = null;
    target.mTvGroupTip = null;
    target.mIvStatus = null;
    target.mTvHome = null;
    target.mLlNoGoods = null;
    target.mLlNoData = null;
    target.mTvStatus = null;
    target.mTvGroupNum = null;
    target.mTvEvaluateNum = null;
    target.mRlEvaluate = null;
    target.mMyviewgroup = null;
    target.mTvEvaluateHead = null;
    target.mTvEvaluateName = null;
    target.mTvEvaluateTime = null;
    target.mTvEvaluateType = null;
    target.mLlEvaluate = null;
    target.mLlEvaluateDetial = null;
    target.mTvEvaluateContent = null;
    target.mTvact = null;
    target.mTvLeftTop = null;
    target.mTvRightTop = null;
    target.mIvBot = null;
    target.mTvLeftBot = null;
    target.mTvRightBot = null;
    target.mRlImg = null;
    // Last field cleared. After this, none of the fields that bind set still refers to a view from
    // the layout.
    target.mIvCoupon = null;
  }
}
