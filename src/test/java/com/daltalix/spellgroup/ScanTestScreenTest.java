/*
 * Robolectric tests of the QR test screen. Tapping its scan button either starts the scanner for a
 * result or, without the camera permission, asks for it first. The tests feed answers back by hand
 * through receiveResult or onRequestPermissionsResult, then read the screen's toasts and number
 * field. Each test restarts the test backend first.
 */
package com.daltalix.spellgroup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.daltalix.spellgroup.ui.TestZingActivity;
import com.google.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.daltalix.spellgroup.CheckoutTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The QR test screen opens the scanner (a stand-in: no camera) and shows what it read. */
@RunWith(RobolectricTestRunner.class)
public class ScanTestScreenTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
    }

    @Test
    public void theScannerOpensAndWhatItReadsFillsTheNumber() {
        // Granting camera and storage up front makes the tap go straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestZingActivity screen = Robolectric.buildActivity(TestZingActivity.class).setup().get();
        screen.findViewById(R.id.zxing).performClick();
        // The request is taken off the shadow's queue, and its intent is reused below as the
        // request being answered.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The stand-in scanner has no camera: it ends cancelled, and the screen says so.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The scanner's own result code and intent are passed back, so the screen reacts to what
        // this scanner actually ended with.
        shadowOf(screen).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("扫码取消：", ShadowToast.getTextOfLatestToast());

        // A scanner that read a code answers it under "qrcode_result".
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qrcode_result", "SF2024001"));
        // The code that was read fills the number field and is echoed in the toast after its
        // prefix.
        assertEquals("SF2024001", text(screen, R.id.et_num));
        assertEquals("扫码结果：SF2024001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheCameraItAsksForItAndOpensTheScannerOnceGranted() {
        // No permission is granted in this test, so the same tap starts the permission request
        // instead.
        TestZingActivity screen = Robolectric.buildActivity(TestZingActivity.class).setup().get();
        screen.findViewById(R.id.zxing).performClick();
        // What opens is the system's permission request, not the scanner.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        // Only that request was started: the queue is empty after it, so the scanner did not open.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        // Refused: the screen says so. Granted: the scanner opens without another tap.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A denied result is answered with a refusal toast and no scanner.
        assertEquals("您拒绝了扫描二维码所需要的相关权限!", ShadowToast.getTextOfLatestToast());
        // The permissions are also granted in the shadow, so the app's permission state agrees
        // with the granted result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A granted result opens the scanner right away, with no further tap.
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
