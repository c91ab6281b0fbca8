/*
 * Supplies empty onCompleted and onError bodies plus an empty onNodata hook, so subclasses must
 * implement only onNext.
 */
package com.daltalix.spellgroup.api2;

import com.daltalix.spellgroup.reponse.BasicReponse;

public abstract class SimpleMyCallBack<T> implements MyCallBack<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(BasicReponse mBaseReponse) {

    }

    public void onNodata(BasicReponse mBaseReponse){

    }


}
