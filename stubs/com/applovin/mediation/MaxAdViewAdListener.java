// Stand-in for the AppLovin MAX SDK interface of this name: no network; ads fill at once when loaded.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
