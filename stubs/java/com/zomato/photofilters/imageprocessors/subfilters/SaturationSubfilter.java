/*
 * A working replacement, written for this project, of the photofilters library
 * (com.zomato.photofilters), which no package registry serves.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Mixes each pixel with its luminance: 0 is grey, 1 keeps the image, above 1 is more vivid.
 */
public class SaturationSubfilter implements SubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int w = inputImage.getWidth(), h = inputImage.getHeight();
        int[] argb = new int[w * h];
        inputImage.getPixels(argb, 0, w, 0, 0, w, h);
        NativeImageProcessor.applySaturation(argb, level);
        inputImage.setPixels(argb, 0, w, 0, 0, w, h);
        return inputImage;
    }
}
