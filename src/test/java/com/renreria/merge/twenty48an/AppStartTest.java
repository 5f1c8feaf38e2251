/*
 * Follows a cold start. The launcher activity forwards to MainActivity and finishes. MainActivity
 * then keeps the screen on, holds the game surface as its first child, attaches the mask view and
 * the rewarded controller, registers the network receiver and logs the launch event. Finally
 * MainActivity is opened again as a non-root activity; it must finish at once and leave the
 * running instance in place.
 */
package com.renreria.merge.twenty48an;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ads.reward.GameScreen;
import app.adconfig.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchStartsTheGameWithItsMaskHolderAndLaunchEvents() {
        assertNotNull("App.onCreate ran initMain", App.fbEventsLogger);
        assertEquals(12, App.VERSION_CODE);

        LauncherEmptyActivity launcher = Robolectric.buildActivity(LauncherEmptyActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself once it has started MainActivity.
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GameScreen screen = GameScreen.getInstance();
        assertSame(main, MainActivity.instance);
        // The flag is tested by bitmask because other window flags may be set as well.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(main.getFrameLayout().getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // The mask view must hang directly off the same frame layout that holds the game surface.
        assertSame(main.getFrameLayout(), screen.maskView.getParent());
        assertNotNull(screen.rewardedAdController);
        // Compared by identity, so the registered receiver must be the very object GameScreen
        // holds.
        assertTrue(shadowOf(main.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver == screen.networkReceiver));
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.contains(AppConstants.launchEvent)));

        // opened again over the running game (a notification): the new screen finishes and goes away
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, next);
        // Marking the new activity as not the task root reproduces the case of opening it over the
        // running game.
        shadowOf(again.get()).setIsTaskRoot(false);
        again.create();
        assertTrue(again.get().isFinishing());
        again.destroy(); // would end the process if it tore the game down
        // The static instance still points at the first activity after the second one is created
        // and destroyed.
        assertSame(main, MainActivity.instance);
    }
}
