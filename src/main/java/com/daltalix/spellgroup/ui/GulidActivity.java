/*
 * Guide screen that pages through four views inflated from one layout and, when the image on the
 * last page is tapped, records that the guide was seen, opens MainActivity and closes itself.
 * onCreate sets the layout, binds views, prepares the API wrapper, builds the pager and then
 * requests explore data whose result is passed to setCat. The pager adapter serves views from the
 * prebuilt list by position, so the list and adapter share the same view objects.
 */
package com.daltalix.spellgroup.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.ExploreModle;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class GulidActivity extends BasicActivity {


    private List<View> list;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    /**
     * ButterKnife.bind must run after setContentView and before initViewPager, which needs
     * mViewpager to be set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gulide);
        ButterKnife.bind(this);
        // initApi comes before getCatList, which uses mApiWrapper.
        initApi();
        initViewPager();
        getCatList();
    }

    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        list = new ArrayList<>();
        // All four pages are inflated from the same layout without attaching them; the adapter
        // adds them to the pager later.
        for (int i = 0; i < 4; i++) {
            list.add(inflater.inflate(R.layout.activity_welcome, mViewpager, false));
        }

        ViewpagerAdaper viewpagerAdaper = new ViewpagerAdaper(list, this);
        mViewpager.setAdapter(viewpagerAdaper);

        // Index 3 is the last page; only its image gets a click listener.
        list.get(3).findViewById(R.id.iv_welcome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores is_first as true before leaving, then finish removes this screen so Back
                // does not return to it.
                SPUtils.put(mContext, "is_first", true);
                skipAct(MainActivity.class);
                finish();
            }
        });
    }

    public void getCatList() {
        // Sends an empty parameter map; 16 is only the map's initial capacity.
        Map<String, String> params = new HashMap<>(16);
        Subscription subscription = mApiWrapper.goExplore(params)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<ExploreModle>>() {
                    @Override
                    public void onNext(BasicReponse<ExploreModle> exploreModleBasicReponse) {
                        setCat(exploreModleBasicReponse.getData());
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                    }
                }));
        // Kept in mCompositeSubscription together with the activity's other subscriptions instead
        // of being dropped.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Serves prebuilt views: instantiateItem adds the view at a position and returns that same
     * view as its key, and destroyItem removes it again.
     */
    public class ViewpagerAdaper extends PagerAdapter {
        private Context context;
        private List<View> viewList;

        public ViewpagerAdaper(List<View> list, Context context) {
            this.viewList = list;
            this.context = context;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(viewList.get(position));
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == o;
        }
    }

}
