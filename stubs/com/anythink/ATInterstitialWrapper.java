// Stand-in for the ad-network wrapper class of this name: no network; ads fill at once when loaded.
package com.anythink;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class ATInterstitialWrapper {
    private static final String TAG = "ATInterstitialWrapper";

    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    public ATInterstitialWrapper(String unitId, Activity activity) {
        this.ad = new MaxAd(unitId, "Stand-in", null);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd " + ad.getAdUnitId());
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.d(TAG, "showAd " + ad.getAdUnitId() + " ready=" + ready);
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            // Displayed and hidden both fire within this one call, while a real interstitial is
            // hidden only when the user dismisses it.
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        }
    }
}
