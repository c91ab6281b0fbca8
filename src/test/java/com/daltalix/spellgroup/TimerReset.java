package com.daltalix.spellgroup;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.TimerTask;

/**
 * Test support, run by Robolectric before each test sets up its application (registered in
 * META-INF/services): cancels the app's java.util.Timer tasks that earlier tests' screens left
 * running (code countdowns, banner turns). Those screens are gone, but their timers would go on
 * posting to the main looper and run the old screens' code while the next test is being set up.
 * Tasks of other code are left alone.
 */
public class TimerReset implements TestEnvironmentLifecyclePlugin {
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
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
