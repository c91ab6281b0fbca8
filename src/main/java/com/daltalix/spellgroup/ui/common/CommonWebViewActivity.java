/*
 * Hosts a web page in an X5 web view and exposes a JavaScript bridge named "webview". Through it
 * the page can share images or links, open goods, store and login screens, read the user's
 * details, return home or close the screen. Bridge calls arrive off the main thread, so UI work is
 * posted with runOnUiThread. A share that lacks storage permission is parked in mPendingShare and
 * replayed from onPermissionsGranted. Pull-to-refresh and some EventBus events reload the address
 * now shown. The back key and back icon walk web history before finishing, and the user's token
 * and launches by class name are gated on isOwnPage.
 */
package com.daltalix.spellgroup.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.common.BaseEvent;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.my.LoginActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.webUtils.X5WebView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class CommonWebViewActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.web_view)
    X5WebView mWebView;
    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    // Read from the "url" extra in initView and used for the first load only, since refreshes
    // reload whatever address is current.
    private String url = "";
    // Holds the latest title from onReceivedTitle, which is applied again when loading reaches
    // 100%.
    private String title = "";
    // Set by the page through isScrollEnabled on the bridge thread and read by the touch listener
    // on pullToRefreshLayout.
    boolean isEnabled = false;
    private boolean mIsFirst;
    // Holds at most one share waiting for storage permission, and a newer request replaces an
    // older one.
    private Runnable mPendingShare;

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        initVisibilityBack(View.VISIBLE);
        // Paired with the unregister in onDestroy, and events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
        // Stays up until the page reports 100% progress.
        showLoadingDialog();
    }

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void initView() {
        // Must run before any bound field is used, and it throws if the layout lacks any of the
        // bound ids.
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // With no cache, every load, including pull-to-refresh and event reloads, is fetched from
        // the network.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Registered before the first loadUrl so the first page already finds the "webview"
        // object.
        mWebView.addJavascriptInterface(new ShaneJavaScriptInterface(this), "webview");
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView ww, int newProgress) {
                // Progress is reported several times per load, and only the final 100 hides the
                // dialog and ends a pull-to-refresh.
                if (newProgress == 100) {
                    hideLoadingDialog();
                    if (title != null) {
                        setTitle(title);
                        pullToRefreshLayout.finishRefresh();
                    }

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Qualified because the parameter shadows the field, which onProgressChanged reads
                // later.
                CommonWebViewActivity.this.title = title;
                setTitle(CommonWebViewActivity.this.title);
            }
        });
        // Touch events are consumed (blocking pull-to-refresh) only while the page enables it
        pullToRefreshLayout.setOnTouchListener((v, event) ->isEnabled );
    }

    @Override
    public void initListening() {
        // Load-more is turned off, leaving pull-down refresh as the only gesture.
        pullToRefreshLayout.setCanLoadMore(false);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Reloads the address now shown rather than the starting url, so a page reached by
                // navigation refreshes in place.
                mWebView.loadUrl(mWebView.getUrl());
            }

            @Override
            public void loadMore() {
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Detaches the web view from its parent before destroying it, so the layout no longer
            // holds a destroyed view.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            EventBus.getDefault().unregister(this);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through web history and falls through to default handling
        // only on the first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Follows the same rule as the back key: history first, finishing only on the
                // first page.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public class ShaneJavaScriptInterface {
        private Context context;

        public ShaneJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER) // 注解方法为申请权限的回调
        public void share(String type, String img) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(CommonWebViewActivity.this, perms)) {
                runOnUiThread(() -> {
                    SHARE_MEDIA share_medias;
                    // A type of "0" picks WEIXIN, and any other value picks WEIXIN_CIRCLE.
                    if (type.equals("0")) {
                        share_medias = SHARE_MEDIA.WEIXIN;
                    } else {
                        share_medias = SHARE_MEDIA.WEIXIN_CIRCLE;
                    }
                    // img is handed to UMImage as a string, and this share's listener does nothing
                    // with the outcome.
                    UMImage thumb2 = new UMImage(mContext, img);
                    new ShareAction(mContext)
                            .setPlatform(share_medias)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            })//回调监听器
                            .withMedia(thumb2)
                            .share();
                });
            } else {
                // Overwrites any earlier pending share, so only the latest request is replayed.
                mPendingShare = () -> share(type, img);
                EasyPermissions.requestPermissions(CommonWebViewActivity.this, "分享图片需要获取您的存储权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
            }
        }

        @JavascriptInterface
        @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER) // 注解方法为申请权限的回调
        public void shareUrl(String type, String img, String urls, String titles, String content, String
                isShare) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(CommonWebViewActivity.this, perms)) {
                runOnUiThread(() -> {
                    SHARE_MEDIA share_medias;
                    if (type.equals("0")) {
                        share_medias = SHARE_MEDIA.WEIXIN;
                    } else {
                        share_medias = SHARE_MEDIA.WEIXIN_CIRCLE;
                    }
                    UMWeb shareLink;
                    shareLink = new UMWeb(urls);
                    shareLink.setTitle(titles);
                    shareLink.setDescription(content);
                    // An empty img falls back to the launcher icon bitmap, and a non-empty one is
                    // used as the image source.
                    if (img.isEmpty()) {
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_launcher);
                        UMImage thumb = new UMImage(mContext, bmp);
                        shareLink.setThumb(thumb);
                    } else {
                        UMImage thumb = new UMImage(mContext, img);
                        shareLink.setThumb(thumb);
                    }
                    new ShareAction(mContext)
                            .setPlatform(share_medias)
                            .withMedia(shareLink)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // The toast wording depends on the platform's enum name, with
                                    // WEIXIN_FAVORITE getting its own message.
                                    if (share_media.name().equals("WEIXIN_FAVORITE")) {
                                        Toast.makeText(mContext, " 收藏" + "成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, " 分享" + "成功", Toast.LENGTH_SHORT).show();
                                    }
                                    // Only the exact string "1" makes the page receive
                                    // shareCallback(), and any other value skips it.
                                    if (isShare.equals("1")) {
                                        shareSucess();
                                    }
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    // throwable is logged only when present, while the failure
                                    // toast shows either way.
                                    if (throwable != null) {
                                        Log.d("throw", "throw:" + throwable.getMessage());
                                    }
                                    Toast.makeText(mContext, " 分享" + "失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    Toast.makeText(mContext, " 分享" + "取消", Toast.LENGTH_SHORT).show();
                                }
                            })//回调监听器
                            .share();
                });
            } else {
                mPendingShare = () -> shareUrl(type, img, urls, titles, content, isShare);
                EasyPermissions.requestPermissions(CommonWebViewActivity.this, "分享图片需要获取您的存储权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
            }
        }

        @JavascriptInterface
        public void isScrollEnabled(boolean isScroll) {
            isEnabled = isScroll;
        }

        //关闭当前的WebView,
        @JavascriptInterface
        public void closeWeb() {
            // Lets the page close the screen, with the same effect as the back icon on the first
            // page.
            finish();
        }

        //显示APP登陆界面
        @JavascriptInterface
        public void showAppLoginView() {
            // Opens login without awaiting a result.
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        }

        //查看商品详情
        @JavascriptInterface
        public void showGoodsDetails(String goodsId) {
            // This single-argument form passes only the title and good_id extras.
            Intent intent = new Intent(CommonWebViewActivity.this, GoodsDetailNewActivity.class);
            intent.putExtra("title", "商品详情");
            intent.putExtra("good_id", goodsId);
            startActivity(intent);
        }

        //查看商品详情
        @JavascriptInterface
        public void showGoodsDetail(String goodsId, String uuid) {
            // Stores uuid only when it has a non-blank character, so null or "  " keeps the stored
            // value.
            if (uuid != null && uuid.trim().length() >= 1) {
                SPUtils.put(mContext, "uuid", uuid);
            }
            Intent intent = new Intent(CommonWebViewActivity.this, GoodsDetailNewActivity.class);
            intent.putExtra("title", "商品详情");
            intent.putExtra("good_id", goodsId);
            startActivity(intent);
        }

        //查看商品详情
        @JavascriptInterface
        public void showGoodsDetails(String goodsId, String activ_type) {
            Intent intent = new Intent(CommonWebViewActivity.this, GoodsDetailNewActivity.class);
            intent.putExtra("title", "商品详情");
            intent.putExtra("good_id", goodsId);
            intent.putExtra("activ_type", activ_type);
            startActivity(intent);
        }


        @JavascriptInterface
        public void showGoodsDetailss(String goodsId, String pid, String custom_parameters) {
            // The device id is read first and used below only when no uuid is stored yet.
            String ANDROID_ID = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // A uuid derived from ANDROID_ID is written only when the stored one is null or empty.
            // Hashing errors are printed, and the screen still opens.
            if ((SPUtils.get(mContext, "uuid", "") == null || SPUtils.get(mContext, "uuid", "").equals("")) && ANDROID_ID != null) {
                try {
                    SPUtils.put(mContext, "uuid", HttpUtil.getMD5(ANDROID_ID));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Also forwards pid and custom_parameters as extras.
            Intent intent = new Intent(CommonWebViewActivity.this, GoodsDetailNewActivity.class);
            intent.putExtra("title", "商品详情");
            intent.putExtra("good_id", goodsId);
            intent.putExtra("pid", pid);
            intent.putExtra("custom_parameters", custom_parameters);
            startActivity(intent);
        }

        //查看商铺详情
        @JavascriptInterface
        public void showStoreDetails(String goodsId) {
            Intent intent = new Intent(CommonWebViewActivity.this, StoreActivity.class);
            intent.putExtra("title", "商铺详情");
            intent.putExtra("id", goodsId);
            // A negative request code asks for no result, so onActivityResult is not called for
            // this launch.
            startActivityForResult(intent, -1);
        }

        // 获取APP用户信息
        @JavascriptInterface
        public String getAppUserInfo() {
            // Returns a JSON object string with token, name, terminal and avatar, where terminal
            // is "a" in both branches.
            Map<String, String> map = new HashMap<>();
            // && binds tighter than ||, so the values are empty when the page is foreign, or when
            // getUser_2() is null and getUserID() is "".
            if (!isOwnPage() || getUser_2() == null && "".equals(getUserID())) {
                map.put("token", "");
                map.put("name", "");
                map.put("terminal", "a");
                map.put("avatar", "");
            } else {
                // The token is read from the "token" key, with "" as the default.
                map.put("token", (String) SPUtils.get(mContext, "token", ""));
                map.put("name", getUser_2().getName());
                map.put("terminal", "a");
                map.put("avatar", getUser_2().getHead_pic());
            }
            Gson gson = new Gson();
            return gson.toJson(map);
        }

        //跳转首页
        @JavascriptInterface
        public void getHome() {
            // Goes home by finishing every screen other than the main one; see checkHome.
            checkHome();
        }

        //页面跳转
        @JavascriptInterface
        public void putActivity(String activityUrl, String data) {
            // A call from a foreign page is ignored without any signal to the page.
            if (!isOwnPage()) {
                return;
            }
            Intent intent = new Intent();
            // activityUrl must be a full class name inside the app's package, and it is paired
            // with that package here.
            intent.setClassName("com.daltalix.spellgroup", activityUrl);
            Bundle bundle = new Bundle();
            try {
                // Each JSON key becomes a string extra, and getString turns numbers into text, so
                // {"id":5} gives extra "id" = "5". Malformed data prints the exception and the
                // screen still opens.
                JSONObject myJsonObject = new JSONObject(data);
                Iterator<?> it = myJsonObject.keys();
                while (it.hasNext()) {// 遍历JSONObject
                    String key = it.next().toString();
                    bundle.putString(key, myJsonObject.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtras(bundle);
            startActivity(intent);

        }

        // Whether the page now shown is one of the app's own, from the backend's origin: only those
        // get the user's token and open the app's screens by name. The web view is read on the
        // main thread, as it must be; the bridge is called on a thread of its own.
        private boolean isOwnPage() {
            // get() below blocks the bridge thread until the main thread has run this task.
            FutureTask<String> current = new FutureTask<>(mWebView::getUrl);
            runOnUiThread(current);
            try {
                Uri page = Uri.parse(current.get()), own = Uri.parse(Api.BASE_URL);
                // Scheme, host and port must all match. getPort gives -1 when no port is written,
                // so an address with an explicit port never matches one without.
                return own.getScheme().equals(page.getScheme()) && own.getHost().equals(page.getHost()) && own.getPort() == page.getPort();
            } catch (Exception e) {
                // Any exception, such as a null address or an interrupted wait, counts as a
                // foreign page.
                return false;
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Both permissions are checked again because this callback also fires when only some of
        // the requested ones were granted.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER && mPendingShare != null
                && EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Runnable pending = mPendingShare;
            // Cleared before running, so a run that parks a new share keeps that newer request.
            mPendingShare = null;
            pending.run();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 权限被拒绝的回调,返回用户拒绝了具体哪些权限
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            // Only a toast is shown, and mPendingShare is left as it was.
            Toast.makeText(this, "您拒绝了分享所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void checkHome() {
        // Finishes each tracked activity whose local class name, relative to the app package, is
        // not "ui.MainActivity", which leaves the main screen on top.
        Stack<Activity> activities = ActivityPageManager.getInstance().getAllActivity();
        for (int i = 0; i < activities.size(); i++) {
            if (!activities.get(i).getLocalClassName().equals("ui.MainActivity")) {
                activities.get(i).finish();
            }
        }
        MainActivity m = (MainActivity) ActivityPageManager.getInstance().getActivity(MainActivity.class);
    }

    // One request code serves both share methods, so the grant and deny callbacks cannot tell
    // which share asked.
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    public static final int REQUST_CODE_DETIAL = 1001;
    public static final int REQUEST_CODE_LOGIN = 1000;

    public void onEventMainThread(BaseEvent event) {
        // EventBus delivers to this method on the main thread because of its onEventMainThread
        // name.
        switch (event.getEventType()) {
            case REMIND:
                showLoadingDialog();
                // REMIND and ISLOGIN both show the dialog and reload the current address, so the
                // page can pick up a changed login state.
                mWebView.loadUrl(mWebView.getUrl());
                break;
            case ISLOGIN:
                showLoadingDialog();
                mWebView.loadUrl(mWebView.getUrl());
                break;
            case NOLOGIN:
                // NOLOGIN closes the screen, and any other event type is ignored.
                finish();
                break;
        }
    }

    private void shareSucess() {
        // Calls the page's global shareCallback(), and its return value is discarded.
        mWebView.evaluateJavascript("javascript:shareCallback()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }
}
