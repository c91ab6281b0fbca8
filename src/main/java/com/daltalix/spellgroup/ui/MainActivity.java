/*
 * Hosts the app's five-tab main screen and the background jobs that onCreate starts. Tapping a
 * bottom button checks its radio button, whose checked-change listener updates mCurrIndex and the
 * status bar; showAndHide then swaps fragments in fl_fragment_container by class, and onResume
 * reapplies mCurrIndex through selectpage. A chat message listener registered in onCreate passes
 * incoming messages to whichever chat screens are open, plays a throttled ringtone and vibrates. A
 * version check may bind DownloadService, start a download and poll its progress with an Rx
 * interval; onDestroy unbinds, unsubscribes and removes the listeners.
 */
package com.daltalix.spellgroup.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.ActBean;
import com.daltalix.spellgroup.model.base.BaseVersionModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.service.DownloadService;
import com.daltalix.spellgroup.ui.chat.BroadCastManager;
import com.daltalix.spellgroup.ui.chat.ChatActivity;
import com.daltalix.spellgroup.ui.chat.EaseConversationListActiviity;
import com.daltalix.spellgroup.ui.common.BrowserActivity;
import com.daltalix.spellgroup.ui.home.HomeMainFragment;
import com.daltalix.spellgroup.ui.home.fragment.MeaasageFragment;
import com.daltalix.spellgroup.ui.my.MyFragment;
import com.daltalix.spellgroup.ui.ranking.RankingListFragment;
import com.daltalix.spellgroup.ui.search.SearchFragment;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.LocationUtils;
import com.daltalix.spellgroup.util.UtilsStyle;
import com.daltalix.spellgroup.view.reveallayout.CircularRevealButton;
import com.daltalix.spellgroup.widget.ProgressDialog;
import com.daltalix.spellgroup.widget.SureDownloadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements PermissionCallbacks so that EasyPermissions, fed from onRequestPermissionsResult,
 * reports the location request's outcome back to this activity.
 */
public class MainActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks {

  @Bind(R.id.rgOperator)
  RadioGroup bottom_lly;
  @Bind(R.id.status_bar)
  public View status_bar;
  @Bind(R.id.img_activity)
  public ImageView img_activity;
  private MyFragment mMyFragment;
  private boolean isNewYear = true;
  private SearchFragment mSearchFragment;
  private RankingListFragment mRankingListFragment;
  private FragmentManager mFragmentManager;
  private HomeMainFragment mHomeMainFragment;
  private MeaasageFragment mMeaasageFragment;
  /**
   * setupViews fills this list in the order home, ranking, search, message, my; tab positions 0 to
   * 4 index it, and showAndHide uses only each entry's class.
   */
  List<Fragment> mTab = new ArrayList<>();
  /**
   * Position of the selected tab, written by the checked-change listener and reapplied by onResume
   * through selectpage.
   */
  private int mCurrIndex = 0;
  private boolean isElevent = false;
  private BaseVersionModel.ResultBean mResult;
  /**
   * Non-null only while DownloadService is connected; every download path checks it before use.
   */
  private DownloadService.DownloadBinder mDownloadBinder;
  /**
   * Set once initDownLoad binds the service, so onDestroy unbinds only when a bind happened.
   */
  private boolean mIsBind;
  private Thread mCtlThread;
  private ActBean.ListSideBean listSide;
  private static final int INSTALL_PACKAGES_REQUESTCODE = 1;
  /**
   * Fragment now shown in the container; showAndHide hides it when a different class is selected.
   */
  private Fragment mCurrentFragment;
  private ProgressDialog mProgressDialog;
  /**
   * Progress polling started by startCheckProgress and cancelled in onDestroy.
   */
  private Subscription mProgressSubscription;


