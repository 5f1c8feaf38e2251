/*
 * Drives the non-ad actions of the bridge: storage, toast and logging, clipboard, web, mail, store
 * and update intents, sharing, analytics, and exit. Started activities are read one by one from
 * the Robolectric activity shadow, and copied text from the system clipboard. The package-manager
 * shadow records the last intent asked to resolve. answer() then registers a handler for exactly
 * that intent, so a test can call the same action twice and see it fail first and then start.
 */
package com.renreria.merge.twenty48an.protocol;

import static com.renreria.merge.twenty48an.protocol.CocosNativeCallAndroid.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.renreria.merge.twenty48an.GameHost;
import com.renreria.merge.twenty48an.LauncherEmptyActivity;
import com.renreria.merge.twenty48an.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;

import java.time.Duration;

import ads.helper.Logger;
import ads.helper.MarketHelper;

/**
 * The shadow is installed for every test in this class, so each resolveActivity call made by the
 * bridge passes through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BridgeActionsTest.AskedPackageManager.class)
public class BridgeActionsTest {

    /** Keeps the intent last asked to resolve, so that a test can make that intent resolve. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class AskedPackageManager extends ShadowApplicationPackageManager {
        /**
         * Static and overwritten on each lookup, so it holds only the most recent intent. answer()
         * therefore has to follow directly after the call whose intent it should make resolvable.
         */
        static Intent asked;

        @Implementation
        @Override
        protected ResolveInfo resolveActivity(Intent intent, int flags) {
            // The intent is recorded before delegating, so the lookup result itself is unchanged.
            asked = intent;
            return super.resolveActivity(intent, flags);
        }
    }

    @Test
    public void storageReadsBackAndDefaults() {
        GameHost.launch();
        putString_twenty48an("name", "Ann");
        putBoolean_twenty48an("sound", false);
        putNumber_twenty48an("score", 2.5f);
        assertEquals("Ann", getString_twenty48an("name", "x"));
        assertFalse(getBoolean_twenty48an("sound", true));
        assertEquals(2.5f, getNumber_twenty48an("score", 0f), 0f);
        // Keys never written return the default passed in, for each of the three value types.
        assertEquals("x", getString_twenty48an("missing", "x"));
        assertTrue(getBoolean_twenty48an("missing", true));
        assertEquals(7f, getNumber_twenty48an("missing", 7f), 0f);
    }

    @Test
    public void toastLogAndCopy() {
        MainActivity main = GameHost.launch().get();
        toast_twenty48an("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        logV_twenty48an("line-1");
        // The verbose line is not logged at this point. After Logger.init is given true, the debug
        // line is.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(item -> item.msg.equals("line-1")));
        Logger.init("Game", true);
        logD_twenty48an("line-2");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals("line-2")));
        copy_twenty48an("code-123");
        assertEquals("code-123", clip(main));
    }

    @Test
    public void webPageAndMailStartOnlyWhenSomethingAnswers() {
        MainActivity main = GameHost.launch().get();
        openWebPage_twenty48an("https://example.com/news");
        // With no handler for the view intent nothing is started and started() returns null;
        // answer() then makes the identical second call succeed.
        assertNull(started(main));
        answer(main);
        openWebPage_twenty48an("https://example.com/news");
        assertEquals("https://example.com/news", started(main).getDataString());

        contactUs_twenty48an("help@example.com", "Please fix");
        // Without a handler, the contact call shows a toast instead of starting an activity.
        assertEquals(1, ShadowToast.shownToastCount());
        answer(main);
        contactUs_twenty48an("help@example.com", "Please fix");
        // The started activity wraps the mail intent in EXTRA_INTENT. The address and the body
        // appear URI-encoded in that mail intent's data.
        String mail = ((Intent) started(main).getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
        assertTrue(mail.contains(Uri.encode("help@example.com")) && mail.contains(Uri.encode("Please fix")));
        // The answered intent belongs to the contact call, and the feedback call still ends in a
        // second toast.
        toFeedbackEmail_twenty48an("It froze");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void storeAndUpdateIntents() {
        MainActivity main = GameHost.launch().get();
        openAppInGooglePlay_twenty48an("com.example.next");
        String store = started(main).getDataString();
        // The store link is the MarketHelper prefix followed by the package name.
        assertTrue(store.startsWith(MarketHelper.marketUriPrefix + "com.example.next"));
        update_twenty48an("{\"path\":\"com.example.next\",\"url\":\"https://example.com/next.apk\"}");
        assertEquals("https://example.com/next.apk", started(main).getDataString());
        // When the path is the game's own package, the update starts LauncherEmptyActivity instead
        // of opening a link.
        update_twenty48an("{\"path\":\"" + main.getPackageName() + "\"}");
        assertEquals(LauncherEmptyActivity.class.getName(), started(main).getComponent().getClassName());

        // With every network cleared, opening the store starts nothing. An update that has no url
        // then falls back to the same store link recorded earlier.
        shadowOf(main.getSystemService(ConnectivityManager.class)).clearAllNetworks();
        openAppInGooglePlay_twenty48an("com.example.next");
        assertNull(started(main));
        update_twenty48an("{\"path\":\"com.example.next\"}");
        assertEquals(store, started(main).getDataString());
    }

    @Test
    public void shareFallsBackToClipboardAndChooserThenTellsTheGameOnce() {
        ActivityController<MainActivity> controller = GameHost.launch();
        MainActivity main = controller.get();
        GameHost.directorReady();
        doShare_twenty48an("com.example.chat", "{\"primaryValue\":\"see\",\"secondaryValue\":\"score 2048\"}");
        // The secondary value is what goes to the clipboard and into one of the send intent's
        // extras.
        assertEquals("score 2048", clip(main));
        Intent send = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getExtras().keySet().stream().anyMatch(key -> "score 2048".equals(send.getStringExtra(key))));
        // Four seconds pass on the main looper, and then the activity goes through two pause and
        // resume cycles. Only one script names the target package, and it carries "true", so the
        // game hears of the share once despite the repeated resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        controller.pause().resume().pause().resume();
        String[] told = GameHost.scripts().stream().filter(s -> s.contains("com.example.chat")).toArray(String[]::new);
        assertEquals(1, told.length);
        assertTrue(told[0].contains("true"));

        // The one-key share copies its secondary value and starts a chooser directly.
        oneKeyShare_twenty48an("{\"primaryValue\":\"a\",\"secondaryValue\":\"b\"}");
        assertEquals("b", clip(main));
        assertEquals(Intent.ACTION_CHOOSER, started(main).getAction());
    }

    @Test
    public void analyticsEventsAndOneReportPerRepeatedError() {
        GameHost.launch();
        onEvent_twenty48an("level_up");
        onEventParam_twenty48an("level", "5");
        onEventTime_twenty48an("play", 42);
        assertTrue(GameHost.events().containsAll(java.util.Arrays.asList("onEvent id=level_up",
                "onEvent id=level label=5", "onEventValue id=play map={} value=42")));
        // Four calls containing one back-to-back repeat yield three reports. A rule of one report
        // per distinct message would give two.
        for (String error : new String[] {"boom", "boom", "bang", "boom"}) {
            reportError_twenty48an(error);
        }
        assertEquals(3, GameHost.events().stream().filter(event -> event.startsWith("reportError")).count());
    }

    @Test
    public void exitOnlyPostsToTheUiThreadFromTheGameThread() throws Exception {
        GameHost.launch();
        GameHost.idle();
        // exitApp runs on a separate thread, and join makes sure the call has returned before the
        // looper is inspected.
        Thread gameThread = new Thread(CocosNativeCallAndroid::exitApp_twenty48an);
        gameThread.start();
        gameThread.join();
        // A busy main looper shows the call queued its work for the UI thread rather than running
        // it on the calling thread.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // drop the posted System.exit unrun
        ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).reset();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static Intent started(MainActivity main) {
        // Each call removes one entry from the shadow's queue of started activities, so successive
        // calls see successive starts; it returns null when none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    private static CharSequence clip(MainActivity main) {
        return main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText();
    }

    private static void answer(MainActivity main) {
        // The handler is registered for the intent most recently passed to resolveActivity.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(AskedPackageManager.asked,
                ShadowResolveInfo.newResolveInfo("Handler", "com.example.handler", "com.example.handler.Main"));
    }
}
