/*
 * Activity whose initView and initListening do nothing and whose onCreate only calls the
 * superclass, so all behavior comes from BaseActivity.
 */
package com.daltalix.spellgroup.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.daltalix.spellgroup.base.BaseActivity;

@SuppressLint("Registered")
public class ActivityAlias1 extends BaseActivity {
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
