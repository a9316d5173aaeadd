/*
 * A working replacement, written for this project, of the photofilters library
 * (com.zomato.photofilters), which no package registry serves.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Tints the image: adds depth times each colour fraction (0..1) to its channel.
 */
public class ColorOverlaySubfilter implements SubFilter {
    private final int depth;
    private final float red, green, blue;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int w = inputImage.getWidth(), h = inputImage.getHeight();
        int[] argb = new int[w * h];
        inputImage.getPixels(argb, 0, w, 0, 0, w, h);
        NativeImageProcessor.applyColorOverlay(argb, depth, red, green, blue);
        inputImage.setPixels(argb, 0, w, 0, 0, w, h);
        return inputImage;
    }
}
