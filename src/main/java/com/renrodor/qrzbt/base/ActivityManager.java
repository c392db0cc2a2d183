/*
 * Keeps a weak reference to the resumed activity: onActivityResumed records it, onActivityPaused
 * clears it, and getCurrentActivity reads it.
 */
package com.renrodor.qrzbt.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 记录当前处于前台(resumed)的Activity，App中注册为生命周期回调
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created when the class loads, so getInstance returns the same object every time.
     */
    private static final ActivityManager instance = new ActivityManager();

    /**
     * Weak, so the static instance does not keep a finished activity alive; get() may then return
     * null.
     */
    private WeakReference<Activity> currentActivity;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    /**
     * 当前resumed的Activity，没有时为null
     */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only if the paused activity is still the recorded one, so a late pause does not
        // erase an activity that resumed after it.
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
