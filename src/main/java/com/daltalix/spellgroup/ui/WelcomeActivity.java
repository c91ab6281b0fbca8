/*
 * Splash screen that may show a server-chosen ad before opening MainActivity. onCreate reads an
 * optional "url" deep-link parameter and binds the views. initView then starts a background thread
 * for the startup and category requests, and posts message 0 for two seconds later. The startup
 * reply may post message 3 to switch the launcher alias, and may fetch the ad image into mBitmap,
 * from cache or by download. When message 0 fires, a non-null mBitmap shows the ad and starts the
 * message 2 countdown; otherwise the app goes straight home. isFinish makes sure MainActivity is
 * started only once.
 */
package com.daltalix.spellgroup.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.StartUpBean;
import com.daltalix.spellgroup.model.base.ExploreModle;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.RxSubscribe;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.util.UtilsStyle;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends BasicActivity {

    @Bind(R.id.iv_welcome)
    ImageView mIvWelcome;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    /**
     * Open URL from the startup reply, passed to MainActivity when the user taps the ad.
     */
    private String mUrl;
    /**
     * Ad image URL; a six-character slice of it is the local file name, both at download time and
     * when message 0 loads the file.
     */
    private String mAdUrl;
    /**
     * Set by the download callback or by getLocalPicture; message 0 only checks whether it is null
     * to decide whether to show the ad.
     */
    private Bitmap mBitmap;

    /**
     * Becomes true only once the ad is on screen, so taps on the image before that do nothing.
     */
    private boolean isAd = false;
    /**
     * Seconds already counted by message 2 ticks.
     */
    private int time = 0;
    /**
     * Ad display length in seconds, taken from the startup reply.
     */
    private int mShowTime;

    /**
     * True until the first navigation; getHome and getHomes flip it, so a late tick or a second
     * tap cannot start MainActivity twice.
     */
    private boolean isFinish = true;
    /**
     * Sent as the is_new_year extra; nothing in this class sets it, so it stays false.
     */
    private boolean isNewYear = false;
    /**
     * Deep-link target from the launch intent, forwarded to MainActivity unless an ad URL is
     * opened instead.
     */
    private String mUrl1;
    private Thread mThread;

    /**
     * setIcon enables exactly one of these five aliases; icon_type values 1 to 5 map to them in
     * order.
     */
    private String ACTIVITY_ALIAS_1 = "com.daltalix.spellgroup.ui.ActivityAlias1";
    private String ACTIVITY_ALIAS_2 = "com.daltalix.spellgroup.ui.ActivityAlias2";
    private String ACTIVITY_ALIAS_3 = "com.daltalix.spellgroup.ui.ActivityAlias3";
    private String ACTIVITY_ALIAS_4 = "com.daltalix.spellgroup.ui.ActivityAlias4";
    private String ACTIVITY_ALIAS_5 = "com.daltalix.spellgroup.ui.ActivityAlias5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The data is null on a normal launcher start, so mUrl1 stays null.
        Uri data = getIntent().getData();
        if (data != null) {
            mUrl1 = data.getQueryParameter("url");
        }
        // Binding happens after setContentView, so the bound views already exist.
        ButterKnife.bind(this);
        UtilsStyle.setStatusBarMode(mContext,false);

        Context context = getApplicationContext();
        // 注册信鸽推送
        XGPushManager.registerPush(context);
    }

    /**
     * 改变应用图标
     *
     * @param label 要启用的 activity-alias 名称
     */
    private void setIcon(String label) {
        Context ctx = getApplication();
        // For example, a label of ACTIVITY_ALIAS_3 enables alias 3 and disables aliases 1, 2, 4
        // and 5; DONT_KILL_APP keeps this process alive while the components change.
        PackageManager pm = ctx.getPackageManager();

        // 只启用传入的别名，其余别名禁用
        pm.setComponentEnabledSetting(new ComponentName(ctx, ACTIVITY_ALIAS_1),
                label.equals(ACTIVITY_ALIAS_1) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                , PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(ctx, ACTIVITY_ALIAS_2),
                label.equals(ACTIVITY_ALIAS_2) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(ctx, ACTIVITY_ALIAS_3),
                label.equals(ACTIVITY_ALIAS_3) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(ctx, ACTIVITY_ALIAS_4),
                label.equals(ACTIVITY_ALIAS_4) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(ctx, ACTIVITY_ALIAS_5),
                label.equals(ACTIVITY_ALIAS_5) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        // 重启桌面应用 让其生效

        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        // 查询桌面应用
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // Every package that answers the home intent is asked to stop its background processes;
        // entries without activityInfo are skipped.
        List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo res : resolves) {
            if (res.activityInfo != null) {
                am.killBackgroundProcesses(res.activityInfo.packageName);
            }
        }
    }

    /**
     * Handles three message codes on the main thread: 2 is a countdown tick, 0 is the two-second
     * decision, and 3 is an icon switch.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    // With mShowTime 5, the first tick shows 4s. Ticks every second then show 3, 2
                    // and 1, and the fifth tick calls getHome, so the ad stays about four seconds.
                    // A value of 1 or less goes home on the first tick.
                    time++;
                    if (time < mShowTime){
                        mTvTime.setText("跳过("+(mShowTime -time)+"s)");
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }else {
                        getHome();
                    }
                    break;
                case 0:
                    // mBitmap is still null if no ad was offered, the download failed, or the
                    // image was not ready within two seconds. The image shown is loaded from the
                    // file, so the bitmap only signals readiness.
                    if (mBitmap!= null){
                        isAd = true;
                        mTvTime.setVisibility(View.VISIBLE);
                        File file = new File(getExternalFilesDir(null) + File.separator  +mAdUrl.substring(mAdUrl.length() - 7, mAdUrl.length() - 1));
                        Glide.with(mContext).load(file).into(mIvWelcome);
                        // Zero delay, so the first tick updates the label at once.
                        handler.sendEmptyMessageDelayed(2, 0);
                    }else {
                        getHome();
                    }
                    break;
                case 3:
                    // icon_code defaults to 0, so any positive type counts as a change on first
                    // run. The new value is stored before switching; values outside 1 to 5 are
                    // stored but change no alias.
                    if ((int)SPUtils.get(mContext, "icon_code", 0)!=(int) msg.obj){
                        SPUtils.put(mContext,"icon_code",(int) msg.obj);
                        switch ((int) msg.obj){
                            case 1:
                                setIcon(ACTIVITY_ALIAS_1);
                                break;
                            case 2:
                                setIcon(ACTIVITY_ALIAS_2);
                                break;
                            case 3:
                                setIcon(ACTIVITY_ALIAS_3);
                                break;
                            case 4:
                                setIcon(ACTIVITY_ALIAS_4);
                                break;
                            case 5:
                                setIcon(ACTIVITY_ALIAS_5);
                                break;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Both requests are issued from a worker thread; their replies come back through the
     * subscribers.
     */
    private Runnable run = () -> {
            getStartUp();
            getCatList();
    };

    @Override
    public void initView() {
        initApi();
        mThread = new Thread(run);
        mThread.start();

        // Gives the startup request and the image fetch two seconds; whatever mBitmap holds then
        // decides the path.
        handler.sendEmptyMessageDelayed(0, 2000);

        // The ad tap opens mUrl, but only after message 0 has shown the ad.
        findViewById(R.id.iv_welcome).setOnClickListener(view -> {
                if (isAd){
                    getHomes(mUrl);
                }
        });

        // The countdown label doubles as a skip button.
        findViewById(R.id.tv_time).setOnClickListener(view -> {
            getHome();
        });
    }

    /**
     * Opens MainActivity with the new-year flag and any deep-link url, then finishes; a later call
     * does nothing because isFinish is false.
     */
    public void getHome(){
        if (isFinish) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("is_new_year", isNewYear);
            if (mUrl1 != null) {
                intent.putExtra("url", mUrl1);
            }
            startActivity(intent);
            finish();
            isFinish = !isFinish;
        }
    }

    private void getStartUp(){
        Map<String, String> map = new HashMap<>(16);

        Subscription subscription = mApiWrapper.getStartUp(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<StartUpBean>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                    }

                    @Override
                    public void onNext(BasicReponse<StartUpBean> result) {
                        // icon_type is boxed into message.obj and handled by message 3 on the
                        // handler.
                        if (result.getData().getResult()!=null&&result.getData().getResult().getIcon_type()>0){
                                //1-5 其中一个 切换icon
                                Message message = Message.obtain();
                                message.obj = result.getData().getResult().getIcon_type();
                                message.what = 3;
                                handler.sendMessage(message);
                        }
                        // Only a non-blank content URL starts the ad path. The file name is six
                        // characters ending one before the last: for ".../photo.png" it is
                        // "oto.pn".
                        if (result.getData().getResult()!= null&& result.getData().getResult().getContentUrl()!=null&&result.getData().getResult().getContentUrl().trim().length()>0){
                            mUrl = result.getData().getResult().getOpenUrl();
                            mShowTime = result.getData().getResult().getSecond();
                            mAdUrl = result.getData().getResult().getContentUrl();
                            getAdPicture(result.getData().getResult().getContentUrl(), result.getData().getResult().getContentUrl().
                                    substring(result.getData().getResult().getContentUrl().length() - 7, result.getData().getResult().getContentUrl().length() - 1));
                        }
                    }
                }));
        mCompositeSubscription.add(subscription);
    }
    /**
     * 获取广告图片
     */
    private void getAdPicture(String filePath,String fileName) {
        // 与上次的广告相同则读取本地图片，否则重新下载
        if (SPUtils.get(this, "ad_name", "").equals(filePath)) {
            // ad_name is written only after a complete download, so a match means the stored file
            // path should hold that image; it is decoded directly.
            getLocalPicture((String) SPUtils.get(this, "adPictureAddress", ""));
        }else {
                // map writes the body to fileName and decodes it; a failed write gives a null
                // bitmap, which message 0 treats as no ad.
                mApiWrapper.downLoadImg(filePath)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(responseBody -> writeResponseBodyToDisk(responseBody,fileName,filePath)
                            ? BitmapFactory.decodeFile(getExternalFilesDir(null) + File.separator + fileName) : null)
                    .subscribe(new RxSubscribe<Bitmap>(this) {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        protected void _onNext(Bitmap bitmap) {
                            // The empty error callback leaves mBitmap null, so message 0 then goes
                            // home.
                            mBitmap = bitmap;
                        }
                        @Override
                        protected void _onError(String message) {
                        }
                    });
        }
    }

    /**
     * When no open URL came back, this behaves like getHome. Otherwise the given url replaces the
     * deep-link url in the extra.
     */
    private void getHomes(String url) {
        Intent inten = new Intent(mContext,MainActivity.class);
        if (isFinish) {
            if (mUrl == null || mUrl.length() == 0) {
                inten.putExtra("is_new_year", isNewYear);
                if (mUrl1 != null) {
                    inten.putExtra("url", mUrl1);
                }
                startActivity(inten);
                isFinish = !isFinish;
                finish();
            } else {
                inten.putExtra("url", url);
                inten.putExtra("is_new_year", isNewYear);
                startActivity(inten);
                isFinish = !isFinish;
                finish();
            }
        }
    }

    @Override
    public void initListening() {

    }
    public void getCatList() {
        // The request is sent with an empty parameter map.
        Map<String, String> map = new HashMap<>(16);
        Subscription subscription = mApiWrapper.goExplore(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<ExploreModle>>() {
                    @Override
                    public void onNext(BasicReponse<ExploreModle> exploreModleBasicReponse) {
                        setCat(exploreModleBasicReponse.getData());
                    }
                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("welcome","onDestroy");
        if (handler != null){
            // Drops any pending decision message or countdown tick, so neither can call getHome
            // after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 图片存入文件
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName, String fileUrl) {
        try {
            // This is the same path later stored under adPictureAddress and read by message 0.
            File futureStudioIconFile = new File(getExternalFilesDir(null) + File.separator  + fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The body is copied in 4 KB chunks until read returns -1 at the end of the
                // stream.
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                }
                outputStream.flush();
                // 将下载后的文件地址存起来
                SPUtils.put(this, "adPictureAddress", getExternalFilesDir(null) + File.separator  + fileName);
                SPUtils.put(this, "ad_name", fileUrl);
                return true;
            } catch (IOException e) {
                // Read or write failures end up here. The finally block still closes both streams.
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Catches exceptions thrown while closing the streams; such an exception also replaces
            // an earlier return of true, so the result is false.
            return false;
        }
    }

    /**
     * 获取本地图片
     */
    private void getLocalPicture(String address) {
        // decodeFile returns null for a missing or undecodable file, including the empty default
        // path, and message 0 then skips the ad.
        Bitmap bitmap = BitmapFactory.decodeFile(address);
        mBitmap = bitmap;
    }
}
