/*
 * Activity that adds no behavior to BaseActivity: both hooks are empty and onCreate only calls the
 * superclass; the two string fields are set but not read here.
 */
package com.daltalix.spellgroup.ui;

import android.os.Bundle;

import com.daltalix.spellgroup.base.BaseActivity;

public class ActivityAlias3 extends BaseActivity {

    private String ACTIVITY_ALIAS_1 = "activity_alias_1";
    private String ACTIVITY_ALIAS_2 = "activity_alias_2";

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
