/*
 * A working replacement, written for this project, of the photofilters library
 * (com.zomato.photofilters), which no package registry serves.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Adds brightness (negative darkens) to red, green and blue.
 */
public class BrightnessSubfilter implements SubFilter {
    private final int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int w = inputImage.getWidth(), h = inputImage.getHeight();
        int[] argb = new int[w * h];
        inputImage.getPixels(argb, 0, w, 0, 0, w, h);
        NativeImageProcessor.applyBrightness(argb, brightness);
        inputImage.setPixels(argb, 0, w, 0, 0, w, h);
        return inputImage;
    }
}
