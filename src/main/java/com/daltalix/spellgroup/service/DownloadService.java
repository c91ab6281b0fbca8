/*
 * Bound service that downloads an APK through the system DownloadManager and installs it once the
 * download finishes. A client binds, calls startDownload to get an id, and may poll getProgress
 * with that id. startDownload records the id and target path in a shared map. When the completion
 * broadcast arrives, the receiver looks up that path, checks that the file's signatures match this
 * app's own, then sets permissions on the file and installs it, using the mode last set through
 * setInstallMode.
 */
package com.daltalix.spellgroup.service;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.LongSparseArray;

import com.daltalix.spellgroup.manager.IOUtils;
import com.daltalix.spellgroup.manager.InstallUtil;
import com.daltalix.spellgroup.manager.SystemManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@SuppressLint("Registered")
public class DownloadService extends Service {

    private static final int INSTALL_PACKAGES_REQUESTCODE = 1;
    /**
     * Maps each download id from startDownload to its file path; the receiver acts only on ids
     * found here.
     */
    private LongSparseArray<String> mApkPaths;
    private DownloadFinishReceiver mReceiver;
    private DownloadManager mDownloadManager;
    private DownloadBinder mBinder = new DownloadBinder();
    /**
     * Read when a download completes, so setInstallMode must be called before then to take effect.
     */
    private boolean mIsRoot = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        mApkPaths = new LongSparseArray<>();
        mReceiver = new DownloadFinishReceiver();
        // Registered here and unregistered in onDestroy, so completion events are only seen while
        // the service exists.
        registerReceiver(mReceiver, new IntentFilter(DownloadManager
                .ACTION_DOWNLOAD_COMPLETE));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Returns true only when the archive and the installed app both expose signatures and their
     * sets are equal. Set comparison ignores order and duplicates: own {A,B} against archive {B,A}
     * matches, while {A} against {A,B} does not.
     */
    private static boolean hasSameSignatures(Context context, String apkFilePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFilePath,
                PackageManager.GET_SIGNATURES);
        // An unreadable archive or one without signatures is rejected rather than treated as a
        // match.
        if (archive == null || archive.signatures == null
                || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public class DownloadBinder extends Binder {

        public long startDownload(String apkUrl) {
            // Every download uses the fixed name pqd.apk, so the previous file is cleared first.
            IOUtils.clearApk(DownloadService.this, "pqd.apk");
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(apkUrl));
            File file = new File(getExternalFilesDir(Environment
                    .DIRECTORY_DOWNLOADS),
                    "pqd.apk");
            request.setDestinationUri(Uri.fromFile(file));
            // The id returned by enqueue is both the key into mApkPaths and the value clients pass
            // to getProgress.
            long id = mDownloadManager.enqueue(request);
            mApkPaths.put(id, file.getAbsolutePath());
            return id;
        }

        public void setInstallMode(boolean isRoot) {
            mIsRoot = isRoot;
        }

        /**
         * Returns a whole percentage, for example 512 of 2048 bytes gives 0.25 × 100 = 25, and 0
         * when no row matches the id.
         */
        public int getProgress(long id) {
            DownloadManager.Query query = new DownloadManager.Query()
                    .setFilterById(id);
            Cursor cursor = null;
            try {
                cursor = mDownloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int downloadedSoFar = cursor.getInt(cursor.getColumnIndex
                            (DownloadManager
                            .COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int totalSize = cursor.getInt(cursor.getColumnIndexOrThrow
                            (DownloadManager
                            .COLUMN_TOTAL_SIZE_BYTES));
                    // Multiplying by 1f forces float division; integer division would give 0 until
                    // the download completed.
                    return (int) ((downloadedSoFar * 1f) / totalSize * 100);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return 0;
        }

    }

    private class DownloadFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses -1 when the extra is missing, an id that startDownload never stores, so the
            // lookup below yields null.
            long downloadApkId = intent.getLongExtra
                    (DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String apkFilePath = mApkPaths.get(downloadApkId);
            if (apkFilePath != null && !apkFilePath.isEmpty()) {
                // The signature check comes before any permission change or install, so a
                // mismatched file is logged and left uninstalled.
                if (!hasSameSignatures(context, apkFilePath)) {
                    Log.e("DownloadFinishReceiver", "apk signature does not match");
                    return;
                }
                SystemManager.setPermission(apkFilePath);
                InstallUtil.install(context, apkFilePath, mIsRoot);
            } else {
                Log.e("DownloadFinishReceiver", "apkPath is null");
            }
        }
    }

}
