/*
 * Forwards at once and finishes itself: in debug builds it starts an intent for a decoded action
 * limited to this package, otherwise it starts MainActivity directly.
 */
package com.renreria.merge.twenty48an;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.bridge.NativeBridge;

import codec.StringDecoder;

public class LauncherEmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher_empty);

        Intent intent = NativeBridge.isDebugBuild() ? new Intent(StringDecoder.decode(new byte[]{}, ""))
                .setPackage(getPackageName()) : new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
