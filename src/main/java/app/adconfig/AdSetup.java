/*
 * Sets up interstitial ads and reports their lifecycle events. Loading the class runs a static
 * block that fills the shared key list, three lookup maps and the groupFour parameter maps of
 * ParamGroups, so these entries exist before init is called. init passes the Context and the
 * configured ad types to InterstitialAdManager, then registers an adapter factory and one
 * listener. The listener logs every callback. For load, show and click it also sends network, ad
 * type, placement and source id to EventTracker. A shown ad also fires one analytics event through
 * AnalyticsHelper.
 */
package app.adconfig;

import android.content.Context;

import ads.helper.AnalyticsHelper;

import app.analytics.EventTracker;
import app.analytics.ParamGroups;

import adapters.AdapterFactory;

import codec.StringDecoder;

import com.renreria.merge.twenty48an.App;

import ads.helper.Logger;

import interstitial.AdEventListener;
import interstitial.AdInfo;
import interstitial.InterstitialAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSetup {

    static final String tagA = StringDecoder.decode(new byte[]{}, "");
    public static final String interstitialKey = StringDecoder.decode(new byte[]{},
            "");
    /**
     * This holds the same array object as AppConstants.interstitialAdTypes, not a copy, so any
     * change made through either name is seen by both.
     */
    static final int[] adTypes = com.renreria.merge.twenty48an.AppConstants.interstitialAdTypes;

    /**
     * This list is public and mutable and receives exactly two entries in the static block below.
     */
    public static List<String> keys = new ArrayList<>();
    public static String label = StringDecoder.decode(new byte[]{}, "");
    /**
     * These three maps are public and mutable and are written only by the static block in this
     * class; other code reads them as lookup tables.
     */
    public static Map<String, String> nameMap = new HashMap<>();
    public static Map<String, String> typeMap = new HashMap<>();
    public static Map<String, String> keyMap = new HashMap<>();

    static {
        // The static block runs once, when the class is first initialized, so its entries are in
        // place before init or any listener callback can run. If two decoded keys in the same map
        // are equal, the second put replaces the first.
        keys.add(StringDecoder.decode(new byte[]{},
                ""));
        keys.add(StringDecoder.decode(new byte[]{},
                ""));

        // These puts write into maps owned by ParamGroups, so the groupFour entries only exist
        // once AdSetup has been loaded.
        ParamGroups.groupFour.paramsOne.put(StringDecoder.decode(new byte[]{},
                ""), StringDecoder.decode(new byte[]{}, ""));
        ParamGroups.groupFour.paramsOne.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        ParamGroups.groupFour.paramsTwo.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        ParamGroups.groupFour.paramsTwo.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        ParamGroups.groupFour.paramsThree.put(StringDecoder.decode(new byte[]{},
                ""), StringDecoder.decode(new byte[]{}, ""));
        ParamGroups.groupFour.paramsThree.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        nameMap.put(StringDecoder.decode(new byte[]{},
                ""), StringDecoder.decode(new byte[]{},
                ""));
        nameMap.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{},
                ""));

        typeMap.put(StringDecoder.decode(new byte[]{},
                ""), StringDecoder.decode(new byte[]{}, ""));

        keyMap.put(StringDecoder.decode(new byte[]{},
                ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(final Context context) {

        // The manager receives the context and ad types first; the factory and the listener are
        // registered after that.
        InterstitialAdManager.setup(context, adTypes);
        InterstitialAdManager.register(new AdapterFactory());
        // Callbacks reach this listener only after init has run; each callback gets the AdInfo of
        // the ad concerned.
        InterstitialAdManager.register(new AdEventListener() {
            @Override
            public void onAdLoaded(AdInfo ad) {
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""),
                        ad.getName() + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
                // The event carries two fixed decoded labels between the ad's own fields; the
                // onAdShown and onAdClicked events use the same argument order.
                EventTracker.logEvent(ad.getNetwork(),
                        StringDecoder.decode(new byte[]{}, ""), ad.getAdType(), ad.getPlacement(),
                        StringDecoder.decode(new byte[]{}, ""), ad.getSourceId());
            }

            @Override
            public void onAdFailed(AdInfo ad) {
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""),
                        ad.getName() + StringDecoder.decode(new byte[]{}, ""));
                // A failure is logged and its ad name is handed to the private onAdFailed; nothing
                // is sent to EventTracker.
                AdSetup.onAdFailed(ad.getName());
            }

            @Override
            public void onAdShown(AdInfo ad) {
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, "")
                        + ad.getNetwork()
                        + StringDecoder.decode(new byte[]{}, "")
                        + ad.getAdType() + StringDecoder.decode(new byte[]{}, "") + ad.getSourceId());
                EventTracker.logEvent(ad.getNetwork(),
                        StringDecoder.decode(new byte[]{}, ""), ad.getAdType(), ad.getPlacement(),
                        StringDecoder.decode(new byte[]{}, ""), ad.getSourceId());
                // This reads App.instance rather than the Context given to init, so that field
                // must already be set when an ad is shown.
                AnalyticsHelper.onEvent(App.instance, AppConstants.adShownEvent);
            }

            @Override
            public void onAdClicked(AdInfo ad) {
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""),
                        ad.getName() + StringDecoder.decode(new byte[]{}, ""));
                EventTracker.logEvent(ad.getNetwork(),
                        StringDecoder.decode(new byte[]{}, ""), ad.getAdType(), ad.getPlacement(),
                        StringDecoder.decode(new byte[]{}, ""), ad.getSourceId());
            }

            @Override
            public void onAdDismissed(AdInfo ad) {
                // A dismissal is only written to the verbose log.
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""),
                        ad.getName() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdCompleted(AdInfo ad) {

            }
        });
    }

    private static void onAdFailed(String name) {
    }
}
