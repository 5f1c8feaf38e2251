/*
 * Exposes static entry points that read device and app facts and trigger Android actions such as
 * sharing, opening the store or links, analytics events and preference storage. Most methods read
 * the activity stored in AppContext, so AppContext.init must run first; shareWithSource uses
 * GameScreen.activity and readAdvertisingId uses App.instance instead. Methods that touch the UI
 * or start activities post a Runnable with runOnUiThread and return at once. The getters run on
 * the caller's thread, and the two wait methods can block it for about three seconds. JSON
 * arguments are parsed with Gson into UpdateInfo or PayloadInfo before the posted work uses them.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import ads.helper.AnalyticsHelper;
import ads.helper.Logger;
import ads.helper.MarketHelper;
import ads.helper.NetworkUtils;
import ads.helper.RootDetector;
import ads.helper.ShareHelper;
import ads.reward.GameScreen;

import app.model.PayloadInfo;
import app.model.UpdateInfo;

import com.adjust.sdk.Adjust;
import com.ads.R;
import com.renreria.merge.twenty48an.App;
import com.renreria.merge.twenty48an.AppConstants;
import com.google.gson.Gson;
import com.ut.device.UTDevice;

import codec.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import org.json.JSONObject;

public class NativeBridge {

    /**
     * Tag passed to Logger by logV and logD, decoded once when the class loads.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void logV(String message) {
        Logger.v(TAG, message);
    }

    public static void logD(String message) {
        Logger.d(TAG, message);
    }

    public static void toast(final String message) {
        // Skips the toast when no activity is set or the activity is being torn down; message is
        // captured by the posted Runnable.
        if (AppContext.activity == null || AppContext.activity.isDestroyed() || AppContext.activity.isFinishing())
            return;
        AppContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void update(String infoJson) {

        // Parsing happens on the calling thread, so malformed JSON throws here before anything is
        // posted, outside the try inside run().
        final UpdateInfo updateInfo = AppContext.GSON.fromJson(infoJson, UpdateInfo.class);

        AppContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), updateInfo.getPath());
                    // Takes the URL-or-store branch when the path equals a decoded string or when
                    // two decoded strings are equal; otherwise it first tries to launch the app
                    // named by path.
                    if (TextUtils.equals(updateInfo.getPath(), StringDecoder.decode(new byte[]{}, "")) ||
                            TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))) {
                        // With no URL, a market intent for the path is built; MarketHelper can
                        // return null, in which case nothing starts.
                        if (TextUtils.isEmpty(updateInfo.getUrl())) {
                            Intent intent = MarketHelper.buildMarketIntent(AppContext.activity, updateInfo.getPath(), false);
                            if (intent != null) {
                                AppContext.activity.startActivity(intent);
                            }
                        } else {
                            // A non-empty URL wins over the market: the action comes from a
                            // decoded string and the data is the parsed URL.
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(updateInfo.getUrl()));
                            AppContext.activity.startActivity(intent);
                        }
                    } else {
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launcher entry, which leads to the same URL-or-market fallback
                        // as the first branch.
                        Intent intent = AppContext.activity.getPackageManager().getLaunchIntentForPackage(updateInfo.getPath());
                        if (intent == null) {
                            if (TextUtils.isEmpty(updateInfo.getUrl())) {
                                intent = MarketHelper.buildMarketIntent(AppContext.activity, updateInfo.getPath(), false);
                                if (intent != null) {
                                    AppContext.activity.startActivity(intent);
                                }
                            } else {
                                intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(updateInfo.getUrl()));
                                AppContext.activity.startActivity(intent);
                            }
                        } else {
                            AppContext.activity.startActivity(intent);
                        }
                    }
                } catch (Exception err) {
                    // Any failure, such as no activity able to handle the intent, is only printed,
                    // so the caller gets no signal.
                    err.printStackTrace();
                }
            }
        });
    }

/**
 * isProduction returning true makes debug() return false; ver_code is a fixed number, separate
 * from the package versionName used in the feedback email.
 */
