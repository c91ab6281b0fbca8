/*
 * Callback contract covering completion, errors carried as a BasicReponse, and each typed result.
 */
package com.daltalix.spellgroup.api2;

import com.daltalix.spellgroup.reponse.BasicReponse;

interface MyCallBack<T> {
    public void onCompleted();

    public void onError(BasicReponse mBaseReponse);

    public void onNext(T t);
}
