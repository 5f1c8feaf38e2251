/*
 * Robolectric tests that drive the game bridge's UID and offerwall calls and check the effects
 * through the shadow log, the shadow dialog and static fields. Each test starts with sendUid,
 * which launches the host, clears the event router and sends a UID. GameHost.idle runs the posted
 * work before any assertion is checked.
 */
package ads.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.renreria.merge.twenty48an.AppFlags;
import com.renreria.merge.twenty48an.GameHost;
import com.renreria.merge.twenty48an.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import offerwall.AbstractOfferwall;

@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {

    @Test
    public void sendUidSetsUpTheOfferwallsAndNoGameEventOpensOne() {
        EventRouter router = sendUid("uid-7");
        assertEquals("uid-7", AppFlags.userId);
        assertNotNull(router);
        // Each of the three SDK log tags records the UID.
        assertTrue(logged("IronSource", "setUserId uid-7"));
        assertTrue(logged("Tapjoy", "setUserID uid-7"));
        assertTrue(logged("AppLovinSdk", "setUserIdentifier uid-7"));

        // With the router set up, the game's open call leaves no show log and no dialog.
        CocosNativeCallAndroid.openOfferWall_twenty48an("offerwall");
        GameHost.idle();
        assertFalse(logged("IronSource", "showOfferwall"));
        assertFalse(logged("Tapjoy", "getPlacement"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterUidKeepsTheRouterAndAnEmptyOneIsNotGivenToAppLovin() {
        EventRouter router = sendUid("uid-7");
        CocosNativeCallAndroid.sendUID_twenty48an("uid-8");
        GameHost.idle();
        assertSame(router, GameScreen.getInstance().eventRouter);
        // A second UID reuses the router, so the connect log count stays at one.
        assertEquals(1, count("Tapjoy", "connect"));
        assertTrue(logged("AppLovinSdk", "setUserIdentifier uid-8"));

        CocosNativeCallAndroid.sendUID_twenty48an("");
        GameHost.idle();
        assertEquals("", AppFlags.userId);
        // The two entries come from uid-7 and uid-8; the empty UID is stored but adds no entry.
        assertEquals(2, count("AppLovinSdk", "setUserIdentifier"));
    }

    @Test
    public void showOfferwallStopsAtTheHiddenDialogColour() throws Exception {
        EventRouter router = sendUid("uid-7");
        for (String name : new String[] {"ironSourceOfferwall", "tapjoyOfferwall"}) {
            Field field = EventRouter.class.getDeclaredField(name);
            field.setAccessible(true);
            // The walls are private fields of the router, so they are read by reflection.
            AbstractOfferwall wall = (AbstractOfferwall) field.get(router);
            // Each showOfferwall throws before logging a show or opening a dialog.
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, wall::showOfferwall);
            assertEquals("Unknown color", e.getMessage());
        }
        assertFalse(logged("IronSource", "showOfferwall"));
        assertFalse(logged("Tapjoy", "getPlacement"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static EventRouter sendUid(String uid) {
        GameHost.launch();
        // Cleared so that a non-null result proves this call built the router.
        GameScreen.getInstance().eventRouter = null;
        CocosNativeCallAndroid.sendUID_twenty48an(uid);
        GameHost.idle();
        return GameScreen.getInstance().eventRouter;
    }

    private static boolean logged(String tag, String message) {
        return count(tag, message) > 0;
    }

    private static long count(String tag, String message) {
        // startsWith matches a prefix, so "setUserIdentifier" counts calls made with any UID.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(message)).count();
    }
}
