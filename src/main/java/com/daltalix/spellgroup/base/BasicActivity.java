package com.daltalix.spellgroup.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltalix.spellgroup.MyApplication;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.api2.ApiWrapper;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.model.HomeModel;
import com.daltalix.spellgroup.model.base.ExploreModle;
import com.daltalix.spellgroup.reponse.AreaList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.reponse.User;
import com.daltalix.spellgroup.ui.my.LoginActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.widget.ProgressDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the current screens. setContentView runs initView and then initListening, so views
 * bound in initView can be used right after setContentView returns. Requests go through
 * mApiWrapper (made by initApi) and newMySubscriber; their subscriptions are kept in
 * mCompositeSubscription and cancelled when the screen is destroyed.
 */
public abstract class BasicActivity extends AppCompatActivity implements BaseView {

    /**
     * Web pages of the main backend, by the number the screens ask for: 1 help centre, 2 my
     * coupons, 3 common questions, 4 coupon centre, 5 Weibo sign-in page (when it is set the login
     * screen shows the Weibo button), 6 user agreement.
     */
    private static final String[] URLS = {"page/help", "page/myCoupon", "page/problem",
            "page/couponCenter", "page/weibo", "login/protocol"};

    public BasicActivity mContext;
    public View mContentView;
    protected ApiWrapper mApiWrapper;
    protected CompositeSubscription mCompositeSubscription;
    protected BasePresenter presenter;
    private ProgressDialog mLoadingDialog;

    public abstract void initView();

    public abstract void initListening();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mCompositeSubscription = new CompositeSubscription();
        initApi();
        ActivityPageManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mContentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initView();
        initListening();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        mCompositeSubscription.unsubscribe();
        ActivityPageManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void initApi() {
        mApiWrapper = new ApiWrapper(this);
    }

    /**
     * Turns the reply envelope into the callback: SUCCESS to onNext, NO_DATA to onNodata, any
     * other code to onError with the envelope; a failed request reaches onError as an envelope
     * carrying the failure text. The loading dialog is taken down when the request ends.
     */
    public Subscriber newMySubscriber(final SimpleMyCallBack callBack) {
        return new Subscriber<BasicReponse>() {
            @Override
            public void onCompleted() {
                hideLoadingDialog();
                callBack.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                BasicReponse reponse = new BasicReponse();
                reponse.setMsg(e.getMessage() != null ? e.getMessage() : e.toString());
                callBack.onError(reponse);
            }

            @Override
            public void onNext(BasicReponse reponse) {
                if (reponse.getCode() == BasicReponse.SUCCESS) {
                    callBack.onNext(reponse);
                } else if (reponse.getCode() == BasicReponse.NO_DATA) {
                    callBack.onNodata(reponse);
                } else {
                    callBack.onError(reponse);
                }
            }
        };
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Shows or hides the back arrow of the title bar.
     */
    public void initVisibilityBack(int visibility) {
        View back = findViewById(R.id.iv_left);
        if (back != null) {
            back.setVisibility(visibility);
        }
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

    /**
     * Shows the title bar's right-hand icon with this picture; the screen handles its click.
     */
    public void initRight(int resId) {
        ImageView right = (ImageView) findViewById(R.id.iv_right);
        if (right != null) {
            right.setImageResource(resId);
            right.setVisibility(View.VISIBLE);
        }
    }

    public void skipAct(Class<?> cls, BasicNameValuePair... pairs) {
        Intent intent = new Intent(this, cls);
        for (BasicNameValuePair pair : pairs) {
            intent.putExtra(pair.getName(), pair.getValue());
        }
        startActivity(intent);
    }

    public void skipAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Signed in means a token is stored. Otherwise the login screen is opened and false returned.
     */
    public boolean checkLogined() {
        if (TextUtils.isEmpty((String) SPUtils.get(this, "token", ""))) {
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
        return getMyApplication().getMyUserManager().getUser();
    }

    /**
     * The signed-in user's id, "" when nobody is signed in.
     */
    public String getUserID() {
        User user = getUser_2();
        return user == null || user.getUser_id() == null ? "" : user.getUser_id();
    }

    public MyApplication getMyApplication() {
        return (MyApplication) getApplication();
    }

    public String getUrl(int n) {
        return n >= 1 && n <= URLS.length ? Api.BASE_URL + URLS[n - 1] : null;
    }

    public ExploreModle getCats() {
        return getMyApplication().getCats();
    }

    public void setCat(ExploreModle cats) {
        getMyApplication().setCats(cats);
    }

    /**
     * The region tree. The screens read it off the main thread, so a user who has not opened the
     * address list (which keeps it) gets it from the server here; a failed load leaves it null.
     */
    public ArrayList<AreaList> getListAddress() {
        if (getMyApplication().getListArea() == null) {
            Map<String, String> map = new HashMap<>();
            map.put("region_type", "4");
            List<AreaList> tree = new ApiWrapper(this).getAreaList(map).map(r -> r.getData().getResult())
                    .onErrorReturn(e -> null).toBlocking().first();
            if (tree != null) {
                setListArea(tree);
            }
        }
        return getMyApplication().getListArea();
    }

    public void setListArea(List<AreaList> listArea) {
        getMyApplication().setListArea(new ArrayList<>(listArea));
    }

    public List<HomeModel.ResultBean.ColumnListBean> getHomes() {
        return getMyApplication().getHomes();
    }

    /**
     * Keeps the home columns, which the group page shows again as its own column grid.
     */
    public void setHomes(List<HomeModel.ResultBean.ColumnListBean> homes) {
        getMyApplication().setHomes(new ArrayList<>(homes));
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Two decimals without a leading zero, so 0.5 gives ".50" and 12 gives "12.00".
     */
    public String getDouble(double d) {
        return new DecimalFormat("#.00").format(d);
    }

    /**
     * Epoch seconds as date and minute, e.g. "2026-12-16 19:30".
     */
    public String getDateFromString2(String time) {
        return HttpUtil.getDateFromString(time, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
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

    /**
     * True when the touch falls outside the focused EditText, so the keyboard should go.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            return event.getX() <= location[0] || event.getX() >= location[0] + v.getWidth()
                    || event.getY() <= location[1] || event.getY() >= location[1] + v.getHeight();
        }
        return false;
    }
}
