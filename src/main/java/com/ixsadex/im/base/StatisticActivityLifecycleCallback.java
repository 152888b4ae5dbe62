package com.ixsadex.im.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixsadex.baselib.utils.LogUtils;

/**
 * Counts the started activities to tell when the app goes to the background (the last one stops)
 * and comes back (the first one starts), which is when IM switches between online messages and
 * offline push.
 */
public class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private int foregroundActivities;

    @Override
    public void onActivityStarted(Activity activity) {
        foregroundActivities++;
        if (foregroundActivities == 1) {
            LogUtils.i(ImPushRegisterUtil.TAG, "app in foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundActivities--;
        if (foregroundActivities == 0) {
            LogUtils.i(ImPushRegisterUtil.TAG, "app in background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
