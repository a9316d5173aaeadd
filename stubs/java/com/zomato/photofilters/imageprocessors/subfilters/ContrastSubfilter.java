/*
 * A working replacement, written for this project, of the photofilters library
 * (com.zomato.photofilters), which no package registry serves.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Scales each channel around mid grey: 1 keeps the image, above 1 adds contrast.
 */
public class ContrastSubfilter implements SubFilter {
    private final float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int w = inputImage.getWidth(), h = inputImage.getHeight();
        int[] argb = new int[w * h];
        inputImage.getPixels(argb, 0, w, 0, 0, w, h);
        NativeImageProcessor.applyContrast(argb, contrast);
        inputImage.setPixels(argb, 0, w, 0, 0, w, h);
        return inputImage;
    }
}
