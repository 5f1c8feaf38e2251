/*
 * Decodes image bytes into a bitmap no larger than a requested size. A bounds-only pass reads the
 * source dimensions, and calculateTargetSize derives the target width and height for the scale
 * type. calculateSampleSize then picks a power-of-two subsample, and a final exact scale trims any
 * excess. With no requested size, the image decodes at full size.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;

public class SampledBitmapDecoder implements app.imageloader.ImageLoader.BitmapDecoder {
    private final Bitmap.Config preferredConfig;
    private final int requestWidth, requestHeight;
    private final ImageView.ScaleType scaleType;

    public SampledBitmapDecoder(int requestWidth, int requestHeight, ImageView.ScaleType scaleType, Bitmap.Config preferredConfig) {
        this.preferredConfig = preferredConfig;
        this.requestWidth = requestWidth;
        this.requestHeight = requestHeight;
        this.scaleType = scaleType;
    }

    @VisibleForTesting
    static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        double widthRatio = (double) srcWidth / dstWidth;
        double heightRatio = (double) srcHeight / dstHeight;

        double ratio = Math.min(widthRatio, heightRatio);

        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }

        return (int) n;
    }

    /**
     * Computes one target dimension; decode calls it for width, then with every pair swapped for
     * height. For source 800x600 and a 200x200 request, CENTER_CROP gives 266 by 200, covering the
     * area, while other scale types give 200 by 150, fitting inside it.
     */
    private static int calculateTargetSize(int requestedWidth, int requestedHeight, int srcWidth, int srcHeight, ImageView.ScaleType scaleType) {
        // If no dimensions were requested, keep the source size
        if (requestedWidth == 0 && requestedHeight == 0) {
            return srcWidth;
        }

        if (ImageView.ScaleType.FIT_XY == scaleType) {
            if (requestedWidth == 0) {
                return srcWidth;
            }
            return requestedWidth;
        }

        // If only one dimension was specified, then scale by this value.
        if (requestedWidth == 0) {
            // For example, a requested height of 150 on an 800x600 source gives a width of 200.
            double ratio = (double) requestedHeight / srcHeight;
            return (int) (ratio * (double) srcWidth);
        }
        if (requestedHeight == 0) {
            return requestedWidth;
        }

        // Both dimensions were specified, so respect the aspect ratio.
        double ratio = (double) srcHeight / srcWidth;
        int resized = requestedWidth;
        // If ScaleType.CENTER_CROP, then make sure to fill the requested area.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) { // NOTE: FIT_XY never reaches here
            if ((double) requestedWidth * ratio < requestedHeight) {
                resized = (int) ((double) requestedHeight / ratio);
            }
        } else {
            // Otherwise make sure the image fits inside the requested area.
            if ((double) requestedWidth * ratio > requestedHeight) {
                resized = (int) ((double) requestedHeight / ratio);
            }
        }
        return resized;
    }

    @Override
    public Bitmap decode(byte[] data) {
        Bitmap bitmap;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        if (requestWidth != 0 || requestHeight != 0) {
            decodeOptions.inPreferredConfig = preferredConfig;
            decodeOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
            // memory is allocated.
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

            int srcWidth = decodeOptions.outWidth;
            int srcHeight = decodeOptions.outHeight;

            int dstWidth = calculateTargetSize(requestWidth, requestHeight, srcWidth, srcHeight, scaleType);
            int dstHeight = calculateTargetSize(requestHeight, requestWidth, srcHeight, srcWidth, scaleType);

            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = calculateSampleSize(srcWidth, srcHeight, dstWidth, dstHeight);

            Bitmap decodeBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            // Power-of-two sampling can leave the bitmap above target: a 1200x900 target from
            // 4000x3000 samples by 2, giving 2000x1500, which is then scaled exactly and the
            // intermediate bitmap recycled. A null decode result is returned unchanged.
            if (decodeBitmap != null && (decodeBitmap.getWidth() > dstWidth || decodeBitmap.getHeight() > dstHeight)) {
                bitmap = Bitmap.createScaledBitmap(decodeBitmap, dstWidth, dstHeight, true);
                decodeBitmap.recycle();
            } else
                bitmap = decodeBitmap;

        } else {
            decodeOptions.inPreferredConfig = preferredConfig;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

        }
        return bitmap;
    }
}
