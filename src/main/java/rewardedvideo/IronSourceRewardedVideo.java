/*
 * Adapts IronSource rewarded video to the AdInfo lifecycle. The constructor names the network and
 * registers one listener, which posts every event except start and end to mainHandler, so
 * onAdDisplayed, onAdHidden, onAdRewarded, onAdClicked, onAdLoaded and onLoadFailed run on that
 * handler's thread. Closing the ad or a failed show hides it and then reloads. loadAd reports
 * loaded at once when the SDK already has a video, and showAd and isAdReady rely on the same
 * availability check.
 */
package rewardedvideo;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import app.adconfig.AdConfig;
import codec.StringDecoder;
import ads.helper.Logger;
import rewarded.AdInfo;

public class IronSourceRewardedVideo extends AdInfo {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    public IronSourceRewardedVideo(Activity activity, String unitID) {
        super(activity, unitID);

        setNetworkName(StringDecoder.decode(new byte[]{}, ""));

        // Field initializers run after super returns and before this body, so
        // rewardedVideoListener is already assigned when it is registered here.
        IronSource.setRewardedVideoListener(rewardedVideoListener);

    }

    private RewardedVideoListener rewardedVideoListener = new RewardedVideoListener() {

        @Override
        public void onRewardedVideoAdOpened() {
            Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAdDisplayed();
                }
            });
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // onAdHidden runs before reloadAd, so the base class sees the ad closed before a new
            // load starts.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

                    onAdHidden();

                    reloadAd();
                }
            });
        }

        @Override
        public void onRewardedVideoAdStarted() {
        }

        @Override
        public void onRewardedVideoAdEnded() {
        }

        @Override
        public void onRewardedVideoAdRewarded(final Placement placement) {
            Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAdRewarded();
                }
            });
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAdHidden();
                    reloadAd();
                }
            });
        }

        @Override
        public void onRewardedVideoAdClicked(final Placement placement) {
            Logger.e(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAdClicked();
                }
            });
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(final boolean available) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (available) {
                        Logger.e(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));
                        onAdLoaded();
                    } else {
                        Logger.e(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));
                        if (!isLoading) {
                            onLoadFailed(0, "");
                        }
                    }
                }
            });
        }
    };

    @Override
    public void showAd() {
        // Without an available video this only logs; no hidden or failure callback is raised, so a
        // caller waiting on one receives none.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(StringDecoder.decode(new byte[]{}, ""));

        } else {
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public boolean isAdReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void loadAd() {
        // If a video is already available, loaded is reported immediately and the base load path
        // is skipped.
        if (IronSource.isRewardedVideoAvailable()) {
            Logger.v(getName(), getName() + StringDecoder.decode(new byte[]{}, ""));
            onAdLoaded();
            return;
        }

        // Otherwise a load starts only when initialized and not already loaded: super.loadAd runs
        // first, then reloadAd. If neither branch applies, the call does nothing.
        if (isInitialized() && !isLoaded) {
            super.loadAd();
            IronSource.isRewardedVideoAvailable();
            reloadAd();
            return;
        }

    }
    @Override
    public String getUnitId() {
        // Looked up in AdConfig.altUnitIdMap by unitKey; a key absent from the map yields null.
        return AdConfig.altUnitIdMap.get(unitKey);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}
