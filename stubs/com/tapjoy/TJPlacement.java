// Stand-in for the Tapjoy SDK class of this name: no network; content fills at once when requested.
package com.tapjoy;

import android.util.Log;

public class TJPlacement {
    private static final String TAG = "TJPlacement";

    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        Log.d(TAG, "requestContent " + name);
        if (listener != null) {
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        }
    }

    public void showContent() {
        Log.d(TAG, "showContent " + name);
        if (listener != null) {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        }
    }
}
