/*
 * Activity with empty initView and initListening and an onCreate that only calls the superclass,
 * relying entirely on BaseActivity.
 */
package com.daltalix.spellgroup.ui;

import android.os.Bundle;

import com.daltalix.spellgroup.base.BaseActivity;

public class ActivityAlias5 extends BaseActivity {


    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
