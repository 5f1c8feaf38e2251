/*
 * Rewarded ads per key over shared network adapters. The static init and setFactory must run
 * before a key is first used. adapters() then builds the key's list once, one adapter per type the
 * factory can make, and caches it for every RewardedAd of that key. Adapter events come back
 * through the dispatch methods. Global listeners get the adapter itself, and each instance
 * listener of the matching key gets a RewardedAdEvent.
 */
package rewarded;

import android.app.Activity;

import adcore.AdFactory;
import adsdk.RewardedAdEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A rewarded ad by key. The adapters of a key, one per network type, are made by the factory the
 * first time the key loads and are shared by every RewardedAd of that key; each RewardedAd has
 * its own listeners, and the global listeners hear every ad.
 */
public class RewardedAd {
    static final List<RewardedAdListener> listeners = new ArrayList<RewardedAdListener>();
    private static final Map<String, List<AdInfo>> adapters = new HashMap<String, List<AdInfo>>();
    private static final List<RewardedAd> instances = new ArrayList<RewardedAd>();
    private static Activity activity;
    private static int[] types = new int[0];
    private static AdFactory factory;

    private final String key;
    private final List<adsdk.RewardedAdListener> adListeners = new ArrayList<adsdk.RewardedAdListener>();

    public static void init(Activity initActivity, int[] adTypes) {
        activity = initActivity;
        types = adTypes;
    }

    public static void setFactory(AdFactory adFactory) {
        factory = adFactory;
    }

    public static void addListener(RewardedAdListener listener) {
        listeners.add(listener);
    }

    public RewardedAd(String key) {
        this.key = key;
        // Every instance stays in instances, even after recycle, and is matched by key on each
        // event.
        instances.add(this);
    }

    public void addListener(adsdk.RewardedAdListener listener) {
        adListeners.add(listener);
    }

    private List<AdInfo> adapters() {
        List<AdInfo> list = adapters.get(key);
        // Built on first use by load, isLoaded or show; an empty types array caches an empty list,
        // and all three then find no adapters for that key.
        if (list == null) {
            list = new ArrayList<AdInfo>();
            for (int type : types) {
                AdInfo adapter = factory.createAd(activity, type, key);
                if (adapter != null) {
                    list.add(adapter);
                }
            }
            adapters.put(key, list);
        }
        return list;
    }

    public void load() {
        for (AdInfo adapter : adapters()) {
            adapter.loadAd();
        }
    }

    public boolean isLoaded() {
        for (AdInfo adapter : adapters()) {
            // isAdReady asks the adapter itself rather than reading isLoaded.
            if (adapter.isAdReady()) {
                return true;
            }
        }
        return false;
    }

    public void show() {
        // Shows the first ready adapter in type order; if none is ready, it starts loads on all of
        // them and shows nothing now.
        for (AdInfo adapter : adapters()) {
            if (adapter.isAdReady()) {
                adapter.showAd();
                return;
            }
        }
        load();
    }

    public void recycle() {
        // Only the listeners are removed; the instance still matches its key but passes nothing
        // on.
        adListeners.clear();
    }

    private static List<adsdk.RewardedAdListener> listenersOf(AdInfo ad) {
        // Example: two RewardedAd("coins") with one listener each, plus one RewardedAd("lives"),
        // give a coins adapter a two-listener list. Because the listeners are collected into a new
        // list, any listener added during a dispatch waits for the next event.
        List<adsdk.RewardedAdListener> result = new ArrayList<adsdk.RewardedAdListener>();
        for (RewardedAd rewardedAd : instances) {
            if (rewardedAd.key.equals(ad.unitKey)) {
                result.addAll(rewardedAd.adListeners);
            }
        }
        return result;
    }

    private static RewardedAdEvent eventOf(AdInfo ad) {
        // The event's id is the adapter's getName, and its name is the network name, which stays
        // empty until setNetworkName is called.
        return new RewardedAdEvent(ad.getName(), ad.getNetworkName());
    }

    static void dispatchLoaded(AdInfo ad) {
        RewardedAdEvent event = eventOf(ad);
        for (RewardedAdListener listener : listeners) {
            listener.onAdLoaded(ad);
        }
        for (adsdk.RewardedAdListener listener : listenersOf(ad)) {
            // Each instance listener gets onAdLoaded and then onAdReady, back to back, for one
            // load.
            listener.onAdLoaded(event);
            listener.onAdReady(event);
        }
    }

    static void dispatchLoadFailed(AdInfo ad, int errorCode, String message) {
        RewardedAdEvent event = eventOf(ad);
        for (RewardedAdListener listener : listeners) {
            listener.onAdLoadFailed(ad, errorCode, message);
        }
        for (adsdk.RewardedAdListener listener : listenersOf(ad)) {
            listener.onAdLoadFailed(event, errorCode, message);
        }
    }

    static void dispatchDisplayed(AdInfo ad) {
        RewardedAdEvent event = eventOf(ad);
        for (RewardedAdListener listener : listeners) {
            // Global listeners get onAdStarted then onAdImpression; instance listeners get
            // onAdOpened then onAdStarted.
            listener.onAdStarted(ad);
            listener.onAdImpression(ad);
        }
        for (adsdk.RewardedAdListener listener : listenersOf(ad)) {
            listener.onAdOpened(event);
            listener.onAdStarted(event);
        }
    }

    static void dispatchRewarded(AdInfo ad) {
        RewardedAdEvent event = eventOf(ad);
        for (RewardedAdListener listener : listeners) {
            listener.onAdRewarded(ad);
        }
        for (adsdk.RewardedAdListener listener : listenersOf(ad)) {
            listener.onAdRewarded(event);
        }
    }

    static void dispatchClosed(AdInfo ad) {
        RewardedAdEvent event = eventOf(ad);
        for (RewardedAdListener listener : listeners) {
            listener.onAdClosed(ad);
        }
        for (adsdk.RewardedAdListener listener : listenersOf(ad)) {
            listener.onAdClosed(event);
        }
    }
}
