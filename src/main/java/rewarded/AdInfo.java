/*
 * Base of a rewarded network adapter that tracks load state and passes its events to RewardedAd's
 * static dispatch methods. Those methods reach the global listeners and every RewardedAd of its
 * unitKey. The subclass loads through reloadAd, answers isAdReady and showAd, and calls
 * onAdLoaded, onLoadFailed, onAdDisplayed, onAdRewarded, onAdClicked and onAdHidden.
 */
package rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The base of a rewarded network adapter: it keeps the load state and hands each event to the
 * RewardedAd of its key, as the info of the ad.
 */
public abstract class AdInfo {
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final Activity activity;
    protected final String unitKey;
    protected String adUnitId;
    protected boolean isLoaded = false;
    protected boolean isLoading = false;
    public String revenue = "";
    protected double price = 0;
    private String networkName = "";

    public AdInfo(Activity activity, String unitKey) {
        this.activity = activity;
        this.unitKey = unitKey;
        // getUnitId is called from the super constructor, before subclass fields are set, so it
        // must not rely on them.
        this.adUnitId = getUnitId();
    }

    public abstract String getUnitId();

    public abstract String getName();

    public abstract void showAd();

    public abstract boolean isAdReady();

    public void loadAd() {
        reloadAd();
    }

    /**
     * loadAd also ends up here, so overriding this one method covers both calls.
     */
    public void reloadAd() {
        isLoading = true;
    }

    protected boolean isInitialized() {
        return activity != null;
    }

    protected boolean canLoad() {
        return isInitialized();
    }

    protected void resetLoadState() {
        isLoaded = false;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPlacement() {
        return unitKey;
    }

    public double getPrice() {
        return price;
    }

    protected void onAdLoaded() {
        isLoaded = true;
        isLoading = false;
        RewardedAd.dispatchLoaded(this);
    }

    protected void onLoadFailed(int errorCode, String message) {
        isLoaded = false;
        isLoading = false;
        RewardedAd.dispatchLoadFailed(this, errorCode, message);
    }

    protected void onAdDisplayed() {
        // A displayed ad is spent, so isLoaded drops while isLoading is left alone.
        isLoaded = false;
        RewardedAd.dispatchDisplayed(this);
    }

    protected void onAdRewarded() {
        RewardedAd.dispatchRewarded(this);
    }

    protected void onAdClicked() {
        // Clicks reach only the global listeners, because the per-RewardedAd listener interface
        // has no click callback.
        for (RewardedAdListener listener : RewardedAd.listeners) {
            listener.onAdClicked(this);
        }
    }

    protected void onAdHidden() {
        RewardedAd.dispatchClosed(this);
    }
}
