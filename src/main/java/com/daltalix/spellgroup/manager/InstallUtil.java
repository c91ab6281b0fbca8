/*
 * Hands a downloaded package to the system, either by a root shell command or through the package
 * installer screen.
 */
package com.daltalix.spellgroup.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class InstallUtil {

    /**
     * Installs the downloaded package: silently through a root shell when isRoot (falling back to
     * the system installer if that fails), else through the system installer.
     */
    public static void install(final Context context, final String apkFilePath, boolean isRoot) {
        if (isRoot) {
            // A new thread keeps the blocking shell command off the caller's thread; a non-zero
            // exit code counts as failure and falls back to the installer.
            new Thread(() -> {
                // pm install -r replaces the installed app in place.
                if (SystemManager.RootCommand("pm install -r " + apkFilePath) != 0) {
                    startInstaller(context, apkFilePath);
                }
            }).start();
        } else {
            startInstaller(context, apkFilePath);
        }
    }

    private static void startInstaller(Context context, String apkFilePath) {
        File file = new File(apkFilePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7 on, file URIs cannot be handed to other apps, so a content URI from the
        // FileProvider with authority packageName.fileprovider is used; that authority must match
        // the provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Without this grant the installer could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
