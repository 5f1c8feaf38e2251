/*
 * Holds process-wide static state that the bridge reads: the current activity, a main class
 * reference and one shared Gson instance. init and setMainClass only assign fields, so activity
 * stays null until init runs.
 */
package app.bridge;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AppContext {

    public static final String facebookUidKey = "KEY_FACEBOOK_UID";
    public static final String adwordsReferrerKey = "KEY_ADWORDS_REFERRER";
    public static final String launcherType = "LAUNCHER_TYPE";
    public static final String firstInstallKey = "KEY_FIRST_INSTALL";

    public static Class mainClass = null;
    public static Gson GSON = new GsonBuilder().create();
    public static Activity activity = null;

    public static void init(Activity activity) {

        AppContext.activity = activity;

    }

    public static void setMainClass(Class cls) {
        mainClass = cls;
    }

}
