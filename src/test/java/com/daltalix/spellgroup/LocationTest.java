package com.daltalix.spellgroup;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.util.LocationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location: MainActivity asks for the location permissions and reads the location through LocationUtils. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /**
     * The order counts: the request is compared as a list, so the activity must ask for coarse
     * first and fine second.
     */
    private static final String[] PERMS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private Application app;
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        TestBackend.restart();
        app = RuntimeEnvironment.getApplication();
        // LocationUtils keeps one instance per process; each test has a fresh application.
        ReflectionHelpers.setStaticField(LocationUtils.class, "instance", null);
        // The shadow both serves the seeded last-known fix and records every update listener that
        // is registered, which the tests count.
        locations = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.125);
        fix.setTime(System.currentTimeMillis());
        // Latitude 30.25 and longitude 120.125 are exactly the figures the first test expects to
        // find in the LocationUtils log line after the second start.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void startAsksForLocationAndReadsItOnceGranted() {
        MainActivity main = StartTest.start();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertEquals(Arrays.asList(PERMS), Arrays.asList(asked.requestedPermissions));
        // Before any grant no listener may exist; one here would mean the location was read
        // without permission.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        // Robolectric never answers a permission request by itself, so the grant is given to the
        // shadow application and the callback is then called by hand with request code 0, the code
        // the activity used.
        shadowOf(app).grantPermissions(PERMS);
        main.onRequestPermissionsResult(0, PERMS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(logged("Location", "获取成功的权限" + Arrays.asList(PERMS)));
        // A single grant must register exactly one update listener, not one per permission.
        assertEquals(1, locations.getLocationUpdateListeners().size());

        // Next start: the permissions are held, the location is read at once.
        LaunchTest.forgetStarted();
        // The shadow application now holds both permissions, so this start reads the seeded fix
        // directly instead of asking again.
        StartTest.start();
        assertTrue(logged("FLY.LocationUtils", "纬度：30.25经度：120.125"));
    }

    @Test
    public void deniedLocationIsLeftUnread() {
        MainActivity main = StartTest.start();
        // Nothing is granted to the shadow application here; the callback alone reports both
        // denials.
        main.onRequestPermissionsResult(0, PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(logged("Location", "获取失败的权限" + Arrays.asList(PERMS)));
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    /**
     * Looks only at entries under the given tag and needs the whole message to match exactly; a
     * tag with no entries gives false.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
