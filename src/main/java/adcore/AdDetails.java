/*
 * Base of a banner network adapter that tracks whether it is loading or loaded and forwards its
 * events to NativeAdSdk.listeners. NativeAdSdk.loadBanner creates it, sets its type and calls
 * loadAd with an AdShowRequest. The subclass fetches the ad and calls reportLoaded or
 * reportFailed. reportLoaded also tells that request, which may then call prepareView and showView
 * with its holder. recycle, called from BannerManager.removeAll, drops the request and clears both
 * flags.
 */
package adcore;

import android.content.Context;
import android.view.View;

import nativead.NativeAdEventListener;

import java.util.Map;

/**
 * The base of a banner network adapter: it keeps the load state, renders into the slot that waits
 * for it and hands each event to NativeAdSdk's listeners, as the info of the ad.
 */
public abstract class AdDetails {
    protected final Context context;
    protected final String key;
    protected String adUnitId;
    protected boolean isLoaded = false;
    protected boolean isLoading = false;
    int type;
    private AdShowRequest request;

    public AdDetails(Context context, String key) {
        this.context = context;
        this.key = key;
        // Runs in the super constructor, before the subclass's own fields are set, so
        // getNativeKeyMap must not rely on them; a key missing from the map leaves adUnitId null.
        this.adUnitId = getNativeKeyMap().get(key);
    }

    protected abstract Map<String, String> getNativeKeyMap();

    public abstract String getName();

    public void loadAd(AdShowRequest request) {
        // Only the latest request is kept, so a newer loadBanner call takes over the next load
        // callback.
        this.request = request;
        isLoading = true;
    }

    public void prepareView(AdRequest holder) {
    }

    public void showView(AdRequest holder) {
        holder.updateViews();
    }

    public void recycle() {
        request = null;
        isLoaded = false;
        isLoading = false;
    }

    protected void reportLoaded() {
        isLoaded = true;
        isLoading = false;
        for (NativeAdEventListener listener : NativeAdSdk.listeners) {
            listener.onAdLoaded(null, this);
        }
        if (request != null) {
            request.onLoaded(this);
        }
    }

    protected void reportFailed(int code, String message) {
        isLoaded = false;
        isLoading = false;
        for (NativeAdEventListener listener : NativeAdSdk.listeners) {
            listener.onAdError(null, this, code, message);
        }
    }

    protected void reportClicked() {
        for (NativeAdEventListener listener : NativeAdSdk.listeners) {
            listener.onAdClicked(null, this);
        }
    }

    protected void notifyPresented(View view) {
        for (NativeAdEventListener listener : NativeAdSdk.listeners) {
            listener.onAdImpression(view, this);
        }
    }

    public String getUnitId() {
        return adUnitId;
    }

    public String getPlacement() {
        return key;
    }

    public String getNetwork() {
        return getName();
    }

    public String getAdType() {
        return "banner";
    }

    public boolean isNative() {
        return false;
    }

    public double getSourceId() {
        return type;
    }
}
