package adsdk;

/**
 * What a RewardedAd tells its listeners: the network adapter and the network's name.
 */
public class RewardedAdEvent {
    private final String adId;
    private final String adName;

    public RewardedAdEvent(String adId, String adName) {
        this.adId = adId;
        this.adName = adName;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }
}
