/*
 * Callbacks one RewardedAd passes on for adapters of its key; on a load it calls onAdLoaded then
 * onAdReady, and on display onAdOpened then onAdStarted.
 */
package adsdk;

/**
 * Hears the rewarded ads of one RewardedAd.
 */
public interface RewardedAdListener {
    void onAdLoaded(RewardedAdEvent rewardedAdEvent);

    void onAdReady(RewardedAdEvent rewardedAdEvent);

    void onAdLoadFailed(RewardedAdEvent rewardedAdEvent, int errorCode, String message);

    void onAdOpened(RewardedAdEvent rewardedAdEvent);

    void onAdRewarded(RewardedAdEvent rewardedAdEvent);

    void onAdStarted(RewardedAdEvent rewardedAdEvent);

    void onAdClosed(RewardedAdEvent rewardedAdEvent);
}
