// Stand-in for the ad-network wrapper class of this name: no network; ads fill at once when loaded.
package com.anythink;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAdWrapper {
    private static final String TAG = "ATRewardVideoAdWrapper";

    private static final Map<String, ATRewardVideoAdWrapper> instances = new HashMap<>();

    private final MaxAd ad;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private ATRewardVideoAdWrapper(String unitId) {
        this.ad = new MaxAd(unitId, "Stand-in", null);
    }

    public static ATRewardVideoAdWrapper getInstance(String unitId, Activity activity) {
        ATRewardVideoAdWrapper wrapper = instances.get(unitId);
        if (wrapper == null) {
            wrapper = new ATRewardVideoAdWrapper(unitId);
            instances.put(unitId, wrapper);
        }
        return wrapper;
    }

    public void setListener(MaxRewardedAdListener listener) {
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
            // as the SDK does when an ad is shown before it is ready (or after it expired)
            if (listener != null) {
                listener.onAdDisplayFailed(ad, -24);
            }
            return;
        }
        ready = false;
        if (listener != null) {
            // The whole sequence runs at once inside this call with an empty reward, while a real
            // rewarded ad reports these steps as the video plays and the user closes it.
            listener.onAdDisplayed(ad);
            listener.onRewardedVideoStarted(ad);
            listener.onRewardedVideoCompleted(ad);
            listener.onUserRewarded(ad, new MaxReward());
            listener.onAdHidden(ad);
        }
    }
}
