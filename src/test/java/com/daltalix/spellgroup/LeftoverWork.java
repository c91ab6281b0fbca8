package com.daltalix.spellgroup;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TimerTask;

/**
 * Test support, run by Robolectric before each test sets up its application (registered in
 * META-INF/services), against work that earlier tests' screens left behind: it would run the old
 * screens' code while the next test is being set up (a stale frame of a gone screen then fails in
 * Robolectric's set-up). It cancels the app's java.util.Timer tasks (code countdowns, banner
 * turns), and waits for the requests and picture loads still on their way, so that what they post
 * reaches the main looper before set-up empties its queue. Tasks of other code are left alone.
 */
public class LeftoverWork implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!thread.getClass().getName().equals("java.util.TimerThread")) {
                continue;
            }
            try {
                Object queue = field(thread.getClass(), "queue").get(thread);
                synchronized (queue) {
                    for (Object task : (Object[]) field(queue.getClass(), "queue").get(queue)) {
                        if (task != null && task.getClass().getName().startsWith("com.daltalix.spellgroup.")) {
                            ((TimerTask) task).cancel();
                        }
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (requestsInFlight() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Whether a request of the app's screens is on its way: a thread that runs the app's code (the
     * version-1 screens ask on threads of their own), an Rx thread at work (api and api2 ask on
     * those) or a Glide job that fetches or decodes a picture. Each posts its result to the main
     * looper when it ends. Threads that pause in Thread.sleep (widgets' loops) and the backend
     * stand-in's threads don't count.
     */
    static boolean requestsInFlight() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() != Thread.currentThread() && busy(e.getValue())) {
                return true;
            }
        }
        return false;
    }

    private static boolean busy(StackTraceElement[] stack) {
        boolean work = false;
        for (StackTraceElement frame : stack) {
            String c = frame.getClassName();
            if (c.equals("java.lang.Thread") && frame.getMethodName().startsWith("sleep")) {
                return false;
            }
            work |= c.startsWith("rx.internal.schedulers.ScheduledAction")
                    || c.startsWith("com.bumptech.glide.load.engine.EngineRunnable")
                    || c.startsWith("com.daltalix.spellgroup.") && !c.startsWith("com.daltalix.spellgroup.backend.");
        }
        return work;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
