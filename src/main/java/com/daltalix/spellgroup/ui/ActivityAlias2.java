/*
 * BaseActivity subclass whose two required hooks are empty, adding nothing.
 */
package com.daltalix.spellgroup.ui;

import com.daltalix.spellgroup.base.BaseActivity;

public class ActivityAlias2 extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }
}
