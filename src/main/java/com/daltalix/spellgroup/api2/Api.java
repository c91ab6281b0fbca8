package com.daltalix.spellgroup.api2;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit service of the main backend once. BASE_URL is the one setting that points
 * the app at its backend: api.Api and the market base (ApiWrapper.caoshi_url) are made from it.
 */
public class Api {
    public static final String BASE_URL = "http://127.0.0.1:18089/";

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
