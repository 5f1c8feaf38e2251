// Stand-in for the events SDK class of this name: takes each call and logs it.
package com.appsflyer.events;

import android.content.Context;
import android.util.Log;

public final class Events {
    private static final String TAG = "Events";

    private Events() {
    }

    public static void init(Context context) {
        Log.i(TAG, "init context=" + (context == null ? "null" : context.getClass().getSimpleName()));
    }
}
