// Stand-in for the ad mediation SDK class of this name: takes each call and logs it.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class MediationSdk {
    private static final String TAG = "MediationSdk";

    private MediationSdk() {
    }

    public static void init(Context context, String key1, String key2, String key3, String key4, String key5) {
        Log.i(TAG, "init key1=" + key1 + " key2=" + key2 + " key3=" + key3 + " key4=" + key4 + " key5=" + key5);
    }

    public static void initSdk(Activity activity) {
        Log.i(TAG, "initSdk activity=" + nameOf(activity));
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume activity=" + nameOf(activity));
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause activity=" + nameOf(activity));
    }

    private static String nameOf(Activity activity) {
        return activity == null ? "null" : activity.getClass().getSimpleName();
    }
}
