/*
 * Forwards an ad event to the analytics helper under a key built from the network and the app id.
 * For one matching app id, it also logs a second event to fbEventsLogger carrying the ad type.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import ads.helper.AnalyticsHelper;

import com.renreria.merge.twenty48an.App;

import codec.StringDecoder;

public class EventTracker {
    public static void logEvent(String eventName, String ad_network, String event, String desc, String appId, double ad_revenue) {
        String eventKey = ad_network + StringDecoder.decode(new byte[]{}, "") + appId;
        AnalyticsHelper.onEvent(App.instance, eventKey, eventName);
        if (TextUtils.equals(appId, StringDecoder.decode(new byte[]{}, ""))) {
            // ad_network becomes the ad type unless it equals one decoded value, in which case
            // another decoded value replaces it.
            String adType = TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), ad_network)
                    ? StringDecoder.decode(new byte[]{}, "") : ad_network;
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(new byte[]{}, ""), adType);
            if (App.fbEventsLogger != null) {
                App.fbEventsLogger.logEvent(StringDecoder.decode(new byte[]{}, ""), params);
            }
        }
    }
}
