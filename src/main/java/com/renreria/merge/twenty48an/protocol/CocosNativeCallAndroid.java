/*
 * Static entry points that the game script side calls by name, each forwarding to NativeBridge,
 * the ad controllers, the preference helpers or Android APIs and returning plain strings, booleans
 * or numbers. Calls that touch views or ad objects wrap their work in runOnUiThread on
 * GameScreen.activity, so they return before that work runs, while query methods read state on the
 * caller's thread at once. Shared state lives in GameScreen.getInstance() fields
 * (bannerController, rewardedAdController, eventRouter, maskView) and in AppFlags, and several of
 * those objects are created lazily by one entry point and then used by others. So call order
 * matters: isPreLoadVideoAdSuccess expects rewardedAdController to already exist, which only the
 * UI task queued by preLoadVideoAd creates.
 */
package com.renreria.merge.twenty48an.protocol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.bridge.NativeBridge;

import ads.helper.AnalyticsHelper;
import ads.helper.Logger;
import ads.helper.MarketHelper;
import ads.helper.NetworkUtils;

import codec.StringDecoder;

import ads.reward.BannerController;
import ads.reward.GameScreen;
import ads.reward.RewardedAdController;

import app.adconfig.AdConfig;
import app.adconfig.AdSetup;
import app.adconfig.AppConstants;

import com.applovin.sdk.AppLovinSdk;
import com.renreria.merge.twenty48an.App;
import com.renreria.merge.twenty48an.AppFlags;
import com.renreria.merge.twenty48an.R;
import com.umeng.analytics.MobclickAgent;

import interstitial.InterstitialAdManager;
import ads.helper.AdIdHelper;
import security.crypto.StringCrypter;

import java.util.HashMap;
import java.util.Locale;

public class CocosNativeCallAndroid {
    /**
     * Log tag shared by the interstitial and IDP logging calls below; decoded once when the class
     * loads.
     */
    public static String COCOS_LOG = StringDecoder.decode(new byte[] {}, "");

    public static void logV_twenty48an(String str) {
        NativeBridge.logV(str);
    }

    public static void logD_twenty48an(String str) {
        NativeBridge.logD(str);
    }

    public static void toast_twenty48an(String str) {
        NativeBridge.toast(str);
    }

    public static void update_twenty48an(String str) {
        NativeBridge.update(str);
    }

    public static String platform_twenty48an() {
        return StringDecoder.decode(new byte[] {}, "");
    }

    public static boolean isRoot_twenty48an() {
        return NativeBridge.isRoot();
    }

    public static boolean isVPN_twenty48an() {
        return NativeBridge.isVPN();
    }

    public static boolean isProxy_twenty48an() {
        return NativeBridge.isProxy();
    }

