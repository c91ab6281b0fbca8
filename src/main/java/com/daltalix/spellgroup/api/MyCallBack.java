/*
 * Three-method callback that receives a typed result, a completion signal, or an error carried as
 * BaseReponse.
 */
package com.daltalix.spellgroup.api;

import com.daltalix.spellgroup.reponse.BaseReponse;

interface MyCallBack<T> {

    void onNext(T t);

    void onCompleted();

    void onError(BaseReponse mBaseReponse);


}
