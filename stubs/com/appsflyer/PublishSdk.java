// Stand-in for the publishing SDK class of this name: takes each call and logs it.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class PublishSdk {
    private static final String TAG = "PublishSdk";

    private PublishSdk() {
    }

    public static void init(Context context, String appKey) {
        Log.i(TAG, "init appKey=" + appKey);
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
