/*
 * Holds static ad settings (placement key, rewarded ad types, a default key and three unit-id
 * maps) and wires up the rewarded ad library. The static block puts entries under defaultKey into
 * three ParamGroups maps and the three local maps when the class is first used. init, called with
 * an Activity, initialises RewardedAd with adTypes, sets a RewardedVideoFactory and adds one
 * listener. That listener logs each ad callback; loaded, rewarded, closed and impression events
 * also go to EventTracker, and loaded, rewarded and closed are counted through AnalyticsHelper.
 */
package app.adconfig;

import android.app.Activity;

import ads.helper.AnalyticsHelper;

import app.analytics.EventTracker;
import app.analytics.ParamGroups;

import codec.StringDecoder;

import com.renreria.merge.twenty48an.App;

import ads.helper.Logger;

import rewarded.AdInfo;
import rewarded.RewardedAd;
import rewarded.RewardedAdListener;

import java.util.HashMap;
import java.util.Map;

import rewardedvideo.RewardedVideoFactory;

public class AdConfig {

	public static String placementKey = "";

	/**
	 * Holds a reference to the other class's array, so later changes to its elements show here
	 * too.
	 */
	public static int[] adTypes = com.renreria.merge.twenty48an.AppConstants.rewardedAdTypes;

	/**
	 * Static initialisers run in text order, so this is assigned before the static block below
	 * uses it as a key.
	 */
	public static String defaultKey = StringDecoder.decode(new byte[] {}, "");

	/**
	 * The static block puts one entry into each of these maps, under defaultKey.
	 */
	public static Map<String, String> unitIdMap = new HashMap<String, String>();
	public static Map<String, String> altUnitIdMap = new HashMap<String, String>();
	public static Map<String, String> extraUnitIdMap = new HashMap<String, String>();

	// Registers the unit ids for the default key
	static {

		ParamGroups.current.paramsOne.put(defaultKey,
				StringDecoder.decode(new byte[] {}, ""));

		ParamGroups.current.paramsTwo.put(defaultKey,
				StringDecoder.decode(new byte[] {}, ""));

		ParamGroups.current.paramsThree.put(defaultKey,
				StringDecoder.decode(new byte[] {}, ""));

		altUnitIdMap.put(defaultKey,
				StringDecoder.decode(new byte[] {}, ""));

		unitIdMap.put(defaultKey, StringDecoder.decode(new byte[] {}, ""));

		extraUnitIdMap.put(defaultKey, StringDecoder.decode(new byte[] {}, ""));

	}

	public static void init(final Activity activity) {

		RewardedAd.init(activity, adTypes);

		RewardedAd.setFactory(new RewardedVideoFactory());

		RewardedAd.addListener(new RewardedAdListener() {

			// Reports the load with revenue and price to EventTracker and counts it through
			// AnalyticsHelper using App.instance, not the activity passed to init.
			@Override
			public void onAdLoaded(AdInfo ad) {
				Logger.verbose(StringDecoder.decode(new byte[] {}, ""), ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getUnitId());

				EventTracker.logEvent(ad.getNetworkName(),
						StringDecoder.decode(new byte[] {}, ""),
						ad.getPlacement(), ad.revenue,
						StringDecoder.decode(new byte[] {}, ""),
						ad.getPrice());

				AnalyticsHelper.onEvent(App.instance, AppConstants.adLoadedEvent);

			}

			@Override
			public void onAdStarted(AdInfo ad) {
				Logger.verbose(StringDecoder.decode(new byte[] {}, ""), ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getUnitId());

			}

			// Only the network and unit id are logged; errorCode and message are not used.
			@Override
			public void onAdLoadFailed(AdInfo ad, int errorCode, String message) {
				Logger.verbose(StringDecoder.decode(new byte[] {}, ""), ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getUnitId());

			}

			// Unlike the other logs, this one records placement and price instead of unit id, then
			// reports the reward with its revenue.
			@Override
			public void onAdRewarded(AdInfo ad) {
				Logger.verbose(StringDecoder.decode(new byte[] {}, ""), ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getPlacement()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getPrice());

				EventTracker.logEvent(ad.getNetworkName(),
						StringDecoder.decode(new byte[] {}, ""),
						ad.getPlacement(),
						ad.revenue,
						StringDecoder.decode(new byte[] {}, ""),
						ad.getPrice());

				AnalyticsHelper.onEvent(App.instance, AppConstants.adRewardedEvent);

			}

			// Counted through AnalyticsHelper before being reported to EventTracker.
			@Override
			public void onAdClosed(AdInfo ad) {
				Logger.verbose(StringDecoder.decode(new byte[] {}, ""), ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getUnitId());

				AnalyticsHelper.onEvent(App.instance, AppConstants.adClosedEvent);

				EventTracker.logEvent(ad.getNetworkName(),
						StringDecoder.decode(new byte[] {}, ""),
						ad.getPlacement(),
						ad.revenue,
						StringDecoder.decode(new byte[] {}, ""),
						ad.getPrice());

			}

			// Sent to EventTracker but not counted through AnalyticsHelper, unlike load, reward
			// and close.
			@Override
			public void onAdImpression(AdInfo ad) {
				Logger.verbose(StringDecoder.decode(new byte[] {}, ""), ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getUnitId());

				EventTracker.logEvent(ad.getNetworkName(),
						StringDecoder.decode(new byte[] {}, ""),
						ad.getPlacement(),
						ad.revenue,
						StringDecoder.decode(new byte[] {}, ""),
						ad.getPrice());

			}

			// Clicks are only logged, with no event sent anywhere.
			@Override
			public void onAdClicked(AdInfo ad) {
				Logger.verbose(StringDecoder.decode(new byte[] {}, ""), ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getNetworkName()
						+ StringDecoder.decode(new byte[] {},
								"") + ad.getUnitId());

			}
		});

	}
}
