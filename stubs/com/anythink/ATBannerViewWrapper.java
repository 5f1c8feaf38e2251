// Stand-in for the ad-network wrapper class of this name: no network; the banner fills at once when loaded.
package com.anythink;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class ATBannerViewWrapper {
    private static final String TAG = "ATBannerViewWrapper";

    private final MaxAd ad;
    private final View view;
    private MaxAdViewAdListener listener;
    private boolean loaded;

    public ATBannerViewWrapper(String unitId, Activity activity) {
        this.ad = new MaxAd(unitId, "Stand-in", null);
        this.view = new View(activity);
        this.view.setBackgroundColor(Color.GRAY);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
        // a loaded banner refreshes, so a listener set later hears of its next fill
        if (loaded && listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public void loadAd() {
        Log.d(TAG, "loadAd " + ad.getAdUnitId());
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public View getView() {
        return view;
    }

    public ViewParent getParent() {
        return view.getParent();
    }
}
