package com.dalladex.holiphotoframes;

import android.content.Context;
import android.media.MediaScannerConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * Robolectric's media scanner records the paths but never answers; the platform's calls the
 * listener back for each path once scanned (with a null Uri for a path it cannot add). PortraitActivity
 * leaves for the home screen from that callback.
 */
@Implements(MediaScannerConnection.class)
public class ScanCallbackShadow extends ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        if (callback != null && paths != null) {
            for (String path : paths) {
                callback.onScanCompleted(path, null);
            }
        }
    }
}
