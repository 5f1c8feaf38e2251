// Stand-in for the SDK class of this name: takes each call and logs it.
package com.appsflyer;

import android.util.Log;

public final class LogTools {
    private static final String TAG = "LogTools";

    private LogTools() {
    }

    public static void setIsDebug(boolean debug) {
        Log.i(TAG, "setIsDebug debug=" + debug);
    }
}
