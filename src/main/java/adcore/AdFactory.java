package adcore;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import rewarded.AdInfo;

/**
 * Makes the rewarded and banner adapters of a network type, and the view holders of banners.
 * Each answers null unless a factory overrides it.
 */
public abstract class AdFactory {
    public AdInfo createAd(Activity activity, int adType, String unitId) {
        return null;
    }

    public AdDetails createAd(Context context, int type, String id, boolean forceShow) {
        return null;
    }

    public AdRequest createViewHolder(NativeAdSdk listener, View view, boolean forceShow) {
        return null;
    }
}
