/*
 * Callbacks from banner adapters and NativeAdSdk; load, error and click events arrive with a null
 * view.
 */
package nativead;

import android.view.View;

import adcore.AdDetails;

public interface NativeAdEventListener {
    void onAdLoaded(View v, AdDetails ad);

    void onAdImpression(View v, AdDetails ad);

    void onAdShown(View v, AdDetails ad);

    void onAdError(View v, AdDetails ad, Object code, String message);

    void onAdClosed(View v, AdDetails ad);

    void onAdClicked(View v, AdDetails ad);
}
