/*
 * A working replacement, written for this project, of the photofilters library
 * (com.zomato.photofilters), which no package registry serves.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.Arrays;

/**
 * Tone curves: the rgb curve maps all three channels, then the red, green and blue curves map
 * their own channel. Each curve is a smooth monotone cubic through its control points (levels
 * 0..255), flat beyond the first and last point; a null or one-point curve changes nothing.
 */
public class ToneCurveSubfilter implements SubFilter {
    private final int[] red, green, blue;

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        int[] rgb = curve(rgbKnots);
        red = chain(rgb, curve(redKnots));
        green = chain(rgb, curve(greenKnots));
        blue = chain(rgb, curve(blueKnots));
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int w = inputImage.getWidth(), h = inputImage.getHeight();
        int[] argb = new int[w * h];
        inputImage.getPixels(argb, 0, w, 0, 0, w, h);
        NativeImageProcessor.applyToneCurve(argb, red, green, blue);
        inputImage.setPixels(argb, 0, w, 0, 0, w, h);
        return inputImage;
    }

    /** The table of first followed by second. */
    private static int[] chain(int[] first, int[] second) {
        int[] out = new int[256];
        for (int i = 0; i < 256; i++) {
            out[i] = second[first[i]];
        }
        return out;
    }

    /** A 256-entry table through the points (Fritsch-Carlson monotone cubic). */
    static int[] curve(Point[] knots) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i;
        }
        if (knots == null) {
            return table;
        }
        // Sort by x and drop points without a strictly larger x.
        Point[] sorted = knots.clone();
        Arrays.sort(sorted, (p, q) -> Float.compare(p.x, q.x));
        float[] x = new float[sorted.length], y = new float[sorted.length];
        int n = 0;
        for (Point p : sorted) {
            if (p != null && (n == 0 || p.x > x[n - 1])) {
                x[n] = p.x;
                y[n] = p.y;
                n++;
            }
        }
        if (n < 2) {
            return table;
        }
        float[] d = new float[n - 1], m = new float[n];
        for (int k = 0; k < n - 1; k++) {
            d[k] = (y[k + 1] - y[k]) / (x[k + 1] - x[k]);
        }
        m[0] = d[0];
        m[n - 1] = d[n - 2];
        for (int k = 1; k < n - 1; k++) {
            m[k] = d[k - 1] * d[k] <= 0 ? 0 : (d[k - 1] + d[k]) / 2;
        }
        for (int k = 0; k < n - 1; k++) {
            if (d[k] == 0) {
                m[k] = 0;
                m[k + 1] = 0;
            } else {
                float a = m[k] / d[k], b = m[k + 1] / d[k], s = a * a + b * b;
                if (s > 9) {
                    float t = (float) (3 / Math.sqrt(s));
                    m[k] = t * a * d[k];
                    m[k + 1] = t * b * d[k];
                }
            }
        }
        int k = 0;
        for (int i = 0; i < 256; i++) {
            float v;
            if (i <= x[0]) {
                v = y[0];
            } else if (i >= x[n - 1]) {
                v = y[n - 1];
            } else {
                while (i > x[k + 1]) {
                    k++;
                }
                float hx = x[k + 1] - x[k], t = (i - x[k]) / hx, t2 = t * t, t3 = t2 * t;
                v = (2 * t3 - 3 * t2 + 1) * y[k] + (t3 - 2 * t2 + t) * hx * m[k]
                        + (-2 * t3 + 3 * t2) * y[k + 1] + (t3 - t2) * hx * m[k + 1];
            }
            table[i] = Math.max(0, Math.min(255, Math.round(v)));
        }
        return table;
    }
}
