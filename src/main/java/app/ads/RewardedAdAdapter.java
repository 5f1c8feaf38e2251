/*
 * Adapts a rewarded-video wrapper to the rewarded AdInfo base, relaying load, display, click, hide
 * and reward events from a MaxRewardedAdListener into the base hooks. The constructor builds the
 * listener and the wrapper up front, so events can arrive as soon as the object exists. Most
 * callbacks are posted to mainHandler before the base hook runs, while onUserRewarded calls
 * onAdRewarded directly. A failed display is treated as a hide followed by reloadAd. reloadAd
 * either reports a wrapper that is already ready as loaded or resets the load state and requests a
 * new ad.
 */
package app.ads;

import android.app.Activity;

import com.anythink.ATRewardVideoAdWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import app.adconfig.AdConfig;
import rewarded.AdInfo;
import app.bridge.AppContext;
import codec.StringDecoder;
import ads.helper.Logger;

public class RewardedAdAdapter extends AdInfo {
	private String TAG = StringDecoder.decode(new byte[]{}, "");
	private ATRewardVideoAdWrapper rewardedAd;
	private static boolean loadRequested;
	private MaxRewardedAdListener rewardListener;

	/**
	 * The listener is built before the wrapper, so setListener receives a non-null listener. The
	 * wrapper is obtained with the inherited adUnitId and AppContext.activity, not with the
	 * activity argument.
	 */
	public RewardedAdAdapter( Activity activity, String unitName) {
		super(activity, unitName);
		setNetworkName(StringDecoder.decode(new byte[]{}, ""));

		rewardListener = new MaxRewardedAdListener() {
			@Override public void onAdLoaded(MaxAd ad) {
				Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getPlacement());
				mainHandler.post(new Runnable() {
					@Override public void run() {

						Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
						RewardedAdAdapter.this.onAdLoaded();
					}
				});
			}

			@Override public void onAdLoadFailed(String adUnitId, int error) {
				mainHandler.post(new Runnable() {
					@Override public void run() {
						Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + error);
						// Only the numeric error code from the SDK reaches onLoadFailed; no
						// message text is passed along.
						onLoadFailed(error, "");
					}
				});

			}

			@Override public void onAdDisplayed(MaxAd ad) {
				mainHandler.post(new Runnable() {
					@Override public void run() {
						Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());

						RewardedAdAdapter.this.onAdDisplayed();
					}
				});


			}

			@Override public void onAdHidden(MaxAd ad) {
				mainHandler.post(new Runnable() {
					@Override public void run() {
						Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
						RewardedAdAdapter.this.onAdHidden();
					}
				});

			}

			@Override public void onAdClicked(MaxAd ad) {
				mainHandler.post(new Runnable() {
					@Override public void run() {
						Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));

						RewardedAdAdapter.this.onAdClicked();
					}
				});

			}

			@Override public void onRewardedVideoStarted(MaxAd ad) {

			}

			// A display failure goes through onAdHidden instead of a separate failure hook, and
			// then reloadAd tries for a fresh ad; the error code is not used.
			@Override public void onAdDisplayFailed(MaxAd ad, int error) {
				mainHandler.post(new Runnable() {
					@Override public void run() {
						RewardedAdAdapter.this.onAdHidden();
						reloadAd();
					}
				});
			}

			@Override public void onRewardedVideoCompleted(MaxAd ad) {
				Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());

			}

			// onAdRewarded runs directly on whatever thread delivers this callback, not through
			// mainHandler, and the MaxReward value is not read.
			@Override public void onUserRewarded(MaxAd ad, MaxReward reward) {
				Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());

				onAdRewarded();
			}
		};
		// Load the first ad
		rewardedAd = ATRewardVideoAdWrapper.getInstance(adUnitId, AppContext.activity);
		rewardedAd.setListener(rewardListener);
		rewardedAd.loadAd();
	}

	/**
	 * Because usesCustomUnitId returns false, the id comes from AdConfig.extraUnitIdMap keyed by
	 * unitKey.
	 */
	@Override
	public String getUnitId() {
		return usesCustomUnitId() ?  StringDecoder.decode(new byte[]{}, "") :AdConfig.extraUnitIdMap.get(unitKey);
	}


	@Override
	public String getName() {
		return StringDecoder.decode(new byte[]{}, "");
	}

	/**
	 * Does nothing unless the ad is ready, and it never starts a load itself.
	 */
	@Override public void showAd() {
		if (isAdReady()) {
			rewardedAd.showAd();
		}
	}

	/**
	 * Relies on the base isLoaded flag rather than on the wrapper, whereas reloadAd asks
	 * rewardedAd.isReady() directly.
	 */
	@Override public boolean isAdReady() {
		return rewardedAd != null && this.isLoaded;
	}

	@Override
	public void reloadAd() {
		// Returns early when the base canLoad refuses or a load is already running, so repeated
		// calls do not stack requests.
		if (!canLoad() || isLoading)
			return;

		// A wrapper that already holds an ad is reported as loaded without issuing a new request.
		if (rewardedAd.isReady()) {
			onAdLoaded();
		} else {
			// The order is the base reloadAd, then resetLoadState, then the wrapper load, so the
			// state is cleared before the new request begins.
			super.reloadAd();
			resetLoadState();
			rewardedAd.loadAd();
		}
	}


	/**
	 * Returns a fixed false unless a subclass overrides it, so getUnitId uses the config map.
	 */
	public boolean usesCustomUnitId() {
		return false;
	}

}
