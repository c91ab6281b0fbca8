package com.daltalix.spellgroup.api;

import static com.daltalix.spellgroup.api2.Api.BASE_URL;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit service of the old backend once. Its paths are relative ("Api_3_0_1/..."),
 * so they are served under the same origin as api2.Api, from the one setting api2.Api.BASE_URL.
 */
public class Api {

    private static ApiService service;

    protected static synchronized ApiService getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    /**
     * Sends the request on an io thread and delivers the reply on the main thread, since every
     * callback touches views. The envelope is judged by the subscriber (newMySubscriber).
     */
    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
