package com.example.selfiesegmentation.util;

/** Told by SegmentHelper when the segmentation mask of an image is ready. */
public interface ProcessedListener {
    void imageProcessed();
}
