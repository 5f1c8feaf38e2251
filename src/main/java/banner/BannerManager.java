/*
 * Singleton map from a banner key to the adapter list that NativeAdSdk.loadBanner made for it.
 */
package banner;

import adcore.AdDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the live banner adapters by key.
 */
public class BannerManager {
    private static final BannerManager instance = new BannerManager();
    private final Map<String, List<AdDetails>> banners = new HashMap<String, List<AdDetails>>();

    public static BannerManager getInstance() {
        return instance;
    }

    public List<AdDetails> get(String key) {
        return banners.get(key);
    }

    public void put(String key, List<AdDetails> ads) {
        banners.put(key, ads);
    }

    /**
     * Recycles every adapter before dropping the lists, so the next loadBanner for any key builds
     * new adapters through the factory.
     */
    public void removeAll() {
        for (List<AdDetails> ads : banners.values()) {
            for (AdDetails ad : ads) {
                ad.recycle();
            }
        }
        banners.clear();
    }
}
