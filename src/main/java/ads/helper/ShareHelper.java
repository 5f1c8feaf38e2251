/*
 * Starts share flows. share builds a send intent, either aimed at one installed package by
 * createTargetIntent or open to any text handler, wraps it in a chooser, and restarts a 3.5-second
 * timer. The timer is a Runnable on a static Handler that sets shareReady when it fires.
 * isShareReady exposes that flag, restartShareTimer clears it and recycle cancels a pending run.
 * copyToClipboard separately puts plain text on the clipboard and can show a toast.
 */
package ads.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.ads.R;

import codec.StringDecoder;

import java.util.List;

public class ShareHelper {
    private static String MIME_TEXT = StringDecoder.decode(new byte[]{}, "");
    private static String MIME_IMAGE = StringDecoder.decode(new byte[]{}, "");

    public static final String FACEBOOK_LABEL = StringDecoder.decode(new byte[]{}, "");
    public static final String INSTAGRAM_LABEL = StringDecoder.decode(new byte[]{}, "");
    public static final String GOOGLE_LABEL = StringDecoder.decode(new byte[]{}, "");
    public static final String MORE_LABEL = StringDecoder.decode(new byte[]{}, "");

    public static final String WHATSAPP_LABEL = StringDecoder.decode(new byte[]{}, "");

    public static String FACEBOOK_PACKAGE = StringDecoder.decode(new byte[]{}, "");
    public static final String GOOGLE_PLUS_PACKAGE = StringDecoder.decode(new byte[]{}, "");
    public static final String INSTAGRAM_PACKAGE = StringDecoder.decode(new byte[]{}, ""),
    WHATSAPP_PACKAGE = StringDecoder.decode(new byte[]{}, "");

    public static boolean shareEnabled = false;
    public static String pendingPackage = null;
    /**
     * Handler() binds to the looper of the thread that loads this class, so the class must first
     * be touched on a thread with a looper, normally the main thread.
     */
    private static final Handler HANDLER = new Handler();

    private static Runnable runnable;

    public static void copyToClipboard(Context context, String text, String toast) {
        ClipboardManager clp = context.getSystemService(ClipboardManager.class);
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), text);
        // With no ClipboardManager, nothing is copied and no toast shows.
        if (clp != null) {
            clp.setPrimaryClip(clip);
            if (!TextUtils.isEmpty(toast)) {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean share(Activity activity, String packageName, String extraText) {
        if (activity == null) {
            return false;
        }
        Intent intent = null;
        // A null packageName means a generic text share. A package that cannot handle sends makes
        // share return false and start nothing.
        if (packageName != null) {
            intent = createTargetIntent(activity, packageName);
        } else {
            intent = createSendIntent(activity, MIME_TEXT);
        }
        if (intent == null) {
            return false;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), extraText);
        // Request code 10 is the value the activity receives in onActivityResult for this chooser.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getText(R.string.app_name)), 10);
        restartShareTimer(activity);
        return true;
    }


    private static void restartShareTimer(Activity activity) {
        // The ready flag is cleared before scheduling, so isShareReady stays false for 3.5 seconds
        // after each share.
        shareReady = false;
        startShare();
    }
    public static String shareSubject = ""
            , shareUrl = "";
    public static String shareMessage = "";



    public static boolean isShareReady() {
        return shareReady;
    }

    private static boolean shareReady = false;

    private static final Intent createSendIntent(Context context, String mimeType) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setType(mimeType);

        // Both extras are filled with the app_name string. NEW_TASK lets the intent start from a
        // non-activity Context.
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Builds a send intent aimed at the given package, or null when it cannot handle text or image shares.
     */
    public static Intent createTargetIntent(Context context, String packageName) {
        Intent intent = createSendIntent(context, MIME_TEXT);
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);

        Intent imageIntent = createSendIntent(context, MIME_IMAGE);
        List<ResolveInfo> imageResInfo = context.getPackageManager().queryIntentActivities(imageIntent, 0);
        // Image handlers come first in the combined list, so when a package handles both types,
        // its image entry is the one matched.
        imageResInfo.addAll(resInfo);

        for (ResolveInfo ri : imageResInfo) {
            ActivityInfo info = ri.activityInfo;
            if (TextUtils.equals(packageName, info.packageName)) {
                Intent target;
                // Both branches produce a text intent. The matched activity, which may come from
                // the image list, supplies the component.
                if (TextUtils.equals(packageName, FACEBOOK_PACKAGE)) {
                    target = createSendIntent(context, MIME_TEXT);
                } else {
                    target = new Intent(intent);
                }
                target.setComponent(new ComponentName(info.applicationInfo.packageName,
                        info.name));

                return target;

            }
        }
        // Returns null when the package has no activity for either type.
        return null;
    }

    public static void startShare() {
        // Cancelling first means two quick shares leave only one pending Runnable. Calling
        // startShare directly does not clear shareReady; only restartShareTimer does.
        recycle();

        runnable = new Runnable() {
            @Override
            public void run() {
                shareReady = true;
            }
        };
        // 3500 ms after posting, run sets shareReady to true on the Handler's thread.
        HANDLER.postDelayed(runnable, 3500);
    }

    public static void recycle() {
        // Does nothing when no timer is pending. Otherwise it cancels the pending run so that run
        // never sets shareReady.
        if (runnable != null) {
            HANDLER.removeCallbacks(runnable);
            runnable = null;
        }
    }
}
