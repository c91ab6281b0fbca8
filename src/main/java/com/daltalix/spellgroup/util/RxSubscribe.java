package com.daltalix.spellgroup.util;

import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber that hands the value to _onNext and a failure, as text, to _onError: "网络不可用" when
 * the device has no connection, else the failure's own message.
 */
public abstract class RxSubscribe<T> extends Subscriber<T> {
    private final Context mContext;

    public RxSubscribe(Context context) {
        mContext = context;
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        _onError(NetWorkUtil.isNetConnected(mContext) ? String.valueOf(e.getMessage()) : "网络不可用");
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
