/*
 * Stand-in for ML Kit selfie segmentation (not served by any registry here), written for this
 * project with only the members the app's SegmentHelper calls.
 */
package com.google.mlkit.vision.segmentation;

import java.nio.ByteBuffer;

/** Per pixel, row by row, the confidence (a float 0-1) that the pixel belongs to a person. */
public class SegmentationMask {

    private final ByteBuffer buffer;
    private final int width, height;

    SegmentationMask(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