    /**
     * Tries three identifiers in order and returns the first that is neither null nor empty: the
     * advertising ID, then the Adjust ADID, then the stored Android ID. Both wait calls run on the
     * caller's thread before the next fallback is tried.
     */
    public static String aid_twenty48an() {
        String advertisingId = NativeBridge.waitForAdvertisingId();
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        }
        String adjustAdid = NativeBridge.waitForAdjustAdid();
        if (!TextUtils.isEmpty(adjustAdid)) {
            return adjustAdid;
        }
        return NativeBridge.readSecureAndroidId();
    }

    public static String umid_twenty48an() {
        return NativeBridge.umid();
    }

    public static String hash_twenty48an() {
        return NativeBridge.hash();
    }

    public static String ver_twenty48an() {
        return NativeBridge.ver();
    }

    public static int ver_code_twenty48an() {
        return NativeBridge.ver_code();
    }

    public static int sdk_int_twenty48an() {
        return Build.VERSION.SDK_INT;
    }

    public static String lang_twenty48an() {
        return NativeBridge.lang();
    }

    public static String dev_fac_twenty48an() {
        return NativeBridge.dev_fac();
    }

    public static String dev_model_twenty48an() {
        return NativeBridge.dev_model();
    }

    public static String network_twenty48an() {
        return NativeBridge.network();
    }

    public static String channel_twenty48an() {
        return NativeBridge.channel();
    }

    public static boolean debug_twenty48an() {
        return NativeBridge.debug();
    }

    /**
     * Always returns an empty string, whatever the device.
     */
    public static String imsi_twenty48an() {
        return "";
    }

    public static String pg_twenty48an() {
        return StringDecoder.decode(new byte[] {}, "");
    }

    /**
     * Any exception from the lookup is printed and turned into an empty string, so the script side
     * gets "" instead of an exception.
     */
    public static String googleAdId_twenty48an() {
        try {
            return AdIdHelper.getGoogleAdId(GameScreen.activity);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Ignores its argument and does nothing; fetchFyberOfferWall, the center banner pair and the
     * login methods are also empty, so those calls from the script side return as no-ops.
     */
    public static void vibrate_twenty48an(float f) {
    }

    /**
     * AppFlags.userId is set on the caller's thread before the UI task runs, so readers on that
     * thread see it at once. The UI task then creates the event router if needed, which happens
     * even for an empty ID, and passes the ID to AppLovin only when it is non-empty.
     */
    public static void sendUID_twenty48an(final String str) {
        Logger.error(StringDecoder.decode(new byte[] {}, "") + str);
        AppFlags.userId = str;
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GameScreen.getInstance().eventRouter == null) {
                    GameScreen.getInstance().initEventRouter();
                }
                if (!TextUtils.isEmpty(AppFlags.userId)) {
                    AppLovinSdk.getInstance(GameScreen.activity).setUserIdentifier(AppFlags.userId);
                }
            }
        });
    }

    /**
     * The event is dropped silently if eventRouter is still null; in this class only sendUID
     * creates it.
     */
    public static void openOfferWall_twenty48an(final String str) {
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GameScreen.getInstance().eventRouter != null) {
                    GameScreen.getInstance().eventRouter.handleEvent(str);
                }
            }
        });
    }

    public static void fetchFyberOfferWall_twenty48an(final String str) {
    }

    /**
     * The first call builds the controller on the activity's frame layout; every later call reuses
     * it and calls onResume.
     */
    public static void showBottomBannerAd_twenty48an() {
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GameScreen.getInstance().bannerController == null) {
                    GameScreen.getInstance().bannerController = new BannerController(GameScreen.activity, GameScreen.activity.getFrameLayout());
                }
                GameScreen.getInstance().bannerController.onResume();
            }
        });
    }

    /**
     * onDestroy is called but the field is kept, so a later show reuses this same controller and
     * calls onResume on it rather than building a new one.
     */
    public static void hideBottomBannerAd_twenty48an() {
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GameScreen.getInstance().bannerController != null) {
                    GameScreen.getInstance().bannerController.onDestroy();
                }
            }
        });
    }

    public static void showCenterBannerAdAd_twenty48an() {
    }

    public static void hideCenterBannerAdAd_twenty48an() {
    }

    /**
     * The argument is ignored and the decoded value is discarded; the preload always uses
     * AdSetup.interstitialKey.
     */
    public static void preLoadInterstitialAd_twenty48an(String str) {
        StringDecoder.decode(new byte[] {}, "");
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAdManager.preload(AdSetup.interstitialKey);
            }
        });
    }

    /**
     * Reads readiness on the caller's thread, so it can return false while a preload task is still
     * queued on the UI thread.
     */
    public static boolean isPreLoadInterstitialAdSuccess_twenty48an(String str) {
        boolean ready = InterstitialAdManager.isReady(AdSetup.interstitialKey);
        Logger.v(COCOS_LOG, StringDecoder.decode(new byte[] {}, "") + ready);
        return ready;
    }

    /**
     * Readiness is checked when the UI task runs; if no ad is ready the call is dropped and no
     * preload is started.
     */
    public static void showInterstitialAd_twenty48an(String str) {
        StringDecoder.decode(new byte[] {}, "");
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (InterstitialAdManager.isReady(AdSetup.interstitialKey)) {
                    InterstitialAdManager.show(AdSetup.interstitialKey);
                }
            }
        });
    }

    /**
     * The controller is created once with AdConfig.defaultKey; str is the placement passed to each
     * load.
     */
    public static void preLoadVideoAd_twenty48an(final String str) {
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GameScreen.getInstance().rewardedAdController == null) {
                    GameScreen.getInstance().rewardedAdController = new RewardedAdController(GameScreen.activity, AdConfig.defaultKey);
                }
                GameScreen.getInstance().rewardedAdController.load(str);
            }
        });
    }

    /**
     * Expects preLoadVideoAd's UI task to have already created rewardedAdController.
     */
    public static boolean isPreLoadVideoAdSuccess_twenty48an(final String str) {
        return GameScreen.getInstance().rewardedAdController.isReady(str);
    }

    /**
     * AdConfig.placementKey is set just before show so code reading it during this ad sees the
     * placement; if preLoadVideoAd never created the controller, nothing happens.
     */
    public static void showVideoAd_twenty48an(final String str) {
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GameScreen.getInstance().rewardedAdController != null) {
                    AdConfig.placementKey = str;
                    GameScreen.getInstance().rewardedAdController.show(str);
                }
            }
        });
    }

    public static void facebookLogin_twenty48an() {
    }

    public static void firebaseSignOut_twenty48an() {
    }

    /**
     * Always reports a signed-in state.
     */
    public static boolean firebaseIsLogin_twenty48an() {
        return true;
    }

    public static void accountKitTokenCheck_twenty48an(String str) {
    }

    public static void googleLogin_twenty48an() {
    }

    public static void oneKeyShare_twenty48an(String str) {
        NativeBridge.oneKeyShare(str);
    }

    public static void doShare_twenty48an(String packageName, String payloadJson) {
        NativeBridge.shareWithSource(packageName, payloadJson);
    }

    public static void openAppInGooglePlay_twenty48an(String str) {
        NativeBridge.openAppInGooglePlay(str);
    }

    public static void getAppLists_twenty48an(Object obj) {
    }

    public static void getFirebaseUserInfo_twenty48an() {
    }

    /**
     * The body is str followed by the feedback_text resource, and the last string argument is
     * loaded from preferences with "" as default; any failure is only logged, so the script side
     * gets no signal.
     */
    public static void toFeedbackEmail_twenty48an(final String str) {
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NativeBridge.sendFeedbackEmail(GameScreen.activity, StringDecoder.decode(new byte[] {}, ""), R.string.feedback_subject, str + GameScreen.activity.getString(R.string.feedback_text), NetworkUtils.loadString(App.instance, StringDecoder.decode(new byte[] {}, ""), ""), "");
                } catch (Exception unused) {
                    Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                }
            }
        });
    }

    public static boolean isResume_twenty48an() {
        return AppFlags.inForeground;
    }

    /**
     * True only when the app is in the foreground and the network check also passes.
     */
    public static boolean needReConnect_twenty48an() {
        return AppFlags.inForeground && MarketHelper.isNetworkAvailable(App.instance);
    }

    /**
     * cocosReady is set first, then the elapsed time since GameScreen.startTime minus 800 ms is
     * sent as the event value, e.g. started 2500 ms ago gives 1700. The mask then animates from
     * 1.0 to 0.0 over 700 ms and is removed at the end; adding the listener right after start
     * still catches the end, because this runs on the UI thread and the animation ends on a later
     * frame.
     */
    public static void directorInitSuccess_twenty48an() {
        AppFlags.cocosReady = true;
        AnalyticsHelper.onEventValue(App.instance, AppConstants.directorInitEvent, new HashMap<>(), (int) ((System.currentTimeMillis() - GameScreen.getInstance().startTime) - 800));
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GameScreen.getInstance().maskView != null) {
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(GameScreen.getInstance().maskView, StringDecoder.decode(new byte[] {}, ""), 1.0f, 0.0f);
                    fadeOut.setDuration(700);
                    fadeOut.start();
                    fadeOut.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            GameScreen.getInstance().removeMask();
                        }
                    });
                }
            }
        });
    }

    public static void showLoading_twenty48an() {
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameScreen.getInstance().showLoading();
            }
        });
    }

    public static void hideLoading_twenty48an() {
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameScreen.getInstance().removeLoading();
            }
        });
    }

    /**
     * The isEmpty check also covers null, so the caller gets either the stored token or "", never
     * null.
     */
    public static String getFirebaseToken_twenty48an() {
        String token = NetworkUtils.loadString(App.instance, com.renreria.merge.twenty48an.AppConstants.pushTokenKey, "");
        Logger.verbose(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + token);
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        return "";
    }

    public static void copy_twenty48an(String str) {
        NativeBridge.copy(str);
    }

    public static boolean isNetworkAvailable_twenty48an() {
        return MarketHelper.isNetworkAvailable(GameScreen.activity);
    }

    public static void onEvent_twenty48an(String str) {
        NativeBridge.onEvent(str);
    }

    public static void onEventParam_twenty48an(String event, String param) {
        NativeBridge.onEventParam(event, param);
    }

    public static void onEventTime_twenty48an(String event, int time) {
        NativeBridge.onEventTime(event, time);
    }

    public static void putString_twenty48an(String key, String value) {
        NativeBridge.putString(key, value);
    }

    public static String getString_twenty48an(String key, String defValue) {
        return NativeBridge.getString(key, defValue);
    }

    public static boolean getBoolean_twenty48an(String key, boolean defValue) {
        return NativeBridge.getBoolean(key, defValue);
    }

    public static void putBoolean_twenty48an(String key, boolean value) {
        NativeBridge.putBoolean(key, value);
    }

    /**
     * Numbers are stored as floats through NetworkUtils, not through NativeBridge like strings and
     * booleans.
     */
    public static void putNumber_twenty48an(String key, float value) {
        NetworkUtils.saveFloat(App.instance, key, value);
    }

    public static float getNumber_twenty48an(String key, float defValue) {
        return NetworkUtils.loadFloat(App.instance, key, defValue);
    }

    public static void openWebPage_twenty48an(String str) {
        NativeBridge.openWebPage(str);
    }

    public static void exitApp_twenty48an() {
        NativeBridge.exit();
    }

    /**
     * A null or empty name returns false without a lookup; NameNotFoundException also maps to
     * false, while any other exception is not caught here.
     */
    public static boolean isApkInstalled_twenty48an(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            GameScreen.activity.getPackageManager().getApplicationInfo(str, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNewUser_twenty48an() {
        return GameScreen.getInstance().isFirstRun();
    }

    /**
     * str is only logged; what this triggers is resetAds on the UI thread.
     */
    public static void adConfig_twenty48an(final String str) {
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.verbose(StringDecoder.decode(new byte[] {}, ""), str);
                Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                GameScreen.getInstance().resetAds();
            }
        });
    }

    /**
     * Parsing is done by AdConfigRunnable on the UI thread, after this method has returned.
     */
    public static void adLimitConfig_twenty48an(String str) {
        Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        GameScreen.activity.runOnUiThread(new AdConfigRunnable(str));
    }

    /**
     * The interval is ignored; the method only logs.
     */
    public static void setGlobalTimeInterval_twenty48an(int interval) {
        Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
    }

    /**
     * The percentage is kept by InterstitialAdManager, and isHitIDP_twenty48an asks it for the
     * result.
     */
    public static void setIDP_twenty48an(int percent) {
        Logger.verbose(COCOS_LOG, StringDecoder.decode(new byte[] {}, "") + percent);
        InterstitialAdManager.setIdp(percent);
    }

    public static boolean isHitIDP_twenty48an() {
        Logger.verbose(COCOS_LOG, StringDecoder.decode(new byte[] {}, ""));
        return InterstitialAdManager.isHitIdp();
    }

    /**
     * Like isApkInstalled_twenty48an, empty input gives false, but the check is done by
     * NativeBridge instead of PackageManager.
     */
    public static boolean appIsInstall_twenty48an(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return NativeBridge.isAppInstalled(str);
    }

    /**
     * Same email flow as toFeedbackEmail_twenty48an, but the caller supplies the recipient, and
     * failures print a stack trace.
     */
    public static void contactUs_twenty48an(final String address, final String message) {
        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NativeBridge.sendFeedbackEmail(GameScreen.activity, address, R.string.feedback_subject, message + GameScreen.activity.getString(R.string.feedback_text), NetworkUtils.loadString(App.instance, StringDecoder.decode(new byte[] {}, ""), ""), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void reportError_twenty48an(String str) {
        // Appending "" lets a null message hash as the text "null" instead of throwing. Only the
        // last hash is stored, so messages A, A, B, A report A, B, A: only the repeated second A
        // is skipped.
        int hashCode = (str + "").hashCode();
        // only report an error that differs from the last one reported
        String errorHashKey = StringDecoder.decode(new byte[] {}, "");
        if (hashCode != NetworkUtils.loadInt(GameScreen.activity, errorHashKey, 0)) {
            MobclickAgent.reportError(GameScreen.activity, str);
            NetworkUtils.saveInt(GameScreen.activity, errorHashKey, hashCode);
        }
    }

    /**
     * With no activity or no locale, a decoded constant is returned instead; otherwise the
     * locale's country code is returned, which can be empty.
     */
    public static String country_twenty48an() {
        Locale locale;
        if (GameScreen.activity == null) {
            return StringDecoder.decode(new byte[] {}, "");
        }
        locale = GameScreen.activity.getResources().getConfiguration().locale;
        if (locale == null) {
            return StringDecoder.decode(new byte[] {}, "");
        }
        return locale.getCountry();
    }

    /**
     * Production is checked first, so it returns 3 even if the debug check would also be true;
     * debug gives 1, anything else gives 2.
     */
    public static int buildType_twenty48an() {
        if (NativeBridge.isProduction()) {
            return 3;
        }
        if (NativeBridge.isDebugBuild()) {
            return 1;
        }
        return 2;
    }

    public static String ids_twenty48an() {
        return NativeBridge.buildDeviceInfoJson();
    }

    /**
     * Below Android M, nothing is encrypted and "" is returned. With a suffix, a decoded separator
     * and the suffix are appended before encrypting, so the result can only be read back by
     * decryptedString_twenty48an with the same suffix. A failure is logged with the key, reported
     * to Umeng, and "" is returned.
     */
    public static String encryptedString_twenty48an(String key, String value, String suffix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (!TextUtils.isEmpty(suffix)) {
                    value = value + StringDecoder.decode(new byte[] {}, "");
                    value = value + suffix;
                }
                return StringCrypter.getInstance(GameScreen.activity).encrypt(value, null);
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + key);
                MobclickAgent.reportError(GameScreen.activity, StringDecoder.decode(new byte[] {}, "") + key + StringDecoder.decode(new byte[] {}, "") + e.toString());
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Undoes encryptedString_twenty48an: if a suffix is given and the decrypted text is non-empty,
     * it must end with separator plus suffix, which lastIndexOf strips off. For example, a value
     * encrypted with suffix u1 reads back as the plain value with u1 but as "" with u2. Empty
     * input, older Android or any failure gives "".
     */
    public static String decryptedString_twenty48an(String key, String value, String suffix) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String decrypt = StringCrypter.getInstance(GameScreen.activity).decrypt(value, null);
                if (!TextUtils.isEmpty(suffix) && !TextUtils.isEmpty(decrypt)) {
                    String taggedSuffix = StringDecoder.decode(new byte[] {}, "") + suffix;
                    if (decrypt.endsWith(taggedSuffix)) {
                        return decrypt.substring(0, decrypt.lastIndexOf(taggedSuffix));
                    }
                    return "";
                }
                return decrypt;
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + key);
                MobclickAgent.reportError(GameScreen.activity, StringDecoder.decode(new byte[] {}, "") + key + StringDecoder.decode(new byte[] {}, "") + e.toString());
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns only the advertising ID, without the Adjust and Android ID fallbacks that
     * aid_twenty48an uses.
     */
    public static String idfa_twenty48an() {
        return NativeBridge.waitForAdvertisingId();
    }
}
