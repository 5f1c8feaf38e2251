// Stand-in for the Tapjoy SDK class of this name: no network; connects and fills placements at once.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

/**
 * setEarnedCurrencyListener drops its listener, and getCurrencyBalance answers at once with an
 * empty name and zero, where the Tapjoy SDK asks its servers.
 */
public class Tapjoy {
    private static final String TAG = "Tapjoy";

    private static boolean connected;
    private static String userId;

    private Tapjoy() {
    }

    public static void setUserID(String id) {
        Log.d(TAG, "setUserID " + id);
        userId = id;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags,
            TJConnectListener listener) {
        Log.d(TAG, "connect " + sdkKey);
        connected = true;
        if (listener != null) {
            listener.onConnectSuccess();
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        Log.d(TAG, "getPlacement " + placementName);
        return new TJPlacement(placementName, listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        Log.d(TAG, "setEarnedCurrencyListener");
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        Log.d(TAG, "getCurrencyBalance");
        if (listener != null) {
            listener.onGetCurrencyBalanceResponse("", 0);
        }
    }
}
