// Stand-in for the Firebase class of this name: remembers the application context, connects to nothing.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Never gives null; Firebase gives null when no default options are found in resources.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp.initializeApp(Context) has not been called");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
