/*
 * A working replacement, written for this project, of the photofilters library
 * (com.zomato.photofilters), which no package registry serves.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Darkens the edges: a radial falloff from clear in the middle to black at alpha (0..255) in the
 * corners, drawn over the image only where it is not transparent.
 */
public class VignetteSubfilter implements SubFilter {
    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int w = inputImage.getWidth(), h = inputImage.getHeight();
        float radius = (float) Math.hypot(w, h) / 2f;
        if (radius <= 0) {
            return inputImage;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new RadialGradient(w / 2f, h / 2f, radius,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.argb(alpha, 0, 0, 0)},
                new float[]{0f, 0.45f, 1f}, Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        new Canvas(inputImage).drawRect(0, 0, w, h, paint);
        return inputImage;
    }
}
