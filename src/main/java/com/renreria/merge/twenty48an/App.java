/*
 * Application class that installs a filtering uncaught-exception handler in every process. In the
 * app's main process only, it sets up logging, Firebase, install-referrer tracking, ad
 * configuration and the analytics and attribution SDKs. There it also registers itself for
 * activity lifecycle callbacks so AdjustSdk hears about resumes and pauses. Two background threads
 * read the Google advertising ID, store it through NetworkUtils and report how long the lookup
 * took. Static fields expose the instance, version info, a shared Gson and the Facebook events
 * logger.
 */
package com.renreria.merge.twenty48an;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import ads.helper.AdIdHelper;
import ads.helper.AnalyticsHelper;
import ads.helper.Logger;
import ads.helper.NetworkUtils;
import ads.helper.ShareHelper;

import app.adconfig.AdSetup;
import app.adconfig.NativeAdSetup;
import app.bridge.AppContext;
import app.bridge.NativeBridge;
import app.referrer.InstallReferrerHandler;

import codec.StringDecoder;

import com.ads.AdsConfig;
import com.appsflyer.AdjustSdk;
import com.appsflyer.LogTools;
import com.appsflyer.MediationSdk;
import com.appsflyer.PublishSdk;
import com.appsflyer.events.Events;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    public static Gson GSON = new GsonBuilder().create();
    /**
     * Set first thing in onCreate, before any initialization that may read it.
     */
    public static App instance;
    /**
     * Assigned only in initMain, so it stays 0 in non-main processes.
     */
    public static int VERSION_CODE;
    public static String VERSION_NAME;

    /**
     * Stays null until initSdk finishes, and in every non-main process.
     */
    public static AppEventsLogger fbEventsLogger = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Installed before the process check, so secondary processes get the filtering handler
        // too.
        fixGMSException();

        // The process name is found by matching this pid among running app processes; if none
        // matches it stays empty and initMain is skipped.
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = getSystemService(ActivityManager.class);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
                break;
            }
        }
        // Only the process whose name equals the package name initializes SDKs; other processes of
        // the app skip it.
        if (TextUtils.equals(processName, this.getPackageName())) {
            initMain();
        }

        // From API 28, WebView refuses to share one data directory across processes, so each
        // non-main process gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String currentProcessName = getProcessName();
            if (!getPackageName().equals(currentProcessName)) {
                WebView.setDataDirectorySuffix(currentProcessName);
            }
        }
    }

    private void initMain() {
        // Logger is set up first so the later steps can log.
        Logger.init(StringDecoder.decode(new byte[]{}, ""), NativeBridge.isDebugBuild());
        AppContext.setMainClass(MainActivity.class);

        AdsConfig.setEnabled(false);
        ShareHelper.shareMessage = "";

        instance = this;
        // Fixed at 12 here, not read from the package manager.
        VERSION_CODE = 12;
        VERSION_NAME = StringDecoder.decode(new byte[]{}, "");
        FirebaseApp.initializeApp(this);
        InstallReferrerHandler.getInstance().init(getApplicationContext());
        initSdk();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only reached after initSdk registers these callbacks, which happens in the main process
        // alone.
        AdjustSdk.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdjustSdk.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * The two ID lookups start as threads first, so they run alongside the rest of the SDK setup.
     */
    private void initSdk() {
        statisticGoogleAid();
        fetchIDFA();

        NativeAdSetup.init(this);
        AdSetup.init(this);

        registerActivityLifecycleCallbacks(this);

        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");

        LogTools.setIsDebug(NativeBridge.isDebugBuild());
        // This second call overrides the first, so LogTools debug ends up off whatever the build
        // type.
        LogTools.setIsDebug(false);
        Events.init(this);

        AdjustSdk.init(this, StringDecoder.decode(new byte[]{}, ""));

        PublishSdk.init(this, StringDecoder.decode(new byte[]{}, ""));

        MediationSdk.init(this,
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), null, null);

        fbEventsLogger = AppEventsLogger.newLogger(this);
    }

    private void fixGMSException() {
        handleGMSException();
    }

    private void initAdjust() {
    }

    /**
     * Wraps the previous default handler: throwables that isGMSException matches are dropped, so
     * only that thread dies, and all others go to the previous handler.
     */
    private void handleGMSException() {
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread thread, Throwable throwable) {
                if (!isGMSException(thread, throwable)) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    private boolean isGMSException(Thread thread, Throwable throwable) {
        // only threads other than the one with id 1 are considered
        if (throwable != null && thread.getId() != 1L) {
            // A match needs both the top stack frame and the message to contain decoded markers; a
            // throwable with an empty stack trace never matches.
            return throwable.getStackTrace() != null && throwable.getStackTrace().length > 0
                    && throwable.getStackTrace()[0].toString().contains(StringDecoder.decode(new byte[]{}, ""))
                    && throwable.getMessage().contains(StringDecoder.decode(new byte[]{}, ""));
        }

        return false;
    }

    /**
     * Saves the ID and reports the elapsed milliseconds only when the ID is non-empty; for
     * example, a start at 1000 ms and a result at 1350 ms reports 350. Exceptions are printed and
     * dropped.
     */
    private void statisticGoogleAid() {
        final long startTime = System.currentTimeMillis();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String aid = AdIdHelper.getGoogleAdId(instance);
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""), aid);

                    if (!TextUtils.isEmpty(aid)) {
                        NetworkUtils.saveString(instance, StringDecoder.decode(new byte[]{}, ""), aid);
                        final int usedTime = (int) (System.currentTimeMillis() - startTime);
                        AnalyticsHelper.onEventValue(instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<String, String>(), usedTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void fetchIDFA() {
        final long startTime = System.currentTimeMillis();

        new Thread() {
            @Override
            public void run() {
                try {
                    // getAdvertisingIdInfo blocks and throws if called on the main thread, hence
                    // the separate thread.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.this); //block
                    String advertisingId = adInfo.getId();
                    boolean limitAdTracking = adInfo.isLimitAdTrackingEnabled();
                    // The ID is saved even when empty, but logging and the timing event happen
                    // only for a non-empty ID; any exception is silently ignored.
                    NetworkUtils.saveString(App.this, AppConstants.advertisingIdKey, advertisingId);

                    if (!TextUtils.isEmpty(advertisingId)) {
                        final int usedTime = (int) (System.currentTimeMillis() - startTime);
                        android.util.Log.v(StringDecoder.decode(new byte[]{}, ""), advertisingId);
                        AnalyticsHelper.onEventValue(instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<String, String>(), usedTime);
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * A null key does nothing; the locale string is passed when available, otherwise null, and
     * encryption is turned on with logging off.
     */
    private void initUmeng(Application application, String str) {
        if (str != null) {
            String configLocaleKey = null;
            if (application.getResources() != null && application.getResources().getConfiguration() != null && application.getResources().getConfiguration().locale != null) {
                configLocaleKey = application.getResources().getConfiguration().locale.toString();
            }
            UMConfigure.init(application, str, TextUtils.isEmpty(configLocaleKey)
                    ? null : configLocaleKey, 1, null);
            UMConfigure.setEncryptEnabled(true);
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }
    }
}
