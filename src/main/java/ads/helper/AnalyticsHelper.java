/*
 * Static wrappers that forward an event id to MobclickAgent with the caller's Context, plus an
 * optional label, an attribute map, or a map with an integer value. None of the overloads adds
 * logic of its own, so event naming and filtering are left to callers.
 */
package ads.helper;

import android.content.Context;
import android.os.Bundle;

import codec.StringDecoder;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class AnalyticsHelper {

    public static void onEvent(Context context, String id, String label) {
        MobclickAgent.onEvent(context, id, label);

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, ""), label);

    }

    public static void onEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    public static void onEvent(Context context, String id, Map<String, String> map) {
        MobclickAgent.onEvent(context, id, map);
    }

    public static void onEventValue(Context context, String id, Map<String, String> map, int value) {
        MobclickAgent.onEventValue(context, id, map, value);
    }

}
