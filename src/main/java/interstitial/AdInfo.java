/*
 * Base of an interstitial network adapter that tracks load state and sends its events to
 * InterstitialAdManager.listeners. InterstitialAdManager creates it through the factory, sets its
 * type, and calls loadAd, isAdReady, show and recycle on it. The subclass does the network work
 * and calls onLoadStarted, onAdReady, onAdFailed, onAdOpened, onClicked and onAdClosed as its ad
 * moves through its life.
 */
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * The base of an interstitial network adapter: it keeps the load state and hands each event to the
 * listeners registered with InterstitialAdManager, as the info of the ad.
 */
public abstract class AdInfo {
    /**
     * Bound to the main looper so subclasses can post network callbacks onto the UI thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final Context context;
    protected final String key;
    protected String adUnitId;
    protected boolean isLoaded = false;
    protected boolean isLoading = false;
    int type;

    public AdInfo(Context context, String key) {
        this.context = context;
        this.key = key;
        // Runs inside the super constructor, before subclass fields exist, so getKeyMap must not
        // depend on them; an unknown key leaves adUnitId null.
        this.adUnitId = getKeyMap().get(key);
    }

    protected abstract Map<String, String> getKeyMap();

    protected abstract boolean show();

    protected abstract boolean isAdReady();

    protected abstract void clearData();

    public abstract String getName();

    protected boolean shouldQuerySdk() {
        return true;
    }

    /**
     * Only clears isLoaded; subclasses start the real load and call onLoadStarted.
     */
    public void loadAd() {
        isLoaded = false;
    }

    public void recycle() {
        clearData();
        isLoaded = false;
        isLoading = false;
    }

    protected void onLoadStarted() {
        isLoading = true;
    }

    protected void onAdReady() {
        isLoaded = true;
        isLoading = false;
        for (AdEventListener listener : InterstitialAdManager.listeners) {
            listener.onAdLoaded(this);
        }
    }

    protected void onAdFailed() {
        isLoaded = false;
        isLoading = false;
        for (AdEventListener listener : InterstitialAdManager.listeners) {
            listener.onAdFailed(this);
        }
    }

    protected void onAdOpened() {
        // A shown ad is spent, so isLoaded drops while isLoading is left alone.
        isLoaded = false;
        for (AdEventListener listener : InterstitialAdManager.listeners) {
            listener.onAdShown(this);
        }
    }

    protected void onClicked() {
        for (AdEventListener listener : InterstitialAdManager.listeners) {
            listener.onAdClicked(this);
        }
    }

    protected void onAdClosed() {
        for (AdEventListener listener : InterstitialAdManager.listeners) {
            listener.onAdDismissed(this);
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
        return "interstitial";
    }

    public double getSourceId() {
        return type;
    }
}
