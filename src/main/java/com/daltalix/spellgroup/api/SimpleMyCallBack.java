/*
 * Subclasses need only implement onNext; onCompleted and onError do nothing, so errors are dropped
 * unless overridden.
 */
package com.daltalix.spellgroup.api;

import com.daltalix.spellgroup.reponse.BaseReponse;

/**
 * @describe 空实现MyCallBack
 */

public abstract class SimpleMyCallBack<T> implements MyCallBack<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(BaseReponse mBaseReponse) {

    }
}
