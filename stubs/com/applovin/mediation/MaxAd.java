// Stand-in for the AppLovin MAX SDK class of this name: no network; describes an ad that filled at once.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final String networkName;
    private final String placement;

    public MaxAd(String adUnitId, String networkName, String placement) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.placement = placement;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPlacement() {
        return placement;
    }
}
