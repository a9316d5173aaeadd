/*
 * Stand-in for ML Kit selfie segmentation (not served by any registry here), written for this
 * project with only the members the app's SegmentHelper calls. There is no model: the mask is
 * worked out from the image itself. The background colour is taken as the median colour of the
 * image's border, and each pixel's person confidence grows with its colour distance from that
 * background, so a person in front of a plain background is found.
 */
package com.google.mlkit.vision.segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class Segmenter {

    Segmenter() {
    }

    /**
     * The mask has the (upright) image's size. The work runs on the calling thread, so the task
     * is complete when returned; a failure (such as a recycled bitmap) fails the task.
     */
    public Task<SegmentationMask> process(InputImage image) {
        try {
            return Tasks.forResult(segment(image));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static SegmentationMask segment(InputImage image) {
        Bitmap bitmap = image.getBitmap();
        if (image.getRotationDegrees() != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(image.getRotationDegrees());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // The border ring, every pixel once.
        int n = h > 1 ? 2 * w + 2 * (h - 2) : w;
        int[] border = new int[n];
        int k = 0;
        for (int x = 0; x < w; x++) {
            border[k++] = pixels[x];
            if (h > 1) {
                border[k++] = pixels[(h - 1) * w + x];
            }
        }
        for (int y = 1; y < h - 1; y++) {
            border[k++] = pixels[y * w];
            border[k++] = pixels[y * w + w - 1];
        }
        int[] red = new int[n], green = new int[n], blue = new int[n];
        for (int i = 0; i < n; i++) {
            red[i] = Color.red(border[i]);
            green[i] = Color.green(border[i]);
            blue[i] = Color.blue(border[i]);
        }
        int bgRed = median(red), bgGreen = median(green), bgBlue = median(blue);

        // How much the background itself varies: the median border distance from its colour.
        int[] spread = new int[n];
        for (int i = 0; i < n; i++) {
            spread[i] = (int) distance(border[i], bgRed, bgGreen, bgBlue);
        }
        float near = Math.max(24, 2.5f * median(spread));
        float far = near + 48;

        ByteBuffer buffer = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        for (int p : pixels) {
            float d = distance(p, bgRed, bgGreen, bgBlue);
            buffer.putFloat(Math.max(0, Math.min(1, (d - near) / (far - near))));
        }
        buffer.rewind();
        return new SegmentationMask(buffer, w, h);
    }

    private static int median(int[] values) {
        int[] sorted = values.clone();
        Arrays.sort(sorted);
        return sorted[sorted.length / 2];
    }

    private static float distance(int colour, int red, int green, int blue) {
        int dr = Color.red(colour) - red, dg = Color.green(colour) - green, db = Color.blue(colour) - blue;
        return (float) Math.sqrt(dr * dr + dg * dg + db * db);
    }
}
