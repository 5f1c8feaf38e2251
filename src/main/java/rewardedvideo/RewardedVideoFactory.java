/*
 * Maps a numeric ad type to a rewarded ad implementation: 5 gives a RewardedAdAdapter, 11 an
 * IronSourceRewardedVideo, and any other value returns null to the caller.
 */
package rewardedvideo;

import android.app.Activity;

import app.ads.RewardedAdAdapter;

import adcore.AdFactory;
import rewarded.AdInfo;

public class RewardedVideoFactory extends AdFactory {

    @Override
    public AdInfo createAd(Activity activity, int adType, String unitId) {
        // adType selects the ad network implementation
        switch (adType) {
            case 5:
                return new RewardedAdAdapter(activity, unitId);
            case 11:
                return new IronSourceRewardedVideo(activity, unitId);
        }
        return null;
    }
}
