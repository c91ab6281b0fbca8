/*
 * Abstract activity base whose `onCreate` runs the parent setup, then `initView`, then
 * `setUpView`, so subclasses build views before wiring them.
 */
package com.daltalix.spellgroup.chat;

import android.os.Bundle;

import com.daltalix.spellgroup.ui.common.BaseActivity;

public abstract class EaseBaseFragment extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setUpView();
    }

    protected abstract void initView();

    protected abstract void setUpView();

}
