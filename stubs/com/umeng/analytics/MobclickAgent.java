// Stand-in for the Umeng analytics SDK class of this name: takes each call and logs it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Nothing is stored or uploaded, and onResume and onPause time no session, unlike the Umeng SDK,
 * which batches events for upload.
 */
public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String id) {
        Log.i(TAG, "onEvent id=" + id);
    }

    public static void onEvent(Context context, String id, String label) {
        Log.i(TAG, "onEvent id=" + id + " label=" + label);
    }

    public static void onEvent(Context context, String id, Map<String, String> map) {
        Log.i(TAG, "onEvent id=" + id + " map=" + map);
    }

    public static void onEventValue(Context context, String id, Map<String, String> map, int value) {
        Log.i(TAG, "onEventValue id=" + id + " map=" + map + " value=" + value);
    }

    public static void reportError(Context context, String error) {
        Log.i(TAG, "reportError error=" + error);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume context=" + nameOf(context));
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause context=" + nameOf(context));
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i(TAG, "setScenarioType type=" + type);
    }

    private static String nameOf(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
