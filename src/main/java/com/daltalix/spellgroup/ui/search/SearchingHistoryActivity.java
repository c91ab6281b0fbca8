/*
 * Runs the search entry screen, with a row of past keywords, live suggestions while typing and a
 * hand-off to SearchEditActivity. initView sets up the suggestion adapter over mList, draws the
 * history chips through initHistory and wires the edit box. Every non-blank edit calls searchText,
 * whose response decides whether the suggestion list or the history scroll view is visible. A
 * submitted keyword, a tapped suggestion or a tapped chip each opens SearchEditActivity with that
 * text as the "key" extra and finishes this screen, and the first two also save it to history.
 */
package com.daltalix.spellgroup.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.newAdapter.SearchListAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.user.SearchModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscription;

public class SearchingHistoryActivity extends BasicActivity {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.fl_history)
    FlowLayout fl_history;
    @Bind(R.id.sc)
    ScrollView mSc;
    @Bind(R.id.lv)
    ListView mLv;
    private SearchListAdapter mSearchListAdapter;
    private String key;
    private List<String> list;
    /**
     * Copy of the stored history set, rebuilt by initHistory; the chip order follows the set's
     * iteration order.
     */
    private ArrayList<String> tempList = new ArrayList<>();
    /**
     * Suggestion list shared with mSearchListAdapter; item click positions index into it.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_search);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initApi();
        ButterKnife.bind(this);
        list = new ArrayList<>();
        mSearchListAdapter = new SearchListAdapter(mContext, mList);
        mLv.setAdapter(mSearchListAdapter);
        initHistory();

        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            //对回车作处理
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                if (etSearch.getText().toString().trim().length() >= 1 && !etSearch.getText().toString().trim().equals("")) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    key = etSearch.getText().toString().trim();
                    getMyApplication().getMyUserManager().saveHistory(key);
                    //跳到搜索页面
                    Intent intent = new Intent(this, SearchEditActivity.class);
                    intent.putExtra("key", key);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the results skips past it.
                    finish();
                    return true;
                } else {
                    showToast("搜索内容不能为空");
                }
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each non-blank change sends its own suggestion request, and the last response to
                // arrive sets the list. Clearing the box sends no request, so the last shown state
                // stays.
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim()))
                    searchText(etSearch.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mLv.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            // The tapped suggestion is saved to history before the results screen opens with it.
            getMyApplication().getMyUserManager().saveHistory(mList.get(i));
            Intent intent = new Intent(this, SearchEditActivity.class);
            intent.putExtra("key", mList.get(i));
            startActivity(intent);
            finish();
        });
    }

    private void searchText(String trim) {
        Map<String, String> map = new HashMap<>();
        map.put("q", trim);
        // The stored token goes with the query, or an empty string when none is saved.
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        Subscription subscription = mApiWrapper.getSearch(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<SearchModel>>() {
                    @Override
                    public void onNext(BasicReponse<SearchModel> reponse) {
                        // A non-empty list replaces the suggestions and hides the history; a null
                        // or empty one clears them and shows the history again.
                        if (reponse.getData().getResult().getList() != null && reponse.getData().getResult().getList().size() > 0) {
                            mList.clear();
                            mList.addAll(reponse.getData().getResult().getList());
                            mSearchListAdapter.notifyDataSetChanged();
                            mLv.setVisibility(View.VISIBLE);
                            mSc.setVisibility(View.GONE);
                        } else {
                            mSc.setVisibility(View.VISIBLE);
                            mList.clear();
                            mSearchListAdapter.notifyDataSetChanged();
                            mLv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                    }

                    @Override
                    public void onNodata(BasicReponse mBaseReponse) {
                        super.onNodata(mBaseReponse);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void initListening() {

    }

    private void initHistory() {
        // History comes from the user manager as a set. A null or empty set removes every chip;
        // otherwise one chip per entry is appended to whatever the flow layout already holds.
        final Set<String> historyData = getMyApplication().getMyUserManager().getHistory();

        if (historyData != null && historyData.size() > 0) {
            tempList.clear();
            for (String item : historyData) {
                tempList.add(item);
            }
            if (tempList != null) {
                for (int i = 0; i < tempList.size(); i++) {
                    // The chip is inflated with no parent, so its layout params are set by hand:
                    // wrap content with a 12-pixel margin on each side.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_layout_history, null);
                    final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

                    tv_name.setText(tempList.get(i).toString());
                    tv_name.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
                    lp.setMargins(12, 12, 12, 12);
                    tv_name.setLayoutParams(lp);
                    fl_history.addView(view);
                    // Tapping a chip fills the box, which fires the text watcher, then hides the
                    // keyboard and opens the results for that text without saving it to history
                    // again.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            etSearch.setText(tv_name.getText().toString());
                            hideKeyboard();
                            Intent in = new Intent(SearchingHistoryActivity.this, SearchEditActivity.class);
                            in.putExtra("key", tv_name.getText().toString());
                            startActivity(in);
                            finish();
                        }
                    });
                }
            } else {
                fl_history.removeAllViews();
            }
        } else {
            fl_history.removeAllViews();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel just closes the screen.
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                finish();
                break;
            case R.id.tv_clean:
                // Clearing the text fires the watcher, but blank text sends no request.
                // initHistory then redraws from the store, removing all chips when it returns no
                // entries.
                getMyApplication().getMyUserManager().cleanHistory();
                tempList.clear();
                etSearch.setText("");
                if (tempList != null) {
                    initHistory();
                }
                break;
        }
    }
}
