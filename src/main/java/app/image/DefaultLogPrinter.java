package app.image;

import android.util.Log;

/**
 * Prints ImageLogger's messages to the Android log.
 */
class DefaultLogPrinter implements ImageLogger.LogPrinter {
    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
