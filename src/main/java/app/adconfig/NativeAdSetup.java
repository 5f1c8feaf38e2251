/*
 * Sets up banner and native ads and reports their lifecycle events, in the same way the
 * interstitial setup does. When the class loads, a static block fills the groupOne parameter maps
 * of ParamGroups and three native lookup maps. init registers a native ad factory, passes the
 * Context with the banner and native ad types to NativeAdSdk, and registers one listener. On load,
 * impression and shown, the listener logs the event and sends it to EventTracker under a screen
 * name chosen by isNative. Errors, closes and clicks are only logged.
 */
package app.adconfig;

import android.content.Context;
import android.view.View;

import nativead.NativeAdEventListener;
import adcore.AdDetails;
import adcore.NativeAdSdk;

import app.analytics.EventTracker;
import app.analytics.ParamGroups;

import codec.StringDecoder;


import ads.helper.Logger;

import java.util.HashMap;
import java.util.Map;

public class NativeAdSetup {

    public static final String tagA = StringDecoder.decode(new byte[]{}, "");
    public static final String tagB = StringDecoder.decode(new byte[]{},
            "");
    /**
     * Both arrays are references to the arrays held in AppConstants, not copies.
     */
    private static final int[] bannerAdTypes = com.renreria.merge.twenty48an.AppConstants.bannerAdTypes;
    private static final int[] nativeAdTypes = com.renreria.merge.twenty48an.AppConstants.nativeAdTypes;

    /**
     * These public maps are filled only by the static block here; a second put with an equal key
     * would replace the earlier value.
     */
    public static Map<String, String> nativeNameMap = new HashMap<>();
    public static Map<String, String> nativeTypeMap = new HashMap<>();
    public static Map<String, String> nativeKeyMap = new HashMap<>();

    static {

        // Runs once at class initialization and writes into the groupOne maps owned by
        // ParamGroups. In each pair, the second put stores a literal value instead of a decoded
        // one.
        ParamGroups.groupOne.paramsOne.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        ParamGroups.groupOne.paramsOne.put(StringDecoder.decode(new byte[]{},
                ""), "");

        ParamGroups.groupOne.paramsThree.put(StringDecoder.decode(new byte[]{},
                ""), StringDecoder.decode(new byte[]{}, ""));
        ParamGroups.groupOne.paramsThree.put(StringDecoder.decode(new byte[]{},
                ""), "");

        ParamGroups.groupOne.paramsTwo.put(StringDecoder.decode(new byte[]{},
                ""), StringDecoder.decode(new byte[]{}, ""));
        ParamGroups.groupOne.paramsTwo.put(StringDecoder.decode(new byte[]{},
                ""), "");

        nativeNameMap.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        nativeNameMap.put(StringDecoder.decode(new byte[]{},
                ""), StringDecoder.decode(new byte[]{}, ""));

        nativeTypeMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{},
                ""));
        nativeTypeMap.put(StringDecoder.decode(new byte[]{},
                ""), StringDecoder.decode(new byte[]{}, ""));

        nativeKeyMap.put(StringDecoder.decode(new byte[]{},
                ""), StringDecoder.decode(new byte[]{}, ""));

    }

    public static void init(final Context context) {

        // Unlike the interstitial setup, the factory is registered here before setup is called.
        NativeAdSdk.register(new com.renreria.merge.twenty48an.ad.natives.NativeAdFactory());
        NativeAdSdk.setup(context, bannerAdTypes, nativeAdTypes);
        NativeAdSdk.register(new NativeAdEventListener() {
            @Override
            public void onAdLoaded(View v, AdDetails ad) {
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""), ad.getNetwork() + StringDecoder.decode(new byte[]{}, "") + ad.getPlacement() + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());

                // The screen name starts as one decoded label and is swapped for a second label
                // only when ad.isNative() returns true. A banner ad is therefore logged under the
                // first label and a native ad under the second.
                String screenName = StringDecoder.decode(new byte[]{}, "");
                if (ad.isNative()) screenName = StringDecoder.decode(new byte[]{}, "");

                // Only the screen name changes between banner and native events; the other fields
                // come straight from AdDetails.
                EventTracker.logEvent(ad.getNetwork(), screenName, ad.getAdType(), ad.getPlacement(), StringDecoder.decode(new byte[]{}, ""), ad.getSourceId());
            }

            @Override
            public void onAdImpression(View v, AdDetails ad) {
                // An impression follows the same path as a load: it is logged, a screen name is
                // picked by isNative, and an EventTracker event is sent.
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""), ad.getNetwork() + StringDecoder.decode(new byte[]{}, "") + ad.getPlacement() + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());

                String screenName = StringDecoder.decode(new byte[]{}, "");
                if (ad.isNative()) screenName = StringDecoder.decode(new byte[]{}, "");

                EventTracker.logEvent(ad.getNetwork(), screenName, ad.getAdType(), ad.getPlacement(), StringDecoder.decode(new byte[]{}, ""), ad.getSourceId());
            }

            @Override
            public void onAdShown(View v, AdDetails ad) {
                // A shown ad repeats the same screen-name choice and EventTracker call.
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ad.getNetwork() + StringDecoder.decode(new byte[]{}, "") + ad.getAdType() + StringDecoder.decode(new byte[]{}, "") + ad.getSourceId());

                String screenName = StringDecoder.decode(new byte[]{}, "");
                if (ad.isNative()) screenName = StringDecoder.decode(new byte[]{}, "");

                EventTracker.logEvent(ad.getNetwork(), screenName, ad.getAdType(), ad.getPlacement(), StringDecoder.decode(new byte[]{}, ""), ad.getSourceId());
            }

            @Override
            public void onAdError(View v, AdDetails ad, Object code, String message) {
                // Errors are written only to the verbose log and are not sent to EventTracker.
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""), ad.getNetwork() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClosed(View v, AdDetails ad) {
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClicked(View v, AdDetails ad) {
                // Clicks on banner or native ads are only logged, while interstitial clicks are
                // also sent to EventTracker.
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""), ad.getNetwork() + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }
}
