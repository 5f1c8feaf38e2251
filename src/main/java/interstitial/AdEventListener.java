/*
 * Callbacks that every interstitial adapter sends to InterstitialAdManager's registered listeners.
 */
package interstitial;

public interface AdEventListener {
    void onAdLoaded(AdInfo ad);

    void onAdFailed(AdInfo ad);

    void onAdShown(AdInfo ad);

    void onAdClicked(AdInfo ad);

    void onAdDismissed(AdInfo ad);

    void onAdCompleted(AdInfo ad);
}
