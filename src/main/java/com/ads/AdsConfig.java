package com.ads;

/**
 * Whether the ad layer is switched on.
 */
public class AdsConfig {
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        AdsConfig.enabled = enabled;
    }
}
