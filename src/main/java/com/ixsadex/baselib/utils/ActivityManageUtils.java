package com.ixsadex.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (BaseActivity adds itself in onCreate and removes itself in onDestroy)
 * so a screen can close others by instance or by class.
 */
public class ActivityManageUtils {

    private static final ActivityManageUtils INSTANCE = new ActivityManageUtils();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManageUtils() {
    }

    public static ActivityManageUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Removes the activity from the list and finishes it unless it is already finishing.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
