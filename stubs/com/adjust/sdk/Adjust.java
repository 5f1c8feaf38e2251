// Stand-in for the Adjust SDK class of this name: there is no attribution server, so no adid is ever assigned.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static final String TAG = "Adjust";

    private Adjust() {
    }

    // Answers null, as the real SDK does until its server has attributed the install.
    public static String getAdid() {
        Log.i(TAG, "getAdid -> null");
        return null;
    }
}
