package rewarded;

/**
 * Hears every rewarded ad of every key.
 */
public interface RewardedAdListener {
    void onAdLoaded(AdInfo ad);

    void onAdStarted(AdInfo ad);

    void onAdLoadFailed(AdInfo ad, int errorCode, String message);

    void onAdRewarded(AdInfo ad);

    void onAdClosed(AdInfo ad);

    void onAdImpression(AdInfo ad);

    void onAdClicked(AdInfo ad);
}
