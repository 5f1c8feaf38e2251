/*
 * Wraps an interstitial SDK wrapper behind the AdInfo base class and turns its listener callbacks
 * into the base class's ready, opened, closed, clicked and failed hooks. The constructor builds
 * the listener and the wrapper once. loadAd guards against duplicate requests, and show either
 * displays a ready ad or starts a load. After an ad is hidden or fails to display, a new load
 * starts at once.
 */
package app.ads;

import android.content.Context;

import com.anythink.ATInterstitialWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import interstitial.AdInfo;
import app.adconfig.AdSetup;
import app.bridge.AppContext;
import ads.helper.Logger;
import codec.StringDecoder;

import java.util.Map;

public class InterstitialAdapter extends AdInfo {

    private String TAG = StringDecoder.decode(new byte[]{}, "");
    private ATInterstitialWrapper interstitialAd = null;
    private MaxAdListener adListener = null;

    public InterstitialAdapter(Context context, String key) {
        super(context, key);
        if (shouldUseTestUnit()) {
            adUnitId = StringDecoder.decode(new byte[]{}, "");
        }
        adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId()
                        + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                onAdReady();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId()
                        + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                onAdOpened();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                onAdClosed();
                loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                onClicked();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode);
                // A load failure only reports onAdFailed; no reload starts here, unlike the
                // display-failure path.
                onAdFailed();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                onAdFailed();
                loadAd();
            }
        };
        // Built after the test-unit check so the wrapper receives the final adUnitId, and after
        // adListener exists so setListener gets the real listener.
        interstitialAd = new ATInterstitialWrapper(adUnitId, AppContext.activity);
        interstitialAd.setListener(adListener);
    }

    @Override
    protected boolean show() {
        // When nothing is ready, show starts a load and returns false, so a later call can
        // succeed.
        if (isAdReady()) {
            interstitialAd.showAd();
            return true;
        } else {
            loadAd();
            return false;
        }
    }

    @Override
    protected Map<String, String> getKeyMap() {
        return AdSetup.keyMap;
    }

    @Override
    protected boolean isAdReady() {
        // shouldQuerySdk decides whether readiness comes from the wrapper itself or from the base
        // class's isLoaded flag.
        if (shouldQuerySdk()) {
            return interstitialAd != null && interstitialAd.isReady();
        }
        return isLoaded;
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void loadAd() {
        // Both guards run before super.loadAd, so a call made during a load, or with an ad already
        // ready, sends no new request; the ready case re-announces readiness instead.
        if (isLoading) {
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (isAdReady()) {
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            onAdReady();
            return;
        }

        super.loadAd();

        onLoadStarted();

        interstitialAd.loadAd();
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public boolean shouldUseTestUnit() {
        return false;
    }
}
