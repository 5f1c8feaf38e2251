/*
 * Builds and caches banner adapters per key and starts their loads. loadBanner takes the key's
 * adapters from BannerManager, or makes one per configured type through the factory, and returns
 * an AdShowRequest that the adapters report to. register and setup must run before the first
 * loadBanner; AdDetails and AdShowRequest read the listeners and factory directly.
 */
package adcore;

import android.content.Context;
import android.view.View;

import banner.BannerManager;
import nativead.NativeAdEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banners by key: one adapter per network type, made by the registered factory the first time a
 * key loads and kept by BannerManager until it removes them.
 */
public class NativeAdSdk {
    static final List<NativeAdEventListener> listeners = new ArrayList<NativeAdEventListener>();
    static AdFactory factory;
    private static Context context;
    private static int[] bannerTypes = new int[0];

    public static void register(AdFactory adFactory) {
        factory = adFactory;
    }

    public static void register(NativeAdEventListener listener) {
        listeners.add(listener);
    }

    public static void setup(Context appContext, int[] bannerAdTypes, int[] nativeAdTypes) {
        context = appContext;
        bannerTypes = bannerAdTypes;
    }

    public AdShowRequest loadBanner(String key, boolean forceShow) {
        List<AdDetails> ads = BannerManager.getInstance().get(key);
        // If setup has not run yet, bannerTypes is empty and an empty list stays cached under the
        // key until BannerManager.removeAll.
        if (ads == null) {
            ads = new ArrayList<AdDetails>();
            for (int type : bannerTypes) {
                AdDetails ad = factory.createAd(context, type, key, forceShow);
                if (ad != null) {
                    ad.type = type;
                    ads.add(ad);
                }
            }
            BannerManager.getInstance().put(key, ads);
        }
        AdShowRequest request = new AdShowRequest(this, ads, forceShow);
        for (AdDetails ad : ads) {
            // Adapters that are already loaded are skipped, so show can render them at once.
            if (!ad.isLoaded) {
                ad.loadAd(request);
            }
        }
        return request;
    }

    public void onAdViewShown(View view, AdDetails ad) {
        for (NativeAdEventListener listener : listeners) {
            listener.onAdShown(view, ad);
        }
    }
}
