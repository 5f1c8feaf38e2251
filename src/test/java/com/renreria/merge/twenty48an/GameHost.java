package com.renreria.merge.twenty48an;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renreria.merge.twenty48an.protocol.CocosNativeCallAndroid;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.helper.NetworkUtils;
import ads.reward.GameScreen;
import banner.BannerManager;
import interstitial.InterstitialAdManager;
import rewarded.RewardedAd;

/**
 * Starts the app as the launcher does. Robolectric keeps static state from one test to the next
 * while each test gets a fresh app, so the statics a new process starts without are cleared first.
 * Never destroy MainActivity in a test: its onDestroy calls System.exit.
 */
public final class GameHost {

    public static ActivityController<MainActivity> launch() {
        setField(NetworkUtils.class, null, "sharedPrefs", null);
        setField(GameScreen.class, GameScreen.getInstance(), "firstRun", null);
        AppFlags.cocosReady = false;
        AppFlags.inForeground = true;
        freshAds();
        LauncherEmptyActivity launcher = Robolectric.buildActivity(LauncherEmptyActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Drops the ad adapters and rewarded ads made so far, as a new process starts without them. */
    public static void freshAds() {
        InterstitialAdManager.clearAll();
        BannerManager.getInstance().removeAll();
        try {
            Field adapters = RewardedAd.class.getDeclaredField("adapters");
            adapters.setAccessible(true);
            ((Map<?, ?>) adapters.get(null)).clear();
            Field instances = RewardedAd.class.getDeclaredField("instances");
            instances.setAccessible(true);
            ((List<?>) instances.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The game's director reports it is up, as the game's scripts do once the engine runs. */
    public static void directorReady() {
        CocosNativeCallAndroid.directorInitSuccess_twenty48an();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts evaluated in the engine stand-in, in order. */
    public static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /** What reached the analytics stand-in, in order. */
    public static List<String> events() {
        return logs("MobclickAgent");
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static void setField(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
