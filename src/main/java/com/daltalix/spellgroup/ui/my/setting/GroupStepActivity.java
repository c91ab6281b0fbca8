/*
 * Displays the static page titled 拼团流程. onCreate inflates its layout, shows the back control, sets
 * the title and sets up back handling through inherited BasicActivity helpers. No views are bound
 * here.
 */
package com.daltalix.spellgroup.ui.my.setting;

import android.os.Bundle;
import android.view.View;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;

public class GroupStepActivity extends BasicActivity {

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_step);
        initVisibilityBack(View.VISIBLE);
        setTitle("拼团流程");
        initBack();
    }
}
