/*
 * Copies views from a layout into the matching fields of the evaluation-list activity, and clears
 * them again. bind looks up each view by its resource id in the given source and assigns it to a
 * field, casting it first when the field is narrower than View. unbind sets the same eighteen
 * fields to null. The two methods must stay paired: any field added to bind needs a matching null
 * in unbind.
 */
package com.daltalix.spellgroup.ui.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class GoodsEvaluateListActivity$$ViewBinder<T extends  GoodsEvaluateListActivity > implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. ButterKnife's findRequiredView fails with an error naming the
     * field from the description string when the id is absent, so a layout without any one of
     * these ids stops binding at that lookup.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, and each pair of lines finds one view and stores
        // it.
        View view;
        view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // mStatusBar is declared as plain View, so the found view is assigned without castView;
        // mViewLine below is handled the same way.
        target.mStatusBar = view ;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
        // castView converts the found view to the field's declared type, here ImageView, and
        // reports the same field description if the view has a different type.
        target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right2, "field 'mIvRight2'");
        target.mIvRight2 = finder.castView(view, R.id.iv_right2, "field 'mIvRight2'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
        target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.sb_distance, "field 'mSbDistance'");
        target.mSbDistance = finder.castView(view, R.id.sb_distance, "field 'mSbDistance'");
        view = finder.findRequiredView(source, R.id.iv_store_title, "field 'mIvStoreTitle'");
        target.mIvStoreTitle = finder.castView(view, R.id.iv_store_title, "field 'mIvStoreTitle'");
        view = finder.findRequiredView(source, R.id.tv_store_title, "field 'mTvStoreTitle'");
        target.mTvStoreTitle = finder.castView(view, R.id.tv_store_title, "field 'mTvStoreTitle'");
        view = finder.findRequiredView(source, R.id.ll_store_title, "field 'mLlStoreTitle'");
        target.mLlStoreTitle = finder.castView(view, R.id.ll_store_title, "field 'mLlStoreTitle'");
        view = finder.findRequiredView(source, R.id.relative, "field 'mRelative'");
        target.mRelative = finder.castView(view, R.id.relative, "field 'mRelative'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mViewLine = view;
        view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
        target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
        view = finder.findRequiredView(source, R.id.lv_prom, "field 'mLvProm'");
        target.mLvProm = finder.castView(view, R.id.lv_prom, "field 'mLvProm'");
        view = finder.findRequiredView(source, R.id.my_scrollview, "field 'mMyScrollview'");
        target.mMyScrollview = finder.castView(view, R.id.my_scrollview, "field 'mMyScrollview'");
        view = finder.findRequiredView(source, R.id.img_back_top, "field 'mImgBackTop'");
        target.mImgBackTop = finder.castView(view, R.id.img_back_top, "field 'mImgBackTop'");
        view = finder.findRequiredView(source, R.id.jd_bander, "field 'mJdBander'");
        target.mJdBander = finder.castView(view, R.id.jd_bander, "field 'mJdBander'");
        view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
        target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    }
    /**
     * Removes the activity's references to every view that bind assigned, in the same order as
     * bind.
     */
    @Override
    public void unbind(T target) {
        target.mStatusBar = null;
        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mIvRight2 = null;
        target.mIvRight = null;
        target.mTvRight = null;
        target.mSbDistance = null;
        target.mIvStoreTitle = null;
        target.mTvStoreTitle = null;
        target.mLlStoreTitle = null;
        target.mRelative = null;
        target.mViewLine = null;
        target.mTitleLayout = null;
        target.mLvProm = null;
        target.mMyScrollview = null;
        target.mImgBackTop = null;
        target.mJdBander = null;
        target.mLlTitle = null;
    }

}
