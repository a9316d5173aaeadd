/*
 * A working replacement, written for this project, of the photofilters library
 * (com.zomato.photofilters), which no package registry serves.
 */
package com.zomato.photofilters.imageprocessors;

/**
 * The per-pixel loops, in libNativeImageProcessor (stubs/native/NativeImageProcessor.c). Each
 * works in place on unpremultiplied ARGB pixels as Bitmap.getPixels gives them, keeps alpha,
 * and clamps every channel to 0..255.
 */
public final class NativeImageProcessor {

    static {
        // A second load from the same class loader (the editors load it too) is a no-op.
        System.loadLibrary("NativeImageProcessor");
    }

    private NativeImageProcessor() {
    }

    /** Adds value to red, green and blue. */
    public static native void applyBrightness(int[] argb, int value);

    /** Scales each channel's distance from mid grey (128) by contrast. */
    public static native void applyContrast(int[] argb, float contrast);

    /** Moves each channel away from (level above 1) or towards (below 1) the pixel's luminance. */
    public static native void applySaturation(int[] argb, float level);

    /** Adds depth times each colour fraction (0..1) to its channel. */
    public static native void applyColorOverlay(int[] argb, int depth, float red, float green, float blue);

    /** Maps each channel through its 256-entry table. */
    public static native void applyToneCurve(int[] argb, int[] red, int[] green, int[] blue);
}
