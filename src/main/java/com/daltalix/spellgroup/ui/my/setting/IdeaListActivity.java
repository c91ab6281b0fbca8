/*
 * Lists feedback entries fetched from the server and opens SuggestActivity for the tapped one.
 * onCreate binds the views, sets up the title bar and calls initApi, then calls initList. initList
 * sends the stored token, fills the list from the response and keeps the result in mData for the
 * click handler. The request's subscription is added to the inherited composite subscription.
 */
package com.daltalix.spellgroup.ui.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.newAdapter.SuggestListAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.user.SuggestListModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class IdeaListActivity extends BasicActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.lv)
    MyListView mLv;
    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.relative)
    RelativeLayout mRelative;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    /**
     * Holds the last loaded result list. Item positions in the click handler index into it, so it
     * must line up with what the adapter shows.
     */
    private List<SuggestListModel.ResultBean> mData;

    @Override
    public void initView() {

    }
    @Override
    public void initListening() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_list);
        ButterKnife.bind(this);
        initBack();
        initVisibilityBack(View.VISIBLE);
        setTitle("意见反馈");
        // initApi runs first, and initList then issues its request through mApiWrapper.
        initApi();
        initList();
    }

    private void initList() {
        Map<String,String> map=new HashMap<>();
        // The stored token is read with an empty-string default and cast to String for the request
        // map.
        map.put("token",(String)SPUtils.get(mContext,"token",""));
        Subscription subscription = mApiWrapper.getSuggetList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<SuggestListModel>>() {
                    @Override
                    public void onNext(BasicReponse<SuggestListModel> baseReponse) {
                        // The field and the adapter take the same result list, so position i in a
                        // click maps to the row shown at i.
                        mData = baseReponse.getData().getResult();
                        SuggestListAdapter adapter=new SuggestListAdapter(mContext,baseReponse.getData().getResult());
                        mLv.setAdapter(adapter);
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        showToast(mBaseReponse.getMsg());
                    }


                }));

        // Registered with the inherited composite subscription so it is held alongside the
        // activity's other subscriptions.
        mCompositeSubscription.add(subscription);

        // The listener is set right away, before the response arrives. The tapped entry's title
        // and id go to SuggestActivity as the name and type extras.
        mLv.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent=new Intent(mContext,SuggestActivity.class);
            intent.putExtra("name",mData.get(i).getTitle());
            intent.putExtra("type",(mData.get(i).getId()));
            startActivity(intent);
        });
    }
}
