package com.daltalix.spellgroup.ui.cat;

import android.os.Bundle;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.ui.common.BaseActivity;

/**
 * Stand-in for the mobile top-up screen (手机充值) of the version-1 home: the top-up is a carrier's
 * paid service that is not had here, so the screen only says so and goes back.
 */
public class MobileRechargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge);
        initBack();
    }
}
