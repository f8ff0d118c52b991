// Stand-in for the VK Android SDK's VKUIHelper (the served VK SDK lacks this API): remembers the top activity and the application context.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class VKUIHelper {
    private static WeakReference<Activity> topActivity;
    private static Context applicationContext;

    public static void onCreate(Activity activity) {
        setTop(activity);
    }

    public static void onResume(Activity activity) {
        setTop(activity);
    }

    public static void onDestroy(Activity activity) {
        if (topActivity != null && topActivity.get() == activity) {
            topActivity = null;
        }
    }

    public static Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    public static Context getApplicationContext() {
        Activity top = getTopActivity();
        if (top != null && top.getApplicationContext() != null) {
            return top.getApplicationContext();
        }
        return applicationContext;
    }

    private static void setTop(Activity activity) {
        topActivity = new WeakReference<Activity>(activity);
        Context app = activity.getApplicationContext();
        applicationContext = app != null ? app : activity;
    }
}
