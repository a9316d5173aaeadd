/*
 * A working replacement, written for this project, of the photofilters library
 * (com.zomato.photofilters), which no package registry serves.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * One step of a Filter. It changes the mutable ARGB_8888 bitmap it is given and returns it.
 */
public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
