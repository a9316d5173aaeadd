/*
 * Stand-in for ML Kit selfie segmentation (not served by any registry here), written for this
 * project with only the members the app's SegmentHelper calls. The stand-in segmenter works the
 * same in every mode.
 */
package com.google.mlkit.vision.segmentation.selfie;

public class SelfieSegmenterOptions {

    public static final int SINGLE_IMAGE_MODE = 2;

    private final int detectorMode;

    private SelfieSegmenterOptions(int detectorMode) {
        this.detectorMode = detectorMode;
    }

    public static class Builder {

        private int detectorMode = SINGLE_IMAGE_MODE;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        public SelfieSegmenterOptions build() {
            return new SelfieSegmenterOptions(detectorMode);
        }
    }
}
