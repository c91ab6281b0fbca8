/*
 * Copies the six row views of an HGroupAdapter.ViewHolder out of a source view into the holder's
 * fields, and clears them again. For each field, bind looks the view up by id with
 * findRequiredView and then converts it to the field's type with castView. The quoted field name
 * travels with both calls so the Finder can say which field failed. unbind nulls the same six
 * fields.
 */
package com.daltalix.spellgroup.adapter.HorizontalListViewAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;

public class HGroupAdapter$ViewHolder$$ViewBinder<T extends HGroupAdapter.ViewHolder>
implements ButterKnife.ViewBinder<T> {

    /**
     * The single local view is reused because each result is cast and stored in its field before
     * the next lookup overwrites it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cl_head, "field 'mClHead'");
        target.mClHead = finder.castView(view, R.id.cl_head, "field 'mClHead'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_open_group, "field 'mTvOpenGroup'");
        target.mTvOpenGroup = finder.castView(view, R.id.tv_open_group, "field 'mTvOpenGroup'");
        view = finder.findRequiredView(source, R.id.iv_end, "field 'mIvEnd'");
        target.mIvEnd = finder.castView(view, R.id.iv_end, "field 'mIvEnd'");
    }

    /**
     * Drops every view reference so the holder no longer keeps the row's views reachable after
     * release.
     */
    @Override
    public void unbind(T target) {
        target.mClHead = null;
        target.mTvUserName = null;
        target.mTvNum = null;
        target.mTvTime = null;
        target.mTvOpenGroup = null;
        target.mIvEnd = null;
    }
}
