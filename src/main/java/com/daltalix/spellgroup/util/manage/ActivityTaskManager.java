package com.daltalix.spellgroup.util.manage;

import android.app.Activity;

import com.daltalix.spellgroup.util.ActivityPageManager;

/**
 * The version-1 screens' view of the one stack of open screens that ActivityPageManager keeps:
 * a screen put here is found by both, so a version-1 screen finds the current MainActivity too.
 */
public class ActivityTaskManager {
    private static ActivityTaskManager instance;

    public static synchronized ActivityTaskManager getInstance() {
        if (instance == null) {
            instance = new ActivityTaskManager();
        }
        return instance;
    }

    public void putActivity(Activity activity) {
        if (!ActivityPageManager.getInstance().getAllActivity().contains(activity)) {
            ActivityPageManager.getInstance().addActivity(activity);
        }
    }

    /**
     * Takes the open screens of class cls off the stack (they are not finished).
     */
    public void removeActivity(Class<?> cls) {
        ActivityPageManager.getInstance().getAllActivity().removeIf(activity -> activity.getClass().equals(cls));
    }

    public Activity getActivity(Class<?> cls) {
        return ActivityPageManager.getInstance().getActivity(cls);
    }

    /**
     * Finishes every open screen but those of class cls.
     */
    public void closeOtherAllActivity(Class<?> cls) {
        for (Activity activity : ActivityPageManager.getInstance().getAllActivity().toArray(new Activity[0])) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
