/*
 * Wraps a raw YUV byte array in RawImageData together with a crop offset, after checking that the
 * array holds at least width times height bytes.
 */
package image;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.RawImageData;

public final class YuvFrame {
    public final RawImageData source;
    public final int top;
    public final int left;
    /**
     * Starts as null, and mirrored starts as false; the constructor sets neither.
     */
    public Rect cropRect;
    public boolean mirrored;

    /**
     * The check runs after RawImageData is built. Example: 640x480 needs at least 307200 bytes.
     */
    public YuvFrame(byte[] yuv, int width, int height, int cropLeft, int cropTop) {
        source = new RawImageData(yuv, width, height);
        // The offsets are stored as given, with no range check against width or height.
        top = cropTop;
        left = cropLeft;

        if (width * height > yuv.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. " + width + "x" + height + " > " + yuv.length);
        }
    }
}
