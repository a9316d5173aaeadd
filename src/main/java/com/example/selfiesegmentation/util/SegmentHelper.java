package com.example.selfiesegmentation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.dalladex.holiphotoframes.DelegatingCallbacks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Runs the selfie segmenter on a photo and cuts the person out with its mask. The context given
 * to the constructor is the ProcessedListener told when the mask is ready.
 */
public class SegmentHelper {

    private static final String TAG = "SegmentHelper";

    // A pixel keeps its colour when the mask's person confidence is at least this.
    private static final float CONFIDENCE = 0.5f;

    private final ProcessedListener listener;
    private final Segmenter segmenter;
    private SegmentationMask mask;

    public SegmentHelper(Context context) {
        listener = (ProcessedListener) context;
        segmenter = Segmentation.getClient(new SelfieSegmenterOptions.Builder()
                .setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE)
                .build());
    }

    /**
     * Segments the bitmap. The listener is told on the thread that finishes the task (a direct
     * executor), so the caller's background thread also builds the mask image.
     */
    public void processImage(Bitmap bitmap) {
        segmenter.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(Runnable::run, result -> {
                    mask = result;
                    listener.imageProcessed();
                })
                .addOnFailureListener(Runnable::run, new DelegatingCallbacks());
    }

    /** The person from the bitmap on a transparent background, at the bitmap's size. */
    public Bitmap generateMaskImage(Bitmap bitmap) {
        if (mask == null || bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int maskWidth = mask.getWidth(), maskHeight = mask.getHeight();
        ByteBuffer buffer = mask.getBuffer();
        buffer.rewind();
        FloatBuffer confidences = buffer.asFloatBuffer();

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            int my = Math.min(maskHeight - 1, y * maskHeight / height);
            for (int x = 0; x < width; x++) {
                int mx = Math.min(maskWidth - 1, x * maskWidth / width);
                if (confidences.get(my * maskWidth + mx) < CONFIDENCE) {
                    pixels[y * width + x] = Color.TRANSPARENT;
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The segmenter task's failure, forwarded by DelegatingCallbacks. */
    public static void logProcessingFailure(Exception e) {
        Log.e(TAG, "Segmentation failed", e);
    }
}