public static boolean       isProduction    ()     { return true;      }
public static int           ver_code        ()     { return 12;        }

    /**
     * The root, VPN and proxy checks delegate to helpers and run on the caller's thread.
     */
    public static boolean isRoot() {
        return RootDetector.isDeviceRooted();
    }

    public static boolean isVPN() {
        return NetworkUtils.isVPN();
    }

    public static boolean isProxy() {
        return NetworkUtils.isProxy();
    }

    // Polls the stored advertising id up to 30 times, 100 ms apart.
    public static String waitForAdvertisingId() {

        String result;
        // The worst case blocks about 3 s (30 × 100 ms) and then returns an empty string, which
        // would stall the UI thread if called there.
        for (int i = 0; i < 30; i++) {
            try {
                result = readAdvertisingId();
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // On interruption the loop stops and one last read is returned, which may itself
                // be empty.
                return readAdvertisingId();
            }
        }

        return "";
    }

    /**
     * Blocks up to about 3 s in waitForAdjustAdid, then puts the Adjust id and the secure Android
     * id under two decoded keys. It returns null only if building the JSON throws, while the id
     * readers fall back to strings.
     */
    public static String buildDeviceInfoJson() {
        try {
            String adjustAdid = waitForAdjustAdid();
            String deviceId = getAndroidId();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), adjustAdid);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), deviceId);

            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Polls the Adjust id up to 30 times, 100 ms apart.
    public static String waitForAdjustAdid() {

        String result;
        // Same bounded loop as waitForAdvertisingId, but reads the Adjust SDK instead of stored
        // preferences.
        for (int i = 0; i < 30; i++) {
            try {
                result = Adjust.getAdid();
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return Adjust.getAdid();
            }
        }

        return "";
    }

    private static String getAndroidId() {
        return readSecureAndroidId();
    }

    public static String readSecureAndroidId() {
        try {
            // The settings key is a decoded string; an empty value or any exception, including a
            // null activity, returns a decoded fallback instead.
            String rv = Settings.Secure.getString(AppContext.activity.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(rv)) {
                return StringDecoder.decode(new byte[]{}, "");
            } else {
                return rv;
            }
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    private static String readAdvertisingId() {
        // Reads through App.instance rather than AppContext.activity, returning whatever was
        // stored under advertisingIdKey, or an empty string by default.
        return NetworkUtils.loadString(App.instance, AppConstants.advertisingIdKey, "");
    }

    public static String umid() {
        return UTDevice.getUtdid(AppContext.activity);
    }

    /**
     * Digests the first signing certificate of this package with a decoded algorithm name and
     * returns it as Base64. Returns an empty string when no activity is set or when an exception
     * reaches the outer catch; a failure caught by the digest step's own handlers returns null
     * instead.
     */
    public static String hash() {

        try {
            Context context = AppContext.activity;
            if (context == null) return "";
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = null;

            try {
                packageInfo = packageManager.getPackageInfo(packageName, flags);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is used; an exception here, such as on an empty array,
            // lands in the outer catch and yields an empty string.
            byte[] cert = signatures[0].toByteArray();

            InputStream input = new ByteArrayInputStream(cert);

            CertificateFactory cf = null;
            try {
                // The certificate type name is decoded; the cast below expects the factory to
                // yield an X509Certificate.
                cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }

            X509Certificate c = null;
            try {
                c = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }

            String encodedDigest = null;
            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                byte[] digest = md.digest(c.getEncoded());
                // NO_WRAP keeps the Base64 result free of line breaks.
                encodedDigest = Base64.encodeToString(digest, Base64.NO_WRAP);

            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
            return encodedDigest;
        } catch (Exception err) {
            return "";
        }
    }

    /**
     * Returns a fixed decoded string, independent of ver_code and the package versionName.
     */
    public static String ver() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String lang() {
        // Uses Configuration.locale, giving forms such as en_US; it needs a non-null activity.
        return AppContext.activity.getResources().getConfiguration().locale.toString();
    }

    public static String dev_fac() {
        // Manufacturer and model pass through replaceAndTrim before being returned.
        return NetworkUtils.replaceAndTrim(Build.MANUFACTURER);
    }

    public static String dev_model() {
        return NetworkUtils.replaceAndTrim(Build.MODEL);
    }

    public static String network() {
        return NetworkUtils.getActiveNetworkName(AppContext.activity);
    }

    /**
     * The production flag is checked first, so isDebugBuild only matters when isProduction returns
     * false.
     */
    public static boolean debug() {

        if (isProduction())
            return false;

        if (isDebugBuild())
            return true;

        return false;
    }

    public static boolean isDebugBuild() {
        // True when two decoded strings are equal.
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static void oneKeyShare(String packagePayloadJson) {
        // Uses a fresh Gson rather than AppContext.GSON. The posted task enables sharing and tries
        // primaryValue with a decoded target; on failure it copies secondaryValue to the clipboard
        // and opens a share with no target.
        final PayloadInfo payload = new Gson().fromJson(packagePayloadJson, PayloadInfo.class);

        AppContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareHelper.shareEnabled = true;
                boolean shareOK = ShareHelper.share(AppContext.activity, StringDecoder.decode(new byte[]{}, ""), payload.primaryValue);
                if (!shareOK) {
                    ShareHelper.copyToClipboard(AppContext.activity, payload.secondaryValue, StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.share(AppContext.activity, null, payload.secondaryValue);
                }
            }
        });
    }

    public static void shareWithSource(String packageName, String packagePayloadJson) {
        // Stores the target package in ShareHelper before posting, then repeats oneKeyShare's
        // share-then-fallback on GameScreen.activity; unlike oneKeyShare it does not set
        // shareEnabled.
        ShareHelper.pendingPackage = packageName;

        final PayloadInfo payload = new Gson().fromJson(packagePayloadJson, PayloadInfo.class);

        GameScreen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean shareOK = ShareHelper.share(GameScreen.activity, StringDecoder.decode(new byte[]{}, ""), payload.primaryValue);
                if (!shareOK) {
                    ShareHelper.copyToClipboard(GameScreen.activity, payload.secondaryValue, StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.share(GameScreen.activity, null, payload.secondaryValue);
                }
            }
        });
    }

    public static void openAppInGooglePlay(String packageName) {
        AppContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null intent is skipped and any failure to start the activity is swallowed.
                Intent intent = MarketHelper.createMarketIntent(AppContext.activity, packageName);
                if (intent != null) {
                    try {
                        AppContext.activity.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    public static void copy(String content) {
        AppContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Copies with an empty label.
                ShareHelper.copyToClipboard(AppContext.activity, content, "");
            }
        });
    }

    public static void onEvent(String event) {
        AppContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsHelper.onEvent(AppContext.activity, event);
            }
        });
    }

    public static void onEventParam(final String event, final String param) {
        AppContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsHelper.onEvent(AppContext.activity, event, param);
            }
        });
    }

    public static void onEventTime(final String event, final int time) {
        AppContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Analytics calls are posted to the UI thread with the activity as context; this
                // one sends an empty parameter map with time as the value.
                AnalyticsHelper.onEventValue(AppContext.activity, event, new HashMap<>(), time);
            }
        });
    }

    public static void putString(String key, String value) {
        // The preference methods run on the caller's thread with AppContext.activity as context,
        // so they need init to have run.
        NetworkUtils.saveString(AppContext.activity, key, value);
    }

    public static String getString(String key, String defValue) {
        return NetworkUtils.loadString(AppContext.activity, key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return NetworkUtils.loadBoolean(AppContext.activity, key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        NetworkUtils.saveBoolean(AppContext.activity, key, value);
    }

    public static void openWebPage(final String url) {
        AppContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri webPage = Uri.parse(url);
                // The decoded action is resolved first, so a URL with no handling app is dropped
                // instead of throwing ActivityNotFoundException.
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), webPage);
                if (intent.resolveActivity(AppContext.activity.getPackageManager()) != null) {
                    AppContext.activity.startActivity(intent);
                }
            }
        });
    }

    public static void exit() {
        AppContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // System.exit ends the whole process from the UI thread; the catch absorbs
                    // exceptions such as SecurityException.
                    System.exit(0);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Counts an app as installed only if it has a launch intent; apps without a launcher entry, or
     * any lookup failure, report false.
     */
    public static boolean isAppInstalled(String appId) {
        try {
            final Intent launchIntent = AppContext.activity.getPackageManager().getLaunchIntentForPackage(appId);
            if (launchIntent != null) {
                return true;
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Builds a body from msg followed by labelled device lines, then opens a chooser for a decoded
     * intent action whose data joins the address, subject and body, each Uri-encoded. The subject
     * is the app name followed directly by versionName, which stays empty if the package lookup
     * fails.
     */
    public static void sendFeedbackEmail(Context context, String address, int subjectId, String msg, String uid, String uid_type) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String appName = context.getString(R.string.app_name);

        String bodyString = msg;
        bodyString = bodyString + "\n\n";
        // The uid_type line is added only when uid_type is non-empty; uid is always appended, and
        // a null uid appears as the text "null".
        if (!TextUtils.isEmpty(uid_type)) {
            bodyString = bodyString + StringDecoder.decode(new byte[]{}, "") + uid_type;
        }
        bodyString = bodyString + StringDecoder.decode(new byte[]{}, "") + uid;
        bodyString = bodyString + StringDecoder.decode(new byte[]{}, "") + Build.MANUFACTURER + " " + Build.MODEL;
        bodyString = bodyString + StringDecoder.decode(new byte[]{}, "") + Build.VERSION.RELEASE;
        bodyString = bodyString + StringDecoder.decode(new byte[]{}, "") + versionName;
        bodyString = bodyString + StringDecoder.decode(new byte[]{}, "") + context.getResources().getConfiguration().locale.toString();
        bodyString = bodyString + "\n\n";
        // replaceAll reads the decoded replacement as a regex replacement string, where $ and
        // backslash have special meaning.
        bodyString = bodyString.replaceAll("\n", StringDecoder.decode(new byte[]{}, ""));

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, "") + Uri.encode(address) + StringDecoder.decode(new byte[]{}, "") + Uri.encode(appName + versionName) + StringDecoder.decode(new byte[]{}, "") + Uri.encode(bodyString)));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // If no app handles the intent, a short toast with a decoded message shows instead.
            context.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, "")));
        } else {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

    public static String channel() {
        return "";
    }
}
