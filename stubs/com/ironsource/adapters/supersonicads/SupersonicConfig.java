// Stand-in for the IronSource SDK class of this name: no network; holds one setting.
package com.ironsource.adapters.supersonicads;

import android.util.Log;

public class SupersonicConfig {
    private static final String TAG = "SupersonicConfig";

    private static SupersonicConfig configObj;
    private static boolean clientSideCallbacks;

    private SupersonicConfig() {
    }

    public static SupersonicConfig getConfigObj() {
        if (configObj == null) {
            configObj = new SupersonicConfig();
        }
        return configObj;
    }

    public void setClientSideCallbacks(boolean value) {
        Log.d(TAG, "setClientSideCallbacks " + value);
        clientSideCallbacks = value;
    }
}
