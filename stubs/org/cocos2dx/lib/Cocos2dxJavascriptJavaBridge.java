// Stand-in for the Cocos2d-x JS bridge of this name: there is no JS engine, so each script is logged.
package org.cocos2dx.lib;

import android.util.Log;

public final class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    private Cocos2dxJavascriptJavaBridge() {
    }

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
