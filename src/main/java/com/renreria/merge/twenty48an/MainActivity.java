/*
 * Cocos2d-x host activity for the game. onCreate writes a flag and a device-model event, and keeps
 * only a task-root instance running. That instance registers for a Firebase push token, starts
 * GameScreen with the Cocos bridge and initializes SDKWrapper. Lifecycle, result, intent, back and
 * configuration events are then forwarded to SDKWrapper and, when set, the GameScreen controller.
 * Destroying the task-root instance logs an exit event and ends the process.
 */
package com.renreria.merge.twenty48an;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import ads.helper.AnalyticsHelper;
import ads.helper.Logger;
import ads.helper.NetworkUtils;

import app.bridge.AppContext;

import ads.reward.GameScreen;

import codec.StringDecoder;

import com.renreria.merge.twenty48an.protocol.AndroidCallCocosImpl;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity {
    public static final String EMPTY_TEXT = StringDecoder.decode(new byte[]{}, "");
    private static final Handler handler = new Handler();
    /**
     * Set only for the task-root instance, after the isTaskRoot check.
     */
    public static MainActivity instance = null;
    private GameScreen sdkController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the task-root check, so duplicate instances write it too.
        NetworkUtils.saveInt(this, StringDecoder.decode(new byte[]{}, ""), 0);
        reportDeviceModel();

        // A duplicate launched into an existing task finishes here, leaving instance untouched and
        // sdkController null; onResume, onPause and onDestroy check for that null.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        instance = this;
        registerPushToken();

        AppContext.init(this);

        sdkController = GameScreen.getInstance();
        // The GameScreen singleton gets this activity and AndroidCallCocosImpl as its link back
        // into the Cocos side.
        sdkController.start(this, new AndroidCallCocosImpl());

        SDKWrapper.getInstance().init(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5-6-5 RGB, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        // The controller is notified before super; any exception in the block is swallowed.
        try {
            if(sdkController!=null)sdkController.onResume();
            super.onResume();
            SDKWrapper.getInstance().onResume();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        try {
            if(sdkController!=null)sdkController.onPause();
            super.onPause();
            SDKWrapper.getInstance().onPause();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Duplicate instances only call super, so they neither log the exit event nor end the
        // process.
        if (sdkController == null) {
            super.onDestroy();
            return;
        }
        try {
            sdkController.onDestroy();
            super.onDestroy();
            SDKWrapper.getInstance().onDestroy();
        } catch (Exception e) {
        } finally {
            // Runs even if teardown throws: logs appExitEvent, then System.exit(0) ends the whole
            // process, so static state does not carry into the next launch.
            try {
                AnalyticsHelper.onEvent(App.instance, AppConstants.appExitEvent, StringDecoder.decode(new byte[]{}, ""));
                System.exit(0);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        Logger.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        SDKWrapper.getInstance().onBackPressed();
        // super.onBackPressed is not called, so the activity does not finish on back; SDKWrapper
        // and the controller decide what happens.
        if(sdkController!=null)sdkController.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // SDKWrapper hears about the start before the framework does.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    public RelativeLayout getFrameLayout() {
        // Returns the container inherited from Cocos2dxActivity.
        return mFrameLayout;
    }

    private void reportDeviceModel() {
        // Picks one prefix on API 21+ devices that report any 64-bit ABI, a third prefix if that
        // check throws, and otherwise keeps the default; Build.MODEL is appended when non-empty.
        String devicePrefix = StringDecoder.decode(new byte[]{}, "");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                devicePrefix = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception e) {
            devicePrefix = StringDecoder.decode(new byte[]{}, "");
        }

        String model = devicePrefix;
        if (!TextUtils.isEmpty(Build.MODEL)) {
            model = devicePrefix + Build.MODEL;
        }
        AnalyticsHelper.onEvent(this, AppConstants.deviceModelEvent, model);
    }

    private void registerPushToken() {
        // Only success is listened for, so if the instance ID request fails no token is logged or
        // stored.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult result) {
                onTokenReceived(result);
            }

            public void onTokenReceived(InstanceIdResult token) {
                String deviceToken = token.getToken();
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + deviceToken);

                // Stored under pushTokenKey through the App instance, not this activity.
                NetworkUtils.saveString(App.instance, AppConstants.pushTokenKey, deviceToken);
            }
        });
    }
}
