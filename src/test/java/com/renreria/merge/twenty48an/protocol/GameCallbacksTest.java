/*
 * Checks that Android-side events reach the game as scripts only after the director reports ready.
 * Before that, the same lifecycle, back-press, network and callback events add nothing to
 * GameHost.scripts. It also checks that directorInitSuccess sets the ready flag and removes the
 * mask view only after queued work runs, while the loading view is added and removed at once.
 */
package com.renreria.merge.twenty48an.protocol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.renreria.merge.twenty48an.AppFlags;
import com.renreria.merge.twenty48an.GameHost;
import com.renreria.merge.twenty48an.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import ads.reward.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class GameCallbacksTest {

    @Test
    public void callbacksReachTheGameOnlyOnceTheDirectorIsReady() {
        ActivityController<MainActivity> controller = GameHost.launch();
        MainActivity main = controller.get();
        // The static game callback is cast so the test can call its methods directly, as the rest
        // of the app would.
        AndroidCallCocosImpl game = (AndroidCallCocosImpl) GameScreen.gameCallback;
        // Finds the receiver that GameScreen registered on the application and builds an intent
        // from the first action of its filter, so each broadcast below reaches that receiver.
        Intent networkChange = new Intent(shadowOf(main.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver == GameScreen.getInstance().networkReceiver)
                .findFirst().get().intentFilter.getAction(0));
        controller.pause().resume();
        main.onBackPressed();
        main.sendBroadcast(networkChange);
        GameHost.idle();
        game.onLoginBindToken("token-1");
        // Every event so far happened before the director was ready, and none produced a script.
        assertTrue(GameHost.scripts().isEmpty());

        GameHost.directorReady();
        controller.pause().resume();
        main.onBackPressed();
        // One pause and resume plus one back press give three scripts, all different.
        assertEquals(3, GameHost.scripts().stream().distinct().count());
        main.sendBroadcast(networkChange);
        GameHost.idle();
        // The first broadcast runs with a network and the second after clearing all networks. They
        // give the "true" and "false" scripts at positions 3 and 4.
        shadowOf(main.getSystemService(ConnectivityManager.class)).clearAllNetworks();
        main.sendBroadcast(networkChange);
        GameHost.idle();
        game.onLoginBindToken("token-1");
        game.updatePersonInfo("person-2");
        game.onAccountKitMobile("+100200");
        game.adEvent("ad-event-3");
        game.onPackageAdd("com.example.added");
        game.onInterstitialAdClose();
        List<String> scripts = GameHost.scripts();
        // 3 lifecycle and back scripts, 2 network scripts, 5 direct callbacks and 1 interstitial
        // close make 11.
        assertEquals(11, scripts.size());
        List<String> args = Arrays.asList("true", "false", "token-1", "person-2", "+100200", "ad-event-3", "com.example.added");
        // Positions 3 to 9 are matched against the arguments in order. Position 10, the
        // interstitial close, has no argument to check.
        for (int i = 0; i < args.size(); i++) {
            assertTrue(scripts.get(3 + i).contains(args.get(i)));
        }
    }

    @Test
    public void directorReadyRemovesTheMaskAndLoadingComesAndGoes() {
        MainActivity main = GameHost.launch().get();
        GameScreen screen = GameScreen.getInstance();
        CocosNativeCallAndroid.directorInitSuccess_twenty48an();
        assertTrue(AppFlags.cocosReady);
        assertSame(main.getFrameLayout(), screen.maskView.getParent());
        // The mask is still attached right after the call, so its removal is queued and only
        // happens once the looper runs.
        GameHost.idle();
        assertNull(screen.maskView.getParent());

        // Unlike the mask, the loading view is attached and detached synchronously, with no idle
        // in between.
        CocosNativeCallAndroid.showLoading_twenty48an();
        assertSame(main.getFrameLayout(), screen.loadingView.getParent());
        CocosNativeCallAndroid.hideLoading_twenty48an();
        assertNull(screen.loadingView.getParent());
    }
}
