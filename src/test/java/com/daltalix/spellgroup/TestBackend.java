package com.daltalix.spellgroup;

import android.os.Looper;

import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.alipay.sdk.app.PayTask;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the backend stand-in on the port that the app's one setting (Api.BASE_URL) names,
 * and waiting for results that reach the main thread.
 */
public final class TestBackend {
    /** The running backend stand-in. */
    static BackendServer server;

    private TestBackend() {
    }

    /**
     * Starts the backend stand-in afresh, with the state of its seed file. Also lets ButterKnife's
     * click guard (static, re-enabled only by a posted message) take clicks again, so a test that
     * ended right after a click does not silence the next test's clicks, forgets the screens of
     * earlier tests and puts the billing stand-in back to its own answer.
     */
    public static BackendServer restart() throws IOException {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ActivityPageManager.getInstance().getAllActivity().clear();
        PayTask.setResultForTests(null);
        if (server != null) {
            server.stop();
        }
        server = new BackendServer(URI.create(Api.BASE_URL).getPort());
        server.start();
        return server;
    }

    /** Runs the main looper (and its clock, by small steps) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for: " + what, met);
    }

    /**
     * Runs the main looper through half a second of its clock (requests that a screen starts after
     * a short delay are sent then), and on until the app's requests on their way have come back
     * and their replies have been handled, a reply that asks again included.
     */
    public static void waitForReplies() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        waitUntil("replies", () -> {
            if (LeftoverWork.requestsInFlight()) {
                return false;
            }
            idle();
            return !LeftoverWork.requestsInFlight();
        });
    }

    /** Lets the main looper run what is due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
