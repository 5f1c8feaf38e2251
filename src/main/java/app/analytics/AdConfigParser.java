package app.analytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AdConfigStore;
import codec.StringDecoder;

public class AdConfigParser {
    public static void parseConfig(String config) {
        AdConfigStore.recycle();
        try {
            JSONObject jObject = new JSONObject(config);
            Iterator<String> keyIt = jObject.keys();
            while (keyIt.hasNext()) {
                String key = keyIt.next();
                AdConfigStore.AdConfig adConfig = new AdConfigStore.AdConfig();
                JSONObject valueJObj = jObject.getJSONObject(key);
                if (valueJObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    adConfig.firstLimit = valueJObj.getInt(StringDecoder.decode(new byte[]{}, ""));
                }
                if (valueJObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    adConfig.secondLimit = valueJObj.getInt(StringDecoder.decode(new byte[]{}, ""));
                }
                if (valueJObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    // seconds to milliseconds
                    adConfig.intervalMillis = valueJObj.getInt(StringDecoder.decode(new byte[]{}, "")) * 1000;
                }
                AdConfigStore.configs.put(key, adConfig);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
