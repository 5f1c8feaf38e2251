/*
 * Static registry of interstitial adapters per key. adaptersOf builds a key's list once from the
 * configured types through the factory and caches it. preload, isReady and show walk that list in
 * type order, and clearAll recycles everything so the lists are rebuilt on next use. setup and
 * register(AdFactory) must run before any key is used.
 */
package interstitial;

import android.content.Context;

import core.AdFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Interstitials by key: one adapter per network type, made by the registered factory the first
 * time a key loads. A key is ready when one of its adapters is.
 */
public class InterstitialAdManager {
    static final List<AdEventListener> listeners = new ArrayList<AdEventListener>();
    private static final Map<String, List<AdInfo>> adapters = new HashMap<String, List<AdInfo>>();
    private static final Random random = new Random();
    private static Context context;
    private static int[] types = new int[0];
    private static AdFactory factory;
    private static int idp = 0;

    public static void setup(Context appContext, int[] adTypes) {
        context = appContext;
        types = adTypes;
    }

    public static void register(AdFactory adFactory) {
        factory = adFactory;
    }

    public static void register(AdEventListener listener) {
        listeners.add(listener);
    }

    private static List<AdInfo> adaptersOf(String key) {
        List<AdInfo> list = adapters.get(key);
        // The list is made only once, so a later setup does not change a key already built, and an
        // empty types array caches an empty list.
        if (list == null) {
            list = new ArrayList<AdInfo>();
            for (int type : types) {
                AdInfo adapter = factory.createAdapter(context, type, key);
                if (adapter != null) {
                    adapter.type = type;
                    list.add(adapter);
                }
            }
            adapters.put(key, list);
        }
        return list;
    }

    public static void preload(String key) {
        for (AdInfo adapter : adaptersOf(key)) {
            adapter.loadAd();
        }
    }

    public static boolean isReady(String key) {
        for (AdInfo adapter : adaptersOf(key)) {
            if (adapter.isAdReady()) {
                return true;
            }
        }
        return false;
    }

    public static boolean show(String key) {
        for (AdInfo adapter : adaptersOf(key)) {
            if (adapter.isAdReady()) {
                // The first ready adapter in type order is used and its answer returned; later
                // adapters are not tried, even if it answers false.
                return adapter.show();
            }
        }
        // Nothing was ready, so every adapter is asked to load for a later call.
        preload(key);
        return false;
    }

    public static void clearAll() {
        for (List<AdInfo> list : adapters.values()) {
            for (AdInfo adapter : list) {
                adapter.recycle();
            }
        }
        adapters.clear();
    }

    public static void setIdp(int percent) {
        idp = percent;
    }

    public static boolean isHitIdp() {
        // nextInt(100) gives 0 to 99, so an idp of 30 hits on 0 to 29, about 30 percent of calls;
        // 0 or less never hits and 100 or more always does.
        return random.nextInt(100) < idp;
    }
}
