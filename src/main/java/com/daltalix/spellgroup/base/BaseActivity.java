package com.daltalix.spellgroup.base;

import com.daltalix.spellgroup.api.ApiWrapper;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.reponse.BaseReponse;

import rx.Subscriber;

/**
 * Base of the older screens that talk to the api (Api_3_0_1) backend. Everything else comes from
 * BasicActivity; only mApiWrapper and the envelope check differ.
 */
public abstract class BaseActivity extends BasicActivity {

    protected ApiWrapper mApiWrapper;

    @Override
    public void initApi() {
        mApiWrapper = new ApiWrapper();
    }

    /**
     * SUCCESS goes to onNext, any other code to onError with the envelope; a failed request
     * reaches onError as an envelope carrying the failure text.
     */
    public Subscriber newMySubscriber(final SimpleMyCallBack callBack) {
        return new Subscriber<BaseReponse>() {
            @Override
            public void onCompleted() {
                hideLoadingDialog();
                callBack.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                BaseReponse reponse = new BaseReponse();
                reponse.setMsg(e.getMessage() != null ? e.getMessage() : e.toString());
                callBack.onError(reponse);
            }

            @Override
            public void onNext(BaseReponse reponse) {
                if (reponse.getCode() == BaseReponse.SUCCESS) {
                    callBack.onNext(reponse);
                } else {
                    callBack.onError(reponse);
                }
            }
        };
    }
}
