package com.daltalix.spellgroup.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.SearchLiftAdapter;
import com.daltalix.spellgroup.adapter.SearchRightGridviewAdapter;
import com.daltalix.spellgroup.base.BasicFragment;
import com.daltalix.spellgroup.model.base.BaseExploreModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 tab: the search box (opens SearchingHistoryActivity), the top-level categories on the left
 * (SearchLiftAdapter, from the category tree held by getCats()) and the sub-categories of the
 * selected one on the right; a sub-category opens SearchDetailActivity with its own tabs.
 */
public class SearchFragment extends BasicFragment {
    /**
     * The selected left row, read by SearchLiftAdapter to highlight it.
     */
    public static int POSITION = 0;
    private final List<BaseExploreModle> mCats = new ArrayList<>();
    private final List<BaseExploreModle> mChild = new ArrayList<>();
    private SearchLiftAdapter mLiftAdapter;
    private SearchRightGridviewAdapter mRightAdapter;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_search_tab;
    }

    @Override
    public void initView() {
        ListView lvLeft = (ListView) mContentView.findViewById(R.id.left_list_view);
        GridView gvRight = (GridView) mContentView.findViewById(R.id.gv_right);
        mLiftAdapter = new SearchLiftAdapter(this, mCats);
        lvLeft.setAdapter(mLiftAdapter);
        mRightAdapter = new SearchRightGridviewAdapter(mContext, mChild);
        gvRight.setAdapter(mRightAdapter);
        lvLeft.setOnItemClickListener((parent, view, position, id) -> select(position));
        gvRight.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, SearchDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mChild.get(position));
            intent.putExtras(bundle);
            intent.putExtra("type", "0");
            intent.putExtra("ismore", "0");
            intent.putExtra("title", mChild.get(position).getName());
            startActivity(intent);
        });
        mContentView.findViewById(R.id.relative_to_search).setOnClickListener(v ->
                startActivity(new Intent(mContext, SearchingHistoryActivity.class)));
    }

    @Override
    public void initData() {
        mCats.clear();
        mCats.addAll(mContext.getCats().getResult().getCategory());
        select(POSITION < mCats.size() ? POSITION : 0);
    }

    @Override
    public void initListening() {

    }

    /**
     * Highlights the left row and shows its sub-categories on the right.
     */
    private void select(int position) {
        POSITION = position;
        mChild.clear();
        if (position < mCats.size() && mCats.get(position).getChild() != null) {
            mChild.addAll(mCats.get(position).getChild());
        }
        mLiftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();
    }
}
