/*
 * Calls the offerwall adapters' SDK callbacks directly and checks which ones close the loading
 * dialog. Before each callback, hides() installs a showing dialog in the adapter's private mDialog
 * field. One test covers the IronSource adapter; the other covers the Tapjoy placement listener,
 * which is reached through reflection.
 */
package offerwall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.renreria.merge.twenty48an.GameHost;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** The loading dialog cannot be built here (its colour is hidden), so one is put in its place. */
@RunWith(RobolectricTestRunner.class)
public class OfferwallCallbacksTest {

    @Test
    public void ironSourceCallbacksHideTheLoadingDialog() throws Exception {
        IronSourceOfferwall wall = new IronSourceOfferwall(GameHost.launch().get());
        // An availability callback with false leaves the dialog showing; every other callback
        // checked here closes it.
        assertFalse(hides(wall, () -> wall.onOfferwallAvailable(false)));
        assertTrue(hides(wall, () -> wall.onOfferwallAvailable(true)));
        assertTrue(hides(wall, wall::onOfferwallOpened));
        assertTrue(hides(wall, () -> wall.onOfferwallShowFailed(new IronSourceError(1, "no fill"))));
        assertTrue(hides(wall, wall::onOfferwallClosed));
        // The credited callback also has to answer true.
        assertTrue(hides(wall, () -> assertTrue(wall.onOfferwallAdCredited(5, 10, false))));
        assertTrue(hides(wall, () -> wall.onGetOfferwallCreditsFailed(new IronSourceError(2, "no credits"))));
    }

    @Test
    public void tapjoyPlacementCallbacksHideTheLoadingDialog() throws Exception {
        TapjoyOfferwall wall = new TapjoyOfferwall(GameHost.launch().get());
        TJPlacementListener listener = null;
        // The placement listener is a nested class of TapjoyOfferwall. It is found by scanning the
        // nest members for a TJPlacementListener type and built through its first constructor,
        // with the wall as the only argument. If more than one nested type matched, the last one
        // would be used.
        for (Class<?> type : TapjoyOfferwall.class.getNestMembers()) {
            if (TJPlacementListener.class.isAssignableFrom(type)) {
                listener = (TJPlacementListener) type.getDeclaredConstructors()[0].newInstance(wall);
            }
        }
        // A final copy is needed because the lambdas below cannot capture the reassigned local.
        TJPlacementListener placements = listener;
        TJPlacement placement = Tapjoy.getPlacement("offerwall", placements);
        assertFalse(hides(wall, () -> placements.onContentReady(placement)));
        assertTrue(hides(wall, () -> placements.onRequestFailure(placement, new TJError())));
        assertTrue(hides(wall, () -> placements.onContentShow(placement)));
        assertTrue(hides(wall, () -> placements.onContentDismiss(placement)));
        // Besides the hide checks, a "getCurrencyBalance" entry must have been logged under the
        // Tapjoy tag.
        assertTrue(ShadowLog.getLogsForTag("Tapjoy").stream().anyMatch(l -> l.msg.equals("getCurrencyBalance")));
    }

    /** Puts a showing dialog where showLoading keeps its own, runs the callback, answers whether it is gone. */
    private static boolean hides(AbstractOfferwall wall, Runnable callback) throws Exception {
        // The dialog is built on the adapter's own activity and shown, so isShowing starts as
        // true.
        Dialog dialog = new Dialog(wall.activity);
        dialog.show();
        // The field is looked up on AbstractOfferwall, the class that declares it, since
        // getDeclaredField does not search superclasses.
        Field field = AbstractOfferwall.class.getDeclaredField("mDialog");
        field.setAccessible(true);
        field.set(wall, dialog);
        callback.run();
        return !dialog.isShowing();
    }
}
