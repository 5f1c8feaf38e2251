// Stand-in for the attribution SDK class of this name: takes each call and logs it.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public final class AdjustSdk {
    private static final String TAG = "AdjustSdk";

    private AdjustSdk() {
    }

    public static void init(Context context, String appToken) {
        Log.i(TAG, "init appToken=" + appToken);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }
}
