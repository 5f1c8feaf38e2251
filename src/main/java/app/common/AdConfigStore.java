package app.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad limits of the game's ad limit config, one per ad key.
 */
public class AdConfigStore {

    public static Map<String, AdConfig> configs = new HashMap<String, AdConfig>();

    public static void recycle() {
        configs.clear();
    }

    public static class AdConfig {
        public int firstLimit;
        public int secondLimit;
        public long intervalMillis;
    }
}
