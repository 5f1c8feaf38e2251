/*
 * Replaces the stored ad configuration with the entries of a JSON object. Each key is stored as a
 * config name, and each value is an object holding two optional limits and an optional interval in
 * seconds.
 */
package app.analytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AdConfigStore;
import codec.StringDecoder;

public class AdConfigParser {
    public static void parseConfig(String config) {
        // The store is cleared first, so malformed input leaves only the entries parsed before the
        // error, or none.
        AdConfigStore.recycle();
        try {
            JSONObject jObject = new JSONObject(config);
            Iterator<String> keyIt = jObject.keys();
            while (keyIt.hasNext()) {
                String key = keyIt.next();
                AdConfigStore.AdConfig adConfig = new AdConfigStore.AdConfig();
                // A value that is not a JSON object throws JSONException here and ends parsing of
                // all later keys.
                JSONObject valueJObj = jObject.getJSONObject(key);
                String firstKey = StringDecoder.decode(new byte[]{}, "");
                String secondKey = StringDecoder.decode(new byte[]{}, "");
                String intervalKey = StringDecoder.decode(new byte[]{}, "");
                // Absent fields keep the AdConfig defaults.
                if (valueJObj.has(firstKey)) {
                    adConfig.firstLimit = valueJObj.getInt(firstKey);
                }
                if (valueJObj.has(secondKey)) {
                    adConfig.secondLimit = valueJObj.getInt(secondKey);
                }
                // For example, an interval of 30 is stored as 30000.
                if (valueJObj.has(intervalKey)) {
                    // seconds to milliseconds
                    adConfig.intervalMillis = valueJObj.getInt(intervalKey) * 1000;
                }
                AdConfigStore.configs.put(key, adConfig);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
