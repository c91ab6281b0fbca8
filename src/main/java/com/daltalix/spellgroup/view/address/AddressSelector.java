/*
 * Lets the user pick an address one level at a time: a row of tab labels sits over a list of
 * names, and mCurrent says which tab the list belongs to. Picking a name writes it into the
 * current tab, shows the next tab with the hint, hides the tabs after that, selects the next tab
 * and then reports the pick; the caller answers by passing the next level to setCities. Tapping an
 * earlier tab selects it and reports it, and the caller lists that level again. A row is coloured
 * with the theme colour when its name equals the current tab's text.
 */
package com.daltalix.spellgroup.view.address;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 地址选择器（省 / 市 / 区）：上面一排页签，下面一个列表。
 * 点选列表项后，当前页签显示所选名称并打开下一个页签，再回调 OnItemClickListener，由使用方 setCities 下一级；
 * 点回前面的页签回调 OnTabSelectedListener，由使用方重新列出那一级。
 */
public class AddressSelector extends LinearLayout {
    private static final String HINT = "请选择";
    private final LinearLayout mTabLayout;
    private final ListView mListView;
    private final List<Tab> mTabs = new ArrayList<>();
    private List<? extends CityInterface> mCities = new ArrayList<>();
    private int mCurrent;
    private int mListTextSize = 14;
    private OnItemClickListener mOnItemClickListener;
    private OnTabSelectedListener mOnTabSelectedListener;
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mCities.size();
        }

        @Override
        public Object getItem(int position) {
            return mCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows always come from newText, so a recycled view can be cast straight back to
            // TextView.
            TextView textView = convertView != null ? (TextView) convertView : newText();
            String name = mCities.get(position).getCityName();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mListTextSize);
            textView.setText(name);
            // The name already chosen on this tab is marked.
            boolean chosen = name != null && name.equals(mTabs.get(mCurrent).mTextView.getText().toString());
            textView.setTextColor(getResources().getColor(chosen ? R.color.colorTheme : R.color.colorBlack));
            return textView;
        }
    };

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mListView = new ListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mListView.setAdapter(mAdapter);
        // tabIndex is read before select changes mCurrent, so the listener gets the level the name
        // was picked on; picking on tab 0 of 3 names tab 0, hides tab 2, shows tab 1 with the
        // hint, selects it, then reports 0.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            CityInterface city = mCities.get(position);
            int tabIndex = mCurrent;
            mTabs.get(tabIndex).mTextView.setText(city.getCityName());
            // On the last tab nothing moves on; the name is written and the pick is still
            // reported.
            if (tabIndex + 1 < mTabs.size()) {
                // A new choice empties the tabs after it.
                for (int i = tabIndex + 2; i < mTabs.size(); i++) {
                    mTabs.get(i).mTextView.setVisibility(GONE);
                }
                mTabs.get(tabIndex + 1).mTextView.setText(HINT);
                mTabs.get(tabIndex + 1).mTextView.setVisibility(VISIBLE);
                select(tabIndex + 1);
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.itemClick(this, city, tabIndex, position);
            }
        });
        // Three levels by default.
        setTabAmount(3);
    }

    private TextView newText() {
        TextView textView = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * Number of levels (tabs), e.g. 3 for province, city and district. Starts again at the first.
     */
    public void setTabAmount(int amount) {
        mTabLayout.removeAllViews();
        mTabs.clear();
        for (int i = 0; i < amount; i++) {
            Tab tab = new Tab(i, newText());
            tab.mTextView.setText(HINT);
            // Only the first tab shows at the start; later tabs appear as picks reach them.
            tab.mTextView.setVisibility(i == 0 ? VISIBLE : GONE);
            tab.mTextView.setOnClickListener(v -> onTabClick(tab));
            mTabs.add(tab);
            mTabLayout.addView(tab.mTextView);
        }
        select(0);
    }

    private void onTabClick(Tab tab) {
        // Tapping the tab already selected only reports a reselect and leaves the selection as it
        // is.
        if (tab.mIndex == mCurrent) {
            if (mOnTabSelectedListener != null) {
                mOnTabSelectedListener.onTabReselected(this, tab);
            }
            return;
        }
        select(tab.mIndex);
        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener.onTabSelected(this, tab);
        }
    }

    private void select(int index) {
        mCurrent = index;
        for (Tab tab : mTabs) {
            tab.mTextView.setTextColor(getResources().getColor(tab.mIndex == index ? R.color.colorTheme : R.color.colorBlack));
        }
        // Row colours depend on the current tab's text, so the list is redrawn whenever the
        // selected tab changes.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Lists the given level under the current tab.
     */
    public void setCities(List<? extends CityInterface> cities) {
        // Null becomes an empty list, and each new level scrolls back to the top.
        mCities = cities == null ? new ArrayList<CityInterface>() : cities;
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(0);
    }

    /**
     * @param size list text size in sp
     */
    public void setListTextSize(int size) {
        mListTextSize = size;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    /**
     * Pairs a fixed position with its label; mIndex is what select and onTabClick compare with
     * mCurrent.
     */
    public static class Tab {
        private final int mIndex;
        private final TextView mTextView;

        Tab(int index, TextView textView) {
            mIndex = index;
            mTextView = textView;
        }

        public int getIndex() {
            return mIndex;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }
}
