/*
 * Fills every view field of a goods-row holder from its layout and releases them again. bind runs
 * one lookup-and-cast pair per field, seventeen in all, each keyed by the field's layout id.
 * unbind sets the same seventeen fields back to null so the holder stops referencing the views.
 * Both methods work on the same target, so a field added to one must be added to the other.
 */
package com.daltalix.spellgroup.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

/**
 * T is bounded by the goods-row holder. source is the view that ViewHolder2 passes to
 * ButterKnife.bind, and every id is resolved under that view.
 */
public class HomeAdapter$ViewHolder2$$ViewBinder<T extends com.daltalix.spellgroup.adapter.home.HomeAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first requires the id to exist under source, then casts the view to the field's
   * declared type. The quoted text names the field, so a missing id or a wrong widget type is
   * reported against that field rather than surfacing later as a null in the adapter.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_picture, "field 'mIvGoodsPicture'");
    target.mIvGoodsPicture = finder.castView(view, R.id.iv_goods_picture, "field 'mIvGoodsPicture'");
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
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_prom, "field 'mTvProm'");
    target.mTvProm = finder.castView(view, R.id.tv_prom, "field 'mTvProm'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'mTvShopPrice'");
    target.mTvShopPrice = finder.castView(view, R.id.tv_shop_price, "field 'mTvShopPrice'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'mTvSales'");
    target.mTvSales = finder.castView(view, R.id.tv_sales, "field 'mTvSales'");
    view = finder.findRequiredView(source, R.id.tv_open_group, "field 'mTvOpenGroup'");
    target.mTvOpenGroup = finder.castView(view, R.id.tv_open_group, "field 'mTvOpenGroup'");
    view = finder.findRequiredView(source, R.id.iv_cricle1, "field 'mIvCricle1'");
    target.mIvCricle1 = finder.castView(view, R.id.iv_cricle1, "field 'mIvCricle1'");
    view = finder.findRequiredView(source, R.id.iv_cricle2, "field 'mIvCricle2'");
    target.mIvCricle2 = finder.castView(view, R.id.iv_cricle2, "field 'mIvCricle2'");
    view = finder.findRequiredView(source, R.id.iv_coupon_tip, "field 'mIvCouponTip'");
    target.mIvCouponTip = finder.castView(view, R.id.iv_coupon_tip, "field 'mIvCouponTip'");
    // The two containers come last: the head area, which the adapter hides when a product has no
    // group members, and the row that receives the click listener.
    view = finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead'");
    target.mRlHead = finder.castView(view, R.id.rl_head, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'mRlGoods'");
    target.mRlGoods = finder.castView(view, R.id.rl_goods, "field 'mRlGoods'");
  }

  /**
   * Clears the fields in the same order bind set them. After this call the holder's view fields
   * read as null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIvGoodsPicture = null;
    target.mTvLeftTop = null;
    target.mTvRightTop = null;
    target.mIvBot = null;
    target.mTvLeftBot = null;
    target.mTvRightBot = null;
    target.mTvGoodsName = null;
    target.mTvProm = null;
    target.mTvPrice = null;
    target.mTvShopPrice = null;
    target.mTvSales = null;
    target.mTvOpenGroup = null;
    target.mIvCricle1 = null;
    target.mIvCricle2 = null;
    target.mIvCouponTip = null;
    target.mRlHead = null;
    target.mRlGoods = null;
  }
}
