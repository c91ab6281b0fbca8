package com.daltalix.spellgroup.ui.home;

import android.os.Bundle;

import com.daltalix.spellgroup.ui.common.BaseActivity;

/**
 * The version-1 main screen: it holds the version-1 home (HomeFragment, which attaches to it).
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
