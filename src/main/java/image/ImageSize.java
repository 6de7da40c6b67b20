/*
 * Holds an immutable width and height pair. It offers two scaling methods that keep the aspect
 * ratio, ordering by area, and equality on both dimensions.
 */
package image;

import androidx.annotation.NonNull;

public final class ImageSize implements Comparable {
    public final int width;
    public final int height;

    public ImageSize(final int w, final int h) {
        width = w;
        height = h;
    }

    /**
     * Scales this aspect ratio to cover size: one side equals the target and the other is at least
     * as large. The ratios are compared by cross-multiplying, so no floating point is used.
     * Example: 4x3 against 100x100 gives 400 > 300, so the width becomes 4*100/3 = 133 and the
     * result is 133x100. Width and height must be nonzero, or the division throws
     * ArithmeticException.
     */
    public final ImageSize fitInside(ImageSize size) {
        int outerWidth = size.width;
        int outerHeight = size.height;

        if (width * outerHeight <= height * outerWidth) {
            return new ImageSize(outerWidth, (height * outerWidth) / width);
        }

        int scaledWidth = (width * outerHeight) / height;
        return new ImageSize(scaledWidth, outerHeight);
    }

    /**
     * Scales this aspect ratio to lie inside size while touching it on one side. Example: 4x3
     * against 100x100 gives 400 >= 300, so the height becomes 3*100/4 = 75 and the result is
     * 100x75. Integer division truncates.
     */
    public final ImageSize fillInside(ImageSize size) {
        int outerWidth = size.width;
        int outerHeight = size.height;

        if (width * outerHeight >= height * outerWidth) {
            return new ImageSize(outerWidth, (height * outerWidth) / width);
        }

        int scaledWidth = (width * outerHeight) / height;
        return new ImageSize(scaledWidth, outerHeight);
    }

    @Override
    public final int compareTo(@NonNull Object other) {
        // Ordering uses pixel area only, so 4x3 and 2x6 compare as 0 here although equals reports
        // them different.
        int area1 = width * height;
        ImageSize otherSize = (ImageSize) other;
        int area2 = otherSize.width * otherSize.height;

        if (area2 < area1) {
            return 1;
        }

        if (area2 > area1) {
            return -1;
        }

        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || ImageSize.class != other.getClass()) {
            return false;
        }

        ImageSize otherSize = (ImageSize) other;

        if (width != otherSize.width) {
            return false;
        }

        return height == otherSize.height;
    }

    @Override
    public final int hashCode() {
        // Example: 4x3 hashes to 4*31+3 = 127.
        return width * 31 + height;
    }

    @Override
    public final String toString() {
        // Produces text such as 640x480.
        return width + "x" + height;
    }
}
