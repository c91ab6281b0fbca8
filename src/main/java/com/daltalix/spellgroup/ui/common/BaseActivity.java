package com.daltalix.spellgroup.ui.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.daltalix.spellgroup.MyApplication;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.SearchResponse;
import com.daltalix.spellgroup.bean.User;
import com.daltalix.spellgroup.ui.me.LoginActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;

import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Base of the version-1 screens, which make their requests themselves (util.HttpUtil on a worker
 * thread, the reply handed to a Handler). Holds the one loading dialog that their handlers take
 * down, the signed-in user (kept by MyUserManager, as for the current screens) and the toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The loading dialog of the screen that made it last (initProgressDialog); the handlers,
     * static ones too, dismiss it when a reply comes.
     */
    public static ProgressDialog progress;

    /**
     * Money with two decimals and no leading zero: 0.5 gives ".50" (the screens put the "0" in
     * front themselves).
     */
    public DecimalFormat df = new DecimalFormat("#.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPageManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityPageManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The back arrow of the title bar closes the screen.
     */
    public void initBack() {
        View back = findViewById(R.id.iv_left);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    public void initProgressDialog() {
        progress = new ProgressDialog(this);
        progress.setCanceledOnTouchOutside(false);
    }

    /**
     * The request failed or its reply could not be read.
     */
    public void showErrorToast() {
        showErrorToast("网络异常，请稍后再试");
    }

    public void showErrorToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessTips(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Signed in means a user is stored. Otherwise the login screen is opened and false returned.
     */
    public boolean checkLogined() {
        if (getUser_2() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * The signed-in user, null when nobody is signed in. (An activity cannot have getUser(): the
     * framework's Context.getUser() returns a UserHandle.)
     */
    public User getUser_2() {
        return getMyApplication().getMyUserManager().getUser(User.class);
    }

    /**
     * The signed-in user's id, "" when nobody is signed in.
     */
    public String getUserID() {
        User user = getUser_2();
        return user == null || user.getUser_id() == null ? "" : user.getUser_id();
    }

    /**
     * The category tree of the version-1 search (index/getexplore: the categories and the haitao
     * zone), which a screen needs as it opens: loaded on a worker thread while the caller waits, for
     * 3 seconds at most, below the 5 seconds after which Android reports a main thread that does
     * not respond. When it cannot be had by then, the reply says so in its msg.
     */
    public SearchResponse getHaiTao() {
        final SearchResponse[] reply = new SearchResponse[1];
        Thread load = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    reply[0] = JsonParser.getSearchResponse(HttpUtil.getMsg("http://203.0.113.40/api/index/getexplore"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        load.start();
        try {
            load.join(3000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (reply[0] == null) {
            reply[0] = new SearchResponse();
            reply[0].setMsg("网络异常，请稍后再试");
        }
        return reply[0];
    }

    public MyApplication getMyApplication() {
        return (MyApplication) getApplication();
    }

    /**
     * Makes a list inside a scroll view as tall as all its rows, so it shows them all.
     */
    public void setPullLvHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public int dip(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
