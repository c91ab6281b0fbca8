/*
 * Connects a MyLuckyActivity to its layout. bind finds the pull-to-refresh frame, the list view
 * and the empty-message text by id and assigns them to the activity's fields. unbind clears the
 * same three fields.
 */
package com.daltalix.spellgroup.ui.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.daltalix.spellgroup.R;

public class MyLuckyActivity$$ViewBinder<T extends MyLuckyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup carries the field name, which appears in the failure message when the view
        // is absent or cannot be cast.
        view = finder.findRequiredView(source, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = finder.castView(view, R.id.list_view_frame, "field 'ptrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.test_list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.test_list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_nomessage, "field 'tv_nomessage'");
        target.tv_nomessage = finder.castView(view, R.id.tv_nomessage, "field 'tv_nomessage'");
    }

    @Override
    public void unbind(T target) {
        target.ptrClassicFrameLayout = null;
        target.mListView = null;
        target.tv_nomessage = null;
    }
}
