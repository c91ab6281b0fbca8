/*
 * Shows the about screen, a titled page whose message row displays the current version name and
 * whose check row opens the app's detail page through AppUtils. onCreate sets the layout, binds
 * views with ButterKnife and then sets up the title and rows, so initItem runs only after the
 * fields are filled.
 */
package com.daltalix.spellgroup.ui.my.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.util.AppUtils;
import com.daltalix.spellgroup.view.ItemLinearLayout;

public class AboutActivity extends BasicActivity {


    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.il_message)
    ItemLinearLayout mIlMessage;
    @Bind(R.id.il_check)
    ItemLinearLayout mIlCheck;
    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.relative)
    RelativeLayout mRelative;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because the generated binder looks the ids up in the
        // inflated layout. Without it, initItem below would meet null fields.
        ButterKnife.bind(this);
        initVisibilityBack(View.VISIBLE);
        setTitle("关于拼趣多");
        initItem();
    }

    private void initItem() {
        // Hides the row's right image and shows the version text. For example, version name 1.2.0
        // gives 当前版本 v1.2.0.
        mIlMessage.setRightImg(View.GONE);
        mIlMessage.setRightText2("当前版本 v"+getVersionName());
    }

    @OnClick({R.id.iv_left, R.id.il_message, R.id.il_check})
    public void onViewClicked(View view) {
        // Dispatches by view id: back finishes the activity, and a click on the message row
        // matches its case with no action.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.il_message:
                break;
            case R.id.il_check:
                AppUtils.launchAppDetail("com.daltalix.spellgroup", "", mContext);
                break;
        }
    }
}
