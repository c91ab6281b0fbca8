package com.daltalix.spellgroup;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.service.DownloadService;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.widget.SureDownloadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update: version check, the update dialog, the download through DownloadService, the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private BackendServer server;
    /**
     * The application context through whose shadow bindService, started Intents and system
     * services are inspected.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        app = RuntimeEnvironment.getApplication();
        // The service that bindService reaches, as the system would create it.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Registers the service's binder under its component name, so a bindService for
        // DownloadService gets this instance as if the system had created it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
    }

    @Test
    public void newerVersionIsDownloadedAfterInstallsAreAllowedAndInstalledWhenDone() throws IOException {
        // These tests pass "0" for an optional update, with its cancel button visible, and "1" for
        // the forced one.
        server.getShop().setVersion("404", "4.0.4", "0");
        MainActivity main = StartTest.start();
        Dialog dialog = updateDialog();
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_tv).getVisibility());

        // Installing unknown apps is not allowed yet: the settings screen is asked for first.
        dialog.findViewById(R.id.sure_tv).performClick();
        // The first tap asks for permission to install unknown apps for this package instead of
        // downloading.
        Intent settings = shadowOf(main).getNextStartedActivity();
        LaunchTest.forgetStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.daltalix.spellgroup", settings.getDataString());
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.setCanRequestPackageInstalls(true);
        // Granting the permission and returning RESULT_OK lets the app go on to start the
        // download.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(server.getOrigin() + "/apk/app-4.0.4.apk", shadowOf(request).getUri().toString());
        File apk = new File(shadowOf(request).getDestination().getPath());
        assertEquals("pqd.apk", apk.getName());

        // The download manager fetches the file from the stand-in (a placeholder archive) and reports it
        // done: it is installed only if signed like the app.
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        try (ZipFile zip = new ZipFile(apk)) {
            // The version.txt entry shows that a real zip archive was served.
            assertNotNull(zip.getEntry("version.txt"));
        }
        PackageInfo own = pm.getInternalMutablePackageInfo(app.getPackageName());
        own.signatures = new Signature[]{new Signature("0a0b0c")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature("0d0e0f")};
        // The archive is signed differently from the installed app, so this first completion must
        // start no install.
        pm.setPackageArchiveInfo(apk.getPath(), archive);
        complete(0);
        assertNull(shadowOf(app).getNextStartedActivity());

        archive.signatures = own.signatures;
        // Narrowing the file to owner-only lets the test see that the app widens it before
        // installing.
        Files.setPosixFilePermissions(apk.toPath(), PosixFilePermissions.fromString("rw-------"));
        complete(0);
        // The installer may read the package; only the app may write it.
        TestBackend.waitUntil("rw-r--r--", () -> {
            try {
                return PosixFilePermissions.toString(Files.getPosixFilePermissions(apk.toPath())).equals("rw-r--r--");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install goes through the app's file provider, not a file URI.
        assertEquals(Uri.parse("content://com.daltalix.spellgroup.fileprovider/download/pqd.apk"), install.getData());
    }

    @Test
    public void forcedUpdateHasOneButtonAndCancellingItClosesTheApp() {
        server.getShop().setVersion("405", "4.0.5", "1");
        MainActivity main = StartTest.start();
        Dialog dialog = updateDialog();
        // A forced update offers no cancel button.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_tv).getVisibility());
        dialog.cancel();
        TestBackend.idle();
        // Cancelling the forced dialog, as the back key would, finishes MainActivity once the
        // looper has run.
        assertTrue(main.isFinishing());
    }

    @Test
    public void declinedOlderOrSameVersionDownloadsNothing() {
        // With the seed's version no update dialog appears.
        StartTest.start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SureDownloadingDialog);
        // An older version than the app's own (4.0.3, code 403) is no update.
        server.getShop().setVersion("402", "4.0.2", "0");
        LaunchTest.forgetStarted();
        StartTest.start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SureDownloadingDialog);

        server.getShop().setVersion("404", "4.0.4", "0");
        LaunchTest.forgetStarted();
        MainActivity main = StartTest.start();
        Dialog dialog = updateDialog();
        // Declining an optional update only closes the dialog: the app stays open and no download
        // is requested.
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(DownloadManager.class)).getRequestCount());
    }

    private static Dialog updateDialog() {
        // Both checks are needed: the latest dialog must be the update dialog and already showing.
        TestBackend.waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof SureDownloadingDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void complete(long id) {
        // Sends the broadcast the download manager would send for the given id, then runs the
        // looper so the app handles it.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        TestBackend.idle();
    }
}
