package core;

import android.content.Context;

import interstitial.AdInfo;

/**
 * Makes the interstitial adapter of a network type, or null for a type it doesn't know.
 */
public abstract class AdFactory {
    public abstract AdInfo createAdapter(Context context, int type, String unitId);
}
