package com.daltalix.spellgroup.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.Stack;

/**
 * Stack of the open screens: each base activity adds itself when created and removes itself when
 * destroyed, so a screen can find another one or close all but the main one.
 */
public class ActivityPageManager {
    private static ActivityPageManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivityPageManager getInstance() {
        if (instance == null) {
            instance = new ActivityPageManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The open screen of this class, or null.
     */
    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public Stack<Activity> getAllActivity() {
        return activityStack;
    }

    /**
     * Drops the listeners and images of a destroyed screen's views, so they hold nothing back.
     */
    public static void unbindReferences(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindReferences(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        } else {
            view.setOnClickListener(null);
        }
    }
}
