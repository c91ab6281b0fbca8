/*
 * Copies each widget of the evaluation screen's layout into the matching field of an
 * EvaluateCommitActivity. bind looks up every view by its resource id and casts it to the field's
 * declared type, and unbind sets the same nineteen fields back to null. bind has to run after the
 * layout is set, because each lookup requires the view to already exist. unbind reverses it so the
 * activity stops holding references to those views.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.StarEvaluateView;

/**
 * Implements the ButterKnife ViewBinder contract for EvaluateCommitActivity and its subclasses,
 * writing straight into the activity's package-visible fields.
 */
public class EvaluateCommitActivity$$ViewBinder<T extends EvaluateCommitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each view is found first and then cast in a
    // separate call, and both calls carry a description that names the field it is bound to.
    View view;
    // The status bar field is declared as a plain View, so the found view is stored directly with
    // no cast.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    // castView converts the found view to the field's declared type, ImageView here. The same
    // lookup-then-cast pair repeats for each remaining field in the order the fields are declared.
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
    target.mRelative = finder.castView(view, R.id.relative, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    // The photo grid field is a BGASortableNinePhotoLayout, so the view under this id has to be of
    // that type for the cast to succeed.
    view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'");
    target.mSnplMomentAddPhotos = finder.castView(view, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'");
    view = finder.findRequiredView(source, R.id.cb_edit, "field 'mCbEdit'");
    target.mCbEdit = finder.castView(view, R.id.cb_edit, "field 'mCbEdit'");
    view = finder.findRequiredView(source, R.id.star_evaluate_1, "field 'mStarEvaluate1'");
    target.mStarEvaluate1 = finder.castView(view, R.id.star_evaluate_1, "field 'mStarEvaluate1'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_1, "field 'mTvEvaluate1'");
    target.mTvEvaluate1 = finder.castView(view, R.id.tv_evaluate_1, "field 'mTvEvaluate1'");
    view = finder.findRequiredView(source, R.id.star_evaluate_2, "field 'mStarEvaluate2'");
    target.mStarEvaluate2 = finder.castView(view, R.id.star_evaluate_2, "field 'mStarEvaluate2'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_2, "field 'mTvEvaluate2'");
    target.mTvEvaluate2 = finder.castView(view, R.id.tv_evaluate_2, "field 'mTvEvaluate2'");
    view = finder.findRequiredView(source, R.id.star_evaluate_3, "field 'mStarEvaluate3'");
    target.mStarEvaluate3 = finder.castView(view, R.id.star_evaluate_3, "field 'mStarEvaluate3'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_3, "field 'mTvEvaluate3'");
    target.mTvEvaluate3 = finder.castView(view, R.id.tv_evaluate_3, "field 'mTvEvaluate3'");
    view = finder.findRequiredView(source, R.id.et_evaluate, "field 'mEtEvaluate'");
    target.mEtEvaluate = finder.castView(view, R.id.et_evaluate, "field 'mEtEvaluate'");
    view = finder.findRequiredView(source, R.id.ll_evaluate_star, "field 'mLlEvaluateStar'");
    target.mLlEvaluateStar = finder.castView(view, R.id.ll_evaluate_star, "field 'mLlEvaluateStar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields mirrors bind one for one, so a field added to bind also needs its null
    // assignment here.
    target.mStatusBar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRelative = null;
    target.mTitleLayout = null;
    target.mGoodsImg = null;
    target.mTvGoodsName = null;
    target.mSnplMomentAddPhotos = null;
    target.mCbEdit = null;
    target.mStarEvaluate1 = null;
    target.mTvEvaluate1 = null;
    target.mStarEvaluate2 = null;
    target.mTvEvaluate2 = null;
    target.mStarEvaluate3 = null;
    target.mTvEvaluate3 = null;
    target.mEtEvaluate = null;
    target.mLlEvaluateStar = null;
  }
}
