package com.daltalix.spellgroup.base;

import com.daltalix.spellgroup.api.ApiWrapper;
import com.daltalix.spellgroup.api.SimpleMyCallBack;

import rx.Subscriber;

/**
 * Base of the older fragments that talk to the api (Api_3_0_1) backend, hosted by a BaseActivity.
 * Everything else comes from BasicFragment; only mApiWrapper and the envelope check differ.
 */
public abstract class BaseFragment extends BasicFragment {

    protected ApiWrapper mApiWrapper;

    @Override
    public void initApi() {
        mApiWrapper = new ApiWrapper();
    }

    public Subscriber newMySubscriber(SimpleMyCallBack callBack) {
        return ((BaseActivity) mContext).newMySubscriber(callBack);
    }
}
