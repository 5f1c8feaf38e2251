/*
 * Encodes solid-colour PNGs in memory and decodes them with SampledBitmapDecoder to check output
 * sizes for each scale type and requested size, plus the static sample-size rule. A zero width or
 * height leaves that side free, and zero for both returns the source size in the requested config.
 */
package app.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView.ScaleType;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampledBitmapDecoderTest {

    @Test
    public void decodesWithinTheRequestedSizeOrAtTheSourceSize() {
        byte[] png = png(200, 100);
        // A 200x100 source fitted inside 50x50 keeps its 2:1 ratio, so the wider side limits it:
        // 50x25.
        assertSize(50, 25, decode(png, 50, 50, ScaleType.CENTER_INSIDE));

        Bitmap source = new SampledBitmapDecoder(0, 0, ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565).decode(png);
        assertSize(200, 100, source);
        assertEquals(Bitmap.Config.RGB_565, source.getConfig());
    }

    @Test
    public void sizeFollowsTheScaleTypeAndTheGivenDimension() {
        byte[] png = png(200, 100);
        // CENTER_CROP covers the box, so the shorter side reaches 50 and the width follows the
        // ratio: 100x50. FIT_XY stretches to exactly 50x50, and with width 0 only the height is
        // applied, giving 200x50.
        assertSize(100, 50, decode(png, 50, 50, ScaleType.CENTER_CROP));
        assertSize(50, 50, decode(png, 50, 50, ScaleType.FIT_XY));
        assertSize(200, 50, decode(png, 0, 50, ScaleType.FIT_XY));
        // With one side zero, CENTER_INSIDE scales by the given side alone: height 50 gives
        // 100x50, width 40 gives 40x20.
        assertSize(100, 50, decode(png, 0, 50, ScaleType.CENTER_INSIDE));
        assertSize(40, 20, decode(png, 40, 0, ScaleType.CENTER_INSIDE));
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoWithinTheSmallerRatio() {
        // A target as large as the source or larger gives ratios of 1 or below, so the sample size
        // stays 1.
        assertEquals(1, SampledBitmapDecoder.calculateSampleSize(100, 100, 200, 200));
        assertEquals(1, SampledBitmapDecoder.calculateSampleSize(100, 100, 100, 100));
        // 200x100 into 60x30 gives ratios of about 3.3 on both sides, so the largest power of two
        // within them is 2.
        assertEquals(2, SampledBitmapDecoder.calculateSampleSize(200, 100, 60, 30));
        // 400x100 into 50x50 gives ratios 8 and 2; the smaller, 2, caps the sample so the short
        // side is not shrunk below its target.
        assertEquals(2, SampledBitmapDecoder.calculateSampleSize(400, 100, 50, 50));
        assertEquals(8, SampledBitmapDecoder.calculateSampleSize(800, 800, 100, 100));
    }

    private static Bitmap decode(byte[] png, int width, int height, ScaleType scaleType) {
        return new SampledBitmapDecoder(width, height, scaleType, Bitmap.Config.ARGB_8888).decode(png);
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /**
     * Produces real compressed input: a blue bitmap encoded to PNG at quality 100.
     */
    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
