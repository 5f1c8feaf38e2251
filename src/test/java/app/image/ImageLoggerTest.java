/*
 * Checks that ImageLogger's static level filters calls: at ERROR only error reaches the platform
 * log, at DEBUG both error and debug do, and at OFF neither does. Each phase logs under its own
 * tag so the ShadowLog counts stay apart, and the finally block resets the level to OFF so later
 * tests start quiet.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ImageLoggerTest {

    @Test
    public void printsOnlyAtOrAboveItsLevelAndNothingWhenOff() {
        try {
            ImageLogger.setLevel(ImageLogger.LogLevel.ERROR);
            ImageLogger.error("ImgErr", "failed");
            ImageLogger.debug("ImgErr", "detail");
            assertEquals(1, ShadowLog.getLogsForTag("ImgErr").size());
            // The one entry kept must be the error call, logged at Log.ERROR with its message
            // unchanged.
            assertEquals(Log.ERROR, ShadowLog.getLogsForTag("ImgErr").get(0).type);
            assertEquals("failed", ShadowLog.getLogsForTag("ImgErr").get(0).msg);

            ImageLogger.setLevel(ImageLogger.LogLevel.DEBUG);
            ImageLogger.error("ImgDbg", "failed");
            ImageLogger.debug("ImgDbg", "detail");
            assertEquals(2, ShadowLog.getLogsForTag("ImgDbg").size());
            // Entries keep call order, so index 1 is the debug line.
            assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("ImgDbg").get(1).type);
        } finally {
            ImageLogger.setLevel(ImageLogger.LogLevel.OFF);
        }
        // These calls run after the finally block, so they show that OFF suppresses error as well
        // as debug.
        ImageLogger.error("ImgOff", "failed");
        ImageLogger.debug("ImgOff", "detail");
        assertTrue(ShadowLog.getLogsForTag("ImgOff").isEmpty());
    }
}
