/*
 * Wraps one RewardedAd for an Activity. load attaches a listener that only logs events, then
 * starts loading. show attaches a second listener that reports lifecycle events to the game, then
 * shows the ad if it has loaded or otherwise requests another load. The rewarded and loadFailed
 * flags are shared between show and the listener callbacks. On close, the game hears of any reward
 * before the close itself, and the ad is then recycled.
 */
package ads.reward;

import android.app.Activity;

import app.adconfig.AdConfig;
import rewarded.RewardedAd;
import adsdk.RewardedAdEvent;
import adsdk.RewardedAdListener;
import ads.helper.Logger;
import codec.StringDecoder;

public class RewardedAdController {

    private String TAG = StringDecoder.decode(new byte[]{}, "");
    private RewardedAd adLoader = null;
    /**
     * Cleared at the start of each show attempt and set only by the reward callback.
     * notifyAdClosed reads it to decide whether to report a reward and to pass the close result.
     */
    private boolean rewarded = false;
    /**
     * True while a load that show() started, because the ad was not ready, is still pending. Load
     * failures reach the game only while this is true.
     */
    private boolean loadFailed = false;
    private Activity activity;

    public RewardedAdController(Activity context, String adId) {
        this.activity = context;
        // The ad object is created once here and reused for every load and show call.
        adLoader = new RewardedAd(adId);
    }

    public void load(final String callerTag){
        adLoader.addListener(new RewardedAdListener() {
            @Override
            public void onAdLoaded(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdReady(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdLoadFailed(RewardedAdEvent rewardedAdEvent, int i, String s) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdOpened(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdRewarded(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdStarted(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClosed(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
        });

        adLoader.load();
    }

    /**
     * callerTag is not read; the result depends only on whether the wrapped ad reports that it has
     * loaded.
     */
    public boolean isReady(String callerTag){
        return adLoader != null && adLoader.isLoaded();
    }

    public void show(final String callerTag) {
        // The reporting listener is attached and the reward flag reset before the ready check, so
        // events from either the show or the fallback load reach the game. loadAd also recycles
        // the ad before the check runs.
        loadAd();

        if(isReady(callerTag)) {
            adLoader.show();
        }else {
            // Set before load() so that, if this load fails, notifyLoadFailed passes the failure
            // on to the game.
            loadFailed = true;
            adLoader.load();
        }
    }

    /**
     * Runs on every show, so each call adds another listener to the same ad object.
     */
    private void loadAd() {
        rewarded = false;
        recycle();
        adLoader.addListener(new RewardedAdListener() {
            @Override
            public void onAdLoaded(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdReady(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                reportAdReady();
                loadFailed = false;
            }

            @Override
            public void onAdLoadFailed(RewardedAdEvent rewardedAdEvent, int i, String s) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                // The loading indicator is removed on failure as well as on success, so the screen
                // never waits on a failed load.
                reportAdReady();
                notifyLoadFailed(rewardedAdEvent.getAdId());
                // Cleared only after notifyLoadFailed has read it, so a later failure without a
                // new fallback load is not reported.
                loadFailed = false;
            }

            @Override
            public void onAdOpened(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyAdOpened(rewardedAdEvent.getAdId());
            }

            @Override
            public void onAdRewarded(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                rewarded = true;
            }

            @Override
            public void onAdStarted(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClosed(RewardedAdEvent rewardedAdEvent) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));

                // The ad name, not the ad id, is what the rewarded and close callbacks receive as
                // their id.
                notifyAdClosed(rewardedAdEvent.getAdName());
            }
        });
    }

    public void recycle() {
        if (adLoader != null) {
            adLoader.recycle();
        }
    }

    private void reportAdReady() {
        GameScreen.getInstance().removeLoading();
    }

    private void notifyAdOpened(String adId) {
        GameScreen.gameCallback.onVideoAdOpen(adId, AdConfig.placementKey);
    }

    private void notifyAdRewarded(String adId) {
        GameScreen.gameCallback.onVideoAdRewarded(adId, AdConfig.placementKey);
    }

    private void notifyAdClosed(String adId) {
        // Example: a reward event followed by a close calls onVideoAdRewarded and then
        // onVideoAdClose with true. A close with no reward calls onVideoAdClose with false only.
        if (rewarded) {
            notifyAdRewarded(adId);
        }
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "") + rewarded + StringDecoder.decode(new byte[]{}, "") + adId + StringDecoder.decode(new byte[]{}, "") + AdConfig.placementKey);
        GameScreen.gameCallback.onVideoAdClose(adId, AdConfig.placementKey, rewarded);
        // Recycled only after the game has been told of the close.
        recycle();
    }

    private void notifyLoadFailed(String adId) {
        if (loadFailed) {
            GameScreen.gameCallback.onVideoAdLoadFail(adId, AdConfig.placementKey);
        }
    }
}