  private ServiceConnection mConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      mDownloadBinder = (DownloadService.DownloadBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      mDownloadBinder = null;
    }
  };

  /**
   * Added to the chat client in onCreate and removed in onDestroy, so it gets messages only during
   * this activity's lifetime.
   */
  EMMessageListener msgListener = new EMMessageListener() {

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
      //收到消息
      List<String> lists=new ArrayList<>();
      for (EMMessage message : messages) {
        String userName = message.getUserName();
        lists.add(userName);
      }
      ChatActivity activity =
          (ChatActivity) ActivityPageManager.getInstance().getActivity(ChatActivity.class);
      EaseConversationListActiviity listActiviity =
          (EaseConversationListActiviity) ActivityPageManager.getInstance().getActivity(EaseConversationListActiviity.class);
      // Imports the messages into the chat client's local store before any open screen is
      // notified.
      EMClient.getInstance().chatManager().importMessages(messages);
      // An open ChatActivity receives the messages directly; putVoice plays the notification sound
      // only when none is open.
      if (activity != null) {
        activity.onMessageReceived(messages);
      }else{
        putVoice();
      }
      com.daltalix.spellgroup.chat.ChatActivity v1Chat = com.daltalix.spellgroup.chat.ChatActivity.activityInstance;
      if (v1Chat != null) {
        // The chat client calls this listener on its own thread; the chat's list is redrawn on the main one.
        v1Chat.runOnUiThread(() -> v1Chat.onMessageReceived(messages));
      }
          // Called directly on the listener's thread, unlike the v1 chat screen above.
          if(listActiviity!=null){
            listActiviity.onMessageReceived(messages);
          }

      // Each batch sends a local broadcast with action put_chat and then vibrates, whether or not
      // a chat screen is open.
      Intent intent=new Intent();
      intent.setAction("put_chat");
      BroadCastManager.getInstance().sendBroadCast(mContext,intent);

      putVibration();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
      //收到透传消息
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
      //收到已读回执
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
      //收到已送达回执
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
      //消息被撤回
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
      //消息状态变动
    }
  };
  private long exitTime = 0;
  /**
   * Time in milliseconds when putVoice last got past its throttle; it starts at 0, so the first
   * call always passes.
   */
  private long lastNotifiyTime = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String url = intent.getStringExtra("url");
    // A missing extra yields false, overriding the field's initial true.
    isNewYear = intent.getBooleanExtra("is_new_year", false);
    setNewYear(isNewYear);
    // A url extra opens BrowserActivity on top straight away, while this activity still builds its
    // own screen underneath.
    if (url != null){
      Intent intent1=new Intent(this,BrowserActivity.class);
      intent1.putExtra("url",url);
      startActivity(intent1);
    }
    setContentView(R.layout.activity_main);
    UtilsStyle.setTranslateStatusBar(mContext);
    UtilsStyle.setStatusBarMode(mContext,false);
    initApi();
    iniTarbar();

    // Paired with removeMessageListener in onDestroy.
    EMClient.getInstance().chatManager().addMessageListener(msgListener);
    getLastVersion();
    getLotto();
    getLacation();
  }

  /**
   * Location is read only if both coarse and fine permission are held; otherwise EasyPermissions
   * asks for them with request code 0, and onPermissionsGranted repeats the read.
   */
  private void getLacation() {
    String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
    if (EasyPermissions.hasPermissions(this, perms)) {
      // Already have permission, do the thing
      Log.i("Location","已获取权限");
      // showLocation may return null, so the coordinates are logged only when a fix exists.
      Location location = LocationUtils.getInstance(MainActivity.this).showLocation();
      String locationInfo;
      if (location != null) {
        locationInfo = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
        Log.d("FLY.LocationUtils", locationInfo);
      }
    } else {
      // Do not have permissions, request them now
      EasyPermissions.requestPermissions(this, "获取定位权限",
          0, perms);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // EasyPermissions handles the request result.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    Log.i("Location","获取成功的权限"+perms);
    // Same read as in getLacation, now that permission has been granted; the string built here is
    // not logged.
    Location location = LocationUtils.getInstance(MainActivity.this).showLocation();
    String locationInfo;
    if (location != null) {
      locationInfo = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    Log.i("Location","获取失败的权限"+perms);
  }

  /**
   * White status bar with the dark-text flag set; it serves the home and my tabs and runs in
   * onCreate before any tab is chosen.
   */
  private void iniTarbar() {
    status_bar.setVisibility(View.VISIBLE);
    UtilsStyle.setStatusBarMode(mContext,true );
    status_bar.setBackgroundResource(R.color.colorWhile);
  }

  private void getLotto() {

  }


  /**
   * Starting the service before binding keeps it running after the unbind in onDestroy, because a
   * bind with BIND_AUTO_CREATE alone ties the service's life to the binding.
   */
  private void initDownLoad() {
    Intent intent = new Intent(this, DownloadService.class);
    startService(intent);
    bindService(intent, mConnection, BIND_AUTO_CREATE);  //绑定服务
    mIsBind = true;
  }

  public void putVibration() {
    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    // The pattern reads as a 0 ms delay, 180 ms of vibration, an 80 ms pause and 120 ms of
    // vibration; repeat index -1 plays it once, about 380 ms in all.
    long[] pattern = {0, 180, 80, 120};
    vib.vibrate(pattern, -1);
  }
  public void putVoice() {
    // 0 plays the notification ringtone
    int vibrate = 0;
    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // Throttle: a call within 1000 ms of the last one that passed returns early, so messages at 0,
    // 600 and 1200 ms sound at 0 and 1200 only.
    if ((System.currentTimeMillis() - lastNotifiyTime) < 1000) {
      return;
    }
    Ringtone ringtone = null;
    try {
      long ct = System.currentTimeMillis();
      // The timestamp is set before the ringer check, so a call in silent mode still opens a new
      // one-second window.
      lastNotifiyTime = ct;
      // Silent ringer mode skips the sound; vibrate and normal modes play it.
      if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
        if (vibrate == 0) {
          Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
          ringtone = RingtoneManager.getRingtone(mContext, notificationUri);
          if (ringtone == null) {
            return;
          }
        }
        if (!ringtone.isPlaying()) {
          String vendor = Build.MANUFACTURER;
          // 判断是否为三星
          ringtone.play();
          // On Samsung devices a separate thread stops the ringtone after 3000 ms if it is still
          // playing; on other devices the ringtone runs its full length.
          if (vendor != null && vendor.toLowerCase().contains("samsung")) {
            final Ringtone finalRingtone = ringtone;
            mCtlThread = new Thread(){
              @Override
              public void run() {
                try {
                  Thread.sleep(3000);
                  if (finalRingtone.isPlaying()) {
                    finalRingtone.stop();
                  }
                } catch (Exception e) {
                }
              }
            };
            mCtlThread.start();
          }
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Requests the latest version with an empty parameter map; the subscription is kept in
   * mCompositeSubscription.
   */
  private void getLastVersion() {
    Map<String, String> map = new HashMap<>(16);
    Subscription subscription = mApiWrapper.getVersion(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<BaseVersionModel>>() {
      @Override
      public void onError(BasicReponse mHttpExceptionBean) {
        super.onError(mHttpExceptionBean);
        showToast(mHttpExceptionBean.getMsg());
      }

      @Override
      public void onNext(BasicReponse<BaseVersionModel> response) {
        mResult = response.getData().getResult();
        // A null description ends processing before the download service is bound.
        if (mResult.getVersiondesc() == null) return;
        initDownLoad();
        // The server version is parsed as an integer and compared with the installed version code:
        // server 12 against installed 11 shows the dialog, 11 against 11 does not.
        if (Integer.parseInt(mResult.getVersion()) > getVersionCode()) {
          SureDownloadingDialog followDialog = new SureDownloadingDialog(mResult.getForce(),mContext,mResult.getVersiondesc(), () -> {
            // The confirm action does nothing until the service connection has delivered the
            // binder.
            if (mDownloadBinder == null) return;
            // From Android O, installing the download needs the unknown-sources grant; without it
            // the settings screen opens with request code 996, and onActivityResult resumes from
            // there.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
              boolean b = getPackageManager().canRequestPackageInstalls();
              if(b){

                long id = mDownloadBinder.startDownload(mResult.getFile());
                startCheckProgress(id);
              }else{
                //请求安装未知应用来源的权限
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, 996);
              }
            }else{
          long id = mDownloadBinder.startDownload(mResult.getFile());
          startCheckProgress(id);
        }
      });
          followDialog.show();
        }
      }
    }));
    mCompositeSubscription.add(subscription);
  }

  /**
   * If no app handles market links, the ActivityNotFoundException is caught and only printed.
   */
  public static void goToMarket(Context context, String packageName) {
    Uri uri = Uri.parse("market://details?id=" + packageName);
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    try {
      context.startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void initView() {

    // Binding must come before the view uses below, because img_activity and status_bar stay null
    // until ButterKnife sets them.
    ButterKnife.bind(MainActivity.this);
    img_activity.setVisibility(View.GONE);
    UtilsStyle.setStatusBarMode(mContext,false);
    status_bar.setBackgroundResource(R.color.colorTheme);
    setupViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    // Reapplies the stored tab on every resume; setupViews must already have filled mTab for
    // selectpage's get to succeed.
    selectpage(mCurrIndex);
  }
  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void initListening() {

  }

  private void setupViews() {
    // Each click checks its radio button, which fires the checked-change listener below, and then
    // shows the fragment at that tab's mTab index; rdo3 maps to index 3 and rdo4 to index 2.
    findViewById(R.id.rdo1).setOnClickListener(view -> {
      selectId(R.id.rdo1);
      bottom_lly.check(R.id.rdo1);
      showAndHide(R.id.fl_fragment_container, mTab.get(0).getClass());
    });
    findViewById(R.id.rdo2).setOnClickListener(view -> {
      selectId(R.id.rdo2);
      bottom_lly.check(R.id.rdo2);
      showAndHide(R.id.fl_fragment_container, mTab.get(1).getClass());
    });
    findViewById(R.id.rdo3).setOnClickListener(view -> {
      selectId(R.id.rdo3);
      bottom_lly.check(R.id.rdo3);
      showAndHide(R.id.fl_fragment_container, mTab.get(3).getClass());
    });
    findViewById(R.id.rdo4).setOnClickListener(view -> {
      selectId(R.id.rdo4);
      bottom_lly.check(R.id.rdo4);
      showAndHide(R.id.fl_fragment_container, mTab.get(2).getClass());
    });
    findViewById(R.id.rdo5).setOnClickListener(view -> {
      selectId(R.id.rdo5);
      bottom_lly.check(R.id.rdo5);
      showAndHide(R.id.fl_fragment_container, mTab.get(4).getClass());
    });

    mFragmentManager = getSupportFragmentManager();

    // The null checks keep fragments from an earlier call, but mTab.add appends, so a second
    // setupViews call would add five more entries after the first five.
    if (mHomeMainFragment == null) {
      mHomeMainFragment = new HomeMainFragment();
    }
    if (mRankingListFragment == null) {
      mRankingListFragment = new RankingListFragment();
    }
    if (mSearchFragment == null) {
      mSearchFragment = new SearchFragment();
    }
    if (mMeaasageFragment == null) {
      mMeaasageFragment = new MeaasageFragment();
    }
    if (mMyFragment == null) {
      mMyFragment = new MyFragment();
    }
      mTab.add(mHomeMainFragment);
      mTab.add(mRankingListFragment);
    mTab.add(mSearchFragment);
    mTab.add(mMeaasageFragment);
    mTab.add(mMyFragment);
    // Shows home at start and marks its button; the radio group itself is not checked here, and
    // its listener is attached only afterwards.
    showAndHide(R.id.fl_fragment_container, mTab.get(0).getClass());
    selectId(R.id.rdo1);

    bottom_lly.setOnCheckedChangeListener((group, checkedId) -> {
      // Reset to 0 first so that an unlisted id falls back to the home position; rdo4 is position
      // 2 and rdo3 position 3, as in selectpage.
      mCurrIndex = 0;
      switch (checkedId) {
        case R.id.rdo1://首页
          iniTarbar();
          mCurrIndex = 0;
          break;
        case R.id.rdo2://合买榜
          status_bar.setVisibility(View.VISIBLE);
          UtilsStyle.setStatusBarMode(mContext,true );
          status_bar.setBackgroundResource(R.color.colorWhile);
          mCurrIndex = 1;
          break;
        case R.id.rdo4://搜索
          status_bar.setVisibility(View.VISIBLE);
          UtilsStyle.setStatusBarMode(mContext,true);
          status_bar.setBackgroundResource(R.color.colorWhile);
          mCurrIndex = 2;
          break;
        case R.id.rdo3://消息
          status_bar.setVisibility(View.VISIBLE);
          UtilsStyle.setStatusBarMode(mContext,true );
          status_bar.setBackgroundResource(R.color.colorWhile);
          mCurrIndex = 3;
          break;
        case R.id.rdo5://个人中心
          iniTarbar();
          mCurrIndex = 4;
          break;
      }
      // Runs after mCurrIndex is updated, because the badge's visibility depends on the new tab.
      initEleventImge();
    });
  }

  /**
   * 切换  隐藏 和 add
   */
  private void showAndHide(int contentId, Class<? extends Fragment> clazz) {
    // Simple class names serve as both the comparison key and the fragment tag, so reselecting the
    // current tab does nothing and a tagged fragment is reused rather than added again.
    if (mCurrentFragment == null || !mCurrentFragment.getClass().getSimpleName().equals(clazz.getSimpleName())) {
      FragmentTransaction transaction = mFragmentManager.beginTransaction();
      try {
        Fragment fragmentByTag = mFragmentManager.findFragmentByTag(clazz.getSimpleName());
        if (fragmentByTag != null) {
          // 显示需要显示的Fragment
          transaction.show(fragmentByTag);
          // 隐藏正在显示的Fragment
          if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
          }
          mCurrentFragment = fragmentByTag;
        } else {
          // New fragments come from clazz.newInstance(), which needs a public no-argument
          // constructor; any exception is printed, the transaction is never committed and the
          // screen stays unchanged.
          Fragment fragment = clazz.newInstance();
          transaction.add(contentId, fragment, clazz.getSimpleName());
          // 第一次使用showAndHide()时mCurrentFragment为null，所以要判断一下
          if (mCurrentFragment != null && mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
          }
          mCurrentFragment = fragment;
        }
        // 提交事务
        transaction.commit();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Marks only the button whose id matches; all five are updated on each call, so the previous
   * selection is cleared.
   */
  private void selectId(int checkedId) {
    CircularRevealButton c1 = (CircularRevealButton) findViewById(R.id.rdo1);
    CircularRevealButton c2 = (CircularRevealButton) findViewById(R.id.rdo2);
    CircularRevealButton c3 = (CircularRevealButton) findViewById(R.id.rdo3);
    CircularRevealButton c4 = (CircularRevealButton) findViewById(R.id.rdo4);
    CircularRevealButton c5 = (CircularRevealButton) findViewById(R.id.rdo5);
    c1.setonSelected(checkedId == R.id.rdo1);
    c2.setonSelected(checkedId == R.id.rdo2);
    c3.setonSelected(checkedId == R.id.rdo3);
    c4.setonSelected(checkedId == R.id.rdo4);
    c5.setonSelected(checkedId == R.id.rdo5);
  }

  /**
   * position must lie in 0 to 4 for mTab.get; it maps 2 to rdo4 and 3 to rdo3, the same pairing
   * the click handlers and the checked-change listener use.
   */
  public void selectpage(int position) {
    int currIndex = R.id.rdo1;
    switch (position) {
      case 0:
        currIndex = R.id.rdo1;
        break;
      case 1:
        currIndex = R.id.rdo2;
        break;
      case 2:
        currIndex = R.id.rdo4;
        break;
      case 3:
        currIndex = R.id.rdo3;
        break;
      case 4:
        currIndex = R.id.rdo5;
        break;
    }
    bottom_lly.check(currIndex);
    selectId(currIndex);
    showAndHide(R.id.fl_fragment_container, mTab.get(position).getClass());

  }
  /**
   * Posted to the UI thread so it can be called from any thread; checking rdo1 runs the
   * checked-change listener, which updates mCurrIndex and the status bar but swaps no fragment.
   */
  public void selectHome() {
    runOnUiThread(() -> bottom_lly.check(R.id.rdo1));
  }

  /**
   * 初始化活动角标
   */
  private void initEleventImge() {
    // The badge shows only when isElevent is set and listSide exists, and then only on positions 1
    // and 2; the image is loaded even when the badge stays hidden.
    if(isElevent&&listSide!=null) {
      if(mCurrIndex==1||mCurrIndex==2){
        img_activity.setVisibility(View.VISIBLE);

      }else{
        img_activity.setVisibility(View.GONE);
      }
      GildeUtils.loadImage(listSide.getLogoUrl(), mContext, img_activity, DiskCacheStrategy.RESULT);

    }else{
      img_activity.setVisibility(View.GONE);
    }

    // The handler reads listSide at click time and passes its open URL and a title to
    // BrowserActivity.
    img_activity.setOnClickListener(v -> {
      Intent intent=new Intent(mContext, BrowserActivity.class);
      intent.putExtra("url",listSide.getOpenUrl());
      intent.putExtra("title","活动");
      startActivity(intent);
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only initDownLoad sets mIsBind, so unbindService runs only after a bind was made.
    if (mConnection != null && mIsBind) {
      unbindService(mConnection);
    }
    if (mProgressSubscription != null) {
      mProgressSubscription.unsubscribe();
    }
    LocationUtils.getInstance(MainActivity.this).removeLocationUpdatesListener();
    // Removing the listener stops the chat client from calling into this activity after it is
    // destroyed.
    EMClient.getInstance().chatManager().removeMessageListener(msgListener);
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.O)
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 996:
        // 996 is the request code of the unknown-sources settings screen opened from the version
        // dialog; the download starts only if the grant is now present.
        if (mDownloadBinder == null || mResult == null) break;
        if (getPackageManager().canRequestPackageInstalls()) {
          long id = mDownloadBinder.startDownload(mResult.getFile());
          startCheckProgress(id);
        }else{
          showToast("安装权限未打开请前往应用商店下载更新");
        }

    }
  }

  private void startCheckProgress(long id) {
    // Polls every 100 ms after a 50 ms delay on the io scheduler and skips ticks until the binder
    // exists; takeUntil passes the first value of 100 or more and then completes, and distinct
    // drops repeats, so readings 0, 0, 40, 40, 100 emit 0, 40, 100.
    mProgressSubscription = Observable.interval(50, 100, TimeUnit.MILLISECONDS, Schedulers.io())
        .filter(times -> mDownloadBinder != null)
        .map(i -> mDownloadBinder.getProgress(id))
        .takeUntil(progress -> progress >= 100)
        .distinct()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressObserver());
  }

  /**
   * Receives progress on the main thread; only completion, once progress reaches 100, and errors
   * show a toast.
   */
  private class ProgressObserver implements Observer<Integer> {
    @Override
    public void onCompleted() {
      Toast.makeText(MainActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {

      Toast.makeText(MainActivity.this, "出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(Integer integer) {
    }
  }

  public boolean isNewYear() {
    return isNewYear;
  }

  public void setNewYear(boolean newYear) {
    isNewYear = newYear;
  }

  /**
   * 按回退键返回到桌面，而不是回退到上一个Activity
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      // Back only moves the task to the background, so the activity is not finished and keeps its
      // state.
      moveTaskToBack(true);    //true对任何Activity都适用
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
