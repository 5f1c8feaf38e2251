package app.imageloader;

import android.graphics.Bitmap;

public class ImageLoader {

    /**
     * Turns fetched image bytes into a bitmap.
     */
    public interface BitmapDecoder {
        Bitmap decode(byte[] data);
    }
}
