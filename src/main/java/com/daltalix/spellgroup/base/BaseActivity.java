package com.daltalix.spellgroup.base;

import com.daltalix.spellgroup.api.ApiWrapper;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.util.HttpUtil;

import java.text.SimpleDateFormat;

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

    public Subscriber newMySubscriber(final SimpleMyCallBack callBack) {
        return new MySubscriber<>(callBack);
    }

    /**
     * Epoch seconds as a date, e.g. "2026-12-16".
     */
    public String getDateFromString(String time) {
        return HttpUtil.getDateFromString(time, new SimpleDateFormat("yyyy-MM-dd"));
    }

    /**
     * SUCCESS goes to onNext, any other code to onError with the envelope; a failed request
     * reaches onError as an envelope carrying the failure text. The loading dialog is taken down
     * when the request ends.
     */
    public class MySubscriber<T extends BaseReponse> extends Subscriber<T> {
        private final SimpleMyCallBack<T> callBack;

        public MySubscriber(SimpleMyCallBack<T> callBack) {
            this.callBack = callBack;
        }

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
        public void onNext(T reponse) {
            if (reponse.getCode() == BaseReponse.SUCCESS) {
                callBack.onNext(reponse);
            } else {
                callBack.onError(reponse);
            }
        }
    }
}
