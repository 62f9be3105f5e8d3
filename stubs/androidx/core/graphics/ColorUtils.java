// Stand-in for AndroidX core's androidx.core.graphics.ColorUtils (not served here): only what the project calls.
package androidx.core.graphics;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** The color with its alpha byte replaced by alpha (0..255). */
    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
