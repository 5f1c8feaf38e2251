/*
 * Static logging gate over android.util.Log. Nothing is written unless init was called with debug
 * true, since DEBUG starts false. init also replaces the default tag used by the one-argument
 * verbose, error and v methods. verbose and error only forward to v and e.
 */
package ads.helper;

import android.util.Log;

import codec.StringDecoder;

public class Logger {
    private static boolean DEBUG;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void init(String tag, boolean debug) {
        TAG = tag;
        DEBUG = debug;
    }

    public static void verbose(String msg) {
        v(TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void error(String msg) {
        e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            // The one-argument d and e pass an empty tag rather than TAG, so the tag set by init
            // does not apply to them.
            Log.d("", msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e("", msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
