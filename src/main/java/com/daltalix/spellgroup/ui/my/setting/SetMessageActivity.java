/*
 * Shows a switch that mirrors whether the system allows this app's notifications. When tapped, it
 * starts the system settings screen that fits the running Android version. The switch state is
 * read through SystemUtils in onCreate and again in onResume, so coming back from settings updates
 * it with the user's change. The app never changes the setting itself; it only sends an intent.
 */
package com.daltalix.spellgroup.ui.my.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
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
import com.daltalix.spellgroup.util.SystemUtils;
import com.daltalix.spellgroup.view.SwitchView;

public class SetMessageActivity extends BasicActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.sv)
    SwitchView mSv;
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
    protected void onResume() {
        // Reading the state again here picks up a change the user made in the settings screen
        // opened from onViewClicked, since this activity resumes on return.
        super.onResume();
        if (SystemUtils.isNotificationEnabled(mContext)){
            Log.i("notify","kaile");
            mSv.setOpened(true);
        }else{
            mSv.setOpened(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_message);
        ButterKnife.bind(this);
        initVisibilityBack(View.VISIBLE);
        setTitle("推送消息提醒");
        // Sets the first state right after binding, because mSv is null before ButterKnife.bind.
        if (SystemUtils.isNotificationEnabled(mContext)){
            Log.i("notify","kaile");
            mSv.setOpened(true);
        }else{
            mSv.setOpened(false);
        }
    }

    @OnClick({R.id.iv_left, R.id.sv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.sv:
                // Picks one settings intent by API level. Level 26 and up uses the public
                // notification-settings action with the package extra. Levels 21 to 25 use the
                // same action string with package and uid extras. Level 19 opens the app details
                // page. For example, on API 23 the middle branch runs. On any other level no
                // branch runs and nothing is started.
                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) { // android8.0
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

                    //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                    startActivity(intent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && Build.VERSION.SDK_INT <Build.VERSION_CODES.O) {
                    //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("app_package", "com.daltalix.spellgroup");
                    // The uid is taken from the running application's info, alongside the package
                    // name given as a literal.
                    localIntent.putExtra("app_uid", getApplicationInfo().uid);
                    startActivity(localIntent);
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){ // 4.4
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + "com.daltalix.spellgroup"));
                    startActivity(intent);
                }
                break;
        }
    }
}
