/*
 * Builds an intent that opens a store page and reports whether a non-VPN network is connected. The
 * store URI is marketUriPrefix plus either this app's package name or a target with a suffix built
 * from that name and an optional NativeBridge value. buildMarketIntent returns null when its
 * network check is on and fails. Otherwise it asks PackageManager which activities can handle the
 * intent and pins it to marketPackage when that app is among them.
 */
package ads.helper;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.bridge.NativeBridge;
import codec.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class MarketHelper {
    public static String marketUriPrefix = StringDecoder.decode(new byte[]{}, "");
    private static String marketPackage = StringDecoder.decode(new byte[]{}, "");
    private static final String marketName = StringDecoder.decode(new byte[]{}, "");
    protected static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    protected static MessageDigest messageDigest = null;

    static {
        // If the digest algorithm is unavailable, the failure is only printed and messageDigest
        // stays null.
        try {
            messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conn = context.getSystemService(ConnectivityManager.class);
        // A missing ConnectivityManager is treated as no network.
        if (conn == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = conn.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo info = conn.getNetworkInfo(network);
                // VPN entries are skipped, so a VPN with no other connected network counts as
                // offline. The first other network in CONNECTED state returns true.
                if (info != null && info.getType() != ConnectivityManager.TYPE_VPN) {
                    if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            }
        } else {
            // Before Lollipop the getAllNetworkInfo array is scanned instead, and a null array
            // means no network.
            NetworkInfo[] networks = conn.getAllNetworkInfo();
            if (networks == null) {
                return false;
            }
            for (NetworkInfo info : networks) {
                if (info.isConnected()) {
                    return true;
                }
            }
        }
        return false;

    }

    public static Intent createMarketIntent(Context context, String target) {
        return buildMarketIntent(context, target, true);
    }

    public static Intent buildMarketIntent(Context context, String target, boolean checkNetwork) {
        if (checkNetwork && !MarketHelper.isNetworkAvailable(context)) {
            return null;
        }

        String uri = null;
        String append = context.getPackageName();
        // Drops the first four characters when the name is longer than four, then turns dots into
        // underscores. For example, org.sample.game becomes sample.game and then sample_game.
        if (append.length() > 4) {
            append = append.substring(4, append.length());
        }
        append = append.replace('.', '_');

        // An empty target, or one equal to this app's own package, yields just the package name
        // with no suffix.
        if (TextUtils.isEmpty(target) || TextUtils.equals(target, context.getPackageName())) {
            uri = context.getPackageName();
        } else {
            // Other targets get the target, a constant string and the converted name. When
            // NativeBridge returns a non-empty value, a second constant and that value follow.
            uri = target + StringDecoder.decode(new byte[]{}, "") + append;
            String ab = NativeBridge.getString(StringDecoder.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(ab)) {
                uri += StringDecoder.decode(new byte[]{}, "") + ab;
            }
        }

        Intent marketIntent = new Intent(StringDecoder.decode(new byte[]{}, ""),
                Uri.parse(MarketHelper.marketUriPrefix + uri));
        // NEW_TASK lets the intent start from a non-activity Context. CLEAR_TOP and
        // RESET_TASK_IF_NEEDED open the store without stacking over an older back stack.
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolvesList = pm.queryIntentActivities(marketIntent, 0);

        // Prefer the store app when it can handle the intent
        for (ResolveInfo resolve : resolvesList) {
            ApplicationInfo info = resolve.activityInfo.applicationInfo;
            // On a match the component is set explicitly, so the store app opens directly.
            // Otherwise the intent stays implicit and may resolve to any handler.
            if (TextUtils.equals(info.packageName, marketPackage)) {
                marketIntent.setComponent(new ComponentName(info.packageName, resolve.activityInfo.name));
                return marketIntent;
            }
        }
        // Returned even when the resolve list is empty, so callers must handle the case where no
        // activity can start it.
        return marketIntent;
    }
}
