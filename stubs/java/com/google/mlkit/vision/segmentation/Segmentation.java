/*
 * Stand-in for ML Kit selfie segmentation (not served by any registry here), written for this
 * project with only the members the app's SegmentHelper calls.
 */
package com.google.mlkit.vision.segmentation;

import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

public final class Segmentation {

    private Segmentation() {
    }

    public static Segmenter getClient(SelfieSegmenterOptions options) {
        return new Segmenter();
    }
}
