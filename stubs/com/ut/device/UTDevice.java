// Stand-in for the UT device-id class of this name: the id is a random UUID made once and kept in SharedPreferences.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class UTDevice {
    private static final String TAG = "UTDevice";
    private static final String PREFS = "UTDevice";
    private static final String KEY_UTDID = "utdid";

    private UTDevice() {
    }

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String utdid = prefs.getString(KEY_UTDID, null);
        if (utdid == null) {
            utdid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UTDID, utdid).apply();
        }
        Log.i(TAG, "getUtdid -> " + utdid);
        return utdid;
    }
}
