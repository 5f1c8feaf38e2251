// Stand-in for the AppLovin MAX SDK class of this name: no network; initialisation finishes at once.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static final String TAG = "AppLovinSdk";

    private static AppLovinSdk instance;
    private static String userIdentifier;
    private static String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        Log.d(TAG, "initializeSdk");
        // The listener runs at once on the caller's thread; the AppLovin SDK calls it later, once
        // initialisation has finished.
        if (listener != null) {
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        }
    }

    public void setUserIdentifier(String userId) {
        Log.d(TAG, "setUserIdentifier " + userId);
        userIdentifier = userId;
    }

    public void setMediationProvider(String provider) {
        Log.d(TAG, "setMediationProvider " + provider);
        mediationProvider = provider;
    }
}
